/*
 * Event built from either an ItemBase or a uuid string; each constructor sets only its own field,
 * so the other getter returns null and readers must check both.
 */
package com.telvalia.airdefender.event;

import com.telvalia.airdefender.model.item.ItemBase;

public class EventScrollToShowItem extends EventBase {
	
	private ItemBase itemBase;
	
	private String uuid;
	
	public EventScrollToShowItem(ItemBase itemBase){
		this.itemBase = itemBase;
	}
	
	public EventScrollToShowItem(String uuid){
		this.uuid = uuid;
	}

	public ItemBase getItemBase() {
		return itemBase;
	}

	public String getUuid() {
		return uuid;
	}
	
}
