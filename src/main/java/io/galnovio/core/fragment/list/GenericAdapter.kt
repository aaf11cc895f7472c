/*
 * Displays a section's content items in a RecyclerView. The section's template type picks one view
 * holder class for every row and one layout manager. Item order comes from the base class's
 * updateItemsOrder, which this adapter extends for action lists using an order saved in shared
 * preferences. The ItemTouchHelperAdapter callbacks move and remove entries in the shared items
 * list, and each change is followed by a matching notify call. showDetail opens a detail screen,
 * first checking the loaded items and otherwise fetching the section from the network.
 */
package io.galnovio.core.fragment.list

import android.content.Context
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnovio.genericui.helper.draganddrop.ItemTouchHelperAdapter
import com.galnovio.genericui.helper.draganddrop.OnStartDragListener
import io.galnovio.core.fragment.list.action.ActionViewHolder
import io.galnovio.core.fragment.list.cards.CardsViewHolder
import io.galnovio.core.fragment.list.circleline.EvenAndOddViewHolder
import io.galnovio.core.fragment.list.live.two.Live2AdapterViewHolder
import io.galnovio.core.fragment.list.materialcard.MaterialCardViewHolder
import io.galnovio.core.fragment.list.people.PeopleViewHolder
import io.galnovio.core.fragment.list.simple.GenericViewHolder
import io.galnovio.core.simpleactivity.SimpleBackActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.app.structure.ApplicationDetail
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.TemplateTypeEnum
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.SharedPreferencesUtils
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import splitties.intents.start

class GenericAdapter(mContext: FragmentActivity, section: Section, items: List<CommonSwContent>) : ISearchableAdapter<CommonGalnovioViewHolder>(mContext, section, items), ItemTouchHelperAdapter {

    companion object {
        /**
         * People and action lists use a three-column grid. The other listed templates, and any
         * unknown or null value, use a vertical linear list.
         */
        fun getLayoutManager(context: Context, templateType: String?): RecyclerView.LayoutManager {
            return when (templateType) {
                TemplateTypeEnum.LIVE_2.value,
                TemplateTypeEnum.MATERIAL_CARDS.value,
                TemplateTypeEnum.LEFT_RIGHT_CARDS.value,
                TemplateTypeEnum.CARDS.value,
                TemplateTypeEnum.GENERIC_LIST.value -> LinearLayoutManager(context)
                TemplateTypeEnum.PEOPLE.value,
                TemplateTypeEnum.ACTION_LIST.value-> GridLayoutManager(context, 3)
                else -> LinearLayoutManager(context)
            }
        }
    }

    /**
     * Called on ACTION_DOWN only while editMode is true, so the touch helper can begin dragging
     * that holder. While it is null, touches never start a drag.
     */
    var dragStartListener: OnStartDragListener? = null
    private var editMode: Boolean = false
    private val coreData: GalnovioCoreRepository = Injection.provideGalnovioCoreRepository()


    override fun updateItemsOrder() {
        super.updateItemsOrder()
        // Action lists follow the content order saved in preferences; unknown items get position -1
        if(section.templateType == TemplateTypeEnum.ACTION_LIST.value) {
            // Example: with a saved order of "5;3" and items with ids 3, 5 and 7, the positions
            // are 1, 0 and -1, and the sorted list is 7, 5, 3, so unlisted items come first.
            val sectionItems = items.toMutableList()
            // The preference value is a semicolon-separated list of ids. A missing value gives an
            // empty order, so every position is -1 and the stable sort keeps the current order.
            val sectionContentOrder = SharedPreferencesUtils.getSectionContentOrder(context, sectionId)?.split(";")?.map{it.toLong()} ?: listOf()
            if (sectionItems.isNotEmpty()) {
                sectionItems.forEach { sectionItem ->
                    sectionItem.position = sectionContentOrder.indexOf(sectionItem.id)
                }
                sectionItems.sortBy { it.position }
                items.clear()
                items.addAll(sectionItems)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonGalnovioViewHolder {
        val holder: CommonGalnovioViewHolder = when (section.templateType) {
            // The casts require the adapter's context to be a LifecycleOwner, which the
            // FragmentActivity passed in is.
            TemplateTypeEnum.LIVE_2.value -> Live2AdapterViewHolder(parent, section, context as LifecycleOwner)
            TemplateTypeEnum.MATERIAL_CARDS.value -> MaterialCardViewHolder(section, parent, context as LifecycleOwner)
            TemplateTypeEnum.LEFT_RIGHT_CARDS.value -> EvenAndOddViewHolder(parent, section)
            TemplateTypeEnum.CARDS.value -> CardsViewHolder(parent, section)
            TemplateTypeEnum.PEOPLE.value -> PeopleViewHolder(parent, section)
            TemplateTypeEnum.ACTION_LIST.value -> ActionViewHolder(parent, section)
            TemplateTypeEnum.GENERIC_LIST.value -> GenericViewHolder(parent, section)
            else -> GenericViewHolder(parent, section)
        }
        // In edit mode, touching an item starts dragging it
        holder.itemView.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN && editMode) {
                dragStartListener?.onStartDrag(holder)
            }
            // Returning false leaves the event unconsumed, so normal click and scroll handling
            // still receive it.
            return@setOnTouchListener false
        }
        return holder
    }

    fun showDetail(context: Context, detailId: Long) {
        // An item that is already loaded opens without a network request.
        val item = getItemById(detailId)
        if (item != null) {
            startDetail(context, detailId)
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                // The result is observed with the adapter's context as lifecycle owner. The detail
                // opens only on a successful result that holds this section and an item with
                // detailId; otherwise nothing happens.
                val detailData = coreData.getData(
                        DataSource.NETWORK,
                        DataDescrEnum.SECTIONS,
                        sectionId)
                detailData.observe(this@GenericAdapter.context as LifecycleOwner, Observer {
                    if (it.status == Status.SUCCESS) {
                        val app: ApplicationDetail? = it.data
                        val currentItem = app?.content?.sections?.find { it.id == sectionId }?.contents?.find { it.id == detailId }
                        if(currentItem != null) {
                            startDetail(context, detailId)
                        }
                    }
                })

            }
        }
    }

    private fun startDetail(context: Context, detailId: Long) {
        // The section id, the item id and the generic section type go to SimpleBackActivity as
        // extras.
        context.start(SimpleBackActivity.extra) { _, extrasSpec ->
            extrasSpec.sectionId = this@GenericAdapter.sectionId
            extrasSpec.detailLongId = detailId
            extrasSpec.sectionType = SectionTypeEnum.GENERICS
        }
    }

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        // Adjacent swaps shift each item between the two positions by one, which matches the
        // single notifyItemMoved call. Example: moving from 1 to 3 in A, B, C, D swaps 1–2 and
        // then 2–3, giving A, C, D, B.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(items, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(items, i, i - 1)
            }
        }
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    override fun onItemDismiss(position: Int) {
        // The entry is removed from items before notifying, so the item count already reflects the
        // removal.
        items.removeAt(position)
        notifyItemRemoved(position)
    }
}
