/*
 * Builds a swipeable pager with one DocumentWebView page for each Document in the list. A page's
 * address is the base string from GlobalData.getImageUrl for the session, followed by that
 * document's doc_file.
 */
package com.RenleLio.Adapter.Document

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.RenleLio.Bean.DocumentModule.Document
import com.RenleLio.Fragment.DocumentModule.DocumentWebView
import com.RenleLio.Util.GlobalData
import com.RenleLio.Util.SessionManager

class DocumentPagerAdapter(fm: FragmentManager?, var sessionManager: SessionManager, private var docArrayList: ArrayList<Document>) : FragmentStatePagerAdapter(fm!!) {

    override fun getCount(): Int {
        return docArrayList.size
    }

    override fun getItem(position: Int): Fragment {
        // The full URL and the bare doc_file are both given to the page; the URL is plain string
        // concatenation with no separator added.
        return DocumentWebView.getInstance(GlobalData.getImageUrl(sessionManager) + docArrayList[position].doc_file, docArrayList[position].doc_file)
    }

    // Pages are made again after updateList, so none keeps showing a document of the old list.
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    fun updateList(docArrayList: ArrayList<Document>) {
        // This stores the caller's list itself rather than a copy, so the caller's later edits
        // show in getCount and getItem.
        this.docArrayList = docArrayList
        notifyDataSetChanged()
    }
}
