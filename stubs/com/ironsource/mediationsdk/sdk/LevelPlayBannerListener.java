// Stand-in for the IronSource ad SDK's banner listener; the stand-in only ever fails a load.
package com.ironsource.mediationsdk.sdk;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface LevelPlayBannerListener {
    void onAdLoadFailed(IronSourceError error);
}
