// Stand-in for Estimote's SDK (not served): a descriptor holding the version it is available from.
package com.estimote.sdk.connection.internal.protocols

import com.estimote.sdk.connection.settings.Version

class PropertyDescriptor(val availableFrom: Version?) {
    class Builder {
        private var availableFrom: Version? = null

        fun availableFrom(version: Version) = apply { availableFrom = version }
        fun build() = PropertyDescriptor(availableFrom)
    }
}
