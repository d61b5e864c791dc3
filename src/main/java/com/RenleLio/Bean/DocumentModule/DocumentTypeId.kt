/*
 * Serializable holder for one document type's fields, all strings.
 */
package com.RenleLio.Bean.DocumentModule

import java.io.Serializable

class DocumentTypeId(type_id: String,type_name: String,type_color: String,event_id: String,order_no: String,session_type: String,created_date: String,updated_date: String): Serializable {


    var type_id: String = ""
    var type_name: String = ""
    var type_color: String = ""
    var event_id: String = ""
    var order_no: String = ""
    var session_type: String = ""
    var created_date: String = ""
    var updated_date: String = ""

    /**
     * Runs after the "" defaults above, so every property ends up holding the constructor
     * argument. The properties stay mutable afterwards.
     */
    init {
        this.type_id=type_id
        this.type_name=type_name
        this.type_color=type_color
        this.event_id=event_id
        this.order_no=order_no
        this.session_type=session_type
        this.created_date=created_date
        this.updated_date=updated_date
    }
}
