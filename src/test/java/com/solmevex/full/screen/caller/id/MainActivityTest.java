/*
 * Launches MainActivity through Host and checks its start-up views, the permission request, the
 * three entries with and without a ready interstitial, and the privacy-policy menu item. The ad
 * stubs' public loads and loaded fields let the tests observe the interstitial's state and force
 * it. Permissions are granted on the shadow application before launch, because MainActivity asks
 * while it is being created.
 */
package com.solmevex.full.screen.caller.id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** The home screen, started from the launcher as the manifest and MyApplication join it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Paired by index: tapping ENTRIES[n] must open SCREENS[n].
     */
    static final int[] ENTRIES = {R.id.ivContact, R.id.ivTheme, R.id.ivSCN};
    static final Class<?>[] SCREENS = {EditContactActivity.class, ThemeActivity.class, SayCallerNameActivity.class};

    @Test
    public void startShowsEntriesAnimationAndBanner() {
        MainActivity home = Host.launch();
        assertTrue(home.getApplication() instanceof MyApplication);
        for (int entry : ENTRIES) {
            ImageView image = home.findViewById(entry);
            assertTrue(image.isShown() && image.getDrawable() != null && image.hasOnClickListeners());
        }
        ImageView anim = home.findViewById(R.id.ivAnim);
        // The cast assumes ivAnim's background is an AnimationDrawable, which is already running
        // once setup() returns.
        assertTrue(((AnimationDrawable) anim.getBackground()).isRunning());
        assertTrue(((AdView) home.findViewById(R.id.adView)).request != null);
        // Exactly one load at start, the one that setInterstitialAd issues.
        assertEquals(1, home.adsManager.mInterstitialAd.loads);
    }

    @Test
    public void missingPermissionAsksForAllThree() {
        String[] all = {Manifest.permission.READ_CONTACTS, Manifest.permission.CAMERA,
                Manifest.permission.WRITE_CONTACTS};
        // Only CAMERA is left ungranted, yet the request must list all three permissions in order,
        // with request code 3.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(all[0], all[2]);
        ShadowActivity.PermissionsRequest asked = shadowOf((MainActivity) Host.launch()).getLastRequestedPermission();
        assertEquals(3, asked.requestCode);
        assertEquals(java.util.Arrays.asList(all), java.util.Arrays.asList(asked.requestedPermissions));
    }

    @Test
    public void allPermissionsGrantedAsksNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_CONTACTS);
        // With all three granted, MainActivity requests nothing.
        assertNull(shadowOf((MainActivity) Host.launch()).getLastRequestedPermission());
    }

    @Test
    public void entriesOpenTheirScreensAtOnceWithoutAd() {
        MainActivity home = Host.launch();
        for (int n = 0; n < 3; n++) {
            // The stub's loaded is false, so no ad shows and the tap starts the entry's screen
            // straight away.
            home.findViewById(ENTRIES[n]).performClick();
            assertEquals(SCREENS[n], Host.next(home).getClass());
        }
    }

    @Test
    public void readyAdShowsFirstThenEntryOpensAndNewAdIsRequested() {
        MainActivity home = Host.launch();
        for (int n = 0; n < 3; n++) {
            // Drops the intents from earlier rounds, so the null check below sees only this tap.
            shadowOf(home).clearNextStartedActivities();
            int loads = home.adsManager.mInterstitialAd.loads;
            // Forces the stub ready, so the tap shows the ad instead of starting the screen.
            home.adsManager.mInterstitialAd.loaded = true;
            home.findViewById(ENTRIES[n]).performClick();
            assertNull(shadowOf(home).getNextStartedActivity());
            // Runs the onAdClosed that the stub posted. Only then does MainActivity start the
            // screen and request a new ad, which raises loads by one.
            ShadowLooper.idleMainLooper();
            assertEquals(SCREENS[n], Host.next(home).getClass());
            assertEquals(loads + 1, home.adsManager.mInterstitialAd.loads);
        }
    }

    @Test
    public void privacyPolicyMenuViewsThePolicyLink() {
        MainActivity home = Host.launch();
        // Lets the posted menu creation run, so the toolbar's menu holds its items.
        ShadowLooper.idleMainLooper();
        // AppCompat's action_bar id names the Toolbar that serves as the action bar.
        Menu menu = ((Toolbar) home.findViewById(android.support.v7.appcompat.R.id.action_bar)).getMenu();
        assertEquals("Privacy Policy", menu.findItem(1).getTitle());
        // Item id 1 is the privacy entry, and performing it must start an ACTION_VIEW for the
        // policy page.
        menu.performIdentifierAction(1, 0);
        Intent view = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://policy.example/p/privacypolicy.html", view.getDataString());
    }
}
