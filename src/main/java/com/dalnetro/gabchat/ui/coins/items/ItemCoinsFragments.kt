/*
 * Shows one coin pack and starts its purchase. newInstance sets the pack, onCreateView picks a
 * light or dark layout from the night-mode setting, and onActivityCreated binds the amount, the
 * value and the buy button. Buying goes through the billing processor of the activity-scoped
 * CoinsViewModel.
 */
package com.dalnetro.gabchat.ui.coins.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.ui.coins.CoinsViewModel
import com.dalnetro.gabchat.utils.sharedpreference.ISharedPreference
import com.dalnetro.gabchat.utils.sharedpreference.SharedPreference

class ItemCoinsFragments : Fragment(){

    /**
     * Set only by newInstance; when it is null, no text or click listener is bound.
     */
    private var item: CoinsShop? = null
    private lateinit var viewModel: CoinsViewModel

    /**
     * Builds a new SharedPreference on every read, so it needs an attached context.
     */
    private val shared: ISharedPreference get() = SharedPreference(requireContext())
    private val contentView: Int get() = if(shared.nightMode) R.layout.item_coins_shop_dark else R.layout.item_coins_shop

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(contentView, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Scoped to the activity, so every fragment in that activity gets the same view model.
        viewModel = ViewModelProvider(requireActivity()).get(CoinsViewModel::class.java)
        item?.let { coins ->
            requireView().findViewById<TextView>(R.id.ics_amount).text = ""+coins.amount
            requireView().findViewById<TextView>(R.id.ics_value).text = ""+coins.value

            requireView().findViewById<Button>(R.id.ics_buy).setOnClickListener { viewModel.billingProcessor.purchase(requireActivity(), coins.productID) }
        }
    }

    companion object {

        fun newInstance(item: CoinsShop): ItemCoinsFragments {
            val fragment = ItemCoinsFragments()
            fragment.item = item
            return fragment
        }
    }
}
