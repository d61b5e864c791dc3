// Stand-in for linkedin-j's XppUtils: skips the subtree of the START_TAG the parser is on.
package com.google.code.linkedinapi.schema.xpp

import org.xmlpull.v1.XmlPullParser

object XppUtils {
    fun skipSubTree(parser: XmlPullParser) {
        var depth = 1
        while (depth > 0) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> depth++
                XmlPullParser.END_TAG -> depth--
                XmlPullParser.END_DOCUMENT -> return
            }
        }
    }
}
