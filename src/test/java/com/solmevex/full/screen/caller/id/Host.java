/*
 * Walks the app screen by screen. launch resets Picasso and starts the launcher activity. open
 * builds any activity from its intent through Robolectric's full lifecycle, and next follows the
 * last intent a screen started. await advances fake time until a condition holds. Tests start with
 * launch, then use next or open for the screens reached from there.
 */
package com.solmevex.full.screen.caller.id;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Runs the app under Robolectric as a user would: from the launcher, one screen after another. */
final class Host {

    /**
     * Starts the manifest's launcher activity, with the provider Android would create first. As in
     * a new process, Picasso starts afresh: loads that an earlier test left running must not join
     * this one's.
     */
    static <T extends Activity> T launch() {
        try {
            // Clears Picasso's static singleton by reflection, so the next Picasso.get() builds a
            // new instance for this test's application.
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Picasso.get() takes its context from this provider, so the provider must exist before
        // any screen loads an image.
        Robolectric.setupContentProvider(PicassoProvider.class,
                "com.solmevex.full.screen.caller.id.com.squareup.picasso");
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the activity that the manifest marks MAIN/LAUNCHER.
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Opens the screen an intent names, as Android would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) {
        try {
            // The unchecked cast trusts the caller's expected type. A mismatch surfaces as a
            // ClassCastException where the result is assigned.
            Class<T> screen = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() runs create, start, postCreate, resume and visible, so the returned screen
            // is laid out and resumed.
            return Robolectric.buildActivity(screen, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen that this one started last. */
    static <T extends Activity> T next(Activity from) {
        // getNextStartedActivity removes the oldest unread started intent, so each call consumes
        // one.
        Intent started = shadowOf(from).getNextStartedActivity();
        if (started == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
        }
        return open(started);
    }

    /** Moves the main looper's clock, as time passing would, until done holds; fails after 10 s. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Fake time alone does not drive background threads. The real 50 ms sleep lets their work,
        // such as image decoding, finish and post back before the next idle.
        for (int n = 0; n < 200 && !done.getAsBoolean(); n++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // Checked once more, so a condition that became true during the last round still passes.
        if (!done.getAsBoolean()) {
            throw new AssertionError("timed out");
        }
    }
}
