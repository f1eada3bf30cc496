// Stand-in for Google Mobile Ads, which no registry here serves: the callbacks an ad makes.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
