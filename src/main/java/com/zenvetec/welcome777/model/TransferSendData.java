package com.zenvetec.welcome777.model;

/**
 * Has no fields, so Gson sends it as an empty JSON object.
 */
public class TransferSendData {
}
