/*
 * Hosts one grid fragment in R.id.grid at a time. Each button tap replaces that fragment with a
 * new instance of the chosen grid, so a grid never keeps state from an earlier showing.
 */
package com.solmevex.full.screen.caller.id;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.solmevex.full.screen.caller.id.fragment.CallImageBgFragment;
import com.solmevex.full.screen.caller.id.fragment.GifFragment;
import com.solmevex.full.screen.caller.id.fragment.ImageFrameFragment;

/**
 * Themes screen: one of the three grids (animations, frames, backgrounds) at a time, switched by
 * the buttons above it. It opens on the animations.
 */
public class ThemeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme);

        findViewById(R.id.btnGif).setOnClickListener(v -> show(new GifFragment()));
        findViewById(R.id.btnFrame).setOnClickListener(v -> show(new ImageFrameFragment()));
        findViewById(R.id.btnBg).setOnClickListener(v -> show(new CallImageBgFragment()));
        // This runs only on a first start. After recreation the fragment manager restores the grid
        // that was shown, and adding another here would replace it with the animations.
        if (savedInstanceState == null) {
            show(new GifFragment());
        }
    }

    void show(Fragment grid) {
        // replace drops whichever grid is present. Nothing goes on the back stack, so Back leaves
        // the screen instead of stepping back through the grids.
        getSupportFragmentManager().beginTransaction().replace(R.id.grid, grid).commit();
    }
}
