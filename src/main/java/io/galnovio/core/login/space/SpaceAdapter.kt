/*
 * Shows the user's spaces as a RecyclerView list and reports which one the user taps. setUser
 * keeps only the user's groups whose type matches UserGroupEnum.SPACE, sorts them by id and
 * refreshes the list. bindData draws each row: it shows a check mark on the space matching
 * config.spaceId, a loading indicator on switchingItem, and a letter placeholder that a loaded
 * icon may replace. The space id goes into each row's tag, and one shared click listener reads
 * that tag to notify ItemListListener.
 */
package io.galnovio.core.login.space

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import io.github.florent37.shapeofview.shapes.CircleView
import com.galnovio.utils.UIUtils

import io.galnovio.core.R
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.content.UserGroup
import io.galnovio.domain.enums.UserGroupEnum
import io.galnovio.genericui.user.UserLetterDrawable
import io.galnovio.genericui.view.MAImageView
import io.galnovio.utils.Log

/**
 * Adapter to display the spaces of a user
 * Clicks on a space are reported to the item listener
 */

class SpaceAdapter(val ctx: Context, aUser: WSUser? = null, private val onClickSpace: ItemListListener?) :
    RecyclerView.Adapter<SpaceAdapter.UserGroupHolder>() {

    companion object {
        const val LOG_TAG = "SpaceAdapter"
    }

    private val config = Injection.requireAppConfig()


    private var user: WSUser? = null
    /**
     * Id of the space currently being switched to. Rows read it only when they are bound, so after
     * changing it the caller must call a notify method.
     */
    var switchingItem: Long? = null

    private val fontHandler = Injection.provideFontHandler()
    /**
     * Filtered and sorted copy of the user's groups, rebuilt on every setUser call.
     */
    private val groups = ArrayList<UserGroup>()

    /**
     * Must come after the property declarations above, because Kotlin initializes properties in
     * order and setUser uses groups.
     */
    init {
        setUser(aUser)
    }

    /**
     * Inflate the view
     * Set onClick when user clicks on it (the space id is stored in its tag so the listener knows which space was selected)
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserGroupHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_space_picker, parent, false) as View
        view.setOnClickListener(onClick)

        return UserGroupHolder(view)
    }

    /**
     * Return the number of spaces
     */
    override fun getItemCount(): Int {
        return groups.size
    }

    override fun onBindViewHolder(holder: UserGroupHolder, position: Int) {
        val o = groups[position]
        holder.bindData(o)
        fontHandler.parseView(holder.itemView)
    }

    fun setUser(data: WSUser?) {
        user = data
        // Clearing first stops repeated calls from adding duplicates. A null user, or a user with
        // no groups, leaves the list empty.
        groups.clear()

        user?.groups?.forEach { group ->
            if (UserGroupEnum.SPACE.toString() == group.type) {
                groups.add(group)

                Log.e(LOG_TAG,"Total space id de l'utilisateur ${group.label} ${group.id}")
            }
        }
        // Sorting by id gives a fixed order no matter how user.groups is ordered.
        groups.sortBy { it.id }

        Log.e(LOG_TAG,"Current space id de l'utilisateur ${config.spaceId}")

        notifyDataSetChanged()
    }

    /**
     * Holder for a space item
     */
    inner class UserGroupHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val imSpaceCheck: MAImageView = itemView.findViewById(R.id.imSpaceCheck)
        private val imSpaceLoading: MAImageView = itemView.findViewById(R.id.imSpaceLoading)
        private val tvSpaceName: TextView = itemView.findViewById(R.id.tvSpaceName)
        private val imSpaceBorder: CircleView = itemView.findViewById(R.id.imSpaceBorder)

        private val imSpace: ImageView = itemView.findViewById(R.id.imSpace)
        fun bindData(space: UserGroup) {
            // The tag is read later by onClick and by the icon callback to tell which space this
            // row now shows.
            itemView.tag = space.id
            tvSpaceName.text = space.label

            /*
             * Check not shown if group not same as current
             */
            val isCurrentGroup = config.spaceId?.let { spaceId ->
                spaceId == space.id
            }


            // isCurrentGroup is null when config.spaceId is null, so no row is marked current. The
            // current row is made non-clickable, and onClick then ignores it.
            if (isCurrentGroup == true ) {
                imSpaceCheck.visibility = View.VISIBLE
                itemView.isClickable = false
            } else {
                imSpaceCheck.visibility = View.INVISIBLE
                itemView.isClickable = true
            }

            // The loading indicator overrides the check mark. For example, with switchingItem = 5,
            // the row with id 5 shows loading and no check, even if it is the current space.
            if(switchingItem != null) {
                if(space.id == switchingItem) {
                    imSpaceLoading.visibility = View.VISIBLE
                    imSpaceCheck.visibility = View.INVISIBLE
                } else {
                    imSpaceLoading.visibility = View.GONE
                }
            } else {
                imSpaceLoading.visibility = View.GONE
            }

            // Used as both the minimum and maximum size, so the icon stays a fixed square of about
            // 30dp.
            val size = UIUtils.dpToPx(30f, ctx.resources)

            //Set name
            val name = space.label ?: "Space"

            // Setting the placeholder first stops a recycled row from showing the previous space's
            // icon while the new one loads.
            val placeholder = UserLetterDrawable.getDrawable(ctx, name)
            imSpace.setImageDrawable(placeholder)
            imSpace.minimumWidth = size
            imSpace.minimumHeight = size
            imSpace.maxHeight = size
            imSpace.maxWidth = size

            // Load the space icon
            space.icon?.let { icon ->
                ImageProvider.getPrivate(Injection.requireAppConfig(), ctx, content = icon, listener = object : ImageRequestListener<Drawable>() {
                    override fun onResourceReady(resource: Drawable) {
                        super.onResourceReady(resource)
                        // The holder may have been rebound to another space before loading
                        // finished. The tag check drops such late results.
                        if (itemView.tag == space.id) imSpace.setImageDrawable(resource)
                    }
                })

            }
        }
    }

    /**
     * Listener on space selection
     */

    interface ItemListListener {
        fun itemSelected(spaceId: Long)
    }

    private val onClick = View.OnClickListener { v ->
        v ?: return@OnClickListener

        // The space id is stored in the tag
        if (v.isClickable) {
            // The cast works because bindData put the space id in the tag.
            onClickSpace?.itemSelected(v.tag as Long)
        }
    }
}
