/*
 * Sends form requests through one shared Volley queue. Constructing a VolleyRequest enqueues it, a
 * progress dialog may cover the wait, and the response string comes back wrapped with the caller's
 * type number, so one listener can tell several requests apart.
 */
package com.RenleLio.Volly

import android.app.ProgressDialog
import android.content.Context
import android.util.Log
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import com.android.volley.toolbox.StringRequest
import java.io.File

/**
 * A request to the backend, sent as soon as it is made with params as its form fields. A progress
 * dialog shows while it runs when isLoading is true; the body goes to listener with type.
 */
class VolleyRequest(
    context: Context?, method: Int, url: String, params: Map<String, String>, type: Int,
    isLoading: Boolean, listener: VolleyInterface
) {
    object Method {
        const val POST = Request.Method.POST
    }

    init {
        val progress = if (isLoading) ProgressDialog.show(context, null, "Loading...") else null
        queue(context!!).add(object : StringRequest(method, url, {
            progress?.dismiss()
            listener.getVolleyRequestResponse(VolleyRequestResponse(type, it))
        }, {
            progress?.dismiss()
            Log.e("VolleyRequest", url, it)
        }) {
            // Volley encodes these as form fields for methods that have a body, such as POST.
            override fun getParams() = params
        })
    }

    companion object {
        private var queue: RequestQueue? = null
        private var queueContext: Context? = null

        /**
         * One request queue for the application. Built without Volley.newRequestQueue, whose class
         * links Apache HttpClient, which Android no longer ships.
         */
        fun queue(context: Context): RequestQueue {
            // Identity check on the application context, normally one object per process, so one
            // queue is built and reused; a different context stops the old queue first.
            if (queueContext !== context.applicationContext) {
                queue?.stop()
                queueContext = context.applicationContext
                queue = RequestQueue(DiskBasedCache(File(context.cacheDir, "volley")), BasicNetwork(HurlStack()))
                // A RequestQueue built by hand handles nothing until start() launches its
                // dispatcher threads.
                queue!!.start()
            }
            return queue!!
        }
    }
}
