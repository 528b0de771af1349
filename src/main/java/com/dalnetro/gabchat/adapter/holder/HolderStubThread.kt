/*
 * Binds one CommentThread reply into a row built from ViewStubs, following the same steps as the
 * post-comment holder but without a profile image. bind records the reply, writes name, time and
 * an identity label, then inflates a content layout chosen by whether sticker and message are
 * empty, and last the options bar. Layouts are picked per night mode at inflation, and every click
 * forwards a CommentThreadAdapter.Click built from the item field as it stands when tapped.
 */
package com.dalnetro.gabchat.adapter.holder

import android.view.View
import android.view.ViewStub
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.CommentThreadAdapter
import com.dalnetro.gabchat.base.BaseViewHolder
import com.dalnetro.gabchat.data.model.CommentThread
import com.dalnetro.gabchat.utils.load
import com.dalnetro.gabchat.utils.pretty
import com.dalnetro.gabchat.utils.toInstant
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference

class HolderStubThread(
    private val listener: (CommentThreadAdapter.Click) -> Unit,
    view: View,
    private val ownerID: String
) : BaseViewHolder(view) {

    /**
     * Stays null until bind; taps on the row before that are ignored by the null check.
     */
    private var item: CommentThread? = null

    private val sharedPreference: ISharedPreference =
        SharedPreference(view.context)

    init {
        // Set up once in init; reading item inside the lambda makes it follow each rebinding of
        // the holder.
        itemView.setOnClickListener {
            item?.let { data ->
                listener(CommentThreadAdapter.Click.View(data))
            }
        }
    }

    fun bind(item: CommentThread) {

        this.item = item

        itemView.findViewById<TextView>(R.id.item_text_title).text = item.nicknameName
        itemView.findViewById<TextView>(R.id.item_text_time).text = pretty(toInstant(item.createAt))
        itemView.findViewById<TextView>(R.id.item_text_identity).visibility = View.VISIBLE

        // The stored id of the current user is compared before the owner id, so "You" takes
        // priority over "Author". Rows matching neither keep the label's space but hide it.
        if (sharedPreference.loadMongoId() == item.user) {
            itemView.findViewById<TextView>(R.id.item_text_identity).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.item_text_identity).text = "You"
        } else if (item.user == ownerID) {
            itemView.findViewById<TextView>(R.id.item_text_identity).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.item_text_identity).text = "Author"
        } else {
            itemView.findViewById<TextView>(R.id.item_text_identity).visibility = View.INVISIBLE
        }

        // For example, stickerImage "s" with message "" takes the sticker-only branch. An empty
        // sticker with an empty message matches none, leaving the content stub untouched.
        if (item.stickerImage != "" && item.message != "") {
            inflateTextSticker()
        }

        else if (item.stickerImage != "" && item.message == "") {
            inflateSticker()
        }

        else if (item.stickerImage == "" && item.message != "") {
            inflateText()
        }

        // Called after content for every reply, so the options bar is attached regardless of
        // content type.
        inflateReply()

    }

    private fun inflateReply() {

        val stub = itemView.findViewById<View>(R.id.item_stub_count)

        // Once inflated, the stub is no longer in the hierarchy
        if (stub !is ViewStub) return

        // The lookup returns the stub itself, and the layout resource has to be assigned before
        // inflate, which consumes it.
        stub.findViewById<ViewStub>(R.id.item_stub_count).layoutResource =
            if (Application.isNightMode()) R.layout.view_comment_count_dark else R.layout.view_comment_count
        val view = stub.inflate()

        // Reply count widgets are hidden, so only the options button is usable.
        view.findViewById<TextView>(R.id.item_text_reply).visibility = View.INVISIBLE
        view.findViewById<TextView>(R.id.item_text_reply_count).visibility = View.INVISIBLE

        // The assertion relies on bind setting item before inflateReply; the click reads item at
        // tap time.
        view.findViewById<ImageButton>(R.id.item_button_option).setOnClickListener {
            listener(CommentThreadAdapter.Click.Options(item!!))
        }

    }

    private fun inflateSticker() {

        val stub = itemView.findViewById<View>(R.id.item_stub_content)

        if (stub !is ViewStub) return

        stub.findViewById<ViewStub>(R.id.item_stub_content).layoutResource =
            if (Application.isNightMode()) R.layout.view_comment_sticker_dark else R.layout.view_comment_sticker
        // After inflate the stub is gone, and the returned view is the root of the sticker layout
        // where the image is looked up.
        val view = stub.inflate()

        load(
            view.findViewById<ImageView>(R.id.view_comment_sticker), Media.downloadSticker(
                item!!.stickerId,
                item!!.stickerImage
            )
        )

        view.findViewById<ImageView>(R.id.view_comment_sticker).setOnClickListener {
            item?.let { data ->
                listener(CommentThreadAdapter.Click.OnSticker(data))
            }
        }

    }

    /**
     * Writes the message once, into the plain-text layout's content view.
     */
    private fun inflateText() {

        val stub = itemView.findViewById<View>(R.id.item_stub_content)

        if (stub !is ViewStub) return

        stub.findViewById<ViewStub>(R.id.item_stub_content).layoutResource =
            if (Application.isNightMode()) R.layout.view_comment_text_dark else R.layout.view_comment_text
        val view = stub.inflate()

        view.findViewById<TextView>(R.id.view_text_content).text = item!!.message

    }

    private fun inflateTextSticker() {

        val stub = itemView.findViewById<View>(R.id.item_stub_content)

        if (stub !is ViewStub) return

        stub.findViewById<ViewStub>(R.id.item_stub_content).layoutResource =
            if (Application.isNightMode()) R.layout.view_comment_sticker_text_dark else R.layout.view_comment_sticker_text
        // The combined layout carries both a sticker image and text, each under ids distinct from
        // the single-content layouts.
        val view = stub.inflate()

        load(
            view.findViewById<ImageView>(R.id.view_comment_sticker_sticker), Media.downloadSticker(
                item!!.stickerId,
                item!!.stickerImage
            )
        )

        view.findViewById<ImageView>(R.id.view_comment_sticker_sticker).setOnClickListener {
            item?.let { data ->
                listener(CommentThreadAdapter.Click.OnSticker(data))
            }
        }

        // Text is set after the sticker load and click wiring, from the same bound item.
        view.findViewById<TextView>(R.id.view_comment_sticker_text_content).text =
            item!!.message

    }

}
