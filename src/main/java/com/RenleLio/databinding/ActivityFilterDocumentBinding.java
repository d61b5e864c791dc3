/*
 * Finds the views of the activity_filter_document layout once and keeps them in fields. inflate
 * builds the layout itself, and bind wraps a view that is already inflated.
 */
package com.RenleLio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.RenleLio.R;

/** View binding of res/layout/activity_filter_document.xml, as the Android Gradle plugin would generate it. */
public final class ActivityFilterDocumentBinding {
    private final LinearLayout rootView;
    public final RecyclerView rvTagsFilterMain;
    public final ImageView imgBack;
    public final TextView txtSave;
    public final LinearLayout linearTopLayout;

    private ActivityFilterDocumentBinding(View rootView) {
        // The root must be a LinearLayout, or the cast throws ClassCastException.
        this.rootView = (LinearLayout) rootView;
        // Each field holds whatever findViewById returns, null if the layout lacks that id.
        rvTagsFilterMain = rootView.findViewById(R.id.rv_tags_filter_main);
        imgBack = rootView.findViewById(R.id.img_back);
        txtSave = rootView.findViewById(R.id.txt_save);
        linearTopLayout = rootView.findViewById(R.id.linear_top_layout);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFilterDocumentBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller adds the root, for example with
        // setContentView.
        return bind(inflater.inflate(R.layout.activity_filter_document, null, false));
    }

    public static ActivityFilterDocumentBinding bind(View rootView) {
        return new ActivityFilterDocumentBinding(rootView);
    }
}
