/*
 * Mutable public-field holder; both fields stay null until assigned.
 */
package com.elsadex.airdefender.model.service.smack.bean;

/**
 * The sender of an incoming message: its JID's localpart (the device id) and resource.
 */
public class ClientInfo {
    public String from;
    public String resource;
}
