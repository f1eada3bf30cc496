// Stand-in for Google Mobile Ads, which no registry here serves: a banner's place in a layout.
// There is no ad server, so a load never fills it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only stores the request; the real AdView fetches a banner.
     */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
