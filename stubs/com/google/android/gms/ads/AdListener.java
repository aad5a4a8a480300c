// Stand-in for Google Mobile Ads: no ad service is reached; see README.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
