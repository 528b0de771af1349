/*
 * Shows a feed of posts mixed with native ad rows. A post whose uid is "ADS" is a placeholder:
 * getItemViewType maps it to the native_template layout, onCreateViewHolder builds an AdsHolder
 * for that layout, and onBindViewHolder fills it with a random ad from the list given to addAds.
 * Every other post gets a Holder, inflated from the day or night post layout, which draws the post
 * and turns taps into Click values for the listener passed to the adapter. The ad list and the
 * night-mode flag are read at bind and view-type time, so changes reach only rows bound
 * afterwards.
 */
package com.dalnetro.gabchat.adapter

import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import androidx.core.text.PrecomputedTextCompat
import androidx.core.widget.TextViewCompat

import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.dalnetro.gabchat.Application
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.base.BaseAdapter
import com.dalnetro.gabchat.base.BaseViewHolder
import com.dalnetro.gabchat.data.model.Post
import com.dalnetro.gabchat.utils.Media
import com.dalnetro.gabchat.utils.load
import com.dalnetro.gabchat.utils.pretty
import com.dalnetro.gabchat.utils.toInstant

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import timber.log.Timber

class PostAdapter(private val listener: (Click) -> Unit) : BaseAdapter<Post, BaseViewHolder>() {
    /**
     * Ads that placeholder rows pick from. The list is empty until addAds is called, and each call
     * replaces it whole rather than merging.
     */
    private var ads = listOf<NativeAd>()

    fun addAds(list: List<NativeAd>) {
        this.ads = list
    }

    /**
     * Any two placeholders count as equal content, so they are never redrawn for a content change.
     * For real posts only the fields listed below are compared, so a post whose only change lies
     * in another field is not redrawn. A field newly shown in bind has to be added here before
     * changes to it refresh the row.
     */
    override fun areContentsTheSame(oldItem: Post, newItem: Post): Boolean {
        if (oldItem.uid == "ADS" && newItem.uid == "ADS") return true
        if (oldItem.isLike != newItem.isLike ||
            oldItem.code != newItem.code ||
            oldItem.createAt != newItem.createAt ||
            oldItem.from != newItem.from ||
            oldItem.to != newItem.to ||
            oldItem.tag != newItem.tag ||
            oldItem.prangkoImage != newItem.prangkoImage ||
            oldItem.stickerImage != newItem.stickerImage ||
            oldItem.message != newItem.message ||
            oldItem.likeCount != newItem.likeCount ||
            oldItem.commentCount != newItem.commentCount
        ) {
            return false
        }

        return true
    }

