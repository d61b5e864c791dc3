/*
 * Holds process-wide state and helpers shared by screens: the current screen number and return
 * stack that MainActivity reads, the uploads URL built from MyUrls and the session's event id, a
 * connectivity check, and avatar logic that shows either an image or an initials text.
 */
package com.RenleLio.Util

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.RenleLio.Volly.VolleyRequest
import com.android.volley.toolbox.ImageRequest
import java.util.Stack

object GlobalData {
    /** The number of the screen MainActivity shows: 110 is the document detail. */
    var CURRENT_FRAG = 110

    /** The numbers of the screens to go back to, pushed before CURRENT_FRAG is replaced. */
    val Fragment_Stack = Stack<Int>()

    /** Where the backend serves the event's uploaded files. */
    fun getImageUrl(sessionManager: SessionManager?): String = MyUrls.base_url + "uploads/" + sessionManager!!.eventId + "/"

    fun isNetworkAvailable(context: Context?): Boolean {
        val manager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null with no network, and null == true is false, so that case
        // returns false.
        return manager.activeNetworkInfo?.isConnected == true
    }

    /**
     * Shows the logo, loaded from the backend, in imageView; without one, the default avatar when
     * it is enabled ("1"); else the initials of the names in textView.
     */
    fun setCheckAvtarImage(
        context: Context, sessionManager: SessionManager, logo: String, enableDefaultAvatar: String,
        defaultAvatarPath: String, defaultAvatarAnonymous: String, firstName: String, lastName: String,
        imageView: ImageView, textView: TextView, isAnonymous: Boolean, userType: String
    ) {
        // Example: logo "" with enableDefaultAvatar "1" uses defaultAvatarPath; with "0", image is
        // null and the initials branch runs.
        val image = if (logo.isNotEmpty()) logo else if (enableDefaultAvatar == "1") defaultAvatarPath else null
        if (image != null) {
            imageView.visibility = View.VISIBLE
            textView.visibility = View.GONE
            // Sizes 0, 0 ask Volley to decode the bitmap unscaled. The error listener is null, so
            // a failed load leaves the image view as it was.
            VolleyRequest.queue(context).add(
                ImageRequest(MyUrls.imge_user + image, { imageView.setImageBitmap(it) }, 0, 0,
                    ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888, null)
            )
        } else {
            imageView.visibility = View.GONE
            textView.visibility = View.VISIBLE
            // Example: "ada" and "lovelace" give "AL"; an empty name adds nothing, since take(1)
            // of "" is "".
            textView.text = (firstName.take(1) + lastName.take(1)).uppercase()
        }
    }
}
