/*
 * Dialog callback that closes the dialog and starts the main activity with the custom action
 * SHOP_PLEASE set on its intent.
 */
package com.dalnetro.gabchat.ui.reply

import android.content.Intent

import com.afollestad.materialdialogs.MaterialDialog
import com.dalnetro.gabchat.ui.main.MainActivity

internal class ShopRedirectDialogAction(private val activity: ReplyActivity) :
    Function1<MaterialDialog, Unit> {
    override fun invoke(dg: MaterialDialog) {
        dg.dismiss()
        val intent = Intent(activity, MainActivity::class.java)
        intent.action = "SHOP_PLEASE"
        activity.startActivity(intent)
    }
}
