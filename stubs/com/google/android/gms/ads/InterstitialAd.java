// Stand-in for Google Mobile Ads, which no registry here serves: a full-screen ad. There is no ad
// server, so a load never fills it and isLoaded() is false until a test sets loaded itself.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    public AdListener listener;
    public int loads;
    public boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // Only counts loads for tests; the real ad fetches one.
        loads++;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** A loaded ad is shown once; the user closing it is posted to the main looper. */
    public void show() {
        if (loaded) {
            loaded = false;
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdClosed());
        }
    }
}
