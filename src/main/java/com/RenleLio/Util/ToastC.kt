/*
 * Shows text as a Toast.LENGTH_SHORT toast in one call.
 */
package com.RenleLio.Util

import android.content.Context
import android.widget.Toast

object ToastC {
    fun show(context: Context?, text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
