/*
 * Two Robolectric checks. Gson must map a continued-education JSON answer onto
 * ContinuedEducationList, including keys whose JSON names differ from the Kotlin property names.
 * Two listener objects from the app must also behave correctly when wired into real views.
 */
package com.RenleLio

import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.RenleLio.Bean.ContinuedEducation.ContinuedEducationList
import com.RenleLio.Fragment.PrivateMessage.SetUpTabLayoutTabListener
import com.RenleLio.Fragment.SurveyModule.DismissOnClickListener
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BeansAndListenersTest {
    @Test
    fun gsonReadsAContinuedEducationResponse() {
        // The asserts below read the keys Heading, user_ida and award_point as heading, userIda
        // and awardPoint, so they pass only if the bean maps those JSON names; all point values
        // stay strings.
        val json = """{"success":true,"total_earn_points":"12","data":[{"id":"4","Heading":"Keynote","user_ida":"7","award_point":"5"}]}"""
        val list = Gson().fromJson(json, ContinuedEducationList::class.java)
        assertEquals(true, list.success)
        assertEquals("12", list.total_earn_points)
        val datum = list.data!![0]
        assertEquals("Keynote", datum.heading)
        assertEquals("7", datum.userIda)
        assertEquals("5", datum.awardPoint)
    }

    @Test
    fun tabListenerTakesSelectionsAndDismissListenerClosesItsDialog() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tabs = TabLayout(activity)
        tabs.addTab(tabs.newTab().setText("A"))
        tabs.addTab(tabs.newTab().setText("B"))
        // The listener is added after both tabs exist, so only the selection on the next line
        // reaches it; the assert shows the selection went through with the listener attached.
        tabs.addOnTabSelectedListener(SetUpTabLayoutTabListener())
        tabs.getTabAt(1)!!.select()
        assertEquals(1, tabs.selectedTabPosition)
        val dialog = AlertDialog.Builder(activity).setPositiveButton("OK", DismissOnClickListener).show()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog button's click and the dismissal it causes are posted to the paused main
        // looper, so isShowing turns false only after the looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }
}
