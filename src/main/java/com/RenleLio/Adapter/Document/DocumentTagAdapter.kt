/*
 * Shows each DocumentTypeId as a tag card in a RecyclerView, with its type_name as the label and
 * its type_color as the card colour. updateList empties and refills the same list object the
 * adapter was built with, then redraws every row.
 */
package com.RenleLio.Adapter.Document

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.RenleLio.Bean.DocumentModule.DocumentTypeId
import com.RenleLio.R
import com.RenleLio.databinding.ItemDocumentBinding

class DocumentTagAdapter(var arrayList: MutableList<DocumentTypeId>) : RecyclerView.Adapter<DocumentTagAdapter.ViewHolder>() {

    /**
     * This is null until the first onCreateViewHolder call, which sets it from the RecyclerView
     * parent.
     */
    var mContext: Context?=null

    override fun getItemCount(): Int = arrayList.size

    fun updateList(list: ArrayList<DocumentTypeId>){
        // The list is cleared first, so the adapter's list only holds the entries of the new list.
        arrayList.clear()
        arrayList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.setUpData(arrayList[position])


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        mContext = parent.context
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_document, parent, false))
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        lateinit var binding: ItemDocumentBinding

        fun setUpData(documentTypeId: DocumentTypeId) {

            // A new binding is made over the same itemView on every bind, and no holder state
            // lasts between binds.
            binding = ItemDocumentBinding.bind(itemView)
            binding.tvTag.text = documentTypeId.type_name
            // Color.parseColor throws IllegalArgumentException for any string it cannot parse, so
            // type_color must be in a form like #RRGGBB.
            binding.cvTag.setCardBackgroundColor(Color.parseColor(documentTypeId.type_color))

        }

    }

}
