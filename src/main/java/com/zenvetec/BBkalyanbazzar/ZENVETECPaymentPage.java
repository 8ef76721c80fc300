package com.zenvetec.BBkalyanbazzar;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the dashboard or the withdrawal screen opens. Its content is not part of this app
 * yet, so it shows an empty page.
 */
public class ZENVETECPaymentPage extends AppCompatActivity {
}
