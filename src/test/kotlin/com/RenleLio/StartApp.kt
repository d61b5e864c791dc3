/*
 * A manual run rather than a check: it finds the chosen document in stubs/backend/data.json and
 * starts the detail screen on that document's id and file. It waits for the title and then two
 * more seconds of looper time before dumping the screen. shownTexts walks the view tree depth
 * first, so texts come out in child order.
 */
package com.RenleLio

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command: MainActivity in its host, Robolectric, on the detail of the stand-in's
 * document -Ddocument=ID (1 by default). Prints the texts on screen and writes target/start.png.
 * Left out of the normal test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
class StartApp {
    @Test
    fun start() {
        // Without the system property the id is "1"; first below throws NoSuchElementException if
        // no document has the id, compared as strings.
        val id = System.getProperty("document", "1")
        val documents = JSONObject(File("stubs/backend/data.json").readText()).getJSONArray("documents")
        val document = (0 until documents.length()).map(documents::getJSONObject).first { it.getString("document_id") == id }
        val activity = startDetail(id, document.getString("document_file"))
        // The !! fails if the layout has no txt_bold_title, and the title is filled only once the
        // backend answers.
        idleUntil { activity.findViewById<TextView>(R.id.txt_bold_title)!!.text.isNotEmpty() }
        // The extra looper time lets delayed posts, such as the More check after about 1300 ms,
        // run before the screen is drawn.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val root = activity.window.decorView
        println(shownTexts(root).joinToString("\n"))
        // The window was laid out at the w360dp-h720dp qualifiers, so its size is not zero, and
        // NATIVE graphics mode makes draw produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target folder must already exist, or outputStream throws FileNotFoundException.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to target/start.png")
    }
}

/** The texts of the shown text views, in screen order. */
fun shownTexts(view: View): List<String> = when {
    // isShown is false if this view or any of its ancestors is not visible, so a hidden branch
    // adds nothing.
    !view.isShown -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    // Texts made only of whitespace are left out.
    view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
    else -> emptyList()
}
