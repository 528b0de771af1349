/*
 * Shows comments in a RecyclerView, choosing a layout per row from whether the comment has a
 * sticker, text or both, and from night mode. The adapter hands the current owner id to each
 * Holder, which labels rows "You" or "Author", fills in profile, time, text or sticker, and shows
 * the reply count. Every user action leaves through the single listener lambda as a Click value,
 * including requests for more comments. setOwner must be called for the Author label to appear,
 * because rows compare against the stored owner id each time they are bound.
 */
package com.dalnetro.gabchat.adapter

import android.text.Html
import android.text.TextUtils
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
import com.dalnetro.gabchat.data.model.Comment
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.load
import com.dalnetro.gabchat.utils.pretty
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference
import com.dalnetro.gabchat.utils.toInstant
import de.hdodenhof.circleimageview.CircleImageView
import kotlin.ranges.until
import kotlin.text.removeRange

class CommentAdapter(private val listener: (Click) -> Unit) : BaseAdapter<Comment,CommentAdapter.Holder>() {

    /**
     * Holds the id last passed to setOwner; bound rows whose user equals it are labelled "Author".
     */
    private var _ownerID = ""

    /**
     * The owner id is copied before bind, because bind reads currentOwnerID to pick the identity
     * label.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.currentOwnerID = _ownerID
        holder.bind(get(position))
    }

    /**
     * Each holder copies the owner id when it is created, and again each time it is bound.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(listener, LayoutInflater.from(parent.context).inflate(viewType, parent, false),ellipsize = true,ownerID = _ownerID)

    /**
     * Returns a layout resource id that onCreateViewHolder inflates directly, so each layout keeps
     * its own holder pool. For example, a sticker with no text in night mode gives
     * item_comment_sticker_dark.
     */
    override fun getItemViewType(position: Int): Int {
        val item = get(position)

         return when {
            item.stickerImage != "" && item.message != "" -> if (Application.isNightMode()) R.layout.item_comment_sticker_text_dark else R.layout.item_comment_sticker_text
             item.stickerImage != "" && item.message == "" -> if (Application.isNightMode()) R.layout.item_comment_sticker_dark else R.layout.item_comment_sticker
             item.stickerImage == "" && item.message != "" -> if (Application.isNightMode()) R.layout.item_comment_text_dark else R.layout.item_comment_text
             else -> if (Application.isNightMode()) R.layout.item_comment_text_dark else R.layout.item_comment_text
        }

    }

    /**
     * Rebinds all rows only when the id actually changes.
     */
    fun setOwner(ownerID: String){
        if (ownerID != _ownerID) notifyDataSetChanged()
        _ownerID = ownerID
    }

    /**
     * Passes the adapter's load request on to the listener as OnLoadMore.
     */
    override fun onLoad() {
        listener.invoke(Click.OnLoadMore)
    }

    override fun areItemsTheSame(oldItem: Comment, newItem: Comment): Boolean {
        return oldItem.id == newItem.id
    }

    /**
     * Only these fields are compared, so a change limited to other fields, such as profileName or
     * user, leaves the row as it was.
     */
    override fun areContentsTheSame(oldItem: Comment, newItem: Comment): Boolean {
        return oldItem.id == newItem.id &&
                oldItem.message == newItem.message &&
                oldItem.nicknameName == newItem.nicknameName &&
                oldItem.replyCount == newItem.replyCount &&
                oldItem.stickerImage == newItem.stickerImage &&
                oldItem.createAt == newItem.createAt
    }

    /**
     * The ownerID argument only seeds currentOwnerID; after that, onBindViewHolder keeps it
     * current.
     */
    class Holder(private val listener: (Click) -> Unit,view: View, private val ellipsize: Boolean, private val ownerID: String): BaseViewHolder(view) {

        /**
         * Stays null until the first bind; click handlers read it when clicked, so they report the
         * comment bound at that moment.
         */
        private var item: Comment? = null
        var currentOwnerID: String = ownerID
        private val sharedPreference: ISharedPreference

        init {
            sharedPreference = SharedPreference(itemView.context)
            // Clicks before the first bind are ignored because item is still null.
            itemView.setOnClickListener {
                item?.let {isNotNull ->
                    listener.invoke(Click.View(isNotNull))
                }
            }
        }

