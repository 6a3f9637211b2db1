/*
 * Callbacks for sending a UserOption to a full address, checking whether a user is online, adding
 * or removing friends and sending state updates.
 */
package com.telvalia.airdefender;

import com.telvalia.airdefender.model.UserOption;

public interface IXMPPCallback {
    void sendUserOption(String fullAddress, UserOption userOption);
    boolean isOnline(String userID);
    void addFriend(String userAccount);
    void delFriend(String userID);
    void sendUpdateState(String userID);
}
