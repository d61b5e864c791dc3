/*
 * Plain holder for a linked speaker's id, logo, names and category.
 */
package com.RenleLio.Bean.DocumentModule

class Linked_Speaker (var user_id:String,var logo:String,var first_name:String,var last_name:String,var speakerCategory:String)
