/*
 * Previews one caller-screen item and saves it to shared preferences as the chosen animation,
 * frame or background. The launching intent's "frag" picks the kind (1 animation, 2 frame, 3
 * background, per the dialog titles) and "id" picks the item. onCreate loads the matching drawable
 * with Glide into ivGif, or for a frame into one of nine overlay views, with the saved animation
 * or background shown beneath it. The Set button asks for confirmation and writes the choice. It
 * then shows the interstitial ad, whose close handler opens InterstitialAdActivity and finishes
 * this screen, or goes there at once when no ad is loaded.
 */
package com.solmevex.full.screen.caller.id;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solmevex.full.screen.caller.id.Others.AdsManager;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GifDetailActivity extends AppCompatActivity {
    /**
     * The Set button; its handler branches on frag, which is fixed in onCreate.
     */
    Button btnSet;
    /**
     * ivGif is the main preview; iv1 to iv9 are frame overlays, and only the one matching the
     * frame id is made visible by this code.
     */
    ImageView ivGif,iv1,iv2,iv3,iv4,iv5,iv6,iv7,iv8,iv9;

    /**
     * Built in onCreate with a listener that continues to InterstitialAdActivity when the ad
     * closes; the Set handlers read its mInterstitialAd.
     */
    AdsManager adsManager;
    /**
     * gifId is the saved animation id and is read only once, in onCreate. bgId is the saved
     * background id. id and frag come from the launching intent.
     */
    int gifId,bgId,id,frag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_detail);

        btnSet = findViewById(R.id.btnSet);
        ivGif = findViewById(R.id.ivGif);

        iv1 = findViewById(R.id.iv1);
        iv2 = findViewById(R.id.iv2);
        iv3 = findViewById(R.id.iv3);
        iv4 = findViewById(R.id.iv4);
        iv5 = findViewById(R.id.iv5);
        iv6 = findViewById(R.id.iv6);
        iv7 = findViewById(R.id.iv7);
        iv8 = findViewById(R.id.iv8);
        iv9 = findViewById(R.id.iv9);


        // Banner ad, loaded once per creation with a default request; it is separate from the
        // interstitial held by adsManager.
        AdView mAdView = findViewById(R.id.adViewTheme);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // "spGif" is the same file the animation save writes; a missing key gives 0, meaning no
        // animation is saved.
        SharedPreferences prefs = getSharedPreferences("spGif", MODE_PRIVATE);
        gifId = prefs.getInt("idGif",0);//0 is the default value.

        // Missing extras give 0 for both values. No branch matches 0, so ivGif keeps its layout
        // image and a Set click does nothing.
        id = getIntent().getIntExtra("id",0);
        frag = getIntent().getIntExtra("frag",0);

        adsManager = new AdsManager(GifDetailActivity.this);
        // show() is called only from the Set confirmations, so this runs only after a save. It
        // takes the same route as the no-ad path: open the confirmation screen and finish this
        // one.
        adsManager.setInterstitialAd(new AdListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(GifDetailActivity.this,InterstitialAdActivity.class));
                GifDetailActivity.this.finish();

            }
        });

        // Animation preview: ids 1 to 12 map directly to gif1 to gif12 (id 7 loads gif7); any
        // other id leaves ivGif unchanged.
        if (frag == 1){

            if (id == 1){
                Glide.with(this)
                        .load(R.drawable.gif1).into(ivGif);
            }

            else if (id == 2){
                Glide.with(this)
                        .load(R.drawable.gif2).into(ivGif);
            }

            else if (id == 3){
                Glide.with(this)
                        .load(R.drawable.gif3).into(ivGif);
            }

            else if (id == 4){
                Glide.with(this)
                        .load(R.drawable.gif4).into(ivGif);
            }

            else if (id == 5){
                Glide.with(this)
                        .load(R.drawable.gif5).into(ivGif);
            }

            else if (id == 6){
                Glide.with(this)
                        .load(R.drawable.gif6).into(ivGif);
            }

            else if (id == 7){
                Glide.with(this)
                        .load(R.drawable.gif7).into(ivGif);
            }

            else if (id == 8){
                Glide.with(this)
                        .load(R.drawable.gif8).into(ivGif);
            }

            else if (id == 9){
                Glide.with(this)
                        .load(R.drawable.gif9).into(ivGif);
            }

            else if (id == 10){
                Glide.with(this)
                        .load(R.drawable.gif10).into(ivGif);
            }

            else if (id == 11){
                Glide.with(this)
                        .load(R.drawable.gif11).into(ivGif);
            }

            else if (id == 12){
                Glide.with(this)
                        .load(R.drawable.gif12).into(ivGif);
            }

        }

        else if (frag == 2){

            // Frame preview: ids 1 to 9 each show their own overlay view and load the
            // same-numbered frame into it, so id 4 shows iv4 with frame4. Ids outside 1 to 9 show
            // no overlay.
            if (id == 1){
                iv1.setVisibility(View.VISIBLE);
                Glide.with(GifDetailActivity.this)
                        .load(R.drawable.frame1).into(iv1);
            }

            else if (id == 2){
                iv2.setVisibility(View.VISIBLE);
                Glide.with(GifDetailActivity.this)
                        .load(R.drawable.frame2).into(iv2);
            }

            else if (id == 3){
                iv3.setVisibility(View.VISIBLE);
                Glide.with(GifDetailActivity.this)
                        .load(R.drawable.frame3).into(iv3);
            }

            else if (id == 4){
                iv4.setVisibility(View.VISIBLE);
                Glide.with(GifDetailActivity.this)
                        .load(R.drawable.frame4).into(iv4);
            }

            else if (id == 5){
                iv5.setVisibility(View.VISIBLE);
                Glide.with(GifDetailActivity.this)
                        .load(R.drawable.frame5).into(iv5);
            }

            else if (id == 6){
                iv6.setVisibility(View.VISIBLE);
                Glide.with(GifDetailActivity.this)
                        .load(R.drawable.frame6).into(iv6);
            }

            else if (id == 7){
                iv7.setVisibility(View.VISIBLE);
                Glide.with(GifDetailActivity.this)
                        .load(R.drawable.frame7).into(iv7);
            }

            else if (id == 8){
                iv8.setVisibility(View.VISIBLE);
                Glide.with(GifDetailActivity.this)
                        .load(R.drawable.frame8).into(iv8);
            }

            else if (id == 9){
                iv9.setVisibility(View.VISIBLE);
                Glide.with(GifDetailActivity.this)
                        .load(R.drawable.frame9).into(iv9);
            }



            // gifId 0 means no animation is saved, so the preview falls back to the saved still
            // background. If that is also 0 or out of range, ivGif keeps its layout image. The
            // saves below keep at most one of idGif and idBg nonzero, and this fallback relies on
            // that.
            if (gifId == 0){
                // Read only on this path, so bgId keeps its default 0 in the other modes.
                SharedPreferences spBg = getSharedPreferences("spBg", MODE_PRIVATE);
                bgId = spBg.getInt("idBg",0);

                // Background ids 1 to 10 map to call_bg1 to call_bg10; for example, bgId 3 puts
                // call_bg3 under the frame.
                if (bgId == 1){
                    Glide.with(this)
                            .load(R.drawable.call_bg1).into(ivGif);
                }

                else if (bgId ==2){
                    Glide.with(this)
                            .load(R.drawable.call_bg2).into(ivGif);
                }

                else if (bgId ==3){
                    Glide.with(this)
                            .load(R.drawable.call_bg3).into(ivGif);
                }

                else if (bgId ==4){
                    Glide.with(this)
                            .load(R.drawable.call_bg4).into(ivGif);
                }

                else if (bgId ==5){
                    Glide.with(this)
                            .load(R.drawable.call_bg5).into(ivGif);
                }

                else if (bgId ==6){
                    Glide.with(this)
                            .load(R.drawable.call_bg6).into(ivGif);
                }

                else if (bgId ==7){
                    Glide.with(this)
                            .load(R.drawable.call_bg7).into(ivGif);
                }

                else if (bgId ==8){
                    Glide.with(this)
                            .load(R.drawable.call_bg8).into(ivGif);
                }

                else if (bgId ==9){
                    Glide.with(this)
                            .load(R.drawable.call_bg9).into(ivGif);
                }

                else if (bgId ==10){
                    Glide.with(this)
                            .load(R.drawable.call_bg10).into(ivGif);
                }
            }
            else if (gifId == 1){
                // A saved animation id 1 to 12 loads the same-numbered gif under the frame; gifId
                // 12 loads gif12. Values above 12 load nothing.
                Glide.with(this)
                        .load(R.drawable.gif1).into(ivGif);
            }

            else if (gifId == 2){
                Glide.with(this)
                        .load(R.drawable.gif2).into(ivGif);
            }

            else if (gifId == 3){
                Glide.with(this)
                        .load(R.drawable.gif3).into(ivGif);
            }

            else if (gifId == 4){
                Glide.with(this)
                        .load(R.drawable.gif4).into(ivGif);
            }

            else if (gifId == 5){
                Glide.with(this)
                        .load(R.drawable.gif5).into(ivGif);
            }

            else if (gifId == 6){
                Glide.with(this)
                        .load(R.drawable.gif6).into(ivGif);
            }

            else if (gifId == 7){
                Glide.with(this)
                        .load(R.drawable.gif7).into(ivGif);
            }

            else if (gifId == 8){
                Glide.with(this)
                        .load(R.drawable.gif8).into(ivGif);
            }

            else if (gifId == 9){
                Glide.with(this)
                        .load(R.drawable.gif9).into(ivGif);
            }

            else if (gifId == 10){
                Glide.with(this)
                        .load(R.drawable.gif10).into(ivGif);
            }

            else if (gifId == 11){
                Glide.with(this)
                        .load(R.drawable.gif11).into(ivGif);
            }

            else if (gifId == 12){
                Glide.with(this)
                        .load(R.drawable.gif12).into(ivGif);
            }

        }

        else if (frag == 3){

            // Background preview: ids 1 to 10 map to call_bg1 to call_bg10; other ids leave ivGif
            // unchanged.
            if (id == 1){
                Glide.with(this)
                        .load(R.drawable.call_bg1).into(ivGif);
            }

            else if (id ==2){
                Glide.with(this)
                        .load(R.drawable.call_bg2).into(ivGif);
            }

            else if (id ==3){
                Glide.with(this)
                        .load(R.drawable.call_bg3).into(ivGif);
            }

            else if (id ==4){
                Glide.with(this)
                        .load(R.drawable.call_bg4).into(ivGif);
            }

            else if (id ==5){
                Glide.with(this)
                        .load(R.drawable.call_bg5).into(ivGif);
            }

            else if (id ==6){
                Glide.with(this)
                        .load(R.drawable.call_bg6).into(ivGif);
            }

            else if (id ==7){
                Glide.with(this)
                        .load(R.drawable.call_bg7).into(ivGif);
            }

            else if (id ==8){
                Glide.with(this)
                        .load(R.drawable.call_bg8).into(ivGif);
            }

            else if (id ==9){
                Glide.with(this)
                        .load(R.drawable.call_bg9).into(ivGif);
            }

            else if (id ==10){
                Glide.with(this)
                        .load(R.drawable.call_bg10).into(ivGif);
            }

        }


        // The handler reads the frag and id fields at click time. With frag outside 1 to 3, no
        // dialog is shown.
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(frag == 1){
                    AlertDialog.Builder builder = new AlertDialog.Builder(GifDetailActivity.this);
                    builder.setTitle("Set this Animation ?");

                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // apply() writes to disk in the background, but the new value is
                            // visible at once to later reads of the same preferences in this
                            // process.
                            SharedPreferences prefs = getSharedPreferences("spGif", MODE_PRIVATE);
                            SharedPreferences.Editor spEdit = prefs.edit();
                            spEdit.putInt("idGif", id);
                            spEdit.apply();

                            // Setting idBg to 0 means a later frame preview reads gifId as nonzero
                            // and shows this animation, not an older background.
                            SharedPreferences spBg = getSharedPreferences("spBg", MODE_PRIVATE);
                            SharedPreferences.Editor spEdt = spBg.edit();
                            spEdt.putInt("idBg",0);
                            spEdt.apply();

                            // When no ad is ready, the app goes on to the confirmation screen at
                            // once. Otherwise it waits for onAdClosed, registered in onCreate.
                            if (adsManager.mInterstitialAd.isLoaded()) {
                                adsManager.mInterstitialAd.show();

                            } else {
                                startActivity(new Intent(GifDetailActivity.this,InterstitialAdActivity.class));
                                finish();
                            }
                        }
                    });
                    // Cancel only dismisses the dialog; nothing is saved and the screen stays
                    // open.
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });

                    builder.show();
                }

                else if (frag == 2){
                    AlertDialog.Builder builder = new AlertDialog.Builder(GifDetailActivity.this);
                    builder.setTitle("Set this Frame ?");

                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // A frame save writes only spFrame and leaves idGif and idBg as they
                            // are, so a frame goes with whichever animation or background is
                            // saved.
                            SharedPreferences prefs = getSharedPreferences("spFrame", MODE_PRIVATE);
                            SharedPreferences.Editor spEdit = prefs.edit();
                            spEdit.putInt("idFrame", id);
                            spEdit.apply();

                            if (adsManager.mInterstitialAd.isLoaded()) {
                                adsManager.mInterstitialAd.show();

                            } else {
                                startActivity(new Intent(GifDetailActivity.this,InterstitialAdActivity.class));
                                finish();
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });

                    builder.show();
                }

                else if (frag == 3){
                    AlertDialog.Builder builder = new AlertDialog.Builder(GifDetailActivity.this);
                    builder.setTitle("Set this Background ?");

                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // The background save mirrors the animation save: it stores idBg, then
                            // sets idGif to 0, so the frame preview's gifId check falls through to
                            // this background.
                            SharedPreferences prefs = getSharedPreferences("spBg", MODE_PRIVATE);
                            SharedPreferences.Editor spEdit = prefs.edit();
                            spEdit.putInt("idBg", id);
                            spEdit.apply();

                            SharedPreferences spGif = getSharedPreferences("spGif", MODE_PRIVATE);
                            SharedPreferences.Editor spEdt = spGif.edit();
                            spEdt.putInt("idGif",0);
                            spEdt.apply();

                            // Same ad-or-direct route as the other two saves; both paths end by
                            // leaving this screen.
                            if (adsManager.mInterstitialAd.isLoaded()) {
                                adsManager.mInterstitialAd.show();

                            } else {
                                startActivity(new Intent(GifDetailActivity.this,InterstitialAdActivity.class));
                                finish();
                            }
                        }
                    });
                    builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });

                    builder.show();
                }



            }
        });

    }


    /**
     * The Up button closes this screen and returns true to mark the item handled; any other item
     * goes to the superclass.
     */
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
