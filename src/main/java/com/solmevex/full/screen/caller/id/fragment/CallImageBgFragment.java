/*
 * Shows ten call background thumbnails in a grid, marks the one whose number is saved under "idBg"
 * in the "spBg" preferences, and opens GifDetailActivity for any thumbnail that is tapped. All the
 * work happens in onCreateView, in this order: inflate the layout, bind ten thumbnails and ten
 * matching markers, read the saved number, load each drawable through one shared rounded-corner
 * transformation, attach the tap handlers, then set marker visibility. Slot n ties together iv n,
 * ivSelected n, drawable call_bg n and the "id" extra n, so a slot that is added or removed has to
 * change all four together. The saved number is read only while the view is built, so a later
 * change to it shows here only after the view is created again.
 */
package com.solmevex.full.screen.caller.id.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.solmevex.full.screen.caller.id.GifDetailActivity;
import com.solmevex.full.screen.caller.id.R;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

public class CallImageBgFragment extends Fragment {
    /**
     * Thumbnails that are filled from the call_bg drawables and made tappable. Each one pairs by
     * number with the ivSelected field of the same index.
     */
    ImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9, iv10;
    /**
     * Selection markers. When the saved number matches, exactly one is made VISIBLE and the other
     * nine are set to GONE.
     */
    ImageView ivSelected1, ivSelected2, ivSelected3, ivSelected4, ivSelected5,
            ivSelected6, ivSelected7, ivSelected8, ivSelected9, ivSelected10;
    /**
     * Only the values 1 to 10 select a marker. Any other value leaves every marker with the
     * visibility the layout inflated.
     */
    int themeId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_call_image_bg, container, false);
        // Every id must exist in fragment_call_image_bg. If one is missing, its field stays null
        // and the image load, listener or visibility call below would throw NullPointerException.
        iv1 = view.findViewById(R.id.iv1);
        iv2 = view.findViewById(R.id.iv2);
        iv3 = view.findViewById(R.id.iv3);
        iv4 = view.findViewById(R.id.iv4);
        iv5 = view.findViewById(R.id.iv5);
        iv6 = view.findViewById(R.id.iv6);
        iv7 = view.findViewById(R.id.iv7);
        iv8 = view.findViewById(R.id.iv8);
        iv9 = view.findViewById(R.id.iv9);
        iv10 = view.findViewById(R.id.iv10);
        ivSelected1 = view.findViewById(R.id.ivSelected1);
        ivSelected2 = view.findViewById(R.id.ivSelected2);
        ivSelected3 = view.findViewById(R.id.ivSelected3);
        ivSelected4 = view.findViewById(R.id.ivSelected4);
        ivSelected5 = view.findViewById(R.id.ivSelected5);
        ivSelected6 = view.findViewById(R.id.ivSelected6);
        ivSelected7 = view.findViewById(R.id.ivSelected7);
        ivSelected8 = view.findViewById(R.id.ivSelected8);
        ivSelected9 = view.findViewById(R.id.ivSelected9);
        ivSelected10 = view.findViewById(R.id.ivSelected10);

        // A missing "idBg" key yields 0, which matches none of the branches below.
        SharedPreferences themeBg = getActivity().getSharedPreferences("spBg", Context.MODE_PRIVATE);
        // SharedPreferences.getInt throws ClassCastException if "idBg" was stored as a type other
        // than int.
        themeId = themeBg.getInt("idBg", 0);
        // One Transformation is built and shared by all ten loads. It gives 20dp corners and no
        // oval. The border width is 0, so the black border color draws nothing.
        Transformation transfo = new RoundedTransformationBuilder()
                .borderColor(Color.BLACK)
                .borderWidthDp(0)
                .cornerRadiusDp(20)
                .oval(false)
                .build();
        // fit() delays the request until iv1 has been measured and resizes the bitmap to its
        // bounds before the corners are rounded, so the 20dp radius applies at thumbnail size. The
        // load finishes asynchronously, after onCreateView has returned.
        Picasso.get().load(R.drawable.call_bg1).fit().transform(transfo).into(iv1);
        Picasso.get().load(R.drawable.call_bg2).fit().transform(transfo).into(iv2);
        Picasso.get().load(R.drawable.call_bg3).fit().transform(transfo).into(iv3);
        Picasso.get().load(R.drawable.call_bg4).fit().transform(transfo).into(iv4);
        Picasso.get().load(R.drawable.call_bg5).fit().transform(transfo).into(iv5);
        Picasso.get().load(R.drawable.call_bg6).fit().transform(transfo).into(iv6);
        Picasso.get().load(R.drawable.call_bg7).fit().transform(transfo).into(iv7);
        Picasso.get().load(R.drawable.call_bg8).fit().transform(transfo).into(iv8);
        Picasso.get().load(R.drawable.call_bg9).fit().transform(transfo).into(iv9);
        Picasso.get().load(R.drawable.call_bg10).fit().transform(transfo).into(iv10);

        // A tap starts GifDetailActivity with "frag" 3 and "id" equal to the slot number, here 1.
        // The frame grid in ImageFrameFragment sends "frag" 2 with ids that overlap these, so
        // "frag" is the only extra that tells the two grids apart.
        iv1.setOnClickListener(view1 -> {
            Intent detail1 = new Intent(getActivity(), GifDetailActivity.class);
            detail1.putExtra("frag", 3);
            detail1.putExtra("id", 1);
            startActivity(detail1);
        });

        // Slot 2 sends id 2. Each handler fixes its id as a constant and does not read it from the
        // clicked view.
        iv2.setOnClickListener(view2 -> {
            Intent detail2 = new Intent(getActivity(), GifDetailActivity.class);
            detail2.putExtra("frag", 3);
            detail2.putExtra("id", 2);
            startActivity(detail2);
        });

        iv3.setOnClickListener(view3 -> {
            Intent detail3 = new Intent(getActivity(), GifDetailActivity.class);
            detail3.putExtra("frag", 3);
            detail3.putExtra("id", 3);
            startActivity(detail3);
        });

        iv4.setOnClickListener(view4 -> {
            Intent detail4 = new Intent(getActivity(), GifDetailActivity.class);
            detail4.putExtra("frag", 3);
            detail4.putExtra("id", 4);
            startActivity(detail4);
        });

        iv5.setOnClickListener(view5 -> {
            Intent detail5 = new Intent(getActivity(), GifDetailActivity.class);
            detail5.putExtra("frag", 3);
            detail5.putExtra("id", 5);
            startActivity(detail5);
        });

        iv6.setOnClickListener(view6 -> {
            Intent detail6 = new Intent(getActivity(), GifDetailActivity.class);
            detail6.putExtra("frag", 3);
            detail6.putExtra("id", 6);
            startActivity(detail6);
        });

        iv7.setOnClickListener(view7 -> {
            Intent detail7 = new Intent(getActivity(), GifDetailActivity.class);
            detail7.putExtra("frag", 3);
            detail7.putExtra("id", 7);
            startActivity(detail7);
        });

        iv8.setOnClickListener(view8 -> {
            Intent detail8 = new Intent(getActivity(), GifDetailActivity.class);
            detail8.putExtra("frag", 3);
            detail8.putExtra("id", 8);
            startActivity(detail8);
        });

        iv9.setOnClickListener(view9 -> {
            Intent detail9 = new Intent(getActivity(), GifDetailActivity.class);
            detail9.putExtra("frag", 3);
            detail9.putExtra("id", 9);
            startActivity(detail9);
        });

        // The last slot sends id 10, the highest number the marker chain below recognizes.
        iv10.setOnClickListener(view10 -> {
            Intent detail10 = new Intent(getActivity(), GifDetailActivity.class);
            detail10.putExtra("frag", 3);
            detail10.putExtra("id", 10);
            startActivity(detail10);
        });

        // For themeId 1 to 10 exactly one branch runs. It sets all ten markers, so any visibility
        // left from before is cleared. For example, themeId 4 shows ivSelected4 and hides the
        // other nine. For 0, a negative number or anything above 10, no branch runs and nothing is
        // changed.
        if (themeId == 1) {
            ivSelected1.setVisibility(View.VISIBLE);
            ivSelected2.setVisibility(View.GONE);
            ivSelected3.setVisibility(View.GONE);
            ivSelected4.setVisibility(View.GONE);
            ivSelected5.setVisibility(View.GONE);
            ivSelected6.setVisibility(View.GONE);
            ivSelected7.setVisibility(View.GONE);
            ivSelected8.setVisibility(View.GONE);
            ivSelected9.setVisibility(View.GONE);
            ivSelected10.setVisibility(View.GONE);
        } else if (themeId == 2) {
            ivSelected1.setVisibility(View.GONE);
            ivSelected2.setVisibility(View.VISIBLE);
            ivSelected3.setVisibility(View.GONE);
            ivSelected4.setVisibility(View.GONE);
            ivSelected5.setVisibility(View.GONE);
            ivSelected6.setVisibility(View.GONE);
            ivSelected7.setVisibility(View.GONE);
            ivSelected8.setVisibility(View.GONE);
            ivSelected9.setVisibility(View.GONE);
            ivSelected10.setVisibility(View.GONE);
        } else if (themeId == 3) {
            ivSelected1.setVisibility(View.GONE);
            ivSelected2.setVisibility(View.GONE);
            ivSelected3.setVisibility(View.VISIBLE);
            ivSelected4.setVisibility(View.GONE);
            ivSelected5.setVisibility(View.GONE);
            ivSelected6.setVisibility(View.GONE);
            ivSelected7.setVisibility(View.GONE);
            ivSelected8.setVisibility(View.GONE);
            ivSelected9.setVisibility(View.GONE);
            ivSelected10.setVisibility(View.GONE);
        } else if (themeId == 4) {
            ivSelected1.setVisibility(View.GONE);
            ivSelected2.setVisibility(View.GONE);
            ivSelected3.setVisibility(View.GONE);
            ivSelected4.setVisibility(View.VISIBLE);
            ivSelected5.setVisibility(View.GONE);
            ivSelected6.setVisibility(View.GONE);
            ivSelected7.setVisibility(View.GONE);
            ivSelected8.setVisibility(View.GONE);
            ivSelected9.setVisibility(View.GONE);
            ivSelected10.setVisibility(View.GONE);
        } else if (themeId == 5) {
            ivSelected1.setVisibility(View.GONE);
            ivSelected2.setVisibility(View.GONE);
            ivSelected3.setVisibility(View.GONE);
            ivSelected4.setVisibility(View.GONE);
            ivSelected5.setVisibility(View.VISIBLE);
            ivSelected6.setVisibility(View.GONE);
            ivSelected7.setVisibility(View.GONE);
            ivSelected8.setVisibility(View.GONE);
            ivSelected9.setVisibility(View.GONE);
            ivSelected10.setVisibility(View.GONE);
        } else if (themeId == 6) {
            ivSelected1.setVisibility(View.GONE);
            ivSelected2.setVisibility(View.GONE);
            ivSelected3.setVisibility(View.GONE);
            ivSelected4.setVisibility(View.GONE);
            ivSelected5.setVisibility(View.GONE);
            ivSelected6.setVisibility(View.VISIBLE);
            ivSelected7.setVisibility(View.GONE);
            ivSelected8.setVisibility(View.GONE);
            ivSelected9.setVisibility(View.GONE);
            ivSelected10.setVisibility(View.GONE);
        } else if (themeId == 7) {
            ivSelected1.setVisibility(View.GONE);
            ivSelected2.setVisibility(View.GONE);
            ivSelected3.setVisibility(View.GONE);
            ivSelected4.setVisibility(View.GONE);
            ivSelected5.setVisibility(View.GONE);
            ivSelected6.setVisibility(View.GONE);
            ivSelected7.setVisibility(View.VISIBLE);
            ivSelected8.setVisibility(View.GONE);
            ivSelected9.setVisibility(View.GONE);
            ivSelected10.setVisibility(View.GONE);
        } else if (themeId == 8) {
            ivSelected1.setVisibility(View.GONE);
            ivSelected2.setVisibility(View.GONE);
            ivSelected3.setVisibility(View.GONE);
            ivSelected4.setVisibility(View.GONE);
            ivSelected5.setVisibility(View.GONE);
            ivSelected6.setVisibility(View.GONE);
            ivSelected7.setVisibility(View.GONE);
            ivSelected8.setVisibility(View.VISIBLE);
            ivSelected9.setVisibility(View.GONE);
            ivSelected10.setVisibility(View.GONE);
        } else if (themeId == 9) {
            ivSelected1.setVisibility(View.GONE);
            ivSelected2.setVisibility(View.GONE);
            ivSelected3.setVisibility(View.GONE);
            ivSelected4.setVisibility(View.GONE);
            ivSelected5.setVisibility(View.GONE);
            ivSelected6.setVisibility(View.GONE);
            ivSelected7.setVisibility(View.GONE);
            ivSelected8.setVisibility(View.GONE);
            ivSelected9.setVisibility(View.VISIBLE);
            ivSelected10.setVisibility(View.GONE);
        } else if (themeId == 10) {
            ivSelected1.setVisibility(View.GONE);
            ivSelected2.setVisibility(View.GONE);
            ivSelected3.setVisibility(View.GONE);
            ivSelected4.setVisibility(View.GONE);
            ivSelected5.setVisibility(View.GONE);
            ivSelected6.setVisibility(View.GONE);
            ivSelected7.setVisibility(View.GONE);
            ivSelected8.setVisibility(View.GONE);
            ivSelected9.setVisibility(View.GONE);
            ivSelected10.setVisibility(View.VISIBLE);
        }

        // The view is returned while the Picasso loads may still be pending. Each thumbnail fills
        // in when its own request completes.
        return view;
    }
}
