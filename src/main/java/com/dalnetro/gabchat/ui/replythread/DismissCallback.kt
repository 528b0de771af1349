/*
 * Singleton dialog callback that only dismisses the MaterialDialog it is given.
 */
package com.dalnetro.gabchat.ui.replythread

import com.afollestad.materialdialogs.MaterialDialog

internal object DismissCallback : (MaterialDialog)->Unit{
    override fun invoke(dialog: MaterialDialog) {
       dialog.dismiss()
    }
}
