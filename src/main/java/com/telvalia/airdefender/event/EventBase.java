package com.telvalia.airdefender.event;

/**
 * 事件基类
 * 
 */
public abstract class EventBase {
}
