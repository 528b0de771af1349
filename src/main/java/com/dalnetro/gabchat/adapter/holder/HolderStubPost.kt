/*
 * Binds one Comment into a list row whose body is built lazily from ViewStubs. bind stores the
 * comment and fills the avatar, name, time and identity label. It then picks a content layout from
 * which of sticker and message are non-empty, and finally inflates the count/options bar. Each
 * inflate helper swaps a stub for a day or night layout chosen by Application.isNightMode() and
 * wires clicks that forward Click events to the adapter's listener. The row, sticker and options
 * clicks all read the item field at tap time, so bind must run before any of them can report a
 * comment.
 */
package com.dalnetro.gabchat.adapter.holder

import android.view.View
import android.view.ViewStub
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.CommentAdapter
import com.dalnetro.gabchat.base.BaseViewHolder
import com.dalnetro.gabchat.data.model.Comment
import com.dalnetro.gabchat.utils.load
import com.dalnetro.gabchat.utils.pretty
import com.dalnetro.gabchat.utils.toInstant
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference

import de.hdodenhof.circleimageview.CircleImageView

class HolderStubPost(
    private val listener: (CommentAdapter.Click) -> Unit,
    view: View,
    private val ownerID: String
) : BaseViewHolder(view) {

    /**
     * Null until the first bind; the row click listener checks for null, so a tap before binding
     * sends nothing.
     */
    private var item: Comment? = null

    private val sharedPreference: ISharedPreference =
        SharedPreference(view.context)

    init {
        // Registered once per holder, but since it reads item at tap time it reports whichever
        // comment was bound most recently.
        itemView.setOnClickListener {
            item?.let { data ->
                listener(CommentAdapter.Click.View(data))
            }
        }
    }

    fun bind(item: Comment) {

        itemView.invalidate()

        this.item = item

        load(
            itemView.findViewById<CircleImageView>(R.id.item_comment_profile), Media.downloadProfile(item.profileName)
        )
        itemView.findViewById<TextView>(R.id.item_text_title).text = item.nicknameName
        itemView.findViewById<TextView>(R.id.item_text_time).text = pretty(toInstant(item.createAt))

        // The viewer check comes first, so a comment by a viewer who also owns the post shows
        // "You", not "Author". INVISIBLE rather than GONE keeps the label's space, so the header
        // does not shift between rows.
        if (sharedPreference.loadMongoId() == item.user) {
            itemView.findViewById<TextView>(R.id.item_text_identity).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.item_text_identity).text = "You"
        } else if (item.user == ownerID) {
            itemView.findViewById<TextView>(R.id.item_text_identity).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.item_text_identity).text = "Author"
        } else {
            itemView.findViewById<TextView>(R.id.item_text_identity).visibility = View.INVISIBLE
        }

        // At most one content layout is chosen. For example, stickerImage "a" with message "hi"
        // gives the combined layout, and a sticker with an empty message gives the sticker layout.
        // When both are empty, no branch runs and the content stub stays uninflated.
        if (item.stickerImage != "" && item.message != "") {
            inflateTextSticker()
        }

        else if (item.stickerImage != "" && item.message == "") {
            inflateSticker()
        }

        else if (item.stickerImage == "" && item.message != "") {
            inflateText()
        }

        // Runs for every comment after the content step, whichever content branch was taken.
        inflateReply()

    }

    private fun inflateReply() {

        val stub = itemView.findViewById<View>(R.id.item_stub_count)

        // Once inflated, the stub is no longer in the hierarchy
        if (stub !is ViewStub) return

        // findViewById on a view matches the view itself first, so this is the same stub. The
        // layout must be set before inflate, which reads it to pick the day or night variant.
        stub.findViewById<ViewStub>(R.id.item_stub_count).layoutResource =
            if (Application.isNightMode()) R.layout.view_comment_count_dark else R.layout.view_comment_count
        val view = stub.inflate()

        // Reply label and count are hidden in this row, leaving only the options button active.
        view.findViewById<TextView>(R.id.item_text_reply).visibility = View.INVISIBLE
        view.findViewById<TextView>(R.id.item_text_reply_count).visibility = View.INVISIBLE

        view.findViewById<ImageButton>(R.id.item_button_option).setOnClickListener {
            // bind assigns item before inflateReply runs, so the assertion holds; the value is
            // read on tap, giving the latest bound comment.
            listener(CommentAdapter.Click.Options(item!!))
        }

    }

    private fun inflateSticker() {

        val stub = itemView.findViewById<View>(R.id.item_stub_content)

        if (stub !is ViewStub) return

        stub.findViewById<ViewStub>(R.id.item_stub_content).layoutResource =
            if (Application.isNightMode()) R.layout.view_comment_sticker_dark else R.layout.view_comment_sticker
        // inflate removes the stub from itemView and returns the root of the chosen layout, so the
        // sticker view is looked up in that root.
        val view = stub.inflate()

        load(
            view.findViewById<ImageView>(R.id.view_comment_sticker), Media.downloadSticker(
                item!!.stickerId,
                item!!.stickerImage
            )
        )

        view.findViewById<ImageView>(R.id.view_comment_sticker).setOnClickListener {
            item?.let { data ->
                listener(CommentAdapter.Click.OnSticker(data))
            }
        }

    }

    /**
     * Fills only the plain-text layout; the message is written once, at inflation.
     */
    private fun inflateText() {

        val stub = itemView.findViewById<View>(R.id.item_stub_content)

        if (stub !is ViewStub) return

        stub.findViewById<ViewStub>(R.id.item_stub_content).layoutResource =
            if (Application.isNightMode()) R.layout.view_comment_text_dark else R.layout.view_comment_text
        val view = stub.inflate()

        view.findViewById<TextView>(R.id.view_text_content).text = item!!.message

    }

    /**
     * The combined layout holds both parts, so it uses its own ids for the sticker and the text.
     * The sticker tap forwards OnSticker just as in the sticker-only layout.
     */
    private fun inflateTextSticker() {

        val stub = itemView.findViewById<View>(R.id.item_stub_content)

        if (stub !is ViewStub) return

        stub.findViewById<ViewStub>(R.id.item_stub_content).layoutResource =
            if (Application.isNightMode()) R.layout.view_comment_sticker_text_dark else R.layout.view_comment_sticker_text
        val view = stub.inflate()

        load(
            view.findViewById<ImageView>(R.id.view_comment_sticker_sticker), Media.downloadSticker(
                item!!.stickerId,
                item!!.stickerImage
            )
        )

        view.findViewById<ImageView>(R.id.view_comment_sticker_sticker).setOnClickListener {
            item?.let { data ->
                listener(CommentAdapter.Click.OnSticker(data))
            }
        }

        view.findViewById<TextView>(R.id.view_comment_sticker_text_content).text =
            item!!.message

    }

}
