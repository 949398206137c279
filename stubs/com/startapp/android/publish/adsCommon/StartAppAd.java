// Stand-in for the StartApp SDK (an ad service, not rebuilt): it takes the activity's resume, pause
// and back events and, with no ad server, shows no ad on any of them.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    public StartAppAd(Context context) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onBackPressed() {
    }
}
