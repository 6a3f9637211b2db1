/*
 * Event carrying one productId string, set only by its constructor.
 */
package com.telvalia.airdefender.event;

public class EventOnCleanerOnline extends EventBase {
	
	private String productId;
	
	public EventOnCleanerOnline(String productId){
		this.productId = productId;
	}

	public String getProductId() {
		return productId;
	}
	
}
