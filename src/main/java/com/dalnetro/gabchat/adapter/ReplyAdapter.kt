/*
 * Shows replies as rows, each inflated from one of four layouts chosen by whether the reply has a
 * sticker, a message or both, and by night mode. getItemViewType returns the layout resource id
 * itself, onCreateViewHolder inflates that id, and Holder.bind fills in whichever views that
 * layout holds. Each row labels its author as the signed-in user or as the owner set through
 * setOwner. Taps on a row, its options button or its sticker, and the base adapter's load hook,
 * all reach the one listener as Click values.
 */
package com.dalnetro.gabchat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.base.BaseAdapter
import com.dalnetro.gabchat.base.BaseViewHolder
import com.dalnetro.gabchat.data.model.Reply
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.load
import com.dalnetro.gabchat.utils.pretty
import com.dalnetro.gabchat.utils.toInstant
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference
import de.hdodenhof.circleimageview.CircleImageView

class ReplyAdapter(private val listener: (Click) -> Unit) : BaseAdapter<Reply, ReplyAdapter.Holder>() {

    /**
     * Owner id that bind compares authors against; it stays empty until setOwner is called.
     */
    private var _ownerID: String = ""

    override fun areItemsTheSame(oldItem: Reply, newItem: Reply): Boolean =
        oldItem.id == newItem.id

    /**
     * Only these six fields are compared, so a change in any other field, such as author,
     * profileName or stickerId, counts as unchanged.
     */
    override fun areContentsTheSame(oldItem: Reply, newItem: Reply): Boolean =
        oldItem.id == newItem.id &&
                oldItem.message == newItem.message &&
                oldItem.nicknameName == newItem.nicknameName &&
                oldItem.replyCount == newItem.replyCount &&
                oldItem.stickerImage == newItem.stickerImage &&
                oldItem.createAt == newItem.createAt

    override fun onBindViewHolder(holder: Holder, position: Int) = holder.bind(get(position))

    /**
     * viewType is a layout id from getItemViewType, so it is inflated as is.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(listener, LayoutInflater.from(parent.context).inflate(viewType, parent, false), _ownerID)

    /**
     * Night mode is read on every call, so the returned id follows the current mode. For example,
     * a reply with a sticker and an empty message gets item_comment_sticker, or
     * item_comment_sticker_dark at night.
     */
    override fun getItemViewType(position: Int): Int {
        val item = get(position)
        return when {


            item.stickerImage != "" && item.message != "" -> {
                if (Application.isNightMode())
                    R.layout.item_comment_sticker_text_dark
                else
                    R.layout.item_comment_sticker_text
            }

            item.stickerImage != "" && item.message == "" -> {
                if (Application.isNightMode())
                    R.layout.item_comment_sticker_dark
                else
                    R.layout.item_comment_sticker
            }

            item.stickerImage == "" && item.message != "" -> {
                if (Application.isNightMode())
                    R.layout.item_comment_text_dark
                else
                    R.layout.item_comment_text
            }

            else -> {
                if (Application.isNightMode())
                    R.layout.item_comment_text_dark
                else
                    R.layout.item_comment_text
            }


        }
    }

    /**
     * Rows are redrawn only when the id differs, so passing the same id again does nothing; bind
     * reads _ownerID each time a row is bound.
     */
    fun setOwner(ownerID: String) {
        if (ownerID != _ownerID) {
            notifyDataSetChanged()
        }
        this._ownerID = ownerID
    }


