/*
 * Lists tag groups as collapsible sections, each holding a nested list of its tags.
 * onBindViewHolder builds a fresh DocumentFilterTagAdapter on every bind and wraps its callback,
 * so a checkbox change reaches onItemClick as group position, tag position and checked state. The
 * ViewHolder binds the group header and the nested list, and keeps each group's expanded state in
 * that group's isSelected flag.
 */
package com.RenleLio.Adapter.Document

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.RenleLio.Bean.DocumentModule.TagGroup
import com.RenleLio.R
import com.RenleLio.databinding.ListrowFilterMainBinding

/**
 * updateList clears and refills arrayList in place, so a list passed to the constructor is changed
 * along with it.
 */
class DocumentFilterAdapter(var arrayList: MutableList<TagGroup>) :
    RecyclerView.Adapter<DocumentFilterAdapter.ViewHolder>() {
    var mContext: Context? = null
    /**
     * Needs to be set before any tag checkbox changes; it receives the group position captured
     * when the row was bound.
     */
    var onItemClick: ((Int, Int, Boolean) -> Unit)? = null
    fun updateList(updatedList: ArrayList<TagGroup>) {
        arrayList.clear()
        arrayList.addAll(updatedList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val adapter = DocumentFilterTagAdapter(ArrayList())
        adapter.onItemClick = { tagPosition, isChecked ->
            onItemClick!!.invoke(position, tagPosition, isChecked)
        }


        holder.setUpData(arrayList[position], adapter, mContext)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.listrow_filter_main, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: ListrowFilterMainBinding

        fun setUpData(filterObj: TagGroup, adapter: DocumentFilterTagAdapter, mContext: Context?) {
            binding = ListrowFilterMainBinding.bind(itemView)
            binding.tvGroupName.text = filterObj.group_name
            // A group with an empty name hides its header, which is also the only view that
            // toggles the group open or closed.
            if (filterObj.group_name.isEmpty()) {
                binding.llHeader.visibility = View.GONE
            } else {
                binding.llHeader.visibility = View.VISIBLE
            }
            // Visibility and arrow rotation are read from isSelected on every bind, so a recycled
            // row shows the expand state of its own group; a rotation of 180 degrees marks an
            // expanded group.
            if (filterObj.isSelected) {
                binding.rvTagsFilterSub.visibility = View.VISIBLE
                binding.imgArrow.rotation = 180f
            } else {
                binding.rvTagsFilterSub.visibility = View.GONE
                binding.imgArrow.rotation = 0f
            }

            binding.rvTagsFilterSub.setHasFixedSize(true)
            binding.rvTagsFilterSub.layoutManager =
                LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            binding.rvTagsFilterSub.adapter = adapter
            // The tags are copied into the nested adapter's own list, so the group's tagList
            // itself is not cleared or refilled.
            adapter.updateList(filterObj.tagList)
            binding.llHeader.setOnClickListener {
                // Toggling writes isSelected back into the group object, so the choice survives
                // rebinding and scrolling.
                if (filterObj.isSelected) {
                    filterObj.isSelected = false
                    binding.rvTagsFilterSub.visibility = View.GONE
                    binding.imgArrow.rotation = 0f
                } else {
                    filterObj.isSelected = true
                    binding.rvTagsFilterSub.visibility = View.VISIBLE
                    binding.imgArrow.rotation = 180f
                }
            }
        }


    }
}
