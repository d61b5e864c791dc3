/*
 * Builds the three form fields for the document detail request; VolleyRequest returns them from
 * getParams.
 */
package com.RenleLio.Util

/** The form fields of each backend request. */
object Param {
    fun getDocumentDetailView(eventId: String, documentId: String, userId: String): Map<String, String> =
        hashMapOf("event_id" to eventId, "document_id" to documentId, "user_id" to userId)
}
