/*
 * A dialog callback object that does nothing except dismiss the given dialog.
 */
package com.dalnetro.gabchat.ui.commentthread

import com.afollestad.materialdialogs.MaterialDialog

object DismissDialogAlt : (MaterialDialog) -> Unit {

    override operator fun invoke(d: MaterialDialog) = d.dismiss()

}
