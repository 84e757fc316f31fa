/*
 * Plain holder for one chat-list row; every field is public, mutable and starts null.
 */
package com.gardatec.store.models.chat;

public class ModelChatList {
    public String lastMsg, userName, userDateTime, userProfile, userServicesName, userId;
    public String lastMsgTime;

    public ModelChatList() {

    }
}
