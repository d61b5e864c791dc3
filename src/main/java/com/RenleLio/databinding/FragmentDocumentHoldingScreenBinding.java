/*
 * Holds the fourteen views of fragment_document_holding_screen, whose root is a ScrollView. These
 * are the title, subtitle and description texts, the ll_btn_ layouts with the tvOpen and
 * tvFeedBack texts, a speaker RecyclerView, a session pager with left and right arrows, a more
 * text and a session card. bind looks them all up once on a root inflated elsewhere.
 */
package com.RenleLio.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.RenleLio.R;

/** View binding of res/layout/fragment_document_holding_screen.xml, as the Android Gradle plugin would generate it. */
public final class FragmentDocumentHoldingScreenBinding {
    private final ScrollView rootView;
    public final TextView tvOpen;
    public final TextView tvFeedBack;
    public final RecyclerView rvLinkedSpeakerList;
    public final ViewPager rvViewSession;
    public final ImageView imgRightArrowagenda;
    public final ImageView imgLeftArrowagenda;
    public final TextView txtMore;
    public final TextView txtBoldTitle;
    public final TextView txtBoldDiscription;
    public final TextView txtBoldSubTitle;
    public final LinearLayout llBtnFeedback;
    public final LinearLayout llBtnOpen;
    public final LinearLayout llSpeakerView;
    public final CardView sessionCard;

    private FragmentDocumentHoldingScreenBinding(View rootView) {
        // The root must be a ScrollView, else the cast throws ClassCastException.
        this.rootView = (ScrollView) rootView;
        tvOpen = rootView.findViewById(R.id.tv_open);
        tvFeedBack = rootView.findViewById(R.id.tv_feed_back);
        rvLinkedSpeakerList = rootView.findViewById(R.id.rv_linked_speaker_list);
        // rvViewSession is a ViewPager, not a RecyclerView, so it takes a PagerAdapter.
        rvViewSession = rootView.findViewById(R.id.rv_view_session);
        imgRightArrowagenda = rootView.findViewById(R.id.img_right_arrowagenda);
        imgLeftArrowagenda = rootView.findViewById(R.id.img_left_arrowagenda);
        txtMore = rootView.findViewById(R.id.txt_more);
        txtBoldTitle = rootView.findViewById(R.id.txt_bold_title);
        txtBoldDiscription = rootView.findViewById(R.id.txt_bold_discription);
        txtBoldSubTitle = rootView.findViewById(R.id.txt_bold_sub_title);
        llBtnFeedback = rootView.findViewById(R.id.ll_btn_feedback);
        llBtnOpen = rootView.findViewById(R.id.ll_btn_open);
        llSpeakerView = rootView.findViewById(R.id.ll_speaker_view);
        // Any id missing from the layout leaves its field null, since nothing here checks.
        sessionCard = rootView.findViewById(R.id.session_card);
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentDocumentHoldingScreenBinding bind(View rootView) {
        return new FragmentDocumentHoldingScreenBinding(rootView);
    }
}
