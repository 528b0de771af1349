/*
 * Binds Block rows for a RecyclerView and relies on BaseAdapter for list diffing. Each Holder
 * remembers the last Block bound to it, and its unblock button hands that Block to listener.
 */
package com.dalnetro.gabchat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.base.BaseAdapter
import com.dalnetro.gabchat.base.BaseViewHolder
import com.dalnetro.gabchat.data.model.Block
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.load

/**
 * Rows of the block list. BlockViewModel has already replaced targetNickname with the profile
 * file, so it is loaded as the avatar; the name shown is the target's username.
 */
class BlockAdapter(
    private val listener: (Block) -> Unit
) : BaseAdapter<Block, BlockAdapter.Holder>() {
    /**
     * A row rebinds only when id, targetNickname or targetUsername differs; other Block fields can
     * change without a redraw.
     */
    override fun areContentsTheSame(oldItem: Block, newItem: Block): Boolean =
        oldItem.id == newItem.id &&
                oldItem.targetNickname == newItem.targetNickname &&
                oldItem.targetUsername == newItem.targetUsername

    /**
     * Identity is the id alone, so an edited Block keeps its row.
     */
    override fun areItemsTheSame(oldItem: Block, newItem: Block): Boolean =
        oldItem.id == newItem.id

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(this[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // Night mode is read when a holder is made, so existing holders keep the layout they were
        // inflated with.
        val layout = if (Application.isNightMode()) R.layout.item_block_dark else R.layout.item_block
        return Holder(
            listener,
            LayoutInflater.from(parent.context).inflate(
                layout,
                parent,
                false
            )
        )
    }

    class Holder(private val listener: (Block) -> Unit, view: View) :
        BaseViewHolder(view) {

        /**
         * Null until bind runs. The click handler reads it at click time, so a recycled holder
         * reports the Block it shows now.
         */
        private var item: Block? = null

        init {
            // Only the unblock button acts; a tap elsewhere on the row does nothing.
            itemView.findViewById<Button>(R.id.item_block_unblock).setOnClickListener {
                item?.let(listener)
            }
        }

        fun bind(item: Block) {
            this.item = item

            itemView.findViewById<ImageView>(R.id.item_block_profile)
                .load(Media.downloadProfile(item.targetNickname))
            itemView.findViewById<TextView>(R.id.item_block_name).text = item.targetUsername
        }
    }
}
