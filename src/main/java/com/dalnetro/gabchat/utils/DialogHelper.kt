/*
 * Builds and immediately shows MaterialDialog popups, each taking its custom layout from
 * Application.isNightMode() at call time (dark or light variant), wiring its views and returning
 * the shown dialog. Choice dialogs pass a numeric code or the dialog itself to caller callbacks
 * and leave dismissing to them, while the info dialogs dismiss themselves from a close button. The
 * Context extensions at the end just forward to the plain functions with the receiver as the
 * context.
 */
package com.dalnetro.gabchat.utils

import android.content.Context
import android.graphics.Paint
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.customview.customView
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.ui.browser.openBrowserLink

/**
 * Each row reports a category code to click: 1 sensitive content, 2 pornography, 3 hate speech, 4
 * spam; the dialog stays open, so the callback decides when to dismiss it. Links tapped in the
 * warning text are opened through openBrowserLink.
 */
fun showReportDialog(context: Context, click: (Int, MaterialDialog) -> Unit): MaterialDialog {
	// The dialog@ label lets listeners inside the nested apply on the custom view reach the dialog
	// as this@dialog instead of the View receiver.
	return MaterialDialog(context).apply dialog@{
		val layout = if (Application.isNightMode()) R.layout.view_dialog_auto_report_dark
		else R.layout.view_dialog_auto_report
		title(text = "Pilih kategori pelanggaran")
		// customView must be set before getCustomView, which returns the view inflated from this
		// layout; the findViewById calls below depend on that order.
		customView(viewRes = layout)
		getCustomView().apply {
			findViewById<LinearLayout>(R.id.report_sensitive_content).setOnClickListener {
				click(1, this@dialog)
			}
			findViewById<LinearLayout>(R.id.report_pornography).setOnClickListener {
				click(2, this@dialog)
			}
			findViewById<LinearLayout>(R.id.report_hate_speech).setOnClickListener {
				click(3, this@dialog)
			}
			findViewById<LinearLayout>(R.id.report_spam).setOnClickListener {
				click(4, this@dialog)
			}
			findViewById<TextView>(R.id.report_warning).apply {
				handleUrlClicks {
					openBrowserLink(context, it)
				}
			}
		}
		// Shown before returning, so callers always get an already visible dialog.
		show()
	}
}

/**
 * Passes 1 for report_and_block and 2 for report_only; neither button dismisses the dialog itself.
 */
fun showBlockAfterReportDialog(context: Context, click: (Int, MaterialDialog) -> Unit): MaterialDialog {
	return MaterialDialog(context).apply dialog@{
		val layout = if (Application.isNightMode()) R.layout.view_dialog_block_after_report_dark
		else R.layout.view_dialog_block_after_report
		title(text = "Thanks, for helping us.")
		customView(viewRes = layout)
		getCustomView().apply {
			findViewById<Button>(R.id.report_and_block).setOnClickListener {
				click(1, this@dialog)
			}
			findViewById<Button>(R.id.report_only).setOnClickListener {
				click(2, this@dialog)
			}
		}
		show()
	}
}

/**
 * Has no title; its single button only dismisses, and links in the content text open through
 * openBrowserLink.
 */
fun showFirstCreateDialog(context: Context): MaterialDialog {
	return MaterialDialog(context).apply dialog@{
		customView(viewRes = if (Application.isNightMode()) R.layout.view_dialog_first_post_dark else R.layout.view_dialog_first_post)
		getCustomView().apply {
			findViewById<Button>(R.id.button).setOnClickListener {
				this@dialog.dismiss()
			}
			findViewById<TextView>(R.id.content).apply {
				handleUrlClicks {
					openBrowserLink(context, it)
				}
			}
		}
		show()
	}
}

/**
 * Both callbacks receive the dialog and must dismiss it themselves if needed.
 */
fun showUpgradePremiumDialog(
		context: Context,
		onUpgrade: (MaterialDialog) -> Unit,
		onReject: (MaterialDialog) -> Unit
): MaterialDialog {
	return MaterialDialog(context).apply dialog@{
		customView(
			viewRes =
			if (Application.isNightMode()) R.layout.view_premium_upgrade_dialog_dark
			else R.layout.view_premium_upgrade_dialog
		)
		getCustomView().apply {
			findViewById<TextView>(R.id.reject_upgrade).apply {
				// Adds the underline flag while keeping any paint flags already set on the text.
				paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
			}
			findViewById<Button>(R.id.accept_upgrade).setOnClickListener {
				onUpgrade(this@dialog)
			}
			findViewById<TextView>(R.id.reject_upgrade).setOnClickListener {
				onReject(this@dialog)
			}
		}
		show()
	}
}

