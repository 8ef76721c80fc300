/*
 * Holds the payment list answer as Gson fills it. A missing data key leaves the list null and a
 * missing status reads false.
 */
package com.zenvetec.BBkalyanbazzar.model;

import java.util.List;

/** The server's list of the user's payments of one type. */
public class PaymentResponse {

    private boolean status;
    private List<Datum> data;

    public boolean isStatus() {
        return status;
    }

    public List<Datum> getData() {
        return data;
    }

    /** One payment: its amount, the method and number it goes to, when it was asked, its state. */
    public static class Datum {
        /**
         * These are the four strings each WithdrawAdapter row shows, in the same order, with null
         * for any absent key.
         */
        private String amount, remark, date, status;

        public String getAmount() { return amount; }
        public String getRemark() { return remark; }
        public String getDate() { return date; }
        public String getStatus() { return status; }
    }
}
