// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): a banner that
// loads no ad, so it stays an empty view wherever the screen places it.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void loadAd() {
    }

    public void destroy() {
    }
}
