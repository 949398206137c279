// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): banner sizes, each
// with the height in dp that its name gives.
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
