/*
 * Gson model for a continued-education response: a success flag, total earned points, a
 * certificate value and a list of per-item entries. Every property is nullable, so a key missing
 * from the JSON leaves it null. All counts and ids stay as strings even where the values look
 * numeric.
 */
package com.RenleLio.Bean.ContinuedEducation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ContinuedEducationList {
    @SerializedName("success")
    @Expose
    var success: Boolean? = null

    /**
     * Points arrive as a String, so callers must parse them before doing arithmetic.
     */
    @SerializedName("total_earn_points")
    @Expose
    var total_earn_points: String? = null

    @SerializedName("certificate")
    @Expose
    var certificate: String? = null



    /**
     * Null when the response has no "data" key, which is not the same as an empty list.
     */
    @SerializedName("data")
    @Expose
    var data: List<Datum>? = null

    inner class Datum {
        @SerializedName("id")
        @Expose
        var id: String? = null

        @SerializedName("Heading")
        @Expose
        var heading: String? = null

        @SerializedName("agenda_cate_id")
        @Expose
        var agendaCateId: String? = null

        /**
         * The JSON keys "user_ida" and "view_timea" map onto userIda and viewTimea, so a rename
         * must keep the SerializedName values.
         */
        @SerializedName("user_ida")
        @Expose
        var userIda: String? = null

        @SerializedName("agenda_id")
        @Expose
        var agendaId: String? = null

        @SerializedName("survey_id")
        @Expose
        var surveyId: String? = null

        @SerializedName("event_id")
        @Expose
        var eventId: String? = null

        @SerializedName("award_point")
        @Expose
        var awardPoint: String? = null

        @SerializedName("view_timea")
        @Expose
        var viewTimea: String? = null

        @SerializedName("time")
        @Expose
        var time: String? = null

        @SerializedName("right_tick")
        @Expose
        var right_tick: String? = null

        @SerializedName("earn_point")
        @Expose
        var earn_point: String? = null

    }
}
