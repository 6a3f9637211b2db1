/*
 * Event built from either a uuid string or an ItemSort; each constructor fills only its own field,
 * leaving the other getter returning null for the reader.
 */
package com.telvalia.airdefender.event;

import com.telvalia.airdefender.entity.ItemSort;

public class EventSelectedItemFromLeft extends EventBase {
	
	private ItemSort itemSort;
	private String uuid;
	
	public EventSelectedItemFromLeft(String uuid){
		this.uuid = uuid;
	}
	
	public EventSelectedItemFromLeft(ItemSort itemSort){
		this.itemSort = itemSort;
	}

	public String getUuid() {
		return uuid;
	}

	public ItemSort getItemSort() {
		return itemSort;
	}
	
}
