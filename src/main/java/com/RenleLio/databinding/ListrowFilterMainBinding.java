/*
 * Holds one listrow_filter_main row: a header LinearLayout with the group name and an arrow image,
 * and a nested RecyclerView, rvTagsFilterSub.
 */
package com.RenleLio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.RenleLio.R;

/** View binding of res/layout/listrow_filter_main.xml, as the Android Gradle plugin would generate it. */
public final class ListrowFilterMainBinding {
    private final LinearLayout rootView;
    public final TextView tvGroupName;
    public final LinearLayout llHeader;
    /**
     * A RecyclerView inside a row needs its own layout manager and adapter, set each time the row
     * is bound.
     */
    public final RecyclerView rvTagsFilterSub;
    public final ImageView imgArrow;

    private ListrowFilterMainBinding(View rootView) {
        // The root must be a LinearLayout, or the cast throws.
        this.rootView = (LinearLayout) rootView;
        tvGroupName = rootView.findViewById(R.id.tv_group_name);
        llHeader = rootView.findViewById(R.id.ll_header);
        rvTagsFilterSub = rootView.findViewById(R.id.rv_tags_filter_sub);
        imgArrow = rootView.findViewById(R.id.img_arrow);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ListrowFilterMainBinding bind(View rootView) {
        return new ListrowFilterMainBinding(rootView);
    }
}
