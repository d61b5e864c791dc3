// Stand-in for Estimote's SDK (com.estimote:sdk is not served): the members that
// app/ui/util/StringViewHelper.kt calls. Builders keep what they are given.
package com.estimote.sdk.connection.internal

import com.estimote.sdk.connection.internal.bluerock.BlueRock
import com.estimote.sdk.connection.settings.DeviceSetting

class DeviceProperty {
    class Builder {
        var blueRock: BlueRock? = null
        var minSupportedAppVersion: String? = null
        var availableInBootloader = false

        fun blueRock(rock: BlueRock) = apply { blueRock = rock }
        fun minSupportedAppVersion(version: String) = apply { minSupportedAppVersion = version }
        fun availableInBootloader(available: Boolean) = apply { availableInBootloader = available }
    }
}

class SettingId(val name: String)

class DeviceSettingBuilder {
    fun newBuilder(id: SettingId) = Builder(id)

    class Builder(val id: SettingId) {
        var readable = false
        var writable = false

        fun defaultRead() = apply { readable = true }
        fun defaultWrite() = apply { writable = true }
        fun build() = DeviceSetting(id, readable, writable)
    }
}
