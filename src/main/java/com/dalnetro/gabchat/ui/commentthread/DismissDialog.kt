/*
 * A reusable dialog callback that only dismisses the dialog passed in.
 */
package com.dalnetro.gabchat.ui.commentthread

import com.afollestad.materialdialogs.MaterialDialog

object DismissDialog : (MaterialDialog) -> Unit {

    override fun invoke(dg: MaterialDialog) = dg.dismiss()

}
