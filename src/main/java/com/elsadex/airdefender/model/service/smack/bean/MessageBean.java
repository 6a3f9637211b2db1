/*
 * Mutable bean for one message's command, version and details; command and details start null, and
 * nothing validates or links the three fields.
 */
package com.elsadex.airdefender.model.service.smack.bean;

/**
 * Plain holder with a command name, a version and a details string.
 */
public class MessageBean {

    private String command;

    /**
     * Defaults to 0 when never set.
     */
    private int ver;

    private String details;

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }
}
