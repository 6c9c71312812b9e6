package com.zenvetec.welcome777.model;

/**
 * Field names are the JSON keys sent. ApiTest sends type "bid" with empty amount, mode and
 * details.
 */
public class MembershipSendData {
    private String token;
    private String mobile;
    private String amount;
    private String mode;
    private String details;
    private String subdomain;
    private String type;

    public MembershipSendData(String token, String mobile, String amount, String mode, String details, String subdomain, String type) {
        this.token = token;
        this.mobile = mobile;
        this.amount = amount;
        this.mode = mode;
        this.details = details;
        this.subdomain = subdomain;
        this.type = type;
    }
}
