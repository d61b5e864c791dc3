/*
 * Shows one checkbox row per tag, labelled with the tag name and tinted with the tag's color. Each
 * bind restores the checked state from the tag and forwards user changes to onItemClick with the
 * row's adapter position, which DocumentFilterAdapter maps back to a group and a tag. The tag list
 * lives in arrayList and updateList replaces its contents in place.
 */
package com.RenleLio.Adapter.Document

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.RenleLio.Bean.DocumentModule.Tag
import com.RenleLio.R
import com.RenleLio.databinding.ListrowFilterSubBinding

class DocumentFilterTagAdapter(var arrayList: MutableList<Tag>) :
    RecyclerView.Adapter<DocumentFilterTagAdapter.ViewHolder>() {
    var mContext: Context? = null
    var onItemClick: ((Int, Boolean) -> Unit)? = null
    fun updateList(updatedList: ArrayList<Tag>) {
        arrayList.clear()
        arrayList.addAll(updatedList)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return arrayList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // The callback is passed as it stands at bind time, so setting onItemClick later does not
        // reach rows that are already bound.
        holder.setUpData(arrayList[position], onItemClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.listrow_filter_sub, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        lateinit var binding: ListrowFilterSubBinding

        fun setUpData(tagObj: Tag, onItemClick: ((Int, Boolean) -> Unit)?) {
            binding = ListrowFilterSubBinding.bind(itemView)
            binding.txtName.text = tagObj.tagName
            // Tint the checkbox with the tag's own color; an unparseable color is ignored
            try {
                // The same color fills both states, so enabled and disabled checkboxes look alike;
                // the negated state_enabled entry matches when the view is not enabled.
                val colorStates = intArrayOf(
                    Color.parseColor(tagObj.tagColor),
                    Color.parseColor(tagObj.tagColor)
                )

                val tintList = ColorStateList(
                    arrayOf(
                        intArrayOf(-android.R.attr.state_enabled),
                        intArrayOf(android.R.attr.state_enabled)
                    ), colorStates
                )
                binding.ivCheck.buttonTintList = tintList

            } catch (ex: Exception) {
                ex.localizedMessage
            }
            // The stored checked state is applied on every bind, so recycled rows show their own
            // tag's state. The previous bind's listener goes first, so it does not report it.
            binding.ivCheck.setOnCheckedChangeListener(null)
            binding.ivCheck.isChecked = tagObj.isChecked

            // adapterPosition is read when the change happens rather than at bind time, so it
            // reflects the row's current place in the list.
            binding.ivCheck.setOnCheckedChangeListener { compoundButton, isChecked ->
                onItemClick!!.invoke(adapterPosition, isChecked)
            }
        }
    }
}
