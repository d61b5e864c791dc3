/*
 * Lists linked speakers in a RecyclerView, with each row showing the speaker's name, category and
 * avatar. One SessionManager, built from the context in init, serves every row. Each bind passes
 * the speaker's logo and names, the default-avatar settings from SessionManager's static getters,
 * and both the row's image view and name text view to GlobalData.setCheckAvtarImage.
 */
package com.RenleLio.Adapter.Document

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.RenleLio.Bean.DocumentModule.Linked_Speaker
import com.RenleLio.R
import com.RenleLio.Util.GlobalData
import com.RenleLio.Util.SessionManager
import com.RenleLio.databinding.AdapterSpeakerlistBinding

class SpeakerListAdapter(var linkedSpeakerList: ArrayList<Linked_Speaker>, var context: Context) : RecyclerView.Adapter<SpeakerListAdapter.ViewHolder>() {



    var sessionManager: SessionManager

    init {
        sessionManager = SessionManager(context)
    }



    override fun getItemCount(): Int {
        return linkedSpeakerList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.setUpData(linkedSpeakerList.get(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =   ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_speakerlist, parent, false))

    /**
     * The holder is inner, so setUpData can use the adapter's context and sessionManager.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var binding: AdapterSpeakerlistBinding

        fun setUpData(data: Linked_Speaker) {

            binding = AdapterSpeakerlistBinding.bind(itemView)
            // trimIndent drops the blank first and last lines and the shared indent. For
            // first_name "A" and last_name "B", the text becomes "A\nB", with the two names on
            // separate lines.
            binding.name.text = """
            ${data.first_name}
            ${data.last_name}
            """.trimIndent()
            binding.txtCategory.text = data.speakerCategory

            GlobalData.setCheckAvtarImage(context, sessionManager, data.logo, SessionManager.getEnable_default_avatar_mobile(), SessionManager.getDefault_avatar_path(),
                SessionManager.getDefault_avatar_anonymous(), data.first_name, data.last_name,
                binding.speakerImage, binding.txtProfileName, false, "attendee")
        }

    }


}
