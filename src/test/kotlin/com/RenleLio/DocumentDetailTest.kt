/*
 * Drives the document detail fragment inside MainActivity against the local backend process. It
 * checks what the fragment shows for a document and a user, and how stored settings change its
 * buttons. It also checks what Open, More, Feedback and taps on speakers or sessions do, and how a
 * rating broadcast and a reload event update it. Every start goes through startDetail, which
 * resets GlobalData's screen and stack, so CURRENT_FRAG is 110 until something moves away. Loads
 * are asynchronous, so tests poll the main looper until a text or row appears instead of idling
 * for a fixed time.
 */
package com.RenleLio

import android.app.DownloadManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.RenleLio.Bean.DocumentModule.DocumentDetailReload
import com.RenleLio.Fragment.DocumentModule.Agenda_Document_Detail_fragment
import com.RenleLio.Util.GlobalData
import com.RenleLio.Util.SessionManager
import com.RenleLio.databinding.AdapterSpeakerlistBinding
import com.RenleLio.databinding.DocumentAgendaListAdapterBinding
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DocumentDetailTest {
    /**
     * The application, used here for system services, broadcasts and views made outside any
     * activity.
     */
    private val app = RuntimeEnvironment.getApplication()

    /** Starts the detail screen on a document of the stand-in's data and waits for its answer. */
    private fun open(id: String = "1", file: String = "programme.pdf"): Agenda_Document_Detail_fragment {
        val fragment = shown(startDetail(id, file)) as Agenda_Document_Detail_fragment
        // The bold title stays empty until the backend's answer is bound, so a non-empty title
        // marks the load as done; idleUntil fails after 10 s if it never comes.
        idleUntil { fragment.binding.txtBoldTitle.text.isNotEmpty() }
        return fragment
    }

    /**
     * commit writes synchronously, so the next screen started already reads the user as logged in.
     */
    private fun logIn() = prefs().edit().putBoolean("is_login", true).putString("user_id", "7").commit()

    /**
     * Advances the paused main looper's clock and runs the delayed posts that fall due, unlike
     * idleUntil, which polls in real time without moving that clock.
     */
    private fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun speakerRow(fragment: Agenda_Document_Detail_fragment, position: Int): AdapterSpeakerlistBinding {
        // Rows appear only after layout, so this waits until the list has more children than the
        // wanted position; getChildAt counts attached children, not adapter positions.
        idleUntil { fragment.binding.rvLinkedSpeakerList.childCount > position }
        return AdapterSpeakerlistBinding.bind(fragment.binding.rvLinkedSpeakerList.getChildAt(position))
    }

    @Test
    fun showsWhatTheStandInComputedForTheDocumentAndUser() {
        logIn()
        val fragment = open()
        val binding = fragment.binding
        assertEquals("Conference programme", binding.txtBoldTitle.text.toString())
        // Every speaker name is expected to be followed by a comma and a space, even the last one.
        assertEquals("Ann Lee, Raj Patel, ", binding.txtBoldSubTitle.text.toString())
        assertTrue(binding.txtBoldDiscription.text.startsWith("The programme of both days"))
        assertEquals("Open", binding.tvOpen.text.toString())
        assertEquals("Provide Feedback", binding.tvFeedBack.text.toString())
        // With no settings stored, the Open button's GradientDrawable is filled with this colour;
        // the settings test expects another colour once the three flags are stored.
        assertEquals(Color.parseColor("#1565C0"), (binding.tvOpen.background as GradientDrawable).color!!.defaultColor)
        assertEquals("4", fragment.str_rate)
        assertEquals("Clear and useful", fragment.str_review)
        // rvViewSession is a pager, with one page per linked session; the count is read from its
        // adapter.
        assertEquals(2, binding.rvViewSession.adapter!!.count)
        val ann = speakerRow(fragment, 0)
        // The speaker image loads asynchronously, so the test waits for a drawable before it reads
        // the row.
        idleUntil { ann.speakerImage.drawable != null }
        assertEquals("Ann\nLee", ann.name.text.toString())
        // The second row is expected to show initials in txtProfileName instead of a name.
        assertEquals("RP", speakerRow(fragment, 1).txtProfileName.text.toString())

        val keynote = open("2", "keynote.ppt")
        // Session pages are built lazily, so the test waits until both are attached before looking
        // them up.
        idleUntil { keynote.binding.rvViewSession.childCount == 2 }
        // Each page view is tagged with its session object, so findViewWithTag pairs pages with
        // sessionDataArrayList in list order, whatever the child order.
        val pages = keynote.sessionDataArrayList!!.map { DocumentAgendaListAdapterBinding.bind(keynote.binding.rvViewSession.findViewWithTag(it)) }
        assertEquals("Opening keynote", pages[0].sessionName.text.toString())
        assertEquals("Keynote", pages[0].txtSessionType.text.toString())
        assertEquals("Questions to the speaker", pages[1].sessionName.text.toString())
        // The second session's type label is expected to be INVISIBLE, keeping its space, rather
        // than GONE.
        assertEquals(View.INVISIBLE, pages[1].txtSessionType.visibility)
    }

    @Test
    fun withoutNetworkOnlyAToastShows() {
        // With no active network set before the start, the app sees no connection during setup.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val activity = startDetail("1", "programme.pdf")
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast())
        // No dialog of any kind is expected offline, only the toast.
        assertNull(ShadowDialog.getLatestDialog())
        // The sleep in real time, then the idle, would give any request sent anyway the chance to
        // answer; the title must still be empty after both.
        Thread.sleep(300)
        idleFor(100)
        assertEquals("", (shown(activity) as Agenda_Document_Detail_fragment).binding.txtBoldTitle.text.toString())
    }

    @Test
    fun settingsChooseTheColoursAndTheFeedbackButton() {
        // The flags are stored as the strings "1" and "0". With comments and rating both off, the
        // Feedback button must be GONE, and Open takes the colour asserted next.
        prefs().edit().putString("fundrising_status", "1").putString("enable_rating_document", "0")
            .putString("enable_comment_document", "0").commit()
        var binding = open().binding
        assertEquals(Color.parseColor("#2E7D32"), (binding.tvOpen.background as GradientDrawable).color!!.defaultColor)
        assertEquals(View.GONE, binding.tvFeedBack.visibility)
        // Turning comments on alone, with rating still "0", is enough to bring Feedback back.
        prefs().edit().putString("enable_comment_document", "1").commit()
        binding = open().binding
        assertEquals(View.VISIBLE, binding.tvFeedBack.visibility)
    }

    @Test
    fun openDownloadsPptAndOdgFilesAndAnEmptyFileDoesNothing() {
        // Robolectric's DownloadManager shadow records the enqueued requests without downloading
        // anything.
        val downloads = shadowOf(app.getSystemService(DownloadManager::class.java))
        val keynote = open("2", "keynote.ppt")
        keynote.binding.tvOpen.performClick()
        // The download ends after back has taken the screen away.
        keynote.parentFragmentManager.popBackStackImmediate()
        // The completion broadcast arrives after the detail screen is gone; the test requires only
        // that handling it does not crash.
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        idleFor(100)
        open("3", "floorplan.odg").binding.tvOpen.performClick()
        // Both the .ppt and the .odg taps queued a request. Request 0 is the backend URL, then
        // uploads/1/, then the file name.
        assertEquals(2, downloads.requestCount)
        assertEquals(Backend.url + "uploads/1/keynote.ppt", shadowOf(downloads.getRequest(0)).uri.toString())
        // A document with an empty file name must queue nothing and must not change the current
        // screen from 110.
        open("1", "").binding.tvOpen.performClick()
        idleFor(100)
        assertEquals(2, downloads.requestCount)
        assertEquals(110, GlobalData.CURRENT_FRAG)
    }

    @Test
    fun moreShowsAtThreeLinesAndOpensTheDescriptionPage() {
        val short = open("2", "keynote.ppt")
        // The line count of the description is checked by a delayed post, so 1300 ms of looper
        // time must pass; the short description leaves More hidden.
        idleFor(1300)
        assertEquals(View.GONE, short.binding.txtMore.visibility)
        val long = open()
        idleFor(1300)
        // The long description reaches three lines, so More shows.
        assertEquals(View.VISIBLE, long.binding.txtMore.visibility)
        long.binding.txtMore.performClick()
        idleFor(100)
        // Tapping More moves to 111 and shows a WebView fed with HTML. That HTML must reference
        // the Lato-Light font and keep the description's bold markup.
        assertEquals(111, GlobalData.CURRENT_FRAG)
        // long.activity is the host MainActivity, and shown() gives the fragment now in its
        // content frame.
        val page = shadowOf(shown(long.activity as MainActivity)!!.view as android.webkit.WebView).lastLoadDataWithBaseURL
        assertTrue(page.data.contains("Lato-Light.ttf") && page.data.contains("<b>programme</b>"))
    }

    @Test
    fun feedbackAsksALoggedOutUserToLogInAndTakesALoggedInUserToItsScreen() {
        // There is no logIn call yet, so Feedback must show an AlertDialog and leave the screen at
        // 110.
        open().binding.tvFeedBack.performClick()
        assertTrue(ShadowDialog.getLatestDialog() is AlertDialog && ShadowDialog.getLatestDialog().isShowing)
        assertEquals(110, GlobalData.CURRENT_FRAG)
        logIn()
        open().binding.tvFeedBack.performClick()
        // Once logged in, Feedback moves to 112 and pushes the detail screen's 110 onto
        // Fragment_Stack for back.
        assertEquals(112, GlobalData.CURRENT_FRAG)
        assertEquals(110, GlobalData.Fragment_Stack.peek())
    }

    @Test
    fun tappingASpeakerOrASessionRecordsItAndAsksForItsScreen() {
        val fragment = open()
        val list = fragment.binding.rvLinkedSpeakerList
        // The tap goes to the list as a down/up pair at the row's centre, in the list's
        // coordinates, so it reaches the RecyclerView's own touch handling as a finger would.
        val row = speakerRow(fragment, 1).getRoot()
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        // Both events share one downTime, and the up comes 50 ms later, short enough to count as a
        // tap rather than a long press.
        val time = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        // The tapped speaker's id goes into SessionManager's static speaker_id, the screen becomes
        // 24, and 110 is pushed for back.
        assertEquals("6", SessionManager.speaker_id)
        assertEquals(24, GlobalData.CURRENT_FRAG)
        assertEquals(110, GlobalData.Fragment_Stack.peek())

        val pager = fragment.binding.rvViewSession
        // The right and left arrows each step the session pager by one page.
        fragment.binding.imgRightArrowagenda.performClick()
        assertEquals(1, pager.currentItem)
        fragment.binding.imgLeftArrowagenda.performClick()
        assertEquals(0, pager.currentItem)
        // Tapping the second session's page stores its agenda id in the preferences and moves to
        // screen 13.
        pager.findViewWithTag<View>(fragment.sessionDataArrayList!![1]).performClick()
        assertEquals("32", prefs().getString("agenda_id", null))
        assertEquals(13, GlobalData.CURRENT_FRAG)
    }

    @Test
    fun ratingBroadcastReplacesRateAndReviewAndAReloadEventReloads() {
        logIn()
        val fragment = open()
        // The rating and review extras of this broadcast must replace str_rate and str_review
        // without a new request.
        app.sendBroadcast(Intent("com.AITL21.updateDocumentRating").putExtra("rating", "5").putExtra("review", "Even better"))
        idleFor(100)
        assertEquals("5", fragment.str_rate)
        assertEquals("Even better", fragment.str_review)
        // A DocumentDetailReload posted on the default EventBus must fetch again, bringing back
        // the backend's rate of 4 and its review.
        EventBus.getDefault().post(DocumentDetailReload())
        idleUntil { fragment.str_rate == "4" }
        assertEquals("Clear and useful", fragment.str_review)
    }

    @Test
    fun avatarFallsBackToTheDefaultAvatarThenToInitials() {
        val image = ImageView(app)
        val text = TextView(app)
        // The two calls differ only in their second argument, "1" then "0". With "1", the image
        // loads and the text view is hidden. With "0", the initials of the two name arguments show
        // and the image is hidden.
        GlobalData.setCheckAvtarImage(app, SessionManager(app), "", "1", "ann.png", "", "raj", "patel", image, text, false, "attendee")
        idleUntil { image.drawable != null }
        assertEquals(View.GONE, text.visibility)
        GlobalData.setCheckAvtarImage(app, SessionManager(app), "", "0", "ann.png", "", "raj", "patel", image, text, false, "attendee")
        assertEquals("RP", text.text.toString())
        assertEquals(View.GONE, image.visibility)
    }
}
