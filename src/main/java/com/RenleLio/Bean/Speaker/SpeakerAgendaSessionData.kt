package com.RenleLio.Bean.Speaker

/**
 * An agenda session. The detail screen passes the session's heading as type and its category as
 * heading: DocumentAgendaAdapter shows type as the session name and heading as its type.
 */
class SpeakerAgendaSessionData(
    var id: String, var type: String, var start_date: String, var start_time: String,
    var heading: String, var extra: String
)
