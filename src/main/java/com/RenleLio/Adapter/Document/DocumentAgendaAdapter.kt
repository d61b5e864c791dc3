/*
 * Shows each agenda session as one page of a ViewPager. instantiateItem inflates a page, fills it
 * through setUpData and tags it with its session, and destroyItem removes it again. Tapping a page
 * stores the session id in SessionManager and moves MainActivity to another fragment through
 * GlobalData's fragment stack.
 */
package com.RenleLio.Adapter.Document

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.RenleLio.Bean.Speaker.SpeakerAgendaSessionData
import com.RenleLio.MainActivity
import com.RenleLio.R
import com.RenleLio.Util.GlobalData
import com.RenleLio.Util.SessionManager
import com.RenleLio.databinding.DocumentAgendaListAdapterBinding

/**
 * The context must be an Activity for inflation and a MainActivity for the tap handler, because
 * both are cast without a check.
 */
class DocumentAgendaAdapter(var sessionDatas: ArrayList<SpeakerAgendaSessionData>, var context: Context) :
    PagerAdapter() {
    var sessionManager: SessionManager = SessionManager(context)

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return sessionDatas.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = (context as Activity).layoutInflater
        val viewItem = inflater.inflate(R.layout.document_agenda_list_adapter, container, false)
        val data = sessionDatas.get(position)
        setUpData(data, viewItem)
        viewItem.tag = data

        // The page view itself is returned as the key object, so isViewFromObject compares by
        // identity and destroyItem can cast the key back to a View.
        container.addView(viewItem, 0)
        return viewItem
    }

    fun setUpData(sessionData: SpeakerAgendaSessionData, viewItem: View) {
        val binding = DocumentAgendaListAdapterBinding.bind(viewItem)
        binding.sessionName.text = sessionData.heading
        binding.txtSessionTime.text = sessionData.start_time
        binding.txtSessionDate.text = sessionData.start_date
        if (sessionData.type.isNotEmpty()) {
            binding.txtSessionType.visibility = View.VISIBLE
            binding.txtSessionType.text = sessionData.type
        } else {
            // INVISIBLE rather than GONE keeps the type label's space, so pages without a type
            // keep the same layout as pages with one.
            binding.txtSessionType.visibility = View.INVISIBLE
        }

        binding.linearSpeakerAgenda.setOnClickListener {
            sessionManager.agenda_id(sessionData.id)
            // The current fragment is pushed before CURRENT_FRAG is overwritten, so the stack
            // keeps the screen to return to.
            GlobalData.Fragment_Stack.push(GlobalData.CURRENT_FRAG)
            GlobalData.CURRENT_FRAG = 13
            (context as MainActivity).loadFragment()
        }

    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view === obj
    }
}
