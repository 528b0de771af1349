/*
 * Builds bottom sheet dialogs that offer options, stickers or pages per StickerUser, each from a
 * day or night layout chosen by Application.isNightMode(). The option sheets wire every tappable
 * text or icon to one shared callback, passing a fixed index and the dialog itself. The caller
 * maps the index to an action and decides when to dismiss. Every method returns the dialog, but
 * only showStickerDialog shows it, so the caller must call show() on the others.
 */
package com.dalnetro.gabchat.utils

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.callbacks.onShow
import com.afollestad.materialdialogs.customview.customView
import com.afollestad.materialdialogs.customview.getCustomView
import com.google.android.material.tabs.TabLayout
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.StickerTabAdapter
import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.ui.contentselected.prangkoselected.PrangkoSelectedFragment

/**
 * Reads the view installed by the customView(...) call, so it must only be used after that call on
 * the same dialog.
 */
private val MaterialDialog.customView get() = getCustomView()

class BottomSheetFactory(
    private val context: Context
) {

    // Index 0 is sent for bv_options_reject, 1 for bv_options_reject_block and 2 for
    // bv_options_block_only. The dialog is passed along but never dismissed here.
    fun showOptionsRejectRequestChat(
        click: (Int, MaterialDialog) -> Unit
    ): MaterialDialog {
        val bottomSheet = MaterialDialog(
            context,
            BottomSheet(LayoutMode.WRAP_CONTENT)
        )
        // The night flag is read once at build time, so a sheet kept across a theme change keeps
        // its first layout.
        val bottomOptionsLayout = if (Application.isNightMode())
            R.layout.bottom_view_option_reject_request_chat_dark else R.layout.bottom_view_option_reject_request_chat
        bottomSheet.title(text = "Options")
        bottomSheet.customView(
            bottomOptionsLayout,
            null,
            scrollable = true
        )

        // These views must exist in both the day and night layouts, because the lookups are done
        // without a null check.
        val rejectOption = bottomSheet.customView.findViewById<TextView>(R.id.bv_options_reject)
        rejectOption.setOnClickListener {
            click(0, bottomSheet)
        }
        val rejectBlockOption =
            bottomSheet.customView.findViewById<TextView>(R.id.bv_options_reject_block)
        rejectBlockOption.setOnClickListener {
            click(1, bottomSheet)
        }
        val blockOnlyOption = bottomSheet.customView.findViewById<TextView>(R.id.bv_options_block_only)
        blockOnlyOption.setOnClickListener {
            click(2, bottomSheet)
        }

        // Returned unshown, so the caller must show it.
        return bottomSheet
    }

    // Index 0 is sent for bv_options_chat_delete, 1 for bv_options_chat_delete_banned and 2 for
    // bv_options_chat_banned.
    fun showOptionsChat(
        isBlock: Boolean,
        click: (Int, MaterialDialog) -> Unit
    ): MaterialDialog {
        val bottomSheet = MaterialDialog(
            context,
            BottomSheet(LayoutMode.WRAP_CONTENT)
        )
        val bottomOptionsLayout = if (Application.isNightMode())
            R.layout.bottom_view_options_chat_dark else R.layout.bottom_view_options_chat
        bottomSheet.title(text = "Options")
        bottomSheet.customView(
            bottomOptionsLayout,
            null,
            scrollable = true
        )

        val chatDeleteOption = bottomSheet.customView.findViewById<TextView>(R.id.bv_options_chat_delete)
        chatDeleteOption.setOnClickListener {
            click(0, bottomSheet)
        }
        val chatDeleteBannedOption =
            bottomSheet.customView.findViewById<TextView>(R.id.bv_options_chat_delete_banned)
        chatDeleteBannedOption.setOnClickListener {
            click(1, bottomSheet)
        }

        val chatBannedOption =
            bottomSheet.customView.findViewById<TextView>(R.id.bv_options_chat_banned)
        // Only the label follows isBlock, while the index stays 2 either way, so the caller must
        // use its own isBlock to tell block from unblock.
        if (isBlock) {
            chatBannedOption.text = "Unblock"
        } else {
            chatBannedOption.text = "Block"
        }
        chatBannedOption.setOnClickListener {
            click(2, bottomSheet)
        }
        return bottomSheet
    }

    // Each option's text and its icon send the same index, so tapping either one acts alike: 0 for
    // ask chat, 1 for block and 2 for report.
    fun showOptionsOtherDialog(
        click: (Int, MaterialDialog) -> Unit
    ): MaterialDialog {
        val bottomSheet = MaterialDialog(
            context,
            BottomSheet(LayoutMode.WRAP_CONTENT)
        )
        val bottomOptionsLayout = if (Application.isNightMode())
            R.layout.bottom_view_options_other_post_dark
        else
            R.layout.bottom_view_options_other_post
        bottomSheet.title(text = "Options")
        bottomSheet.customView(
            bottomOptionsLayout,
            null,
            scrollable = true
        )

        val askChatOption =
            bottomSheet.customView.findViewById<TextView>(R.id.bv_options_ask_chat)
        askChatOption.setOnClickListener {
            click(0, bottomSheet)
        }
        val askChatOptionIcon =
            bottomSheet.customView.findViewById<ImageView>(R.id.bv_options_ask_chat_icon)
        askChatOptionIcon.setOnClickListener {
            click(0, bottomSheet)
        }
        val blockOption =
            bottomSheet.customView.findViewById<TextView>(R.id.bv_options_block)
        blockOption.setOnClickListener {
            click(1, bottomSheet)
        }
        val blockOptionIcon =
            bottomSheet.customView.findViewById<ImageView>(R.id.bv_options_block_icon)
        blockOptionIcon.setOnClickListener {
            click(1, bottomSheet)
        }
        val reportOption = bottomSheet.customView.findViewById<TextView>(R.id.bv_options_report)
        reportOption.setOnClickListener {
            click(2, bottomSheet)
        }
        val reportOptionIcon =
            bottomSheet.customView.findViewById<ImageView>(R.id.bv_options_report_icon)
        reportOptionIcon.setOnClickListener {
            click(2, bottomSheet)
        }
        return bottomSheet
    }

    // Offers one action, index 0, from either the delete text or its icon; the third argument of
    // customView is scrollable, as in the sheets above.
    fun showOptionsDialog(
        click: (Int, MaterialDialog) -> Unit
    ): MaterialDialog {
        val bottomSheet = MaterialDialog(
            context,
            BottomSheet(LayoutMode.WRAP_CONTENT)
        )
        val bottomOptionsLayout = if (Application.isNightMode())
            R.layout.bottom_view_options_post_dark
        else
            R.layout.bottom_view_options_post
        bottomSheet.title(text = "Options")
        bottomSheet.customView(
            bottomOptionsLayout,
            null,
            true
        )

        val deleteOption =
            bottomSheet.customView.findViewById<TextView>(R.id.bv_options_delete)
        deleteOption.setOnClickListener {
            click(0, bottomSheet)
        }
        val deleteOptionIcon =
            bottomSheet.customView.findViewById<ImageView>(R.id.bv_options_delete_icon)
        deleteOptionIcon.setOnClickListener {
            click(0, bottomSheet)
        }

        return bottomSheet
    }

    // Reuses the delete layout ids but relabels the text as "Report", so index 0 means report
    // here; the title falls back to "Options".
    fun showOptionsDialogReportOnly(
        title: String = "Options",
        click: (Int, MaterialDialog) -> Unit
    ): MaterialDialog {
        val bottomSheet = MaterialDialog(
            context,
            BottomSheet(LayoutMode.WRAP_CONTENT)
        )
        val bottomOptionsLayout = if (Application.isNightMode())
            R.layout.bottom_view_options_report_dark
        else
            R.layout.bottom_view_options_report

        bottomSheet.title(text = title)

        bottomSheet.customView(
            bottomOptionsLayout,
            null,
            true
        )
        val deleteOption =
            bottomSheet.customView.findViewById<TextView>(R.id.bv_options_delete)
        deleteOption.text = "Report"
        deleteOption.setOnClickListener {
            click(0, bottomSheet)
        }
        val deleteOptionIcon =
            bottomSheet.customView.findViewById<ImageView>(R.id.bv_options_delete_icon)
        deleteOptionIcon.setOnClickListener {
            click(0, bottomSheet)
        }

        return bottomSheet
    }

    // Uses MATCH_PARENT, unlike the wrap-content option sheets, and sets no content itself,
    // leaving the caller to fill the custom view once the sheet is up.
    fun showStickerDialog(
        fragmentManager: FragmentManager,
        stickerUser: List<StickerUser>,
        onReady: (dialog: MaterialDialog) -> Unit
    ): MaterialDialog {
        val bottomSheet = MaterialDialog(
            context, BottomSheet(
                LayoutMode.MATCH_PARENT
            )
        )
        val bottomSheetDialog = if (Application.isNightMode()) R.layout.bottom_view_select_sticker_dark
        else R.layout.bottom_view_select_sticker
        bottomSheet.title(text = "Sticker")
        bottomSheet.customView(bottomSheetDialog,  null,  true)

        // onReady runs only once the dialog is shown, so its views are attached when the caller
        // fills them.
        bottomSheet.onShow {
            onReady(
                it
            )
        }
        // The only method here that shows its own dialog, so callers must not show it again.
        bottomSheet.show()
        return bottomSheet
    }

    // Builds one pager page per StickerUser and a matching tab strip inside the shared sticker
    // layout.
    fun showPrangkoDialog(
        fragmentManager: FragmentManager,
        stickerUser: List<StickerUser>
    ): MaterialDialog {
        val bottomSheet = MaterialDialog(
            context, BottomSheet(
                LayoutMode.WRAP_CONTENT
            )
        )
        val bottomSheetDialog = if (Application.isNightMode()) R.layout.bottom_view_select_sticker_dark
        else R.layout.bottom_view_select_sticker
        // Pages are added in list order, so a tab's position equals its StickerUser's index in the
        // list.
        val adapter = StickerTabAdapter(bottomSheet.context, fragmentManager, false)
        for (item in stickerUser)
            adapter.addItem(PrangkoSelectedFragment.newInstance(item), item)
        bottomSheet.title(text = "Prangko")
        // The third argument turns scrollable off here, unlike the option sheets, and the fourth
        // is passed as false.
        bottomSheet.customView(bottomSheetDialog,  null,  false,  false)
        bottomSheet.customView.findViewById<WrapContentHeightViewPager>(R.id.bv_sticker_pager)
            .setAdapter(adapter)
        // setupWithViewPager creates one tab for each adapter page, so this must follow
        // setAdapter, or the tab count read below would not match.
        bottomSheet.customView.findViewById<TabLayout>(R.id.bv_sticker_tab).setupWithViewPager(
            bottomSheet.customView.findViewById<WrapContentHeightViewPager>(
                R.id.bv_sticker_pager
            )
        )
        // For example, 3 StickerUser entries give 3 pages, so pages is 3 and the loop below runs
        // for i = 0, 1 and 2. An empty list gives 0 and leaves no tabs.
        val pages = bottomSheet.customView.findViewById<TabLayout>(R.id.bv_sticker_tab).tabCount

        // Clears each tab's custom view and then installs adapter.getView(i) for the same
        // position.
        var i = 0
        while (i < pages) {
            val next = i + 1
            bottomSheet.customView.findViewById<TabLayout>(R.id.bv_sticker_tab).getTabAt(i)
                ?.setCustomView(null)
            bottomSheet.customView.findViewById<TabLayout>(R.id.bv_sticker_tab).getTabAt(i)
                ?.setCustomView(adapter.getView(i))
            i = next
        }
        // On every select, unselect or reselect, the tab's custom view is cleared and rebuilt from
        // adapter.getView. Each tab then shows whatever the adapter returns for its position at
        // that moment.
        bottomSheet.customView.findViewById<TabLayout>(R.id.bv_sticker_tab).addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
                tab.customView = null
                tab.customView = adapter.getView(tab.position)
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView = null
                tab.customView = adapter.getView(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView = null
                tab.customView = adapter.getView(tab.position)
            }
        })

        // Returned unshown, like the option sheets.
        return bottomSheet
    }
}