        fun bind(item: Comment){
            itemView.invalidate()
            this.item = item
            itemView.findViewById<CircleImageView>(R.id.item_comment_profile).load(Media.downloadProfile(item.profileName))
            itemView.findViewById<TextView>(R.id.item_text_title).text = item.nicknameName
            itemView.findViewById<TextView>(R.id.item_text_time).text = pretty(item.createAt.toInstant())

            when {
                // This check runs before the owner check, so when the viewer is also the owner,
                // their own comments read "You" rather than "Author".
                sharedPreference.loadMongoId() == item.user -> {
                    itemView.findViewById<TextView>(R.id.item_text_identity).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.item_text_identity).text = "You"
                }
                item.user == currentOwnerID -> {
                    itemView.findViewById<TextView>(R.id.item_text_identity).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.item_text_identity).text = "Author"
                }
                else -> {
                    // INVISIBLE keeps the label's space in the layout, so rows line up whether or
                    // not they carry a label.
                    itemView.findViewById<TextView>(R.id.item_text_identity).visibility = View.INVISIBLE
                }
            }

            when {
                // When both fields are empty the text branch runs and shows an empty message.
                item.stickerImage != "" && item.message != "" -> inflateTextSticker()
                item.stickerImage != "" && item.message == "" -> inflateSticker()
                item.stickerImage == "" -> inflateText()
            }

            // Runs for every layout, so each comment layout must contain the reply count text and
            // the option button.
            inflateReply()
        }

        /**
         * bind sets item before calling this, so the non-null assertions hold; the sticker click
         * handler is set again on each bind.
         */
        private fun inflateTextSticker(){
            itemView.findViewById<ImageView>(R.id.view_comment_sticker_sticker).load(Media.downloadSticker(item!!.stickerId,item!!.stickerImage))
            itemView.findViewById<ImageView>(R.id.view_comment_sticker_sticker).setOnClickListener {
                item?.let { isNotNull ->
                    listener.invoke(Click.OnSticker(isNotNull))
                }
            }
            itemView.findViewById<TextView>(R.id.view_comment_sticker_text_content).text = item!!.message
        }

        private fun inflateText(){
            if (ellipsize){
                // A blank line becomes a space and other line breaks are dropped. Then the text is
                // cut to 120 characters. Only a cut message gets "..." appended, so a
                // 130-character message shows its first 120 plus "...", and one of exactly 120
                // shows as it is.
                var message = item?.message?.replace("\n\n"," ")
                message = message?.replace("\n","")
                message = message ?: ""
                val isCut = message.length > 120

                if (isCut){
                    // removeRange keeps indices 0 to 119, so exactly 120 characters remain before
                    // "..." is added.
                    message = message.removeRange(120 until message.length)
                }

                if (!isCut){
                    itemView.findViewById<TextView>(R.id.view_text_content).text = message
                }else{
                    // User text is escaped so it is shown as plain text, not as markup
                    itemView.findViewById<TextView>(R.id.view_text_content).text = Html.fromHtml("${TextUtils.htmlEncode(message)}...<font color='red'> <u></u></font>")
                }

            }else{
                // Without ellipsizing, the message is shown unchanged, line breaks included.
                itemView.findViewById<TextView>(R.id.view_text_content).text = item?.message ?: ""
            }
        }

        /**
         * Only the sticker layout has view_comment_sticker; inflateTextSticker uses the separate
         * view_comment_sticker_sticker id.
         */
        private fun inflateSticker(){
            itemView.findViewById<ImageView>(R.id.view_comment_sticker).load(Media.downloadSticker(item!!.stickerId,item!!.stickerImage))
            itemView.findViewById<ImageView>(R.id.view_comment_sticker).setOnClickListener {
                item?.let { isNotNull ->
                    listener.invoke(Click.OnSticker(isNotNull))
                }
            }
        }

        private fun inflateReply(){
            // A comment with 3 replies shows "-------- View 3 reply"; with none it shows "--------
            // Reply".
            if (item!!.replyCount > 0){
                itemView.findViewById<TextView>(R.id.item_text_reply_count).text = "-------- View ${item!!.replyCount} reply"
            }else{
                itemView.findViewById<TextView>(R.id.item_text_reply_count).text = "-------- Reply"
            }

            // The handler reads item when clicked, so after the holder is rebound it reports the
            // new comment.
            itemView.findViewById<ImageButton>(R.id.item_button_option).setOnClickListener {
                listener.invoke(Click.Options(item!!))
            }
        }

    }

    /**
     * Every event carries the comment it came from, except OnLoadMore, which comes from the
     * adapter rather than a row.
     */
    sealed class Click{
        class View(val item: Comment): Click()
        class Options(val item: Comment): Click()
        class OnSticker(val item: Comment): Click()
        object OnLoadMore: Click()
    }
}
