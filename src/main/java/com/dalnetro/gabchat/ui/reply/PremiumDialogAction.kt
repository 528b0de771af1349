/*
 * Dialog callback that closes the dialog, then opens the premium screen from the reply activity it
 * was built with.
 */
package com.dalnetro.gabchat.ui.reply

import android.content.Intent

import com.afollestad.materialdialogs.MaterialDialog
import com.dalnetro.gabchat.ui.premium.PremiumActivity

internal class PremiumDialogAction(private val activity: ReplyActivity) : Function1<MaterialDialog, Unit> {
    override fun invoke(d: MaterialDialog) {
        d.dismiss()
        activity.startActivity(Intent(activity, PremiumActivity::class.java))
    }
}
