/*
 * Dialog callback that dismisses the dialog and opens MainActivity with an explicit intent whose
 * action is set to SHOP_PLEASE.
 */
package com.dalnetro.gabchat.ui.commentthread

import android.content.Intent
import com.afollestad.materialdialogs.MaterialDialog
import com.dalnetro.gabchat.ui.main.MainActivity

class ShopDialogCallback(private val activity: CommentThreadActivity) :
    (MaterialDialog) -> Unit {

    override operator fun invoke(dg: MaterialDialog) {
        dg.dismiss()
        val intent = Intent(activity, MainActivity::class.java)
        intent.action = "SHOP_PLEASE"
        activity.startActivity(intent)
    }

}
