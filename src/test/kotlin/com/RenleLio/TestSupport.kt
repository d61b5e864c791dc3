/*
 * Shared helpers. Backend starts the Python backend once per JVM and gives its base URL.
 * startDetail resets GlobalData's screen state, points MyUrls at that URL and launches
 * MainActivity with a document extra. idleUntil, prefs and shown let tests wait for, configure and
 * read what is on screen.
 */
package com.RenleLio

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import com.RenleLio.Bean.AgendaData.Agenda_DocumentList
import com.RenleLio.Util.GlobalData
import com.RenleLio.Util.MyUrls
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The backend stand-in of stubs/, started once on a free port. */
object Backend {
    val url: String by lazy {
        // With port 0 the script chooses a free port and must print it on its first output line;
        // readLine blocks until it does, and the first use of url waits on this.
        val process = ProcessBuilder("python3", "stubs/backend/backend.py", "0")
            .redirectError(ProcessBuilder.Redirect.DISCARD).start()
        // Nothing else stops the process, so the shutdown hook kills it when the JVM exits.
        Runtime.getRuntime().addShutdownHook(Thread(process::destroy))
        "http://localhost:" + process.inputStream.bufferedReader().readLine() + "/"
    }
}

/** Runs the main looper until done() holds, for 10 s at most. */
fun idleUntil(done: () -> Boolean) {
    // The deadline is in wall-clock time, because idle() runs what is due without moving the
    // looper's own clock.
    val end = System.currentTimeMillis() + 10_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        // The sleep lets background threads, such as network calls, post their results for the
        // next idle.
        Thread.sleep(10)
    }
}

/** Starts the app as its launcher does, on the detail of document id with that file, against the stand-in. */
fun startDetail(id: String, file: String): MainActivity {
    // GlobalData is static and outlives each test, so the screen and stack are reset before every
    // launch; 110 is the value the tests expect while the detail screen shows.
    GlobalData.CURRENT_FRAG = 110
    GlobalData.Fragment_Stack.clear()
    // The URL is set before the launch, so requests sent during setup already go to the backend.
    MyUrls.base_url = Backend.url
    val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
        .putExtra("agenda_documentList", Agenda_DocumentList(id, file, "0"))
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
}

/**
 * The preference file the tests read and write for the app's login and settings flags.
 */
fun prefs(): SharedPreferences = RuntimeEnvironment.getApplication().getSharedPreferences("RenleLio", Context.MODE_PRIVATE)

/** The screen MainActivity shows. */
fun shown(activity: MainActivity) = activity.supportFragmentManager.findFragmentById(R.id.content_frame)
