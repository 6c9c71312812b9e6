package com.zenvetec.welcome777.model;

/**
 * Every value stays the string the server sent, amount included. ApiTest reads type "received" for
 * winnings.
 */
public class PaymentResponseData {
    private String remark;
    private String date;
    private String time;
    private String type;
    private String amount;
    private String status;
    private String mode;

    public String getRemark() {
        return remark;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public String getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public String getMode() {
        return mode;
    }
}
