/*
 * Backs a RecyclerView phone book whose rows are entries interleaved with header rows, and serves
 * a fast-scroll index and a text filter over them. Data comes in through append. It records each
 * new entry by id in the master copy and files users under the uppercased first letter of their
 * name and groups under one label. It inserts a header the first time a key appears, then sorts
 * and redraws. The displayed list, the header map and the master copy are shared state. clear
 * empties only the displayed list, so appendSearch and the filter also reset the header map before
 * appending again.
 */
package io.galnovio.genericui.user

import android.content.Context
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.SectionIndexer

import androidx.recyclerview.widget.RecyclerView

import com.galnovio.genericui.R

import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.AnnuaireEntryTypeEnum
import io.galnovio.utils.base.BaseViewHolder

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.Locale

/**
 * section is handed to every view holder, and fontHandler and mListener may be null and are passed
 * on as given.
 */
class PhoneBookAdapter(
    section: Section?,
    private val mContext: Context,
    private val fontHandler: FontHandler?,
    private val mListener: OnEntryClick?
) :
    RecyclerView.Adapter<BaseViewHolder<Entry>>(),
    SectionIndexer,
    Filterable {

    private var section = section
    /**
     * Maps each header key to its count of filed entries, and its keys feed getIndex. If it is not
     * cleared along with the displayed list, sortedType sees a key as known and the rebuilt list
     * gets no header row for it.
     */
    private val secHeader: MutableMap<String, Int> = LinkedHashMap()
    /**
     * Rows actually shown, headers included, and every adapter position indexes into this list.
     */
    private var mAnnuairesAll: MutableList<Entry> = ArrayList()
    /**
     * Gets each appended entry whose id it does not hold yet, so filter results, which come from
     * it, add nothing.
     */
    private var annuaireCopy: MutableList<Entry> = ArrayList()

    companion object {
        const val LOG_TAG = "PhoneBookAdapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Entry> {
        // View type 0 gets an entry holder that receives the click listener, while 1 and any other
        // value get a header holder.
        val holder: BaseViewHolder<Entry> = when (viewType) {
            0 -> EntryViewHolder(section, parent, fontHandler, mListener)
            1 -> LetterViewHolder(section, parent, fontHandler)
            else -> LetterViewHolder(section, parent, fontHandler)
        }

        return holder
    }

    override fun getItemViewType(position: Int): Int {
        // Only HEADER rows map to type 1, which onBindViewHolder relies on when it casts the
        // holder.
        return when (mAnnuairesAll[position].type) {
            AnnuaireEntryTypeEnum.HEADER -> 1
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Entry>, position: Int) {
        val entry = mAnnuairesAll[position]
        when (entry.type) {
            AnnuaireEntryTypeEnum.HEADER -> (holder as LetterViewHolder).bind(entry)
            else -> (holder as EntryViewHolder).bind(entry)
        }
    }


    override fun getSectionForPosition(position: Int): Int {
        // Every position maps to section 0.
        return 0
    }

    override fun getSections(): Array<String> {
        return getIndex()
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        // Returns the row index of the header whose name equals the key at sectionIndex in
        // getIndex order. For example, keys [A, B] with rows [A-header, Ann, B-header] give 2 for
        // sectionIndex 1. A key with no header row gives -1, and an out-of-range sectionIndex
        // gives 0.
        val index    = getIndex()
        val count    = index.size
        var position = 0
        if (count > sectionIndex) {
            val sectionChar = index[sectionIndex]
            for (user in mAnnuairesAll) {
                if (user.type == AnnuaireEntryTypeEnum.HEADER && user.name == sectionChar) {
                    return position
                }
                position++
            }
            return -1
        }
        return position
    }

    override
    fun getItemCount(): Int {
        return mAnnuairesAll.size
    }

    /**
     * Header key and display text for every group, read from string resources on first use.
     */
    private val labelGroups: String by lazy { mContext.getString(R.string.phonebook_lbl_groups) }

    /**
     * Passed to each EntryViewHolder, while header rows get no listener.
     */
    interface OnEntryClick {
        fun onEntryClick(anEntry: Entry)

        fun onImageRequest(id: Long, view: ImageView)
        fun onImageRequest(url: SimpleSwContent?, view: ImageView)
    }

    /**
     * Set new annuaire to current adapter
     */
    fun appendSearch(contentList: List<Entry>) {
        // The master copy is left intact, so entries from earlier calls stay searchable by the
        // filter.
        this.clear()
        secHeader.clear()
        this.append(contentList)
        sort()
        notifyDataSetChanged()
    }

    /**
     * Remove all annuaire within list
     */
    fun clear() {
        mAnnuairesAll.clear()
    }

    fun sort(): List<Entry>{
         return sortByAnnuaireName(mAnnuairesAll)
    }
    /**
     * Append new annuaires to list
     */
    fun append(contentList: List<Entry>) {
        // The id check also sees entries added earlier in this same call, so duplicates within
        // contentList are dropped too.
        contentList.filterTo(annuaireCopy) { ct -> annuaireCopy.none { it.id == ct.id } }
        // Only USER and GROUP entries reach the displayed list, and any other type is kept in the
        // master copy but never shown.
        for (ct in contentList) {
            if (ct.type == AnnuaireEntryTypeEnum.USER) {
                // A user is filed under the uppercased first character of the name, so "maria"
                // goes under "M". A null or empty name goes under a single space, and the header
                // gets a null section position.
                val headerKey = if (ct.name.isNullOrEmpty()) " " else ct.name!![0].toString()
                    .toUpperCase(Locale.getDefault())
                sortedType(ct, headerKey, null)
            } else if (ct.type == AnnuaireEntryTypeEnum.GROUP) {
                val headerKey = labelGroups
                // All groups share one header built with section position -1.
                sortedType(ct, headerKey, -1)

            }
        }
        sort()
        notifyDataSetChanged()
    }

    // Counts the entry under its header (adding the header on first use) and adds the entry if not already listed
    private fun sortedType(ct: Entry, headerKey: String, sectionPos: Int?){
        if (!secHeader.containsKey(headerKey)) {
            secHeader[headerKey] = 1
            mAnnuairesAll.add(Entry.buildHeader(headerKey, sectionPos))
        } else {
            val count = secHeader[headerKey]
            val newCount = if (count == null) 0 else count + 1
            secHeader[headerKey] = newCount
        }
        // Looks the entry up in the displayed list by id so it is not added twice, though its
        // header count was already raised above.
        var found = -1
        var i = 0
        for (content in mAnnuairesAll) {
            if (ct.id == content.id) {
                found = i
                break
            }
            i++
        }
        if (found < 0) {
            mAnnuairesAll.add(ct)
        }
    }

    // Header keys ordered by length first, then alphabetically
    private fun getIndex(): Array<String> {
        val arr            = secHeader.keys.toTypedArray()
        // For example, keys "B", "A" and a longer key such as a group label sort as A, B, then the
        // label.
        val customComparator = Comparator<String> { o1, o2 ->
            if (o1.length > o2.length) {
                1
            } else if (o1.length < o2.length) {
                -1
            } else {
                o1.compareTo(o2)
            }
        }
        arr.sortWith(customComparator)
        return arr
    }

    private fun sortByAnnuaireName(items: MutableList<Entry>): List<Entry> {
        items.sortWith(object : Comparator<Entry> {
            override fun compare(anItem: Entry?, anItem2: Entry?): Int {
                val sectionPosition1 = anItem!!.sectionPosition
                val sectionPosition2 = anItem2!!.sectionPosition

                // With equal section positions, a header comes first, then the entries, whose names
                // are compared case-insensitively, a null name first. Otherwise the order is
                // ascending section position.
                if (sectionPosition1 == sectionPosition2) {
                    if (anItem.type != AnnuaireEntryTypeEnum.HEADER) {
                        if (anItem2.type == AnnuaireEntryTypeEnum.HEADER) {
                            return 1
                        }
                        val c1 = anItem.name
                        val c2 = anItem2.name

                        if (c1 == null) {
                            return if (c2 == null) 0 else -1
                        } else if (c2 == null) {
                            return 1
                        }

                        return c1.toLowerCase(Locale.getDefault()).compareTo(c2.toLowerCase(Locale.getDefault()))
                    } else {
                        // Headers sharing a position go by name.
                        return if (anItem2.type == AnnuaireEntryTypeEnum.HEADER) compareValues(anItem.name, anItem2.name) else -1
                    }
                } else {
                    // Rows are ordered by sectionPosition first, so an entry stays under its
                    // header only when both carry the same section position.
                    return anItem.sectionPosition.compareTo(anItem2.sectionPosition)
                }
            }
        })
        return items
    }


    override fun getFilter(): Filter {
       return object : Filter() {

            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filtred = FilterResults()
                val annuaireList = ArrayList<Entry>()
                val annuaires: MutableList<Entry> = ArrayList()
                // Works on a copy of the master list, since performFiltering runs on a background
                // thread.
                annuaires.addAll(annuaireCopy)
                val filtredAnnuaireList: MutableList<Entry> = ArrayList()
                for (story in annuaires) {
                    // Matches case-insensitively anywhere in the name, and a null name counts as
                    // empty text.
                    if ((story.name ?: "").contains(constraint.toString(), true)) {
                        filtredAnnuaireList.add(story)
                    }
                }
                for (story1 in filtredAnnuaireList) {
                    annuaireList.add(story1)
                }
                filtred.count = annuaireList.size
                filtred.values = annuaireList

                return filtred
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                // Runs on the main thread and resets rows and headers first, so append rebuilds
                // every header from scratch.
                clear()
                secHeader.clear()
                val values = results?.values
                if (values != null) {
                    append(values as MutableList<Entry>)
                } else {
                    // With no result values, the full master copy is shown again.
                    append(annuaireCopy)
                }
            }
        }
    }
}
