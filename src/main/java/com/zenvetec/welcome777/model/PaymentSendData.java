package com.zenvetec.welcome777.model;

/**
 * The same fields as MembershipSendData plus orderid. ApiTest sends type "winning" with the other
 * payment fields empty.
 */
public class PaymentSendData {
    private String token;
    private String mobile;
    private String amount;
    private String mode;
    private String details;
    private String subdomain;
    private String orderid;
    private String type;

    public PaymentSendData(String token, String mobile, String amount, String mode, String details, String subdomain, String orderid, String type) {
        this.token = token;
        this.mobile = mobile;
        this.amount = amount;
        this.mode = mode;
        this.details = details;
        this.subdomain = subdomain;
        this.orderid = orderid;
        this.type = type;
    }
}
