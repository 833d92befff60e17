/*
 * Stand-in for the UnionPay UPPay plugin (com.unionpay): no registry here serves it.
 * Payment goes through UnionPay's app and servers; this stand-in never pays: every payment comes
 * back as cancelled (extra "pay_result" = "cancel").
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** The pay page: answers "cancel" at once and closes. */
public class PayActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", "cancel"));
        finish();
    }
}
