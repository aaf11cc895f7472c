/*
 * Displays a section's RSS items in a two-column card grid, showing a no-items view when the
 * content is empty and hiding the loading spinner either way. getFragment packs the section id and
 * an optional detail id into the arguments, and when content arrives that detail id is used once
 * to open its item. The section is then looked up in the database, and its background image, if it
 * has one, is downloaded on a coroutine and placed in the container.
 */
package com.galnovio.app.fragment.rss.cards

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager

import com.galnovio.genericui.utils.GridSpacingItemDecoration
import com.galnovio.utils.UIUtils

import dagger.hilt.android.AndroidEntryPoint

import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.app.content.ContentRSS
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.utils.Log

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
class CardsRSSFragment(): Hilt_CardsRSSFragment() {

    companion object {
        private val LOG_TAG = CardsRSSFragment::class.java.simpleName
        /**
         * A null detailId stores no detail id, so showContentRss opens nothing.
         */
        fun getFragment(idExtra: Long, detailId: String? = ""): CardsRSSFragment {
            val bundle = Bundle()
            bundle.putLong("PARAM_SECTION_ID", idExtra)
            bundle.putString("ID_DETAIL_EXTRAS", detailId)
            val fragment =
                CardsRSSFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var cardAdapter: CardsRSSAdapter? = null
    @Inject
    lateinit var databaseAccess: DatabaseAccess

    /**
     * Grid spacing in pixels; initView replaces the starting value with 5dp converted for the
     * screen density.
     */
    private var spacingGrid = 5

    override fun initView() {
        spacingGrid = UIUtils.dpToPx(5f, resources)
    }

    override fun cleanContentRss() {
        Log.d(LOG_TAG, "clearContentRSS")
        cardAdapter?.clear()
    }

    override fun showContentRss(contentRSS: ContentRSS?) {
        if (contentRSS?.itemRSS?.isNotEmpty() == true) {
            // A new adapter is built for each non-empty content, so the grid shows the latest
            // list.
            cardAdapter = CardsRSSAdapter(
                sectionId,
                contentRSS?.itemRSS
            )
            binding.fragmentRssRecyclerView.apply {
                show()
                adapter = cardAdapter
                layoutManager = GridLayoutManager(context, 2)
                // The spacing decoration is added only once, so repeated calls keep the same spacing.
                if (itemDecorationCount == 0) {
                    addItemDecoration(GridSpacingItemDecoration(2, spacingGrid, true))
                }
            }

            binding.fragmentRssNoItem.hide()
            // The key is removed before opening the detail so a later call with new content does
            // not open the same item again.
            requireArguments().getString("ID_DETAIL_EXTRAS")?.let {
                requireArguments().remove("ID_DETAIL_EXTRAS")
                cardAdapter?.showDetail(requireContext(), it)
            }
        } else {
            binding.fragmentRssNoItem.show()
        }
        binding.spinner.spinner.hide()
        // The background is applied whether or not items were found, as long as the section exists
        // in the database.
        databaseAccess.getSection(sectionId)?.let {  manageBackground(it)  }

    }

    private fun manageBackground(section: Section) {
        section.backgroundUrl?.let {
            val url = it
            val config = Injection.requireAppConfig()
            val backgroundUrl = url
            backgroundUrl?.let {
                // The download runs in fragmentScope, and the bitmap is wrapped in a drawable and
                // applied with the URL object's layout position and aspect before the container is
                // shown.
                fragmentScope.launch {
                    val res = resources
                    val b = ImageProvider.downloadImage(config, requireContext(), backgroundUrl)
                    val background: Drawable = BitmapDrawable(res, b)
                    binding.fragmentRssContainer.setImageViewAspect(
                        background,
                        backgroundUrl.layoutPositionEnum, backgroundUrl.aspectEnum
                    )
                    binding.fragmentRssContainer.container.show()
                }
            }

        }

    }


}
