/*
 * Holds the views of one adapter_speakerlist row, found once so a holder can reuse them. Only bind
 * is offered: the caller inflates the row and passes its root.
 */
package com.RenleLio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.RenleLio.R;

/** View binding of res/layout/adapter_speakerlist.xml, as the Android Gradle plugin would generate it. */
public final class AdapterSpeakerlistBinding {
    private final LinearLayout rootView;
    public final TextView name;
    public final TextView txtCategory;
    public final ImageView speakerImage;
    public final TextView txtProfileName;

    private AdapterSpeakerlistBinding(View rootView) {
        // Throws ClassCastException unless the root is a LinearLayout; missing ids leave fields
        // null.
        this.rootView = (LinearLayout) rootView;
        name = rootView.findViewById(R.id.name);
        txtCategory = rootView.findViewById(R.id.txt_category);
        speakerImage = rootView.findViewById(R.id.speaker_image);
        txtProfileName = rootView.findViewById(R.id.txt_profile_name);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static AdapterSpeakerlistBinding bind(View rootView) {
        return new AdapterSpeakerlistBinding(rootView);
    }
}
