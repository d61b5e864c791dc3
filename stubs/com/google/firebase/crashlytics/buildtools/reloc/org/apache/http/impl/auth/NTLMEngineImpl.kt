// Stand-in for the relocated NTLMEngineImpl (package-private in every served version).
package com.google.firebase.crashlytics.buildtools.reloc.org.apache.http.impl.auth

object NTLMEngineImpl {
    fun rotintlft(value: Int, bits: Int) = value.rotateLeft(bits)
}
