/*
 * Checks MainActivity as startDetail launches it. It must open the screen set in
 * GlobalData.CURRENT_FRAG, hand the launch extra to the detail fragment and keep the drawer locked
 * closed. Open on a PDF shows the file in DocumentWebView, and back walks GlobalData's fragment
 * stack until the last back finishes the activity.
 */
package com.RenleLio

import android.os.Looper
import android.view.Gravity
import android.webkit.WebView
import androidx.drawerlayout.widget.DrawerLayout
import com.RenleLio.Fragment.DocumentModule.Agenda_Document_Detail_fragment
import com.RenleLio.Fragment.DocumentModule.DocumentWebView
import com.RenleLio.Util.GlobalData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun startsOnTheScreenOfCurrentFragWithTheLaunchExtras() {
        val activity = startDetail("2", "keynote.ppt")
        val detail = shown(activity) as Agenda_Document_Detail_fragment
        // docObj is the document the detail fragment took from the agenda_documentList extra.
        assertEquals("2", detail.docObj!!.document_id)
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, activity.drawerLayout.getDrawerLockMode(Gravity.LEFT))
    }

    @Test
    fun openShowsOtherFilesInTheViewerAndBackWalksTheFragmentStack() {
        val activity = startDetail("1", "programme.pdf")
        (shown(activity) as Agenda_Document_Detail_fragment).binding.tvOpen.performClick()
        // Unlike the .ppt and .odg files, which are downloaded, a .pdf opens in the viewer page,
        // screen 142, at the file's backend URL.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(142, GlobalData.CURRENT_FRAG)
        val viewer = shown(activity) as DocumentWebView
        assertEquals(Backend.url + "uploads/1/programme.pdf", shadowOf(viewer.view as WebView).lastLoadedUrl)

        // The first back pops 110 and returns to the detail screen without finishing; the second
        // back, with the stack empty, finishes the activity.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(110, GlobalData.CURRENT_FRAG)
        assertTrue(shown(activity) is Agenda_Document_Detail_fragment)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
