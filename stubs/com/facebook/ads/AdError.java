// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): why no ad came.
package com.facebook.ads;

public class AdError {
}
