/*
 * Home screen with three image buttons that open contact editing, themes and caller-name settings.
 * Each button is gated by an interstitial ad. onCreate asks for contacts and camera permissions on
 * Android 6 and later, starts a frame animation and loads a banner ad. screenAfterAd records which
 * button was tapped while an ad is showing. The ad's close listener then requests a fresh
 * interstitial and opens that screen. The options menu adds a privacy-policy item that opens a web
 * page.
 */
package com.solmevex.full.screen.caller.id;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.solmevex.full.screen.caller.id.Others.AdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends AppCompatActivity {

    ImageView ivContact,ivTheme,ivSCN,ivAnim;
    AnimationDrawable drawableAnimation;
    AdsManager adsManager;
    /**
     * In onAdClosed, 1 opens EditContactActivity, 2 ThemeActivity and 3 SayCallerNameActivity; 0
     * opens nothing, so closing an ad before any tap only reloads the ad.
     */
    int screenAfterAd=0;

    /**
     * Tag passed with the permission request and matched in onRequestPermissionsResult to
     * recognize its answer.
     */
    private static final int REQUEST_PERMISSIONS = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The permission dialog is asynchronous, so the rest of onCreate runs while it is on
        // screen.
        checkAndRequestPermissions();

        ivContact = findViewById(R.id.ivContact);
        ivTheme = findViewById(R.id.ivTheme);
        ivSCN = findViewById(R.id.ivSCN);
        ivAnim = findViewById(R.id.ivAnim);


        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // The cast below needs anim_1 to be an animation-list drawable; any other drawable type
        // throws ClassCastException.
        ivAnim.setBackgroundResource(R.drawable.anim_1);
        drawableAnimation = (AnimationDrawable) ivAnim.getBackground();
        drawableAnimation.start();

        adsManager = new AdsManager(this);
        adsManager.setInterstitialAd(new AdListener(){
            @Override
            public void onAdClosed() {
                // An interstitial can be shown only once, so a new one is requested first, letting
                // later taps show an ad again.
                adsManager.requestNewInterstitial();

                if (screenAfterAd == 1){
                    startActivity(new Intent(MainActivity.this,EditContactActivity.class));
                }
                else if (screenAfterAd == 2){
                    startActivity(new Intent(MainActivity.this,ThemeActivity.class));
                }
                else if (screenAfterAd==3){
                    startActivity(new Intent(MainActivity.this,SayCallerNameActivity.class));
                }

            }
        });

        // Each of the three buttons follows the same pattern with its own screenAfterAd value and
        // target activity.
        ivContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show() returns before the ad is closed, so setting screenAfterAd right after it is
                // still in time for onAdClosed. When no ad is ready, screenAfterAd is left unchanged
                // and navigation happens at once.
                if (adsManager.mInterstitialAd.isLoaded()) {
                    adsManager.mInterstitialAd.show();
                    screenAfterAd=1;
                }
                else{
                    startActivity(new Intent(MainActivity.this,EditContactActivity.class));
                }
            }
        });


        ivTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adsManager.mInterstitialAd.isLoaded()) {
                    adsManager.mInterstitialAd.show();
                    screenAfterAd=2;
                }
                else {
                    startActivity(new Intent(MainActivity.this, ThemeActivity.class));
                }
            }
        });


        ivSCN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (adsManager.mInterstitialAd.isLoaded()) {
                    adsManager.mInterstitialAd.show();
                    screenAfterAd=3;
                }
                else {
                    startActivity(new Intent(MainActivity.this, SayCallerNameActivity.class));
                }
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Group 1, item id 1, order 1; the id 1 is what onOptionsItemSelected tests.
        menu.add(1, 1, 1, "Privacy Policy");
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // Opens the policy page in whatever app handles ACTION_VIEW for web links; the super
            // result is still returned afterward.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://policy.example/p/privacypolicy.html")));
        }
        return super.onOptionsItemSelected(item);
    }

    public void checkAndRequestPermissions() {
        // Runtime permission prompts exist only above API 22; older versions grant them at install
        // time, so nothing is asked there.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            String[] PERMISSIONS = { Manifest.permission.READ_CONTACTS,Manifest.permission.CAMERA,Manifest.permission.WRITE_CONTACTS };

            // If any one of the three permissions is missing, all three are requested together.
            if (ContextCompat.checkSelfPermission(this, PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, PERMISSIONS[1]) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, PERMISSIONS[2]) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS, REQUEST_PERMISSIONS);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The length check guards the three indexed reads, because an interrupted request can
        // return empty result arrays.
        if (requestCode == REQUEST_PERMISSIONS && grantResults.length >= 3) {

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED
                && grantResults[2] == PackageManager.PERMISSION_GRANTED){


            }
        }

    }

}
