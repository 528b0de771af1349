/*
 * Shows the stickers of one sticker user in a four-column grid, and publishes each tapped sticker
 * to the activity-wide shared view model. The sticker user travels in the fragment arguments from
 * `newInstance` to `onViewCreated`, where the fragment's own view model loads its details. Those
 * details come back through `stickerDetails` and refill the adapter.
 */
package com.dalnetro.gabchat.ui.contentselected.prangkoselected

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnetro.gabchat.R
import com.dalnetro.gabchat.adapter.StickerImageAdapter
import com.dalnetro.gabchat.adapter.StickerImageMiniAdapter
import com.dalnetro.gabchat.base.BaseFragment
import com.dalnetro.gabchat.component
import com.dalnetro.gabchat.data.model.StickerUser
import com.dalnetro.gabchat.ui.contentselected.ContentSelectedSharedViewModel
import kotlinx.coroutines.launch

class PrangkoSelectedFragment : BaseFragment<PrangkoSelectedViewModel>(PrangkoSelectedViewModel::class.java) {

    private lateinit var adapter: StickerImageAdapter

    override fun getLayoutId(): Int = R.layout.fragment_sticker_selected

    override fun getLayoutIdDark(): Int? = R.layout.fragment_sticker_selected_dark

    override fun onInject() {
        activity?.application?.component()?.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared model is scoped to the activity, not to this fragment, so other components of
        // the same activity observe the same selections.
        val model =
            ViewModelProvider(activity!!).get(ContentSelectedSharedViewModel::class.java)
        // Each tap on a grid item calls `publishSelected`, so this fragment never handles the
        // selection itself.
        adapter = StickerImageMiniAdapter(model::publishSelected, false)
        requireView().findViewById<RecyclerView>(R.id.sticker_selected_rv).layoutManager =
            GridLayoutManager(context, 4)
        requireView().findViewById<RecyclerView>(R.id.sticker_selected_rv).adapter = adapter

        // Observing with the view's lifecycle stops updates after the view is destroyed, and a
        // null value leaves the current list unchanged.
        viewModel.stickerDetails.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            adapter.updateList(it.items)
        }

        // Without arguments nothing is loaded and the grid stays empty.
        arguments?.let {
            launch {
                // The key must match the one used in `newInstance`; if the value is missing, the
                // cast to a non-null `StickerUser` throws.
                viewModel.bind(it.getSerializable("STICKER_USER") as StickerUser)
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(stickerUser: StickerUser) =
            PrangkoSelectedFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("STICKER_USER", stickerUser)
                }
            }
    }
}
