/*
 * Dialog callback that only closes the dialog it is given.
 */
package com.dalnetro.gabchat.ui.reply

import com.afollestad.materialdialogs.MaterialDialog

internal object DismissDialogAction : Function1<MaterialDialog, Unit> {
    override fun invoke(d: MaterialDialog) {
        d.dismiss()
    }
}
