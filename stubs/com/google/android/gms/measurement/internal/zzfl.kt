// Stand-in for play-services-measurement's zzfl (no served version has zzat() with zzb/zze/zzk):
// zzat() gives the logger, whose channels log at info (zzb), error (zze) and warning (zzk).
package com.google.android.gms.measurement.internal

import android.util.Log

class zzfl {
    fun zzat() = Logger

    object Logger {
        fun zzb() = Channel(Log.INFO)
        fun zze() = Channel(Log.ERROR)
        fun zzk() = Channel(Log.WARN)
    }

    class Channel(private val priority: Int) {
        fun zza(message: String) {
            Log.println(priority, "FA", message)
        }
    }
}
