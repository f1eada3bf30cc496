/*
 * Inflates the twelve-tile layout and has Picasso load each animation drawable into its tile. It
 * also wires each tile to start the preview screen with the extras that GifDetailActivity reads.
 * TILES and GIFS are paired by index, so the tile TILES[n] shows GIFS[n].
 */
package com.solmevex.full.screen.caller.id.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solmevex.full.screen.caller.id.GifDetailActivity;
import com.solmevex.full.screen.caller.id.R;
import com.squareup.picasso.Picasso;

/**
 * Grid of twelve animation thumbnails. Tapping tile N opens GifDetailActivity with "frag" 1 and
 * "id" N.
 */
public class GifFragment extends Fragment {
    static final int[] TILES = {R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv6,
            R.id.iv7, R.id.iv8, R.id.iv9, R.id.iv10, R.id.iv11, R.id.iv12};
    /**
     * Must hold at least as many entries as TILES, in the same order, because the loop indexes
     * both arrays up to TILES.length.
     */
    static final int[] GIFS = {R.drawable.gif1, R.drawable.gif2, R.drawable.gif3, R.drawable.gif4,
            R.drawable.gif5, R.drawable.gif6, R.drawable.gif7, R.drawable.gif8, R.drawable.gif9,
            R.drawable.gif10, R.drawable.gif11, R.drawable.gif12};

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gif, container, false);
        for (int n = 0; n < TILES.length; n++) {
            ImageView iv = view.findViewById(TILES[n]);
            Picasso.get().load(GIFS[n]).into(iv);
            // Copied into an effectively final local so the lambda can capture it. Ids are
            // 1-based, so the first tile (n = 0) sends id 1.
            int id = n + 1;
            iv.setOnClickListener(view1 -> {
                Intent detail = new Intent(getActivity(), GifDetailActivity.class);
                // frag 1 marks an animation. ThemesTest shows frag 2 as a frame and frag 3 as a
                // background.
                detail.putExtra("frag", 1);
                detail.putExtra("id", id);
                startActivity(detail);
            });
        }
        return view;
    }
}
