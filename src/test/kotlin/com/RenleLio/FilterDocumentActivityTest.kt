/*
 * Checks FilterDocumentActivity, which receives tag groups as JSON in the filterTagList extra.
 * Each group shows as a collapsible header with a nested list of checkboxes tinted in each tag's
 * colour. Save writes the ticked tags back to SessionManager.selectedFilterList as JSON and
 * finishes the activity. The helpers find rows by visible position: group binds a header row, and
 * tag first opens its group, so that the nested rows exist. Ticks saved before the start come back
 * checked, and a recycled row must not carry a tick over to the wrong tag.
 */
package com.RenleLio

import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.View
import com.RenleLio.Adapter.Document.DocumentFilterTagAdapter
import com.RenleLio.Bean.DocumentModule.Tag
import com.RenleLio.Bean.DocumentModule.TagGroup
import com.RenleLio.Fragment.DocumentModule.FilterDocumentActivity
import com.RenleLio.Util.SessionManager
import com.RenleLio.databinding.ListrowFilterMainBinding
import com.RenleLio.databinding.ListrowFilterSubBinding
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FilterDocumentActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start(): FilterDocumentActivity {
        // Both groups pass false as their third argument, and the first test expects them to start
        // collapsed.
        val groups = listOf(
            TagGroup("Type", arrayListOf(Tag("1", "Slides", "#C62828"), Tag("2", "Paper", "#1565C0")), false),
            TagGroup("Track", arrayListOf(Tag("3", "Mobile", "#2E7D32")), false)
        )
        // The groups travel as one JSON string, so the activity has to parse them back with Gson.
        val intent = Intent(app, FilterDocumentActivity::class.java).putExtra("filterTagList", Gson().toJson(groups))
        return Robolectric.buildActivity(FilterDocumentActivity::class.java, intent).setup().get()
    }

    /**
     * Binds the current child view on each call, so it reflects the row as it is now and not a
     * binding taken earlier.
     */
    private fun group(activity: FilterDocumentActivity, position: Int) =
        ListrowFilterMainBinding.bind(activity.binding.rvTagsFilterMain.getChildAt(position))

    /** Expands the group with a tap on its header and gives its tag row. */
    private fun tag(activity: FilterDocumentActivity, groupPosition: Int, position: Int): ListrowFilterSubBinding {
        val group = group(activity, groupPosition)
        // Tapping an open header would close it, so only a closed group is tapped.
        if (group.rvTagsFilterSub.visibility != View.VISIBLE) group.llHeader.performClick()
        // The nested list lays out its rows only on the next looper pass.
        shadowOf(Looper.getMainLooper()).idle()
        return ListrowFilterSubBinding.bind(group(activity, groupPosition).rvTagsFilterSub.getChildAt(position))
    }

    @Test
    fun groupsExpandAndCollapseTagsTakeTheirColourAndBackCloses() {
        val activity = start()
        val type = group(activity, 0)
        assertEquals("Type", type.tvGroupName.text.toString())
        assertEquals(View.GONE, type.rvTagsFilterSub.visibility)
        val slides = tag(activity, 0, 0)
        assertEquals(View.VISIBLE, type.rvTagsFilterSub.visibility)
        // Opening turns the arrow to 180 degrees, and closing returns it to 0.
        assertEquals(180f, type.imgArrow.rotation)
        assertEquals("Slides", slides.txtName.text.toString())
        assertEquals(Color.parseColor("#C62828"), slides.ivCheck.buttonTintList!!.defaultColor)
        type.llHeader.performClick()
        assertEquals(View.GONE, type.rvTagsFilterSub.visibility)
        assertEquals(0f, type.imgArrow.rotation)
        activity.binding.imgBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun savedTicksComeBackAndSaveKeepsOnlyTheTickedTags() {
        // Mobile, in the second group, is saved as ticked before the start, so only it comes back
        // checked.
        SessionManager(app).selectedFilterList = Gson().toJson(listOf(Tag("3", "Mobile", "#2E7D32")))
        val activity = start()
        assertTrue(tag(activity, 1, 0).ivCheck.isChecked)
        assertFalse(tag(activity, 0, 0).ivCheck.isChecked)
        // Ticks Paper, the second tag of the first group.
        tag(activity, 0, 1).ivCheck.performClick()
        // Slides' row is bound again, as a recycled row, to the ticked Paper.
        val types = group(activity, 0).rvTagsFilterSub
        (types.adapter as DocumentFilterTagAdapter).onBindViewHolder(types.getChildViewHolder(types.getChildAt(0)) as DocumentFilterTagAdapter.ViewHolder, 1)
        // Even after the recycled rebind, Save must list just Paper and Mobile, in group order, so
        // binding a reused row may neither tick Slides nor drop Paper.
        activity.binding.txtSave.performClick()
        val saved = Gson().fromJson(SessionManager(app).selectedFilterList, Array<Tag>::class.java)
        assertEquals(listOf("2", "3"), saved.map { it.tagId })
        assertTrue(activity.isFinishing)
    }
}