    /**
     * ownerID is given when this holder is created; bind compares each author against the
     * adapter's current owner id.
     */
    inner class Holder(
        private val listener: (Click) -> Unit,
        view: View,
        private val ownerID: String
    ) : BaseViewHolder(view) {

        /**
         * The lambda reads item at tap time, so it reports the reply last bound to this recycled
         * view and ignores taps before the first bind.
         */
        init {
            itemView.setOnClickListener {
                item?.let { item -> listener(Click.View(item)) }
            }
        }

        private var item: Reply? = null
        private val sharedPreference: ISharedPreference = SharedPreference(itemView.context)

        /**
         * item is stored first because the helpers below and the tap listeners read it through
         * item!!.
         */
        fun bind(item: Reply) {
            this.item = item

            val profile = Media.downloadProfile(item.profileName)

            itemView.findViewById<CircleImageView>(R.id.item_comment_profile).load(profile)
            itemView.findViewById<TextView>(R.id.item_text_title).text = item.nicknameName
            itemView.findViewById<TextView>(R.id.item_text_time).text = pretty(item.createAt.toInstant())
                                    // The signed-in user's id is checked first, so a user who is
                                    // also the owner is labelled You, not Author. Every branch
                                    // sets visibility because a recycled row keeps its last value;
                                    // INVISIBLE keeps the label's space.
                                    when (sharedPreference.loadMongoId()==item.author) {
                true -> {
                    itemView.findViewById<TextView>(R.id.item_text_identity).visibility=View.VISIBLE
                    itemView.findViewById<TextView>(R.id.item_text_identity).text = StringBuilder("You")
                }
                false -> {
                    when (item.author==_ownerID) {
                    true -> {
                        itemView.findViewById<TextView>(R.id.item_text_identity).visibility=View.VISIBLE
                        itemView.findViewById<TextView>(R.id.item_text_identity).text = StringBuilder("Author")
                    }
                        else -> itemView.findViewById<TextView>(R.id.item_text_identity).visibility = View.INVISIBLE
                    }

                }
            }

            when {
                // When both sticker and message are empty, the text content is cleared.
                // getItemViewType still gives such rows the text layout.
                item.stickerImage != "" && item.message != "" -> inflateTextSticker()
                item.stickerImage != "" && item.message == "" -> inflateSticker()
                item.stickerImage == "" && item.message != "" -> inflateText()
                else -> itemView.findViewById<TextView>(R.id.view_text_content).text = ""
            }

            inflateReply()

        }

        /**
         * This listener is set only during bind, after item is stored, so item!! has a value when
         * the button is tapped.
         */
        private fun inflateReply() {
            itemView.findViewById<TextView>(R.id.item_text_reply_count).visibility = View.INVISIBLE
            itemView.findViewById<ImageButton>(R.id.item_button_option)
                .setOnClickListener { listener(Click.Options(item!!)) }
        }

        /**
         * Sticker-only layouts use view_comment_sticker; the image comes from the stickerId and
         * stickerImage pair, and a tap raises OnSticker.
         */
        private fun inflateSticker() {
            itemView.findViewById<ImageView>(R.id.view_comment_sticker)
                .load(Media.downloadSticker(item!!.stickerId, item!!.stickerImage))

            itemView.findViewById<ImageView>(R.id.view_comment_sticker)
                .setOnClickListener { item?.let { item -> listener(Click.OnSticker(item)) } }

        }

        private fun inflateText() {
            itemView.findViewById<TextView>(R.id.view_text_content).text = item!!.message
        }

        /**
         * The combined layouts hold the sticker and text under their own ids, separate from the
         * sticker-only and text-only views.
         */
        private fun inflateTextSticker() {
            itemView.findViewById<ImageView>(R.id.view_comment_sticker_sticker)
                .load(Media.downloadSticker(item!!.stickerId, item!!.stickerImage))

            itemView.findViewById<ImageView>(R.id.view_comment_sticker_sticker)
                .setOnClickListener { item?.let { item -> listener(Click.OnSticker(item)) } }

            itemView.findViewById<TextView>(R.id.view_comment_sticker_text_content).text = item!!.message

        }

    }

    /**
     * Passes the base adapter's load hook to the listener as OnLoadMore.
     */
    override fun onLoad() {
        listener(Click.OnLoadMore)
    }

    /**
     * View, Options and OnSticker carry the reply shown in the tapped row; OnLoadMore carries
     * nothing.
     */
    sealed class Click {
        class View(val item: Reply) : Click()
        class Options(val item: Reply) : Click()
        class OnSticker(val item: Reply) : Click()
        object OnLoadMore : Click()
    }
}
