/*
 * Holds one chat message in public fields; the two-argument constructor leaves sender_name and
 * date null.
 */
package com.gardatec.store.models.chat;

public class ModelChatting {
    public String message, sender_id, sender_name, date;

    public ModelChatting(String message, String sender_id) {
        this.message = message;
        this.sender_id = sender_id;
    }

    public ModelChatting() {
    }
}
