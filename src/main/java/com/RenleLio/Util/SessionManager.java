/*
 * Reads and writes the SharedPreferences file "RenleLio", so every SessionManager sees the same
 * values. Getters return the stored string or a fixed default, and setters write with apply(). A
 * few avatar settings and speaker_id live in static fields instead, shared by all instances and
 * not stored.
 */
package com.RenleLio.Util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import com.RenleLio.Bean.DefaultLanguage;
import com.RenleLio.Fragment.SurveyModule.DismissOnClickListener;
import com.RenleLio.R;
import com.google.gson.Gson;

/**
 * The user's session and the event's settings, kept in SharedPreferences. The defaults let a fresh
 * install open every screen: colours that parse, labels that read, no user logged in.
 */
public class SessionManager {
    /**
     * Static and public, so any code can set it, and the value lasts only as long as the process.
     */
    public static String speaker_id = "";
    private static String enable_default_avatar_mobile = "0";
    private static String default_avatar_path = "";
    private static String default_avatar_anonymous = "";

    private final SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences("RenleLio", Context.MODE_PRIVATE);
    }

    public String getTopBackColor() {
        return pref.getString("top_back_color", "#1565C0");
    }

    public String getTopTextColor() {
        return pref.getString("top_text_color", "#FFFFFF");
    }

    public String getFunTopBackColor() {
        return pref.getString("fun_top_back_color", "#2E7D32");
    }

    public String getFunTopTextColor() {
        return pref.getString("fun_top_text_color", "#FFFFFF");
    }

    /** "0": the normal top colours; any other value: the fundraising ones. */
    public String getFundrising_status() {
        return pref.getString("fundrising_status", "0");
    }

    public String getEventId() {
        // Defaults to "1", so event-scoped URLs and queries have an id before any event is stored;
        // getImageUrl then yields base_url + "uploads/1/".
        return pref.getString("event_id", "1");
    }

    public String getUserId() {
        // Empty when no user is stored; isLogin reads a separate flag and is not derived from
        // this.
        return pref.getString("user_id", "");
    }

    public String getMenuid() {
        return pref.getString("menuid", "");
    }

    public String getEnable_Rating_Document() {
        return pref.getString("enable_rating_document", "1");
    }

    public String getEnable_Comment_Document() {
        return pref.getString("enable_comment_document", "1");
    }

    public boolean isLogin() {
        return pref.getBoolean("is_login", false);
    }

    /** The ticked filter tags, as the JSON of a list of Tag. */
    public String getSelectedFilterList() {
        return pref.getString("selected_filter_list", "");
    }

    public void setSelectedFilterList(String json) {
        // apply() writes to disk later, but a read right after, through any SessionManager,
        // already sees the new JSON.
        pref.edit().putString("selected_filter_list", json).apply();
    }

    /** Stores the agenda session chosen for its detail screen. */
    public void agenda_id(String agendaId) {
        pref.edit().putString("agenda_id", agendaId).apply();
    }

    /** The stored language pack, or the default labels when there is none. */
    public DefaultLanguage.DefaultLang getMultiLangString() {
        // Gson gives null for the empty string that is returned when no pack is stored, hence the
        // fallback.
        DefaultLanguage.DefaultLang lang = new Gson().fromJson(pref.getString("multi_lang", ""), DefaultLanguage.DefaultLang.class);
        return lang != null ? lang : new DefaultLanguage.DefaultLang();
    }

    public void alertDailogLogin(Activity activity) {
        // Needs an Activity rather than any Context because the dialog needs a window; show()
        // displays it at once.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.login_title)
                .setMessage(R.string.login_message)
                .setPositiveButton(R.string.ok, DismissOnClickListener.INSTANCE)
                .show();
    }

    /**
     * These three read static fields, so they are shared by every instance and not backed by
     * preferences.
     */
    public static String getEnable_default_avatar_mobile() {
        return enable_default_avatar_mobile;
    }

    public static String getDefault_avatar_path() {
        return default_avatar_path;
    }

    public static String getDefault_avatar_anonymous() {
        return default_avatar_anonymous;
    }
}
