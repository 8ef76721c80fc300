/*
 * Filled by Gson, so a missing status reads false and a missing message reads null.
 * RegistrationResponse inherits both fields.
 */
package com.zenvetec.BBkalyanbazzar.model;

/** The server's answer to a change: whether it was taken, and a message to show. */
public class UpdateResponse {

    private boolean status;
    private String message;

    public boolean isStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
