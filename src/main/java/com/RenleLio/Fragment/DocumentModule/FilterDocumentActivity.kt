/*
 * Shows tag groups received as JSON in the intent extra "filterTagList", pre-checks the tags whose
 * ids appear in the session's saved filter list, lets the user toggle tags, and on save stores
 * every checked tag back in the session before closing. filterTagList is the shared state: the
 * adapter's click callback changes it and the save handler reads it. setRecyclerView runs before
 * the list is loaded, so the adapter and its callback are attached before updateList fills them.
 */
package com.RenleLio.Fragment.DocumentModule

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.RenleLio.Adapter.Document.DocumentFilterAdapter
import com.RenleLio.Bean.DocumentModule.Tag
import com.RenleLio.Bean.DocumentModule.TagGroup
import com.RenleLio.Util.SessionManager
import com.RenleLio.databinding.ActivityFilterDocumentBinding
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class FilterDocumentActivity : AppCompatActivity() {
    lateinit var binding: ActivityFilterDocumentBinding
    var sessionManager: SessionManager? = null
    var topBackColor:String=""
    var topTextColor:String=""
    /**
     * Starts with an empty list and only gets data through updateList when the intent supplies a
     * non-empty list.
     */
    var filterAdapter: DocumentFilterAdapter = DocumentFilterAdapter(ArrayList())
    var filterTagList : ArrayList<TagGroup> = java.util.ArrayList<TagGroup>()
    var selectedFilter : ArrayList<Tag> = java.util.ArrayList<Tag>()

    private fun setRecyclerView() {
        binding.rvTagsFilterMain.setHasFixedSize(true)
        binding.rvTagsFilterMain.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvTagsFilterMain.adapter = filterAdapter
        // Writes each toggle into the matching Tag in filterTagList by group and tag position, so
        // saving reads the checked state from filterTagList, not from the adapter.
        filterAdapter.onItemClick = {
                tagGroupPos, tagListPos, isChecked ->
            filterTagList.get(tagGroupPos).tagList[tagListPos].isChecked = isChecked
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFilterDocumentBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())

        binding.imgBack.setOnClickListener(View.OnClickListener { finish() })
        sessionManager = SessionManager(this@FilterDocumentActivity)
        // A status of "1" picks the fun colors, otherwise the normal top colors; the !! throws if
        // the session returns null, and Color.parseColor throws on a string it cannot parse.
        if (sessionManager?.fundrising_status.equals("1", ignoreCase = true)) {
            topBackColor = sessionManager?.funTopBackColor!!
            topTextColor = sessionManager?.funTopTextColor!!
        } else {
            topBackColor = sessionManager?.topBackColor!!
            topTextColor = sessionManager?.topTextColor!!
        }
        binding.txtSave.setTextColor(Color.parseColor(topTextColor))
        binding.txtSave.setBackgroundColor(Color.parseColor(topBackColor))
        binding.linearTopLayout.setBackgroundColor(Color.parseColor(topBackColor))
        binding.imgBack.setColorFilter(Color.parseColor(topTextColor))
        setRecyclerView()

        if (intent.getStringExtra("filterTagList") != null) {
            val type = object : TypeToken<ArrayList<TagGroup?>?>() {}.type
            filterTagList = Gson().fromJson(intent.getStringExtra("filterTagList"), type)
            if(!filterTagList.isEmpty()){
                //selected filter list
                if (!sessionManager?.selectedFilterList.isNullOrEmpty()) {
                    val typeTags = object : TypeToken<ArrayList<Tag?>?>() {}.type
                    val listSelected: ArrayList<Tag> = Gson().fromJson(sessionManager?.selectedFilterList, typeTags)

                    if(!listSelected.isEmpty()){
                        // Matches tags by tagId. The break only ends the scan of the current
                        // group, so a tagId found in two groups is checked in both.
                        for(selectedItem in listSelected){
                            for(group  in  filterTagList){
                                for(tag in group.tagList){
                                    if(tag.tagId == selectedItem.tagId){
                                        tag.isChecked=true
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
                // The list is shown only when the decoded list is non-empty; otherwise visibility
                // stays as the layout sets it.
                binding.rvTagsFilterMain.visibility = View.VISIBLE
                filterAdapter.updateList(filterTagList)
            }
        }

        binding.txtSave.setOnClickListener(View.OnClickListener {

            // Clearing first keeps a repeated tap from adding the same tags twice.
            selectedFilter.clear()
            for(groupPos in 0 until  filterTagList.size){
                for(tagPos in 0 until  filterTagList[groupPos].tagList.size){
                    if (filterTagList[groupPos].tagList[tagPos].isChecked) selectedFilter.add(filterTagList.get(groupPos).tagList[tagPos])
                }
            }


            // Replaces the saved list. With nothing checked this stores "[]", which passes the
            // isNullOrEmpty check next time but decodes to an empty list, so no tag is
            // pre-checked.
            sessionManager?.selectedFilterList=Gson().toJson(selectedFilter)

            finish()

        })
    }



}
