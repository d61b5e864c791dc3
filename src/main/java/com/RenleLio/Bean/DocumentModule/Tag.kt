/*
 * Serializable tag with id, name, colour and a selection flag.
 */
package com.RenleLio.Bean.DocumentModule

import java.io.Serializable

public class Tag(tagId: String,tagName: String,tagColor: String) : Serializable {

    var tagId : String = ""
    var tagName : String = ""
    var tagColor : String = ""
    /**
     * The constructor does not set this, so every new Tag starts unchecked.
     */
    var isChecked : Boolean = false

    init {
        this.tagId = tagId
        this.tagName = tagName
        this.tagColor = tagColor
    }

}
