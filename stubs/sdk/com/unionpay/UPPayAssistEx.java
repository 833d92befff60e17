/*
 * Stand-in for the UnionPay UPPay plugin (com.unionpay): no registry here serves it.
 * Payment goes through UnionPay's app and servers; this stand-in never pays: every payment comes
 * back as cancelled (extra "pay_result" = "cancel").
 */
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

public final class UPPayAssistEx {

    /** Request code of the result delivered to the calling activity's onActivityResult. */
    private static final int REQUEST_CODE = 10;

    private UPPayAssistEx() {
    }

    /**
     * Opens the pay page (PayActivity, which the manifest must declare); started from an Activity,
     * its result comes to that activity's onActivityResult.
     */
    public static int startPay(Context context, String spId, String sysProvider, String orderInfo, String mode) {
        Intent intent = new Intent(context, PayActivity.class).putExtra("tn", orderInfo).putExtra("mode", mode);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        return 0;
    }
}
