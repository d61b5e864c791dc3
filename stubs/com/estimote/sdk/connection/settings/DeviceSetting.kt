// Stand-in for Estimote's SDK (not served): a setting and a firmware version.
package com.estimote.sdk.connection.settings

import com.estimote.sdk.connection.internal.SettingId

class DeviceSetting(val id: SettingId, val readable: Boolean, val writable: Boolean)

class Version(val major: Int, val minor: Int)
