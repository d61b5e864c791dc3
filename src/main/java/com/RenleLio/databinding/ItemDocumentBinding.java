/*
 * Holds a tag text and a CardView from item_document, whose root is itself a CardView.
 */
package com.RenleLio.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.cardview.widget.CardView;

import com.RenleLio.R;

/** View binding of res/layout/item_document.xml, as the Android Gradle plugin would generate it. */
public final class ItemDocumentBinding {
    private final CardView rootView;
    public final TextView tvTag;
    public final CardView cvTag;

    private ItemDocumentBinding(View rootView) {
        this.rootView = (CardView) rootView;
        tvTag = rootView.findViewById(R.id.tv_tag);
        // findViewById checks the root first, so if the root carries cv_tag, cvTag and the root
        // are the same object.
        cvTag = rootView.findViewById(R.id.cv_tag);
    }

    public CardView getRoot() {
        return rootView;
    }

    public static ItemDocumentBinding bind(View rootView) {
        return new ItemDocumentBinding(rootView);
    }
}
