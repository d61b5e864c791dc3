/*
 * Stateless singleton button listener that closes whichever dialog invoked it, ignoring which
 * button.
 */
package com.RenleLio.Fragment.SurveyModule

import android.content.DialogInterface

object DismissOnClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

    }
}
