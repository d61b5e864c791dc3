/*
 * Every URL is computed from base_url at read time, so changing base_url redirects all later
 * requests.
 */
package com.RenleLio.Util

/**
 * The backend's addresses. base_url is the setting; its default is the backend stand-in
 * (stubs/backend) on this machine.
 */
object MyUrls {
    var base_url = "http://localhost:8080/"

    /** Where user logos are served. */
    val imge_user get() = base_url + "uploads/user/"

    val getDocumentDetailView get() = base_url + "document/getDocumentDetailView"
}