    /**
     * Two posts are the same item when either uid or id matches. Because every placeholder carries
     * uid "ADS", all placeholders match one another.
     */
    override fun areItemsTheSame(oldItem: Post, newItem: Post): Boolean {
        if (oldItem.uid == newItem.uid) return true
        return oldItem.id == newItem.id
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // randomOrNull picks afresh on every bind, so a rebound placeholder may show a different
        // ad. With an empty ads list it returns null and nothing is bound.
        if (get(position).uid == "ADS") {
            // The cast holds only because getItemViewType applies the same "ADS" test when
            // choosing native_template for this position.
            val adsHolder = holder as AdsHolder
            ads.randomOrNull()?.let { ad -> adsHolder.bind(ad) }
        } else {
            (holder as Holder).bind(get(position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val holder: BaseViewHolder
        val layoutInflater = LayoutInflater.from(parent.context)
        // The view type is itself a layout resource id, so it is inflated directly without a
        // lookup table.
        val view = layoutInflater.inflate(viewType, parent, false)
        if (viewType == R.layout.native_template) {
            holder = AdsHolder(view)
        } else {
            // Holders are always created with ellipsize set to true here, so feed rows use the
            // truncated, single-line form.
            holder = Holder(listener, view, true)
        }
        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // The view type returned here is the layout id that onCreateViewHolder inflates. Night
        // mode therefore picks item_post_dark over item_post when the row is created.
        return if (get(position).uid == "ADS") R.layout.native_template else if (Application.isNightMode()) R.layout.item_post_dark else R.layout.item_post
    }

    /**
     * Shows one native ad inside the my_template frame of the native_template layout.
     */
    class AdsHolder(view: View) : BaseViewHolder(view) {
        fun bind(item: NativeAd) {
            val frameLayout = itemView.findViewById<FrameLayout>(R.id.my_template)
            // A fresh ad view is inflated on every bind, with no parent, so that it can be added
            // to the frame below.
            val adView =
                LayoutInflater.from(itemView.context).inflate(R.layout.ad_unified, null) as NativeAdView
            populateNativeAdView(item, adView)
            // The frame is cleared first, so it holds only the ad view from the latest bind.
            frameLayout.removeAllViews()
            frameLayout.addView(adView)
        }

        private fun populateNativeAdView(nativeAd: NativeAd, adView: NativeAdView) {
            // Set the media view.
            adView.mediaView = adView.findViewById(R.id.ad_media)

            // Set other ad assets.
            adView.headlineView = adView.findViewById(R.id.ad_headline)
            adView.bodyView = adView.findViewById(R.id.ad_body)
            adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
            adView.iconView = adView.findViewById(R.id.ad_app_icon)
            adView.priceView = adView.findViewById(R.id.ad_price)
            adView.starRatingView = adView.findViewById(R.id.ad_stars)
            adView.storeView = adView.findViewById(R.id.ad_store)
            adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

            (adView.headlineView as TextView).text = nativeAd.headline
            // The media view is left empty if the ad has no media content.
            nativeAd.mediaContent?.let { adView.mediaView.setMediaContent(it) }

            // Optional assets are hidden when the ad doesn't provide them.
            if (nativeAd.body == null) {
                // INVISIBLE hides a missing asset but keeps its space, so the layout of the ad
                // stays the same whether or not the asset is present.
                adView.bodyView.visibility = View.INVISIBLE
            } else {
                adView.bodyView.visibility = View.VISIBLE
                (adView.bodyView as TextView).text = nativeAd.body
            }
            if (nativeAd.callToAction == null) {
                adView.callToActionView.visibility = View.INVISIBLE
            } else {
                adView.callToActionView.visibility = View.VISIBLE
                (adView.callToActionView as Button).text = nativeAd.callToAction
            }
            if (nativeAd.icon == null) {
                // The icon uses GONE instead, so a missing icon frees its space for the other
                // assets.
                adView.iconView.visibility = View.GONE
            } else {
                (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
                adView.iconView.visibility = View.VISIBLE
            }
            if (nativeAd.price == null) {
                adView.priceView.visibility = View.INVISIBLE
            } else {
                adView.priceView.visibility = View.VISIBLE
                (adView.priceView as TextView).text = nativeAd.price
            }
            if (nativeAd.store == null) {
                adView.storeView.visibility = View.INVISIBLE
            } else {
                adView.storeView.visibility = View.VISIBLE
                (adView.storeView as TextView).text = nativeAd.store
            }
            // starRating is a Double, and it is converted to Float for the RatingBar.
            if (nativeAd.starRating == null) {
                adView.starRatingView.visibility = View.INVISIBLE
            } else {
                (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
                adView.starRatingView.visibility = View.VISIBLE
            }
            if (nativeAd.advertiser == null) {
                adView.advertiserView.visibility = View.INVISIBLE
            } else {
                (adView.advertiserView as TextView).text = nativeAd.advertiser
                adView.advertiserView.visibility = View.VISIBLE
            }

            // This runs only after every asset view has been registered and filled, so the ad is
            // attached to a fully populated view.
            adView.setNativeAd(nativeAd)

            // Get the video controller for the ad.
            val vc = nativeAd.mediaContent?.videoController

            // The video callback only logs when playback ends. Ads without video only log that
            // fact.
            if (vc != null && vc.hasVideoContent()) {
                vc.videoLifecycleCallbacks =
                    object : VideoController.VideoLifecycleCallbacks() {
                        override fun onVideoEnd() {
                            Timber.i("Video content end")
                            super.onVideoEnd()
                        }
                    }
            } else {
                Timber.i("There is no video content")
            }
        }
    }

    /**
     * Shows one post and reports taps on it. The ellipsize flag, fixed at construction, chooses
     * between a truncated feed row and a full-length row.
     */
    class Holder(private val listener: (Click) -> Unit, view: View, private val ellipsize: Boolean) : BaseViewHolder(view) {
        /**
         * The post currently bound. It stays null until the first bind, and the click handlers
         * read it at tap time.
         */
        private var item: Post? = null

        init {
            // Truncated mode ends long labels and names with an ellipsis, and keeps the sender and
            // recipient on one line each.
            if (ellipsize) {
                itemView.findViewById<TextView>(R.id.item_text_label).ellipsize = TextUtils.TruncateAt.END
                itemView.findViewById<TextView>(R.id.item_text_from).ellipsize = TextUtils.TruncateAt.END
                itemView.findViewById<TextView>(R.id.item_text_to).ellipsize = TextUtils.TruncateAt.END
                itemView.findViewById<TextView>(R.id.item_content).ellipsize = TextUtils.TruncateAt.END
                itemView.findViewById<TextView>(R.id.item_text_from).setSingleLine()
                itemView.findViewById<TextView>(R.id.item_text_to).setSingleLine()
            } else {
                itemView.findViewById<TextView>(R.id.item_text_label).ellipsize = TextUtils.TruncateAt.MARQUEE
                itemView.findViewById<TextView>(R.id.item_text_from).ellipsize = TextUtils.TruncateAt.MARQUEE
                itemView.findViewById<TextView>(R.id.item_text_to).ellipsize = TextUtils.TruncateAt.MARQUEE

                // Full mode lets the content grow to its text height with no line limit. The
                // header fields use marquee instead of an ellipsis.
                val params = itemView.findViewById<TextView>(R.id.item_content).layoutParams
                if (params != null) {
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    itemView.findViewById<TextView>(R.id.item_content).layoutParams = params

                }
                itemView.findViewById<TextView>(R.id.item_content).maxLines = Integer.MAX_VALUE
            }

            // Listeners are attached once, here, and look up item only when tapped. A recycled
            // holder therefore reports the post it shows now, and taps before the first bind do
            // nothing.
            itemView.findViewById<ImageButton>(R.id.item_button_like).setOnClickListener {
                item?.let { i -> listener(Click.OnLike(i)) }
            }

            itemView.findViewById<ImageButton>(R.id.item_button_message).setOnClickListener {
                item?.let { i -> listener(Click.OnComment(i)) }
            }

            itemView.findViewById<ImageButton>(R.id.item_button_option).setOnClickListener {
                item?.let { i -> listener(Click.OnOptions(i)) }
            }

            itemView.findViewById<ImageButton>(R.id.item_button_share).setOnClickListener {
                item?.let { i -> listener(Click.OnShare(i)) }
            }

            itemView.findViewById<ImageView>(R.id.item_image_sticker).setOnClickListener {
                item?.let { i -> listener(Click.OnSticker(i)) }
            }

            itemView.findViewById<ImageView>(R.id.item_image_prangko).setOnClickListener {
                item?.let { i -> listener(Click.OnPrangko(i)) }
            }

            // Tapping the message text sends OnComment, the same as the message button.
            itemView.findViewById<TextView>(R.id.item_content).setOnClickListener {
                item?.let { i -> listener(Click.OnComment(i)) }
            }


        }

        /**
         * INVISIBLE keeps the button's space in the row. Nothing in bind resets this button's
         * visibility.
         */
        fun hideOptions() {
            itemView.findViewById<ImageButton>(R.id.item_button_option).visibility = View.INVISIBLE
        }

        fun bind(item: Post) {
            this.item = item
            itemView.findViewById<TextView>(R.id.item_text_label).text = item.tag
            // The stamp image is loaded from the prangkoId and prangkoImage of the post through
            // the project's load helper.
            itemView.findViewById<ImageView>(R.id.item_image_prangko)
                .load(Media.downloadPrangko(item.prangkoId, item.prangkoImage))
            itemView.findViewById<TextView>(R.id.item_text_from).text = java.lang.StringBuilder(item.from)
            itemView.findViewById<TextView>(R.id.item_text_to).text = java.lang.StringBuilder(item.to)

            // Set Content
            if(ellipsize) {
                var mess = item.message
                // Messages longer than 120 characters are cut to their first 120. A message of more
                // than 120 characters, e.g. 200, is shown as its first 120 plus "...". Only in that
                // branch is the text passed through HTML, escaped first so it shows as written.
                // Shorter messages stay plain text.
                if (mess.length > 120) mess = mess.removeRange(120 until mess.length).toString()
                if (item.message.length <= 120) itemView.findViewById<TextView>(R.id.item_content).text = mess
                else itemView.findViewById<TextView>(R.id.item_content).text =
                    Html.fromHtml(TextUtils.htmlEncode(mess).replace("\n", "<br>") + "...<font color='red'> </font>")

            } else {
                // Full mode shows the message as plain text, whatever its length.
                itemView.findViewById<TextView>(R.id.item_content).text = item.message
            }


            // Sticker & Prangko
            if (item.code == 1) {
                // Code 1 hides the sticker, and code 2 shows it and loads it from stickerId and
                // stickerImage.
                itemView.findViewById<TextView>(R.id.item_content).minHeight = 0
                itemView.findViewById<ImageView>(R.id.item_image_sticker).visibility = View.GONE
            }else if (item.code == 2){
                // Converting 0 dip always gives 0 px, so both branches leave the content with no
                // minimum height.
                itemView.findViewById<TextView>(R.id.item_content).minHeight = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    0f,
                    itemView.context.resources.displayMetrics
                ).toInt()
                itemView.findViewById<ImageView>(R.id.item_image_sticker).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.item_image_sticker).load(
                    Media.downloadSticker(item.stickerId, item.stickerImage)
                )
            }

            // Like
            val like = (if (item.likeCount == 0) "Like" else "${item.likeCount} Like")
            // For example, 3 likes and 0 comments give "3 Like | Comments", and 0 of each gives
            // "Like | Comments".
            val comment = (if (item.commentCount == 0) "Comments" else "${item.commentCount} Comments")
            itemView.findViewById<TextView>(R.id.item_text_like_comment).text = "$like | $comment"
            // The filled or outline heart follows isLike, and each has a day and a night variant
            // chosen when the post is bound.
            if (item.isLike) {
                itemView.findViewById<ImageButton>(R.id.item_button_like).setImageResource(
                    if (Application.isNightMode()) {
                        R.drawable.ic_alpin_love_click_dark
                    } else {
                        R.drawable.ic_alpin_love_click
                    }
                )
            } else {
                itemView.findViewById<ImageButton>(R.id.item_button_like).setImageResource(
                    if (Application.isNightMode()) {
                        R.drawable.ic_alpin_love_dark
                    } else {
                        R.drawable.ic_alpin_love
                    }
                )
            }

            // The creation time is turned into an instant and then into display text by project
            // helpers.
            itemView.findViewById<TextView>(R.id.item_text_time).text = toInstant(item.createAt).pretty()
        }

        // Precomputes the text off the main thread, then applies it and reports the line count.
        private fun TextView.getTextLineCount(text: String, lineCount: (size: Int) -> Unit) {
            val precompute = TextViewCompat.getTextMetricsParams(this)
            val weakSelf = WeakReference(this)
            GlobalScope.launch(Dispatchers.Default) {
                val precomputedText = PrecomputedTextCompat.create(text, precompute)
                GlobalScope.launch(Dispatchers.Main) {
                    weakSelf.get()?.let { tv ->
                        TextViewCompat.setPrecomputedText(tv, precomputedText)
                        lineCount(tv.lineCount)
                    }
                }
            }
        }
    }

    /**
     * Each tap kind wraps the post it came from. The listener tells the kinds apart by type, so
     * adding a kind means handling it wherever Click values are matched.
     */
    sealed class Click {
        class OnLike(val item: Post) : Click()
        class OnOptions(val item: Post) : Click()
        class OnComment(val item: Post) : Click()
        class OnShare(val item: Post) : Click()
        class OnSticker(val item: Post) : Click()
        class OnPrangko(val item: Post) : Click()
    }

}
