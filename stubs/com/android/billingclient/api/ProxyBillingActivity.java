// Stand-in for Play Billing's proxy activity: opens the store's buy screen and broadcasts its answer to the billing client.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.internal.play_billing.zzb;

public class ProxyBillingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), 100, new Intent(), 0, 0, 0);
        } catch (Exception e) {
            zzb.f("ProxyBillingActivity", "Got exception while trying to start a purchase flow.", e);
            answer(6, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a screen closed without an answer counts as USER_CANCELED (1), else as ERROR (6)
        answer(resultCode == RESULT_CANCELED ? 1 : 6, data);
    }

    private void answer(int code, Intent data) {
        Intent result = new Intent("com.android.vending.billing.PURCHASES_UPDATED").setPackage(getPackageName());
        if (data != null && data.getExtras() != null) {
            result.putExtras(data.getExtras());
        }
        if (!result.hasExtra("RESPONSE_CODE")) {
            result.putExtra("RESPONSE_CODE", code);
        }
        sendBroadcast(result);
        finish();
    }
}
