// Stand-in for linkedin-j (its builder methods are protected or take other types): builds a URL
// from a template whose {name} placeholders take the fields, with the parameters as its query.
package com.google.code.linkedinapi.client.constant

import java.net.URLEncoder

object LinkedInApiUrls {
    class LinkedInApiUrlBuilder(private val urlFormat: String) {
        private val fields = LinkedHashMap<String, String>()
        private val parameters = LinkedHashMap<String, String>()

        fun withField(name: String, value: String) = apply { fields[name] = value }
        fun withFieldEnumSet(name: String, values: Set<*>) = apply { fields[name] = values.joinToString(",") }
        fun withParameter(name: String, value: String) = apply { parameters[name] = value }
        fun withParameterEnumMap(values: Map<*, *>) = apply {
            values.forEach { (name, value) -> parameters[name.toString()] = value.toString() }
        }

        fun buildUrl(): String {
            var url = urlFormat
            fields.forEach { (name, value) -> url = url.replace("{$name}", value) }
            if (parameters.isEmpty()) return url
            return url + (if ('?' in url) "&" else "?") + parameters.entries.joinToString("&") {
                URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
            }
        }
    }
}
