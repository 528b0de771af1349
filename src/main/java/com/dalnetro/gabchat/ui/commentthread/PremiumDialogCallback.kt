/*
 * Dialog callback that first dismisses the dialog, then starts PremiumActivity from the comment
 * thread activity using an explicit intent.
 */
package com.dalnetro.gabchat.ui.commentthread

import android.content.Intent
import com.afollestad.materialdialogs.MaterialDialog
import com.dalnetro.gabchat.ui.premium.PremiumActivity

class PremiumDialogCallback(private val activity: CommentThreadActivity) :
    (MaterialDialog) -> Unit {

    override operator fun invoke(d: MaterialDialog) {
        d.dismiss()
        activity.startActivity(Intent(activity, PremiumActivity::class.java))
    }

}
