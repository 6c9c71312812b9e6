package com.zenvetec.welcome777.model;

/**
 * Has no fields, so Gson fills nothing from a reply.
 */
public class Forget_Response {
}
