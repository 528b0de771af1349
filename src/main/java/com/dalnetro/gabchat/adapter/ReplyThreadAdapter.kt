/*
 * Shows a reply thread as rows: getItemViewType returns one of four layout ids chosen by sticker,
 * message and night mode, onCreateViewHolder inflates that id, and Holder.bind fills it. Holder is
 * a nested class, not an inner one, so it cannot read the adapter's _ownerID. Instead,
 * onBindViewHolder copies that id into each holder right before bind. Row taps, options taps,
 * sticker taps and the load hook all go to the one listener as Click values.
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
import com.dalnetro.gabchat.data.model.ReplyThread
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.load
import com.dalnetro.gabchat.utils.pretty
import com.dalnetro.gabchat.utils.toInstant
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference
import timber.log.Timber

class ReplyThreadAdapter(private val listener: (Click) -> Unit) :
    BaseAdapter<ReplyThread, ReplyThreadAdapter.Holder>() {

    /**
     * Owner id that is copied into holders on each bind; it stays empty until setOwner is called.
     */
    private var _ownerID: String = ""

    override fun areItemsTheSame(oldItem: ReplyThread, newItem: ReplyThread): Boolean =
        oldItem.id == newItem.id

    /**
     * Always false, so any item kept by id is reported as changed, and its row is bound again on
     * every list update.
     */
    override fun areContentsTheSame(oldItem: ReplyThread, newItem: ReplyThread): Boolean = false

    /**
     * The copy must come before bind; otherwise a recycled holder would compare authors against
     * the id from when it was created or last bound.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.ownerID = _ownerID
        holder.bind(get(position))
    }

    /**
     * The third argument is true, so every holder made here gets zero avatar padding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(
            listener, LayoutInflater.from(parent.context)
                .inflate(viewType, parent, false), true, _ownerID
        )

    override fun onLoad() {
        listener(Click.OnLoadMore)
    }

    /**
     * Works the same way as the reply list but uses the item_reply layouts. For example, a message
     * with no sticker gets item_reply_text, or item_reply_text_dark at night.
     */
    override fun getItemViewType(position: Int): Int {
        val item = get(position)
        return when {
            item.stickerImage != "" && item.message != "" -> {
                if (Application.isNightMode())
                    R.layout.item_reply_text_sticker_dark
                else
                    R.layout.item_reply_text_sticker
            }

            item.stickerImage != "" && item.message == "" -> {
                if (Application.isNightMode())
                    R.layout.item_reply_sticker_dark
                else
                    R.layout.item_reply_sticker
            }

            item.stickerImage == "" && item.message != "" -> {
                if (Application.isNightMode())
                    R.layout.item_reply_text_dark
                else
                    R.layout.item_reply_text
            }

            else -> {
                if (Application.isNightMode())
                    R.layout.item_reply_text_dark
                else
                    R.layout.item_reply_text
            }


        }
    }

    /**
     * notifyDataSetChanged runs only when the id differs; the new value reaches each row through
     * onBindViewHolder.
     */
    fun setOwner(ownerID: String) {
        if (ownerID != _ownerID) {
            notifyDataSetChanged()
        }
        this._ownerID = ownerID
    }


    /**
     * isAdapter decides the avatar padding once, when the holder is created. ownerID is copied
     * when the holder is created, and again each time it is bound.
     */
    class Holder(
        private val listener: (Click) -> Unit,
        view: View,
        isAdapter: Boolean = false,
        ownerID:String
    ) : BaseViewHolder(view) {

        /**
         * Padding is set once here, not in bind, so a recycled holder keeps whatever it got at
         * creation.
         */
        init {

            if (!isAdapter) {
                // Converts 8 dp to pixels and rounds to the nearest pixel. At density 1.33, 8 ×
                // 1.33 = 10.64; adding 0.5 gives 11.14, which toInt cuts to 11.
                val padding = (8 * itemView.context.resources.displayMetrics.density + 0.5f).toInt()
                itemView.findViewById<ImageView>(R.id.imageView2).setPadding(padding, padding, padding, padding)
            } else {
                itemView.findViewById<ImageView>(R.id.imageView2).setPadding(0, 0, 0, 0)
            }

            // The lambda reads _item at tap time, so it reports the item last bound and ignores
            // taps before the first bind.
            itemView.setOnClickListener {
                _item?.let { item -> listener(Click.View(item)) }
            }

        }

        private var _item: ReplyThread? = null
        private val sharedPreference: ISharedPreference = SharedPreference(itemView.context)

        /**
         * Public and writable so the adapter can overwrite it before every bind; the constructor
         * value lasts only until then.
         */
        var ownerID: String = ownerID


        /**
         * _item is stored before anything else because the options and sticker listeners read it
         * when tapped.
         */
        fun bind(item: ReplyThread) {
            // Logs the nickname, message and id of every bound item at info level.
            Timber.i(item.nicknameName + " - " + item.message + " - " + item.id)

            _item = item

            val profile = Media.downloadProfile(item.profileName)

            itemView.findViewById<ImageView>(R.id.imageView2).load(profile)
            itemView.findViewById<TextView>(R.id.item_text_title).text = item.nicknameName
            itemView.findViewById<TextView>(R.id.item_text_time).text =
                pretty(item.createAt.toInstant())
            // The signed-in user's id is checked before the owner id, so a user who owns the
            // thread is labelled You. Each branch sets visibility because a recycled row keeps its
            // last value.
            when (sharedPreference.loadMongoId()==item.author) {
                true -> {
                    itemView.findViewById<TextView>(R.id.item_text_identity).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.item_text_identity).text = StringBuilder("You")
                }
                false -> {
                    when (item.author == ownerID) {
                        true -> {
                            itemView.findViewById<TextView>(R.id.item_text_identity).visibility =
                                View.VISIBLE
                            itemView.findViewById<TextView>(R.id.item_text_identity).text = StringBuilder("Author")
                        }
                        else -> itemView.findViewById<TextView>(R.id.item_text_identity).visibility = View.INVISIBLE
                    }

                }
            }

            when {
                // Rows with neither sticker nor message use the text layout and write an empty
                // message.
                item.stickerImage != "" && item.message != "" -> inflateTextSticker(item)
                item.stickerImage != "" && item.message == "" -> inflateSticker(item)
                item.stickerImage == "" -> inflateText(item)
            }
            inflateReply()
            // These two views are hidden on every bind, whatever the layout.
            itemView.findViewById<View>(R.id.view).visibility = View.INVISIBLE
            itemView.findViewById<View>(R.id.view_top).visibility = View.INVISIBLE
        }


        private fun inflateReply() {


            itemView.findViewById<TextView>(R.id.item_text_reply_count).visibility = View.INVISIBLE
            // This listener is set only during bind, after _item is stored, so _item!! has a value
            // when the button is tapped.
            itemView.findViewById<ImageButton>(R.id.item_button_option)
                .setOnClickListener { listener(Click.Options(_item!!)) }
        }

        /**
         * The item parameter feeds only the image load; the tap lambda reads _item, which bind set
         * to that same object.
         */
        private fun inflateSticker(item: ReplyThread) {
            itemView.findViewById<ImageView>(R.id.view_comment_sticker)
                .load(Media.downloadSticker(item.stickerId, item.stickerImage))

            itemView.findViewById<ImageView>(R.id.view_comment_sticker)
                .setOnClickListener { _item?.let { listener(Click.OnSticker(it)) } }

        }

        private fun inflateText(item: ReplyThread) {
            itemView.findViewById<TextView>(R.id.view_text_content).text = item.message
        }

        /**
         * The combined layouts hold the sticker and text under their own ids, separate from the
         * sticker-only and text-only views.
         */
        private fun inflateTextSticker(item: ReplyThread) {

            itemView.findViewById<ImageView>(R.id.view_comment_sticker_sticker)
                .load(Media.downloadSticker(item.stickerId, item.stickerImage))

            itemView.findViewById<ImageView>(R.id.view_comment_sticker_sticker)
                .setOnClickListener { _item?.let { listener(Click.OnSticker(it)) } }

            itemView.findViewById<TextView>(R.id.view_comment_sticker_text_content).text = item.message

        }

    }

    /**
     * View, Options and OnSticker carry the tapped thread item; OnLoadMore carries nothing.
     */
    sealed class Click {
        class View(val item: ReplyThread) : Click()
        class Options(val item: ReplyThread) : Click()
        class OnSticker(val item: ReplyThread) : Click()
        object OnLoadMore : Click()
    }
}
