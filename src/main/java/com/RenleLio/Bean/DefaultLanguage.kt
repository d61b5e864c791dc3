/*
 * Gson sets the labels by field name, so JSON keys must match these private fields exactly; a
 * renamed field falls back to its default.
 */
package com.RenleLio.Bean

/** The event's language pack. Gson fills DefaultLang from the stored JSON; missing labels keep the defaults. */
class DefaultLanguage {
    class DefaultLang {
        private var _16open_Documents_Detail = "Open"
        private var _16provide_feedback_Documents_Detail = "Provide Feedback"

        fun get_16open_Documents_Detail() = _16open_Documents_Detail
        fun get_16provide_feedback_Documents_Detail() = _16provide_feedback_Documents_Detail
    }
}
