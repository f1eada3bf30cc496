/*
 * Confirmation screen shown after an item is saved. It loads a banner ad, plays the checkbox
 * drawable into ivAnim with Glide, and closes on the Finish button, the Up button or Back.
 */
package com.solmevex.full.screen.caller.id;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class InterstitialAdActivity extends AppCompatActivity {
    Button btnFinish;
    ImageView ivAnim;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_interstitial_ad);
        // Assumes the activity's theme supplies an action bar; without one, getSupportActionBar()
        // returns null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        btnFinish = findViewById(R.id.btnFinish);
        ivAnim = findViewById(R.id.ivAnim);


        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        Glide.with(InterstitialAdActivity.this)
                .load(R.drawable.checkbox).into(ivAnim);


       // GifDetailActivity finishes itself after starting this screen, so Finish returns past it
       // to the screen below.
       btnFinish.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               finish();
           }
       });



    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
        this.finish();
    }

}
