/*
 * Drives the themes flow: the ThemeActivity grids, the GifDetailActivity previews chosen by the
 * frag and id extras, and the InterstitialAdActivity confirmation. Choices persist in three
 * SharedPreferences files (spGif/idGif, spFrame/idFrame, spBg/idBg), where 0 means nothing saved.
 * saved() reads them as a three-digit string. Images are compared by sampling single pixels once
 * awaitImage has seen Picasso fill a view, which is why native graphics mode is on.
 */
package com.solmevex.full.screen.caller.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The themes screen's grids, the preview that saves a choice and the confirmation after it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemesTest {
    /**
     * Robolectric gives each test a new application, so the preferences here start empty in every
     * test.
     */
    final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void themesScreenShowsTheThreeGridsWithRoundedBackgrounds() throws Exception {
        ThemeActivity themes = openThemes();
        for (int n = 1; n <= 12; n++) {
            // Each animation tile's centre pixel must equal the centre of its source drawable.
            assertEquals(colour("gif" + n), centre(awaitImage(themes, "iv" + n)));
        }
        click(themes.findViewById(R.id.btnFrame));
        for (int n = 1; n <= 9; n++) {
            // Frames are compared on the top edge, because their centres are transparent.
            assertEquals(border(image("frame" + n)), border(awaitImage(themes, "iv" + n)));
        }
        // The frame grid has only nine tiles. id() gives 0 for the name iv10, and findViewById(0)
        // finds nothing.
        assertNull(themes.findViewById(id("iv10")));
        click(themes.findViewById(R.id.btnBg));
        for (int n = 1; n <= 10; n++) {
            Bitmap tile = awaitImage(themes, "iv" + n);
            assertEquals(colour("call_bg" + n), centre(tile));
            // An alpha of 0 at the corner shows that the background tile is drawn with rounded
            // corners.
            assertEquals(0, tile.getPixel(0, 0) >>> 24);
        }
    }

    @Test
    public void savedFrameAndBackgroundShowTheirMarkersAndNothingSavedShowsNone() {
        ThemeActivity themes = openThemes();
        // With nothing saved, no marker shows in either grid, so both bitmasks are 0.
        assertEquals(0, markers(themes, R.id.btnFrame, 9) + markers(themes, R.id.btnBg, 10));

        save("spFrame", "idFrame", 2);
        save("spBg", "idBg", 4);
        themes = openThemes();
        // Saved frame 2 shows only marker 2: bit 2 set, so 1 << 2 = 4.
        assertEquals(1 << 2, markers(themes, R.id.btnFrame, 9));
        assertEquals(1 << 4, markers(themes, R.id.btnBg, 10));
    }

    @Test
    public void tileOpensItsPreview() throws Exception {
        ThemeActivity themes = openThemes();
        GifDetailActivity preview = tap(themes, R.id.btnGif, 5);
        assertEquals(colour("gif5"), centre(awaitImage(preview, "ivGif")));

        preview = tap(themes, R.id.btnFrame, 3);
        for (int n = 1; n <= 9; n++) {
            // The frame preview makes only the tapped frame's view, iv3, visible and keeps the
            // other eight hidden.
            assertEquals(n == 3, preview.findViewById(id("iv" + n)).getVisibility() == View.VISIBLE);
        }
        Bitmap frame = awaitImage(preview, "iv3");
        assertEquals(border(image("frame3")), border(frame));
        // The frame's centre is transparent, so whatever lies behind it shows through.
        assertEquals(0, centre(frame) >>> 24);

        preview = tap(themes, R.id.btnBg, 7);
        assertEquals(colour("call_bg7"), centre(awaitImage(preview, "ivGif")));
    }

    @Test
    public void framePreviewShowsSavedAnimationElseSavedBackground() throws Exception {
        save("spGif", "idGif", 3);
        save("spBg", "idBg", 6);
        // Frame 1 is previewed over the saved animation gif3 while idGif is nonzero, even though a
        // background is saved too.
        assertEquals(colour("gif3"), centre(awaitImage(preview(2, 1), "ivGif")));
        // idGif 0 counts as none, so the saved background call_bg6 shows instead.
        save("spGif", "idGif", 0);
        assertEquals(colour("call_bg6"), centre(awaitImage(preview(2, 1), "ivGif")));
        save("spBg", "idBg", 0);
        GifDetailActivity plain = preview(2, 1);
        // With neither saved, half a second passes and ivGif still holds nothing.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertNull(((ImageView) plain.findViewById(R.id.ivGif)).getDrawable());
    }

    @Test
    public void setSavesEachKindOnOkAndNothingOnCancel() {
        String[] kinds = {"Animation", "Frame", "Background"};
        for (int frag = 1; frag <= 3; frag++) {
            // All three kinds start at 9, so a save shows as the digits that change from 9 after
            // saving preview id 2.
            save("spGif", "idGif", 9);
            save("spFrame", "idFrame", 9);
            save("spBg", "idBg", 9);
            GifDetailActivity preview = preview(frag, 2);
            AlertDialog dialog = set(preview);
            assertEquals("Set this " + kinds[frag - 1] + " ?", shadowOf(dialog).getTitle().toString());
            click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
            // Cancel leaves all three at 9 and keeps the preview open.
            assertEquals("999", saved());
            assertFalse(preview.isFinishing());

            click(set(preview).getButton(AlertDialog.BUTTON_POSITIVE));
            // Animation and background exclude each other: saving one resets the other to 0, while
            // a frame leaves both alone. So frag 1 gives 290, frag 2 gives 929 and frag 3 gives
            // 092.
            assertEquals(new String[] {"290", "929", "092"}[frag - 1], saved());
            // After OK the preview starts the confirmation screen and finishes itself.
            assertEquals(InterstitialAdActivity.class, Host.next(preview).getClass());
            assertTrue(preview.isFinishing());
        }
    }

    @Test
    public void setWithReadyAdOpensConfirmationOnceTheAdCloses() {
        GifDetailActivity preview = tap(openThemes(), R.id.btnGif, 4);
        // With the ad ready, OK only shows it. Nothing starts until the posted onAdClosed runs.
        // Then animation 4 is saved (the others are 0, hence 400) and the confirmation opens.
        preview.adsManager.mInterstitialAd.loaded = true;
        set(preview).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertNull(shadowOf(preview).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        assertEquals("400", saved());
        assertEquals(InterstitialAdActivity.class, Host.next(preview).getClass());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void previewWithoutExtrasLoadsNothingAndOpensNoDialog() {
        // Without extras the preview has no frag or id, so it loads nothing and Set opens no
        // dialog.
        GifDetailActivity preview = Host.open(new Intent(app, GifDetailActivity.class));
        preview.findViewById(R.id.btnSet).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Robolectric clears the latest dialog between tests, so null here means this preview
        // opened none.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertNull(((ImageView) preview.findViewById(R.id.ivGif)).getDrawable());
    }

    @Test
    public void homeAndBackClosePreviewUnsaved() {
        GifDetailActivity preview = preview(3, 5);
        // Up and Back both finish the preview without saving, so saved() stays 000.
        shadowOf(preview).clickMenuItem(android.R.id.home);
        assertTrue(preview.isFinishing());
        preview = preview(1, 5);
        preview.onBackPressed();
        assertTrue(preview.isFinishing());
        assertEquals("000", saved());
    }

    @Test
    public void confirmationShowsCheckboxBannerAndUpAndClosesEachWay() throws Exception {
        GifDetailActivity preview = preview(3, 1);
        click(set(preview).getButton(AlertDialog.BUTTON_POSITIVE));
        InterstitialAdActivity done = Host.next(preview);
        // The confirmation shows the checkbox drawable in ivAnim.
        assertEquals(colour("checkbox"), centre(awaitImage(done, "ivAnim")));
        assertTrue(((AdView) done.findViewById(R.id.adView)).request != null);
        // The action bar shows the Up arrow, which the menu click below relies on.
        assertTrue((done.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        done.findViewById(R.id.btnFinish).performClick();
        assertTrue(done.isFinishing());

        // Opened directly without extras, so Up and Back are each tried on a new instance.
        Intent again = new Intent(app, InterstitialAdActivity.class);
        done = Host.open(again);
        shadowOf(done).clickMenuItem(android.R.id.home);
        assertTrue(done.isFinishing());
        done = Host.open(again);
        done.onBackPressed();
        assertTrue(done.isFinishing());
    }

    /**
     * Reaches the themes screen as a user does: launch home, tap ivTheme, then follow the started
     * intent. The final idle lets the first fragment commit, which runs posted, so the grid's
     * tiles exist on return.
     */
    ThemeActivity openThemes() {
        MainActivity home = Host.launch();
        // Drops anything that home started before the tap, so next() returns the themes screen.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.ivTheme).performClick();
        ThemeActivity themes = Host.next(home);
        ShadowLooper.idleMainLooper();
        return themes;
    }

    /** Switches the themes screen to a grid and taps its tile n. */
    GifDetailActivity tap(ThemeActivity themes, int grid, int n) {
        // click idles the looper, so the new grid is committed before its tile is looked up. The
        // grids share the ids iv1, iv2 and so on.
        click(themes.findViewById(grid));
        themes.findViewById(id("iv" + n)).performClick();
        return Host.next(themes);
    }

    /** Taps a view as a user would and lets what the tap posted run. */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Opens a preview directly with its extras, skipping the themes screen.
     */
    GifDetailActivity preview(int frag, int id) {
        return Host.open(new Intent(app, GifDetailActivity.class).putExtra("frag", frag).putExtra("id", id));
    }

    AlertDialog set(GifDetailActivity preview) {
        click(preview.findViewById(R.id.btnSet));
        // The last dialog that Robolectric recorded, or null if Set opened none.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Bit n is set where grid's marker n shows. */
    int markers(ThemeActivity themes, int grid, int count) {
        click(themes.findViewById(grid));
        int shown = 0;
        for (int n = 1; n <= count; n++) {
            // Marker n sets bit n, so bit 0 stays unused. For example, saved background 4 gives 1
            // << 4 = 16.
            shown |= themes.findViewById(id("ivSelected" + n)).getVisibility() == View.VISIBLE ? 1 << n : 0;
        }
        return shown;
    }

    void save(String file, String key, int value) {
        // commit() writes synchronously, so a screen opened next reads the new value.
        app.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).commit();
    }

    /** The saved animation, frame and background ids, in that order. */
    String saved() {
        // Missing keys read as 0, and mode 0 is MODE_PRIVATE. For example, gif 2, frame 9 and
        // background 0 give "290".
        return "" + app.getSharedPreferences("spGif", 0).getInt("idGif", 0)
                + app.getSharedPreferences("spFrame", 0).getInt("idFrame", 0)
                + app.getSharedPreferences("spBg", 0).getInt("idBg", 0);
    }

    int id(String name) {
        // Gives 0 for a name that has no id.
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    int colour(String drawable) {
        return centre(image(drawable));
    }

    Bitmap image(String drawable) {
        int res = app.getResources().getIdentifier(drawable, "drawable", app.getPackageName());
        // Decodes the source drawable itself, the reference that displayed tiles are compared
        // against.
        return BitmapFactory.decodeResource(app.getResources(), res);
    }

    /** A pixel on a frame's top edge, where its colour shows. */
    int border(Bitmap bitmap) {
        // height / 30 picks a row just below the top edge, e.g. row 10 of a bitmap 300 pixels
        // high.
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 30);
    }

    int centre(Bitmap bitmap) {
        // Integer halves: a 101 × 101 bitmap samples pixel (50, 50).
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** Waits for the image that a loader puts into the named view, and draws it. */
    Bitmap awaitImage(Activity screen, String view) throws InterruptedException {
        ImageView image = screen.findViewById(id(view));
        Host.await(() -> image.getDrawable() != null);
        Drawable drawable = image.getDrawable();
        // A BitmapDrawable's own bitmap is returned. Any other drawable is drawn into a new bitmap
        // at its intrinsic size, which must be positive.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
