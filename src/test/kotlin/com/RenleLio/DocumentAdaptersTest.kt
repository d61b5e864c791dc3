/*
 * Checks the two document adapters in a bare FragmentActivity. The pager adapter must build one
 * DocumentWebView page per Document, each loading the session's image URL followed by the file
 * name, and must replace its whole list on updateList. The tag adapter must show each document
 * type's name on a card filled with the type's hex colour.
 */
package com.RenleLio

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.RenleLio.Adapter.Document.DocumentPagerAdapter
import com.RenleLio.Adapter.Document.DocumentTagAdapter
import com.RenleLio.Bean.DocumentModule.Document
import com.RenleLio.Bean.DocumentModule.DocumentTypeId
import com.RenleLio.Fragment.DocumentModule.DocumentWebView
import com.RenleLio.Util.GlobalData
import com.RenleLio.Util.SessionManager
import com.RenleLio.databinding.ItemDocumentBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DocumentAdaptersTest {
    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and the two
     * tests share no views.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    @Test
    fun pagerShowsAViewerPagePerDocumentAndUpdateListSwapsTheList() {
        // The pager needs an id of its own, because its page fragments are added to their
        // container by that id.
        val pager = ViewPager(activity).apply { id = View.generateViewId() }
        activity.setContentView(pager)
        val session = SessionManager(activity)
        val adapter = DocumentPagerAdapter(activity.supportFragmentManager, session, arrayListOf(Document("a.pdf"), Document("b.pdf")))
        pager.adapter = adapter
        // The page fragments are added by a transaction that runs only when the main looper is
        // idled.
        shadowOf(Looper.getMainLooper()).idle()
        // first() is the page at position 0; with two documents the pager also builds the
        // neighbouring page offscreen.
        val page = activity.supportFragmentManager.fragments.first() as DocumentWebView
        assertEquals(GlobalData.getImageUrl(session) + "a.pdf", shadowOf(page.view as WebView).lastLoadedUrl)
        assertEquals(2, adapter.count)
        // After updateList, the count drops from 2 to 1. Once idled, exactly one page fragment
        // must remain, loading c.pdf; single() fails if any old page was kept.
        adapter.updateList(arrayListOf(Document("c.pdf")))
        assertEquals(1, adapter.count)
        shadowOf(Looper.getMainLooper()).idle()
        val swapped = activity.supportFragmentManager.fragments.single() as DocumentWebView
        assertEquals(GlobalData.getImageUrl(session) + "c.pdf", shadowOf(swapped.view as WebView).lastLoadedUrl)
    }

    @Test
    fun tagCardsShowEachTypeNameOnItsColour() {
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        list.adapter = DocumentTagAdapter(mutableListOf(DocumentTypeId("1", "Slides", "#C62828", "1", "1", "", "", "")))
        shadowOf(Looper.getMainLooper()).idle()
        // Binds the first child, the only row of a one-element list, to read its label and card.
        val card = ItemDocumentBinding.bind(list.getChildAt(0))
        assertEquals("Slides", card.tvTag.text.toString())
        assertEquals(Color.parseColor("#C62828"), card.cvTag.cardBackgroundColor.defaultColor)
    }
}
