/*
 * Stateless singleton callback that closes whichever MaterialDialog invokes it, and does nothing
 * else.
 */
package com.dalnetro.gabchat.ui.replythread

import com.afollestad.materialdialogs.MaterialDialog

internal object DismissDialogCallback : (MaterialDialog) -> Unit {

    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
    }
}
