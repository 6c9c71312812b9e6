package com.zenvetec.welcome777.model;

import java.util.List;

/**
 * Gson fills these by field name. A reply without status reads as false and counts as a failed
 * login.
 */
public class LoginResponse {
    private boolean status;
    private String message;
    private String token;
    private List<String> questions;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getToken() {
        return token;
    }

    public List<String> getQuestions() {
        return questions;
    }
}
