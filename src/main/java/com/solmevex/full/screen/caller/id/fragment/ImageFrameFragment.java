/*
 * Shows nine frame thumbnails, marks the frame whose number is saved under "idFrame" in the
 * "spFrame" preferences, and opens GifDetailActivity when a thumbnail is tapped. onCreateView does
 * everything in one pass: inflate, bind nine thumbnails and nine markers, read the saved number,
 * load frame1 to frame9, attach tap handlers, then set marker visibility. Slot n ties together iv
 * n, ivSelected n, drawable frame n and "id" extra n. Unlike CallImageBgFragment, the images are
 * loaded with no fit or rounding, and taps send "frag" 2 instead of 3.
 */
package com.solmevex.full.screen.caller.id.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class ImageFrameFragment extends Fragment {
    /**
     * There are nine thumbnail slots and no tenth, so ids here run from 1 to 9.
     */
    ImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8, iv9;
    /**
     * Markers that pair by number with the thumbnails. At most one is made VISIBLE, chosen by
     * themeId.
     */
    ImageView ivSelected1, ivSelected2, ivSelected3, ivSelected4, ivSelected5, ivSelected6, ivSelected7, ivSelected8, ivSelected9;
    /**
     * Only the values 1 to 9 select a marker. Any other value leaves the markers as the layout
     * inflated them.
     */
    int themeId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must contain iv1 to iv9 and ivSelected1 to ivSelected9. If one is missing,
        // its field stays null and the calls on it below throw NullPointerException.
        View view = inflater.inflate(R.layout.fragment_image_frame, container, false);
        iv1 = view.findViewById(R.id.iv1);
        iv2 = view.findViewById(R.id.iv2);
        iv3 = view.findViewById(R.id.iv3);
        iv4 = view.findViewById(R.id.iv4);
        iv5 = view.findViewById(R.id.iv5);
        iv6 = view.findViewById(R.id.iv6);
        iv7 = view.findViewById(R.id.iv7);
        iv8 = view.findViewById(R.id.iv8);
        iv9 = view.findViewById(R.id.iv9);
        ivSelected1 = view.findViewById(R.id.ivSelected1);
        ivSelected2 = view.findViewById(R.id.ivSelected2);
        ivSelected3 = view.findViewById(R.id.ivSelected3);
        ivSelected4 = view.findViewById(R.id.ivSelected4);
        ivSelected5 = view.findViewById(R.id.ivSelected5);
        ivSelected6 = view.findViewById(R.id.ivSelected6);
        ivSelected7 = view.findViewById(R.id.ivSelected7);
        ivSelected8 = view.findViewById(R.id.ivSelected8);
        ivSelected9 = view.findViewById(R.id.ivSelected9);

        // With no "idFrame" saved the id is 0, and no marker is changed below.
        SharedPreferences themeFrame = getActivity().getSharedPreferences("spFrame", Context.MODE_PRIVATE);
        // The value is read once for each view creation, so a value saved after this point is seen
        // only when onCreateView runs again. getInt throws ClassCastException if "idFrame" holds a
        // type other than int.
        themeId = themeFrame.getInt("idFrame", 0);

        // With no fit() or resize(), Picasso decodes each drawable at its own size and leaves
        // scaling to the ImageView. The requests complete asynchronously, after this method
        // returns.
        Picasso.get().load(R.drawable.frame1).into(iv1);
        Picasso.get().load(R.drawable.frame2).into(iv2);
        Picasso.get().load(R.drawable.frame3).into(iv3);
        Picasso.get().load(R.drawable.frame4).into(iv4);
        Picasso.get().load(R.drawable.frame5).into(iv5);
        Picasso.get().load(R.drawable.frame6).into(iv6);
        Picasso.get().load(R.drawable.frame7).into(iv7);
        Picasso.get().load(R.drawable.frame8).into(iv8);
        Picasso.get().load(R.drawable.frame9).into(iv9);

        // A tap on slot n starts GifDetailActivity with "frag" 2 and "id" n, so iv1 sends id 1.
        // The id is a constant in each lambda, not read from the clicked view.
        iv1.setOnClickListener(view1 -> {
            Intent detail1 = new Intent(getActivity(), GifDetailActivity.class);
            detail1.putExtra("frag", 2);
            detail1.putExtra("id", 1);
            startActivity(detail1);
        });
        iv2.setOnClickListener(view2 -> {
            Intent detail2 = new Intent(getActivity(), GifDetailActivity.class);
            detail2.putExtra("frag", 2);
            detail2.putExtra("id", 2);
            startActivity(detail2);
        });
        iv3.setOnClickListener(view3 -> {
            Intent detail3 = new Intent(getActivity(), GifDetailActivity.class);
            detail3.putExtra("frag", 2);
            detail3.putExtra("id", 3);
            startActivity(detail3);
        });
        iv4.setOnClickListener(view4 -> {
            Intent detail4 = new Intent(getActivity(), GifDetailActivity.class);
            detail4.putExtra("frag", 2);
            detail4.putExtra("id", 4);
            startActivity(detail4);
        });
        iv5.setOnClickListener(view5 -> {
            Intent detail5 = new Intent(getActivity(), GifDetailActivity.class);
            detail5.putExtra("frag", 2);
            detail5.putExtra("id", 5);
            startActivity(detail5);
        });
        iv6.setOnClickListener(view6 -> {
            Intent detail6 = new Intent(getActivity(), GifDetailActivity.class);
            detail6.putExtra("frag", 2);
            detail6.putExtra("id", 6);
            startActivity(detail6);
        });
        iv7.setOnClickListener(view7 -> {
            Intent detail7 = new Intent(getActivity(), GifDetailActivity.class);
            detail7.putExtra("frag", 2);
            detail7.putExtra("id", 7);
            startActivity(detail7);
        });
        iv8.setOnClickListener(view8 -> {
            Intent detail8 = new Intent(getActivity(), GifDetailActivity.class);
            detail8.putExtra("frag", 2);
            detail8.putExtra("id", 8);
            startActivity(detail8);
        });
        // The last slot sends id 9, so no tap in this grid can produce 10.
        iv9.setOnClickListener(view9 -> {
            Intent detail9 = new Intent(getActivity(), GifDetailActivity.class);
            detail9.putExtra("frag", 2);
            detail9.putExtra("id", 9);
            startActivity(detail9);
        });

        // For themeId 1 to 9, one branch shows its marker and hides the other eight. For example,
        // 6 shows only ivSelected6. For 0, 10 or any other value no branch runs and nothing is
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
        }
        // The view is returned before the Picasso loads are sure to finish. Each thumbnail fills
        // in when its request completes.
        return view;
    }
}
