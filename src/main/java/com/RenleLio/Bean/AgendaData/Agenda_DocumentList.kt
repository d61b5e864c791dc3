package com.RenleLio.Bean.AgendaData

import java.io.Serializable

/** A document of an agenda list, handed to the detail screen in its arguments. */
class Agenda_DocumentList(var document_id: String, var document_file: String, var parent: String) : Serializable
