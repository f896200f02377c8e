/*
 * Turns view clicks into actions on an interstitial activity. Only mode 2 does anything: it reads
 * the package name from the activity's ad info, and other modes ignore the click.
 */
package click;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.drarilia.ads.interstitial.InterstitialActivity;

/** Click listeners; the mode picks the role. */
public final class ClickAction implements View.OnClickListener {
    public final InterstitialActivity activity;
    public final int mode;

    public ClickAction(InterstitialActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 2:
                // interstitial click: the ad's store page (the web page without a store), result 2
                String id = activity.adInfo.adPackageName;
                try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
                } catch (ActivityNotFoundException e) {
                    // Reached only when no app takes the market: address, so the web address is
                    // the second try.
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
                    } catch (ActivityNotFoundException ignored) {
                    }
                }
                // Runs whatever the two attempts did, so the activity closes even when no page
                // opened.
                activity.finishWithResult(2);
                return;
        }
    }
}
