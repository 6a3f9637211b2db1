/*
 * Event carrying one NetState reference, fixed at construction and returned by getNetState.
 */
package com.telvalia.airdefender.event;

import com.telvalia.airdefender.model.NetState;

public class EventOnNetStateUpdate extends EventBase {
	private NetState netState;
	
	public EventOnNetStateUpdate(NetState netState){
		this.netState = netState;
	}

	public NetState getNetState() {
		return netState;
	}
}
