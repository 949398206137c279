// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): with no ad server
// there is nothing to mark a test device for, so the hash is dropped.
package com.facebook.ads;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
