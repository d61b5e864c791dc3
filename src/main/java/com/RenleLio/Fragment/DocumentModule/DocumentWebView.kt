/*
 * Shows a document in a WebView built in code, with no layout file. HTML under "data" wins and is
 * rendered with relative links resolved against the app's assets; otherwise the page at "url"
 * loads and "file_name" titles the activity.
 */
package com.RenleLio.Fragment.DocumentModule

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment

/** The document viewer: a WebView on the URL in its arguments, or on the HTML under "data". */
class DocumentWebView : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(requireContext())
        val data = requireArguments().getString("data")
        if (data != null) {
            webView.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "utf-8", null)
        } else {
            requireActivity().title = requireArguments().getString("file_name")
            // With no "data", the arguments must carry "url"; getInstance always sets it.
            webView.loadUrl(requireArguments().getString("url")!!)
        }
        return webView
    }

    companion object {
        fun getInstance(url: String, fileName: String?): DocumentWebView {
            val fragment = DocumentWebView()
            fragment.arguments = Bundle().apply {
                putString("url", url)
                putString("file_name", fileName)
            }
            return fragment
        }
    }
}
