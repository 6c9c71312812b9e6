package com.zenvetec.welcome777.model;

/**
 * One chat message and who sent it: the user key or the bot key of ZENVETECSupport.
 */
public class MessageModel {
    /**
     * The text shown in the row.
     */
    private String message;
    private String sender;

    public MessageModel(String message, String sender) {
        this.message = message;
        this.sender = sender;
    }

    public String getMessage() {
        return message;
    }

    /**
     * MessageRVAdapter compares this with "user", so it must not be null.
     */
    public String getSender() {
        return sender;
    }
}
