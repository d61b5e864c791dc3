/*
 * Holds one listrow_filter_sub row: the name text and ivCheck, which is a CheckBox, so its checked
 * state can be read and set.
 */
package com.RenleLio.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.RenleLio.R;

/** View binding of res/layout/listrow_filter_sub.xml, as the Android Gradle plugin would generate it. */
public final class ListrowFilterSubBinding {
    private final LinearLayout rootView;
    public final TextView txtName;
    public final CheckBox ivCheck;

    private ListrowFilterSubBinding(View rootView) {
        // The root must be a LinearLayout; a missing id leaves its field null rather than failing
        // here.
        this.rootView = (LinearLayout) rootView;
        txtName = rootView.findViewById(R.id.txt_name);
        ivCheck = rootView.findViewById(R.id.iv_check);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ListrowFilterSubBinding bind(View rootView) {
        return new ListrowFilterSubBinding(rootView);
    }
}
