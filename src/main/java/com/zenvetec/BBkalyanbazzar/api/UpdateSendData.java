/*
 * Carries an update request to the server. Gson writes each field under its own name as a JSON
 * key, so renaming a field changes what the server receives.
 */
package com.zenvetec.BBkalyanbazzar.api;

/**
 * The body of an UPDATE request: the login, the subdomain and the values to change. The dashboard
 * fills only the notification switch ("1" or "0") and leaves the other values empty.
 */
public class UpdateSendData {

    private final String username, token, subdomain;
    private final String data1, data2, data3, data4, data5, data6, data7, data8, data9, data10;
    private final String notification;
    private final String data11, data12;

    /**
     * Notification is the fourteenth argument, after data10 and before data11. Arguments shifted
     * by one position land under the wrong keys. The fields are final and have no getters, so only
     * serialization reads them.
     */
    public UpdateSendData(String username, String token, String subdomain, String data1, String data2,
                          String data3, String data4, String data5, String data6, String data7,
                          String data8, String data9, String data10, String notification,
                          String data11, String data12) {
        this.username = username;
        this.token = token;
        this.subdomain = subdomain;
        this.data1 = data1;
        this.data2 = data2;
        this.data3 = data3;
        this.data4 = data4;
        this.data5 = data5;
        this.data6 = data6;
        this.data7 = data7;
        this.data8 = data8;
        this.data9 = data9;
        this.data10 = data10;
        this.notification = notification;
        this.data11 = data11;
        this.data12 = data12;
    }
}
