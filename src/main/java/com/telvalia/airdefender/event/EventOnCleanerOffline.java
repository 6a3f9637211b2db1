/*
 * Event carrying one productId string, fixed at construction and never reassigned.
 */
package com.telvalia.airdefender.event;

public class EventOnCleanerOffline extends EventBase {
	
	private String productId;
	
	public EventOnCleanerOffline(String productId){
		this.productId = productId;
	}

	public String getProductId() {
		return productId;
	}
	
}
