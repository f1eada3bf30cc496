/*
 * Keeps one InterstitialAd per context. setInterstitialAd must run before requestNewInterstitial,
 * because the latter loads into the ad that the former creates. Each call to setInterstitialAd
 * replaces the ad and its listener.
 */
package com.solmevex.full.screen.caller.id.Others;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.solmevex.full.screen.caller.id.R;

/**
 * Holds the interstitial ad of one screen: setInterstitialAd creates it with the screen's listener
 * and asks for the first ad, requestNewInterstitial asks for the next one.
 */
public class AdsManager {
    Context context;
    public InterstitialAd mInterstitialAd;

    public AdsManager(Context context) {
        this.context = context;
    }

    public void setInterstitialAd(AdListener adListener) {
        mInterstitialAd = new InterstitialAd(context);
        // The ad unit id comes from a string resource, so every screen using this class shares one
        // unit.
        mInterstitialAd.setAdUnitId(context.getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.setAdListener(adListener);
        requestNewInterstitial();
    }

    public void requestNewInterstitial() {
        // Each call builds a new, empty request, and the listener set earlier receives the
        // outcome. In the test stub it only counts up InterstitialAd.loads.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
