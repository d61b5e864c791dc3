// Stand-in for linkedin-j's client (its methods are protected there): opens the URL and reads the
// JSON body as the given class.
package com.google.code.linkedinapi.client.impl

import com.google.code.linkedinapi.client.constant.LinkedInApiUrls
import com.google.gson.Gson
import java.io.InputStream
import java.net.URL

/**
 * Unlike linkedin-j, calls here go out without OAuth signing.
 */
open class BaseLinkedInApiClient {
    fun createLinkedInApiUrlBuilder(urlFormat: String) = LinkedInApiUrls.LinkedInApiUrlBuilder(urlFormat)

    fun callApiMethod(apiUrl: String): InputStream = URL(apiUrl).openStream()

    fun readResponse(clazz: Class<*>, body: InputStream): Any? = body.reader().use { Gson().fromJson(it, clazz) }
}
