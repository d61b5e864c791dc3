package com.RenleLio.Bean.Speaker

/** An agenda session: its heading, date, time and type (the category name). */
class SpeakerAgendaSessionData(
    var id: String, var heading: String, var start_date: String, var start_time: String,
    var type: String, var extra: String
)
