/*
 * Dialog callback that dismisses the dialog, then starts the main activity with an intent whose
 * action is set to a fixed string and carries no extras.
 */
package com.dalnetro.gabchat.ui.replythread

import android.content.Intent
import com.afollestad.materialdialogs.MaterialDialog
import com.dalnetro.gabchat.ui.main.MainActivity

internal class OpenShopCallback(val activity: ReplyThreadActivity): (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
        val intent = Intent(activity, MainActivity::class.java)
        intent.action = "SHOP_PLEASE"
        activity.startActivity(intent)
    }
}
