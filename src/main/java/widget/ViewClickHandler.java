/*
 * Handles a click in one role chosen by the mode. Only mode 1 acts: it opens the store listing of
 * the banner that the BannerAdController shows at that moment.
 */
package widget;

import android.view.View;

import app.ads.banner.BannerAdController;

import com.drarilia.electronicthermometer.indooroutdoorthermometer.MainActivity;

/** Click listeners; the mode picks the role. */
public final class ViewClickHandler implements View.OnClickListener {
    public final BannerAdController controller;
    public final int mode;

    public ViewClickHandler(BannerAdController controller, int mode) {
        this.controller = controller;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            // With no current banner the click is ignored. The controller's activity is cast to
            // MainActivity, so this role assumes the controller belongs to that screen.
            case 1:
                // banner click: the advertised app's store listing
                if (controller.currentBanner != null)
                    MainActivity.openStoreListing((MainActivity) controller.activity, controller.currentBanner.gpPackage);
                return;
        }
    }
}
