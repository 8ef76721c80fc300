/*
 * Carries a dashboard request. Gson sends its four fields under their own names, and no getters
 * read them.
 */
package com.zenvetec.BBkalyanbazzar.model;

/** The body of a dashboard request: the login and the subdomain. */
public class Basic_SendData {

    private final String username, token, subdomain, data;

    public Basic_SendData(String username, String token, String subdomain, String data) {
        this.username = username;
        this.token = token;
        this.subdomain = subdomain;
        this.data = data;
    }
}
