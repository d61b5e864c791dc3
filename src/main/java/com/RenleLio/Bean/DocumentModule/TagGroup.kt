/*
 * Serializable named group of tags with its own selection flag.
 */
package com.RenleLio.Bean.DocumentModule

import java.io.Serializable

public class TagGroup(group_name: String,tagList: ArrayList<Tag>,isSelected: Boolean) : Serializable {

    var group_name : String = ""
    var tagList : ArrayList<Tag> = ArrayList()
    var isSelected : Boolean = false
    init {

        this.group_name = group_name
        // Stores the caller's list itself, not a copy, so later changes on either side are shared.
        this.tagList = tagList
        this.isSelected = isSelected
    }
}
