/*
 * Dialog callback that closes the dialog, then opens the premium screen, using the reply thread
 * activity as the intent's context.
 */
package com.dalnetro.gabchat.ui.replythread

import android.content.Intent
import com.afollestad.materialdialogs.MaterialDialog
import com.dalnetro.gabchat.ui.premium.PremiumActivity

internal class OpenPremiumCallback(val activity: ReplyThreadActivity) : (MaterialDialog) -> Unit {
    override fun invoke(dialog: MaterialDialog) {
        dialog.dismiss()
        activity.startActivity(Intent(activity, PremiumActivity::class.java))
    }
}
