/*
 * Holds the views of one document_agenda_list_adapter row: the session name, time, date and type
 * texts and a LinearLayout, found once when bind wraps an inflated root.
 */
package com.RenleLio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.RenleLio.R;

/** View binding of res/layout/document_agenda_list_adapter.xml, as the Android Gradle plugin would generate it. */
public final class DocumentAgendaListAdapterBinding {
    private final LinearLayout rootView;
    public final TextView sessionName;
    public final TextView txtSessionTime;
    public final TextView txtSessionDate;
    public final TextView txtSessionType;
    public final LinearLayout linearSpeakerAgenda;

    private DocumentAgendaListAdapterBinding(View rootView) {
        // The root must be a LinearLayout, or the cast throws; missing ids leave fields null.
        this.rootView = (LinearLayout) rootView;
        sessionName = rootView.findViewById(R.id.session_name);
        txtSessionTime = rootView.findViewById(R.id.txt_session_time);
        txtSessionDate = rootView.findViewById(R.id.txt_session_date);
        txtSessionType = rootView.findViewById(R.id.txt_session_type);
        // findViewById checks the root itself first, so linearSpeakerAgenda is the root only if
        // the root carries that id.
        linearSpeakerAgenda = rootView.findViewById(R.id.linear_speaker_agenda);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DocumentAgendaListAdapterBinding bind(View rootView) {
        return new DocumentAgendaListAdapterBinding(rootView);
    }
}
