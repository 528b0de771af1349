/*
 * Base fragment for a shop tab that shows three horizontal rows of items (recommended, new release
 * and popular). Each row is fed from its own LiveData on the fragment's view model. The fragment
 * also shows a coin balance and a promotion banner, both driven by the parent fragment's
 * ShopViewModel. All wiring happens in onActivityCreated, where adapters and layout managers are
 * attached, observers are registered and the three loads are requested. Subclasses supply
 * isSticker, which picks between the sticker and prangko list screens and is passed to every
 * adapter, and onClick, which receives item clicks from all three rows.
 */
package com.dalnetro.gabchat.ui.main.frag.shop.shopcontent

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.StickerAdapter
import com.dalnetro.gabchat.base.BaseFragment
import com.dalnetro.gabchat.ui.coins.CoinsActivity
import com.dalnetro.gabchat.ui.main.frag.shop.ShopViewModel
import com.dalnetro.gabchat.ui.premium.PremiumActivity
import com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.newrelase.PrangkoListNewReleaseActivity
import com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.popular.PrangkoListPopularActivity
import com.dalnetro.gabchat.ui.shopcontentlist.prangkolist.recommend.PrangkoListRecommendActivity
import com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.newrelase.StickerListNewReleaseActivity
import com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.popular.StickerListPopularActivity
import com.dalnetro.gabchat.ui.shopcontentlist.stickerlist.recommend.StickerListRecommendActivity
import com.dalnetro.gabchat.utils.createLinearLayoutManagerHorizontal
import com.dalnetro.gabchat.utils.isPremium
import com.dalnetro.gabchat.utils.livedata.EventObserver
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlinx.android.synthetic.main.shop_content_fragment.*
import kotlinx.coroutines.launch
import ru.ldralighieri.corbind.view.clicks

abstract class ShopContentFragment<T: ShopContentViewModel>(clazz: Class<T>) : BaseFragment<T>(clazz) {

    /**
     * Rounds all four corners by 20 with no margin, and is applied to every banner load so the
     * premium and non-premium images look alike.
     */
    private val transformation = RequestOptions
        .bitmapTransform(RoundedCornersTransformation(20, 0, RoundedCornersTransformation.CornerType.ALL))

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The adapters are assigned here, before any observer below can call updateList on them,
        // because reading a lateinit field before assignment throws.
        launch {
            adapterRecommend = StickerAdapter(::onClick, isSticker())
            adapterNewRelease = StickerAdapter(::onClick, isSticker())
            adapterPopular = StickerAdapter(::onClick, isSticker())

            sticker_rv_recommend.layoutManager = requireContext().createLinearLayoutManagerHorizontal()
            sticker_rv_new.layoutManager = requireContext().createLinearLayoutManagerHorizontal()
            sticker_rv_popular.layoutManager = requireContext().createLinearLayoutManagerHorizontal()

            sticker_rv_recommend.adapter = adapterRecommend
            sticker_rv_new.adapter = adapterNewRelease
            sticker_rv_popular.adapter = adapterPopular

            viewModel.recommend.observe(viewLifecycleOwner, Observer {
                // A null value is skipped, so the row keeps whatever list it showed before.
                it ?: return@Observer
                // Kept in the order the view model provides
                adapterRecommend.updateList(it)
            })

            viewModel.newRelease.observe(viewLifecycleOwner, Observer {
                it ?: return@Observer
                adapterNewRelease.updateList(it)
            })

            viewModel.popular.observe(viewLifecycleOwner, Observer {
                it ?: return@Observer
                adapterPopular.updateList(it)
            })

            // Scoped to the parent fragment rather than to this one, so this fragment observes the
            // same user data as the parent shop screen.
            val shopViewModel = ViewModelProvider(requireParentFragment()).get(ShopViewModel::class.java)

            shopViewModel.user.observe(viewLifecycleOwner, Observer {
                 it ?: return@Observer
                 sticker_coins_text.text = it.coins.toString()
                 // For a premium user the click listener is cleared, so a banner that opened
                 // PremiumActivity earlier stops doing so once the user becomes premium. Other
                 // users get the promotion banner, which opens PremiumActivity.
                 if (it.isPremium()) {
                     Glide.with(requireContext())
                         .load(ContextCompat.getDrawable(requireContext(), R.drawable.premium_already))
                         .apply(transformation)
                         .into(shop_image_promotion)
                     shop_image_promotion.setOnClickListener(null)
                 }
                 else {
                     Glide.with(requireContext())
                         .load(ContextCompat.getDrawable(requireContext(), R.drawable.premium_kuy))
                         .apply(transformation)
                         .into(shop_image_promotion)
                     shop_image_promotion.setOnClickListener {
                         startActivity(Intent(requireContext(), PremiumActivity::class.java))
                     }
                 }
            })


        }
        launch {
            // Only Error states produce output, each shown as a short snackbar; any other state is
            // ignored.
            viewModel.state.observe(viewLifecycleOwner, EventObserver {
                when (it) {
                    is ShopContentState.Error -> {
                        Snackbar.make(sticker_fragment_root, it.message, BaseTransientBottomBar.LENGTH_SHORT)
                            .show()
                    }
                }
            })
        }
        // Each row is requested separately, and each result reaches its adapter through the
        // matching observer above.
        launch {
            viewModel.loadRecommend()
            viewModel.loadNewRelease()
            viewModel.loadPopular()
        }

