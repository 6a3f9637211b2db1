/*
 * Immutable command envelope: the constructor fixes the target and payload, and the command name
 * is always CMD.
 */
package com.elsadex.airdefender.model.service.smack.bean;

/**
 * A filter command for one device: sent to the device id {@code to} under the command name
 * {@link #CMD}, with the payload (a FilterForceState) as its details.
 */
public class FilterForceStateCommand<T> {
    public static final String CMD = "filterForceState";

    private final String to;
    private final String cmd = CMD;
    private final T payload;

    public FilterForceStateCommand(String to, T payload) {
        this.to = to;
        this.payload = payload;
    }

    public String getTo() {
        return to;
    }

    public String getCmd() {
        return cmd;
    }

    /**
     * Returns the payload; the getter is named getT rather than after the field.
     */
    public T getT() {
        return payload;
    }
}