/**
 * Informational only: the close button is the sole wired control and just dismisses.
 */
fun showPurchasePremiumDialog(
		context: Context
): MaterialDialog {
	return MaterialDialog(context).apply dialog@{
		customView(
			viewRes =
			if (Application.isNightMode()) R.layout.view_premium_purchase_dialog_dark
			else R.layout.view_premium_purchase_dialog
		)
		getCustomView().apply {
			findViewById<Button>(R.id.close).setOnClickListener {
				this@dialog.dismiss()
			}
		}
		show()
	}
}

fun showPurchaseCoinsItems(
		context: Context
): MaterialDialog {
	return MaterialDialog(context).apply dialog@{
		customView(
			viewRes =
			if (Application.isNightMode()) R.layout.view_purchase_coins_dialog_dark
			else R.layout.view_purchase_coins_dialog
		)
		getCustomView().apply {
			findViewById<Button>(R.id.close).setOnClickListener {
				this@dialog.dismiss()
			}
		}
		show()
	}
}

fun showFreePostage(
		context: Context
): MaterialDialog {
	return MaterialDialog(context).apply dialog@{
		customView(
			viewRes =
			if (Application.isNightMode()) R.layout.view_free_prangko_dark
			else R.layout.view_free_prangko
		)
		getCustomView().apply {
			findViewById<Button>(R.id.button_close).setOnClickListener {
				this@dialog.dismiss()
			}
		}
		show()
	}
}

/**
 * Uses built-in title, message and buttons instead of a custom layout; each button dismisses
 * before running its callback, so the callback can safely open other UI.
 */
fun showLogOut(
		context: Context,
		onAccept: () -> Unit,
		onReject: () -> Unit,
): MaterialDialog {
	return MaterialDialog(context).apply {
		title(text = "Logout")
		message(text = "Jika kamu logout chat kamu akan hilang, apakah kamu ingin tetap logout?")
		positiveButton(text = "Ya") {
			dismiss()
			onAccept()
		}
		negativeButton(text = "Tidak") {
			dismiss()
			onReject()
		}
		
		show()
	}
}

/**
 * Same wiring as showUpgradePremiumDialog, with sticker layouts in place of the premium ones.
 */
fun showStickerEmptyDialog(
		context: Context,
		onUpgrade: (MaterialDialog) -> Unit,
		onReject: (MaterialDialog) -> Unit
): MaterialDialog {
	return MaterialDialog(context).apply dialog@{
		customView(
			viewRes =
			if (Application.isNightMode()) R.layout.view_sticker_empty_dark
			else R.layout.view_sticker_empty
		)
		getCustomView().apply {
			findViewById<TextView>(R.id.reject_upgrade).apply {
				paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
			}
			findViewById<Button>(R.id.accept_upgrade).setOnClickListener {
				onUpgrade(this@dialog)
			}
			findViewById<TextView>(R.id.reject_upgrade).setOnClickListener {
				onReject(this@dialog)
			}
		}
		show()
	}
}

@JvmName("showReportDialogOn") fun Context.showReportDialog(onClick: (Int, MaterialDialog) -> Unit) = showReportDialog(this, onClick)

@JvmName("showBlockAfterReportDialogOn") fun Context.showBlockAfterReportDialog(onClick: (Int, MaterialDialog) -> Unit) = showBlockAfterReportDialog(this, onClick)

@JvmName("showUpgradePremiumDialogOn") fun Context.showUpgradePremiumDialog(onClickYes: (MaterialDialog) -> Unit, onClickNo: (MaterialDialog) -> Unit) = showUpgradePremiumDialog(this, onClickYes, onClickNo)

@JvmName("showPurchasePremiumDialogOn") fun Context.showPurchasePremiumDialog() = showPurchasePremiumDialog(this)

@JvmName("showPurchaseCoinsItemsOn") fun Context.showPurchaseCoinsItems() = showPurchaseCoinsItems(this)

@JvmName("showFreePostageOn") fun Context.showFreePostage() = showFreePostage(this)
