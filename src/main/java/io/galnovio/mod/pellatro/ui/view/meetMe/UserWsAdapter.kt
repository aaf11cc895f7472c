/*
 * Adapts a list of WSUser for a list or dropdown view, keeping its rows in its own itemsAll list
 * rather than in the ArrayAdapter storage, so getCount, getItem and getView all read itemsAll.
 * Callers load rows with updateAllList and mark users with addUserSelected or removeUserSelected.
 * getView then shows a check on each row whose user id matches a selected user.
 */
package io.galnovio.mod.pellatro.ui.view.meetMe

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.WSUser
import io.galnovio.genericui.utils.displayUserHeader
import io.galnovio.mod.pellatro.R
import java.util.Locale

class UserWsAdapter(context: Context, private val viewResourceId: Int)  : ArrayAdapter<WSUser>(context, viewResourceId) {

    private val fontHandler = Injection.provideFontHandler()


    /**
     * Backing rows for count, item and view lookups; this class never adds to the superclass list.
     */
    private val itemsAll: MutableList<WSUser> = mutableListOf()
    /**
     * Users marked as selected; getView compares rows against them by id.
     */
    private var listSelected: ArrayList<WSUser> = arrayListOf()

    // Filtering does not narrow the list: a non-null query exposes all items
    private var nameFilter: Filter = object : Filter() {
        override fun performFiltering(p0: CharSequence?): FilterResults {
            return FilterResults().apply {
                if (p0 != null) {
                    values = itemsAll
                    count = itemsAll.size
                }
            }
        }
        override fun publishResults(p0: CharSequence?, p1: FilterResults?) {
            // A null query leaves count at 0 and invalidates the view; a non-null query with, say,
            // 5 items reports 5 and refreshes it.
            if(p1!=null && p1.count>0){
                notifyDataSetChanged()
            }else{
                notifyDataSetInvalidated()
            }
        }
    }

    override fun getCount(): Int {
        return itemsAll.size
    }

    override fun getItem(position: Int): WSUser? {
        return itemsAll[position]
    }


    /**
     * With clear true the shown rows are emptied before items are appended; with false they are
     * appended, so a user passed twice appears twice.
     */
    fun updateAllList(items: List<WSUser>, clear : Boolean = true ){
        if(clear){
            clearListSelected()
        }
        itemsAll.addAll(items)
        notifyDataSetChanged()
    }

    fun addUserSelected(user: WSUser){
        // Duplicates are checked with equals here, while isAlreadyAdded matches on id.
        if(!listSelected.contains(user)){
            listSelected.add(user)
        }
    }

    fun removeUserSelected(user: WSUser){
        listSelected.remove(user)
    }
    fun clearListSelected(){
        itemsAll.clear()
    }

    override fun getViewTypeCount(): Int {
        return 2
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses the recycled row when given; otherwise inflates viewResourceId without attaching
        // it to a parent.
        var v: View = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(viewResourceId, null)
        val u = itemsAll[position]

        val name = v.findViewById(R.id.item_search_meet_me_person_firstname) as TextView
        val lastname = v.findViewById(R.id.item_search_meet_me_person_lastname) as TextView
        val img = v.findViewById(R.id.item_search_meet_me_person_image) as ImageView
        val check = v.findViewById(R.id.item_search_meet_me_person_check) as ImageView

        // Selected rows are clickable and show the check; others set it INVISIBLE, so it keeps its
        // layout space.
        if(isAlreadyAdded(u)){
            v.isClickable= true
            check.visibility = View.VISIBLE
        } else {
            v.isClickable= false
            check.visibility = View.INVISIBLE

        }

        u.displayUserHeader(context.resources,null,img)
        name.text= u.firstname
        // The last name is uppercased in the device locale; a null last name stays null.
        lastname.text= u.lastname?.uppercase(Locale.getDefault())

        // Applies the injected font handling to the whole row after its texts are set.
        fontHandler.parseView(v)

        return v
    }

    override fun getFilter(): Filter {
        return nameFilter
    }

    /**
     * Scans every selected user and returns true if any shares this user's id.
     */
    private fun isAlreadyAdded(user : WSUser): Boolean{
        var res = false
        listSelected.forEach {
            if (it.id == user.id)
                res = true
        }
        return res
    }
}
