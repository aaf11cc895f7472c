/*
 * Fragment that lists a section's RSS items, or shows a no-item view when there are none. initView
 * builds the divider decoration. Each showContentRss call makes a new adapter, re-adds the
 * decoration and, the first time the arguments carry a detail id, opens that item. cleanContentRss
 * empties the current adapter. The decoration is added only if initView ran before showContentRss.
 */
package com.galnovio.app.fragment.rss.list

import android.os.Bundle
import android.view.View

import com.galnovio.genericui.utils.StylesUtils

import dagger.hilt.android.AndroidEntryPoint

import io.galnovio.domain.app.content.ContentRSS
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.view.DividerItemDecoration

@AndroidEntryPoint
class RSSFragment: Hilt_RSSFragment() {

    private var adapter: RSSAdapter? = null
    private var deco: DividerItemDecoration? = null

    override fun initView() {
        val context = requireContext()
        val section = section
        val separatorColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_SEPARATOR)
        // Built once here and reused by every showContentRss call.
        deco = DividerItemDecoration(context, 1, separatorColor, 1)
        deco!!.setOrientation(1)
    }

    override fun cleanContentRss() {
        adapter?.clear()
    }

    override fun showContentRss(contentRSS: ContentRSS?) {
        val items = contentRSS?.itemRSS
        // A null or empty list only shows the no-item view, leaving the recycler and any earlier
        // adapter as they are.
        if (items == null || items.isEmpty()) {
            binding.fragmentRssNoItem.visibility = View.VISIBLE
        } else {
            val section = section
            // Without a section no new adapter is made, and any earlier adapter stays in place.
            if (section != null) {
                adapter = RSSAdapter(section, items)
                binding.fragmentRssRecyclerView.adapter = adapter
            }

            // The decoration is removed before it is added, so content shown more than once keeps
            // a single one.
            deco?.let {
                binding.fragmentRssRecyclerView.removeItemDecoration(it)
                binding.fragmentRssRecyclerView.addItemDecoration(it)
            }

            binding.fragmentRssRecyclerView.visibility = View.VISIBLE
            binding.fragmentRssNoItem.visibility = View.GONE

            // S'il y a un id de detail on lance cette news
            val idDetail = requireArguments().getString("ID_DETAIL_EXTRAS")
            if (idDetail != null) {
                // Removing the key makes the detail open only once, since later content updates
                // read null and skip this step.
                requireArguments().remove("ID_DETAIL_EXTRAS")
                adapter?.let {
                    val context = requireContext()
                    it.showDetail(context, idDetail)
                }
            }
        }

        // Hidden in both branches, once either the content or the no-item view is shown.
        binding.spinner.spinner.visibility = View.GONE
    }

    companion object {

        /**
         * A null detailId is stored as null, so showContentRss opens no detail.
         */
        fun getFragment(idExtra: Long, detailId: String?): RSSFragment {
            val fragment = RSSFragment()
            val args = Bundle()
            args.putLong("PARAM_SECTION_ID", idExtra)
            args.putString("ID_DETAIL_EXTRAS", detailId)
            fragment.setArguments(args)
            return fragment
        }
    }
}
