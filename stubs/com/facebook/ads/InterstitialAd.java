// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): with no ad server a
// load always fails, reported to the listener on the main thread as the real SDK reports it.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(InterstitialAd.this, new AdError());
                }
            }
        });
    }

    /** Nothing loads, so there is never an ad to show. */
    public void show() {
    }

    public void destroy() {
        listener = null;
    }
}
