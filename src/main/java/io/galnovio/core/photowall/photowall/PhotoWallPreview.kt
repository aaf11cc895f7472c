/*
 * Shows a section's photos as a small three-column staggered grid, with shortcuts that send a
 * deep-linking event for the section. init inflates the layout, turns off pull-to-refresh and
 * wires the adapter and click handlers. launch must set sectionId before the lazy view model is
 * first read, because the view model keeps the value it sees at creation. Attaching a lifecycle
 * owner registers this view as the view model's observer. updateListPhoto then switches between
 * the grid and an empty state whose tinted icon launch loads asynchronously.
 */
package io.galnovio.core.photowall.photowall

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.galnovio.genericui.utils.GridSpacingItemDecoration
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.drawableToBitmap
import com.galnovio.utils.scaledByWidth
import com.galnovio.utils.tintImage
import io.galnovio.core.databinding.FragmentPhotoWallBinding
import io.galnovio.core.photowall.bean.PhotoWall
import io.galnovio.core.photowall.photodetail.PhotoWallFullScreenFragment
import io.galnovio.core.photowall.photowall.adapter.PhotoWallAdapter
import io.galnovio.core.simpleactivity.SimpleBackActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.WidgetDimensionEnum
import io.galnovio.utils.base.PreviewView
import io.galnovio.utils.event.EventManager
import org.jetbrains.anko.backgroundColor
import splitties.activities.start

class PhotoWallPreview @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : PreviewView(context, attrs, defStyle), PhotoWallContract.View {

    /**
     * Handed to the view model as its tag list; this class never adds entries, so it stays empty.
     */
    private val listTag = mutableListOf<String>()
    private val fonthHandler = Injection.provideFontHandler()
    private val newConfig = Injection.requireAppConfig()
    /**
     * appId and projectId are read once at construction and reused by every deep-linking event
     * below.
     */
    private val appId = newConfig.appId
    private val projectId = newConfig.projectId
    internal val binding: FragmentPhotoWallBinding
    /**
     * Assigned in init, so the safe calls in updateListPhoto go through once construction
     * finishes.
     */
    private var adapter: PhotoWallAdapter? = null
    // Created on first use, so it receives sectionId as assigned by launch.
    private val mViewModel: PhotoWallViewModel by lazy { PhotoWallViewModel(sectionId, listTag) }


    companion object {
        const val LOG_TAG = "PlannerPreviewFragment"
    }

    override val viewModel: PhotoWallViewModel
        get() = mViewModel

    init {
        binding = FragmentPhotoWallBinding.inflate(LayoutInflater.from(context), this, true)
        // Pull-to-refresh is switched off, so this preview has no manual reload.
        binding.fragmentPhotoWallSwipeRefreshLayout.isRefreshing = false
        binding.fragmentPhotoWallSwipeRefreshLayout.isEnabled = false

        // Built with clickable = false and gridView = false
        // for preview mode.
        val photoWallAdapter = PhotoWallAdapter(context, contribute = false, showLike = false)
        photoWallAdapter.setOnItemClickListener(object : PhotoWallAdapter.OnItemClickListener {

            override fun onItemClick(view: View, position: Int) {
                // Opens the full-screen viewer for the tapped picture. detailLongId carries the
                // position, and the arguments carry the adapter's current picture list.
                context.start(SimpleBackActivity.extra) { _, extrasSpec ->
                    extrasSpec.sectionId = sectionId
                    extrasSpec.detailLongId = position.toLong()
                    extrasSpec.argumentsBundle = SimpleBackActivity.bundleToMap(PhotoWallFullScreenFragment.generateArguments(photoWallAdapter.pictures))
                }
            }

            override fun addMediaItemClick() {
                EventManager.sendDeeplinkingEvent(appId, projectId, sectionId, -1L, -1L)
            }
        })
        adapter = photoWallAdapter.also { binding.fragmentPhotoWallRecyclerView.adapter = it }
        //Create column 3 by default
        val mStaggeredGridLayoutManager = StaggeredGridLayoutManager(3, RecyclerView.VERTICAL)
        binding.fragmentPhotoWallRecyclerView.layoutManager = mStaggeredGridLayoutManager

        // Spacing uses the manager's span count, so it stays aligned with the three columns.
        binding.fragmentPhotoWallRecyclerView.addItemDecoration(GridSpacingItemDecoration(mStaggeredGridLayoutManager.spanCount, 0, true))
        binding.fragmentPhotoWallMoreLayout.visibility = View.VISIBLE
        binding.fragmentPhotoWallMoreLayout.setOnClickListener { EventManager.sendDeeplinkingEvent(appId, projectId, sectionId, -1L, -1L) }
        // Runs after inflation, so the font handler receives every child view of the inflated
        // layout.
        fonthHandler.parseView(this)
    }

