/*
 * Dialog callback that closes the given dialog and does nothing else.
 */
package com.dalnetro.gabchat.ui.reply

import com.afollestad.materialdialogs.MaterialDialog

internal object DismissShopDialogAction : Function1<MaterialDialog, Unit> {
    override fun invoke(dg: MaterialDialog) {
        dg.dismiss()
    }
}
