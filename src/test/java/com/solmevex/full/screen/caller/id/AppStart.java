/*
 * Runs a single test. It launches through Host and lets 500 ms of fake main-looper time pass, so
 * work posted during start-up runs. It then prints the view tree depth-first and draws the decor
 * view into an ARGB bitmap saved as PNG.
 */
package com.solmevex.full.screen.caller.id;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric, its host here: the launcher screen opens and runs a moment,
 * its views are printed and a picture of it is written to target/start.png. Run it with
 * mvn -B test -Dtest=AppStart (the plain test run leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity activity = Host.launch();
        View screen = activity.getWindow().getDecorView();
        // Fake time: posted layout and start-up callbacks run now, before the tree is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        print(screen, "");
        // Sized from the laid-out decor view. A zero width or height would make createBitmap
        // throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode makes this draw real pixels, where Robolectric's legacy mode would
        // leave the picture blank.
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, whose target folder must already exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/start.png");
    }

    static void print(View view, String indent) {
        // Views without an id (View.NO_ID, which is -1) print as "-". Others print their resource
        // entry name.
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "-";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + id + " " + view.getClass().getSimpleName() + text
                + (view.isShown() ? " shown" : " hidden"));
        if (view instanceof ViewGroup) {
            // Each level down adds two spaces of indent, so the nesting reads from the output.
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) {
                print(((ViewGroup) view).getChildAt(n), indent + "  ");
            }
        }
    }
}