        launch {
            // isSticker is checked on every click, choosing the sticker or prangko new release
            // list.
            sticker_see_new.clicks {
                startActivity(
                    if(isSticker()) {
                        Intent(context, StickerListNewReleaseActivity::class.java)
                    } else {
                        Intent(context, PrangkoListNewReleaseActivity::class.java)
                    }
                )
            }
        }

        launch {
            // Same sticker or prangko choice as above, for the popular list.
            sticker_see_popular.clicks {
                startActivity(
                    if(isSticker()) {
                        Intent(context, StickerListPopularActivity::class.java)
                    } else {
                        Intent(context, PrangkoListPopularActivity::class.java)
                    }
                )
            }
        }

        launch {
            // Same sticker or prangko choice as above, for the recommended list.
            sticker_see_recommend.clicks {
                startActivity(
                    if(isSticker()) {
                        Intent(context, StickerListRecommendActivity::class.java)
                    } else {
                        Intent(context, PrangkoListRecommendActivity::class.java)
                    }
                )
            }
        }

        launch {
            sticker_search_button.clicks {
                // The current text is passed as typed, including when it is empty.
                viewModel.search(sticker_search_edit_text.text.toString())
            }
        }

        launch {
            // Shows the promotion banner before any user data is known. The user observer later
            // replaces it and sets the click behaviour.
            Glide.with(requireContext())
                .load(ContextCompat.getDrawable(requireContext(), R.drawable.premium_kuy))
                .apply(transformation)
                .into(shop_image_promotion)
        }

        launch {

            // The coin count and the coin icon both open the top-up screen.
            sticker_coins_text.clicks {
                openTopUp()
            }
        }

        launch {

            sticker_coins_icon.clicks {
                openTopUp()
            }
        }

    }

    /**
     * Shared by the coin text and coin icon click handlers.
     */
    fun openTopUp() {
        startActivity(Intent(requireContext(), CoinsActivity::class.java))
    }

    /**
     * Called by all three adapters, so an implementation receives clicks from every row.
     */
    abstract fun onClick(click: StickerAdapter.Click)

    override fun getLayoutId(): Int =
        R.layout.shop_content_fragment

    /**
     * Also passed to each StickerAdapter when it is created, so it should return the same value
     * for the fragment's whole life.
     */
    abstract fun isSticker(): Boolean

    /**
     * The synthetic view accessors are used whichever layout is inflated, so this layout needs the
     * same view ids as shop_content_fragment.
     */
    override fun getLayoutIdDark(): Int? =
        R.layout.shop_content_fragment_dark

    /**
     * Created in onActivityCreated; the three rows each own one adapter.
     */
    private lateinit var adapterRecommend: StickerAdapter
    private lateinit var adapterNewRelease: StickerAdapter
    private lateinit var adapterPopular: StickerAdapter

}