    override fun launch(sectionType: SectionTypeEnum, id: Long, detail: String?, size: WidgetDimensionEnum, clickable: Boolean, argument: Bundle?) {
        // Must happen before the first read of viewModel, since the lazy delegate passes sectionId
        // once.
        sectionId = id
        this.isClickable = clickable
        this.detailId = detail
        // The section can be null. The colour lookup still receives it, and the icon request is
        // skipped.
        val section: Section? = Injection.provideQuickDataAccess().getSection(id)
        val color = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_TAB_LEVEL_1_SELECTED)
        binding.fragmentPhotoWallMoreTextView.setTextColor(color)
        section?.icon?.let {
            ImageProvider.getPrivateIcon(newConfig, getContext(), it, object : ImageRequestListener<Drawable>() {
                override fun onResourceReady(drawable: Drawable) {
                    super.onResourceReady(drawable)
                    val color = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_TAB_LEVEL_1_SELECTED)
                    drawableToBitmap(drawable)?.let { bitmap ->
                        val icon = bitmap.scaledByWidth(drawable.intrinsicWidth * 0.8f)?.tintImage(color)
                        binding.fragmentPhotoWallNoContent.setImageBitmap(icon)
                    }
                }
            })
        }
    }

    override fun onLifecycleOwnerAttached(lifecycleOwner: LifecycleOwner) {
        super.onLifecycleOwnerAttached(lifecycleOwner)
        // Reading viewModel here creates it if nothing has yet, so launch should already have run.
        viewModel.addObserver(this)
    }

    /**
     * A constant true, fixed at construction.
     */
    override val isActive: Boolean = true

    override fun updateListPhoto(photos: ArrayList<PhotoWall>) {
        // Non-empty lists fill the grid on a transparent background. Empty lists show the icon on
        // the section's background colour, and the whole container becomes a deep-link shortcut.
        if (photos.isNotEmpty()) {
            adapter?.updatePictureList(photos)
            binding.fragmentPhotoWallNoContent.visibility = View.GONE
            binding.fragmentPhotoWallSwipeRefreshLayout.visibility = View.VISIBLE
            binding.fragmentPhotoWallMoreLayout.visibility = View.VISIBLE

            binding.fragmentPhotoWallContainer.backgroundColor = Color.TRANSPARENT
        } else {
            // Looks the section up again by the current sectionId to get the empty-state
            // background colour.
            val section = Injection.provideQuickDataAccess().getSection(sectionId)
            binding.fragmentPhotoWallNoContent.visibility = View.VISIBLE
            binding.fragmentPhotoWallSwipeRefreshLayout.visibility = View.GONE
            binding.fragmentPhotoWallMoreLayout.visibility = View.GONE
            binding.fragmentPhotoWallContainer.backgroundColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_QL_BACK)
            binding.fragmentPhotoWallContainer.setOnClickListener { EventManager.sendDeeplinkingEvent(appId, projectId, sectionId, -1L, -1L) }
        }
    }
}
