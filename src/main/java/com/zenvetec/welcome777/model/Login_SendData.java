package com.zenvetec.welcome777.model;

/**
 * Field names are the JSON keys Gson sends, so renaming one changes the request.
 */
public class Login_SendData {
    private String mobile;
    private String password;
    private String subdomain;

    public Login_SendData(String mobile, String password, String subdomain) {
        this.mobile = mobile;
        this.password = password;
        this.subdomain = subdomain;
    }
}
