/*
 * Shows the stickers of one StickerUser in a four-column grid. newInstance packs the StickerUser
 * and a status into the arguments. onViewCreated reads them back, builds the adapter and passes
 * both to the view model's bind, whose stickerDetails LiveData then fills the adapter. Taps in the
 * grid go to the activity-scoped ContentSelectedSharedViewModel through publishSelected.
 */
package com.dalnetro.gabchat.ui.contentselected.stickerselected

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.StickerImageAdapter
import com.dalnetro.gabchat.adapter.StickerImageMiniAdapter
import com.dalnetro.gabchat.base.BaseFragment
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.ui.contentselected.ContentSelectedSharedViewModel
import kotlinx.android.synthetic.main.fragment_sticker_selected.*
import kotlinx.coroutines.launch

class StickerSelectedFragment : BaseFragment<StickerSelectedViewModel>(StickerSelectedViewModel::class.java) {

    private lateinit var adapter: StickerImageAdapter

    override fun getLayoutIdDark(): Int? = R.layout.fragment_sticker_selected_dark

    override fun getLayoutId(): Int = R.layout.fragment_sticker_selected

    override fun onInject() {
        activity?.application?.component()?.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, not the fragment, so other owners in the same activity see the
        // same instance; activity!! throws if the fragment is not attached.
        val contentSelectedViewModel: ContentSelectedSharedViewModel = activity!!.run {
            ViewModelProvider(this).get(ContentSelectedSharedViewModel::class.java)
        }
        // The adapter flag is true only when STATUS is 1; any other status, including 2, passes
        // false.
        adapter = if (arguments!!.getInt("STATUS") == 1) {
            StickerImageMiniAdapter(contentSelectedViewModel::publishSelected, true)
        } else {
            StickerImageMiniAdapter(contentSelectedViewModel::publishSelected, false)
        }
        sticker_selected_rv.layoutManager = GridLayoutManager(context, 4)
        sticker_selected_rv.adapter = adapter

        viewModel.stickerDetails.observe(viewLifecycleOwner, Observer {
            // A null value carries no list, so the grid keeps its current items.
            if (it == null) return@Observer

            adapter.updateList(it.items)
        })

        arguments?.let {
            launch {
                // Both keys are written by newInstance; the cast throws if the fragment was
                // created without a StickerUser.
                val stickerUser = it.getSerializable("STICKER_USER") as StickerUser
                val status = it.getInt("STATUS")

                viewModel.bind(stickerUser, status)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(stickerUser: StickerUser, status: Int): StickerSelectedFragment {
            val fragment = StickerSelectedFragment()
            val args = Bundle()
            args.putSerializable("STICKER_USER", stickerUser)
            args.putSerializable("STATUS", status)
            fragment.arguments = args

            return fragment
        }
    }
}
