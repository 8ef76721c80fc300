/*
 * Carries a request for points to the membership call. Gson sends the seven fields under their own
 * names, so callers must follow the constructor's order, which puts token before username.
 */
package com.zenvetec.BBkalyanbazzar.model;

/** The body of a request for points, such as a withdrawal: who asks, how much, how and its type. */
public class MembershipSendData {

    private final String token, username, amount, remark, data, subdomain, type;

    public MembershipSendData(String token, String username, String amount, String remark, String data,
                              String subdomain, String type) {
        this.token = token;
        this.username = username;
        this.amount = amount;
        this.remark = remark;
        this.data = data;
        this.subdomain = subdomain;
        this.type = type;
    }
}
