/*
 * Carries a payment list request. Its eight fields go out under their own names; type picks which
 * payments come back, and the other fields are sent as given.
 */
package com.zenvetec.BBkalyanbazzar.model;

/** The body of a request for the user's list of payments of one type, such as "withdraw". */
public class PaymentSendData {

    private final String token, username, amount, remark, date, subdomain, status, type;

    public PaymentSendData(String token, String username, String amount, String remark, String date,
                           String subdomain, String status, String type) {
        this.token = token;
        this.username = username;
        this.amount = amount;
        this.remark = remark;
        this.date = date;
        this.subdomain = subdomain;
        this.status = status;
        this.type = type;
    }
}
