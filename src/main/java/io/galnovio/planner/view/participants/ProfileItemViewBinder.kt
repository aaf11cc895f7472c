/*
 * Fills a participant row with the upper-cased name, the email for non-presenters, a profile photo
 * fetched through ImageProvider.getPrivate and a check-in status icon. Each bind stores the bean
 * as the tag of the row layout and of the status icon. The photo callback and both click listeners
 * read that tag back, so they act on the user currently bound. Check-in state comes from
 * CheckinProvider.i, using configCheckIn, timeSlotId and the user id as a string.
 */
package io.galnovio.planner.view.participants

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.galnovio.genericui.utils.ShapeHelper
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.enums.EnumShapeIcon
import io.galnovio.genericui.layout.MAConstraintLayout
import io.galnovio.genericui.view.MAImageView
import io.galnovio.genericui.view.MAShapeImageView
import io.galnovio.planner.CheckinProvider
import io.galnovio.planner.ConfigCheckin
import io.galnovio.planner.R
import io.galnovio.utils.Log
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter
import tellh.com.stickyheaderview_rv.adapter.ViewBinder

class ProfileItemViewBinder(var configCheckIn: ConfigCheckin?, private val timeSlotId: String?, var isOwner: Boolean, var clickListener: ProfileItemClickListener?) : ViewBinder<ProfilBean, ProfileItemViewBinder.ViewHolder>() {

    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter): Int {
        return R.layout.item_profil
    }

    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    /**
     * Callbacks receive the bean read from the clicked view's tag, that is, the user bound at
     * click time.
     */
    interface ProfileItemClickListener {
        fun onClickProfile(entity: ProfilBean)
        fun onClickCheckInStatusProfile(entity: ProfilBean)
    }

    override fun bindView(adapter: StickyHeaderViewAdapter, holder: ViewHolder, position: Int, entity: ProfilBean) {

        // Name example: last name "Dupont" and first name "Anne" show "DUPONT  Anne", with two
        // spaces between them.
        val data = entity.data

        // A null last name prints as an empty string before the first name.
        holder.nameTextView.text = "${data.lastname?.toUpperCase() ?: ""}  ${data.firstname}"

        // Email is shown only for non-presenters; both branches set visibility because holders are
        // reused across rows.
        if (!entity.isPresenter) {
            holder.emailTextView.text = data.email
            holder.emailTextView.visibility = View.VISIBLE
        } else {
            holder.emailTextView.visibility = View.GONE
        }

        val config = Injection.requireAppConfig()
        val path = config.getPhotoProfilUser("" + data.id)
        val localPhotoName = config.getPhotoLocalName(data.id?.toString())

        // The photo stays hidden but keeps its space until this user's image arrives, so a
        // recycled row never shows the previous user's photo.
        holder.photoImageView.visibility = View.INVISIBLE

        // Tags must be set before the image request and before any click, since the callback guard
        // and both click listeners read them.
        holder.profileLayout.tag = entity
        holder.checkInStatusImageView.tag = entity

        // The callback captures this holder; it drops the image if the row was rebound to another
        // user before it fires.
        ImageProvider.getPrivate(config,
                holder.nameTextView.context,
                null,
                localPhotoName,
                path,
                object : ImageRequestListener<Drawable>() {
                    override fun onResourceReady(resource: Drawable) {
                        super.onResourceReady(resource)

                        // This is a reference check: a different bean instance, even for the same
                        // user, counts as a rebind and the image is dropped.
                        if (holder.profileLayout.tag !== entity) return

                        Log.d(false, LOG_TAG, "image récupéré pour : " + data.firstname)

                        holder.photoImageView.setImageDrawable(resource)
                        holder.photoImageView.invalidate()

                        holder.photoImageView.visibility = View.VISIBLE
                    }

                })

        // Local copy of the mutable property so the null check smart-casts for the calls below.
        val configCheckIn = configCheckIn
        if (configCheckIn != null) {

            if (!entity.isPresenter) {

                // A non-presenter's icon appears only in owner mode with a non-empty slot. A true
                // status gives the check icon; false, or a missing CheckinProvider.i, gives the
                // error icon.
                if (!timeSlotId.isNullOrEmpty() && isOwner) {

                    holder.checkInStatusImageView.visibility = View.VISIBLE

                    if (CheckinProvider.i?.getStatusCheckin(configCheckIn, timeSlotId, "" + entity.data.id) == true) {

                        holder.checkInStatusImageView.setImageResource(R.drawable.ic_check_black_24dp)
                    } else {

                        holder.checkInStatusImageView.setImageResource(R.drawable.ic_error_outline_black_24dp)
                    }

                        holder.checkInStatusImageView.refreshStyle()
                } else {
                    holder.checkInStatusImageView.visibility = View.GONE
                }
            } else {

                // Presenters ignore owner mode: the icon appears, always as a check, only when
                // validation for this slot is true, and is hidden otherwise.
                if (!timeSlotId.isNullOrEmpty()) {

                    if (CheckinProvider.i?.getStatusCheckinValidation(configCheckIn, timeSlotId, "" + entity.data.id) == true) {

                        holder.checkInStatusImageView.setImageResource(R.drawable.ic_check_black_24dp)
                        holder.checkInStatusImageView.visibility = View.VISIBLE
                    } else {
                        holder.checkInStatusImageView.visibility = View.GONE
                    }
                } else {

                    holder.checkInStatusImageView.visibility = View.GONE
                }

                holder.checkInStatusImageView.refreshStyle()
            }
        } else {
            holder.checkInStatusImageView.visibility = View.GONE
        }
    }

    /**
     * Inner class so it can read the binder's isOwner and clickListener.
     */
    inner class ViewHolder(rootView: View) : ViewBinder.ViewHolder(rootView) {

        var photoImageView: MAShapeImageView = rootView.findViewById(R.id.imPhoto)
        var nameTextView: TextView = rootView.findViewById(R.id.tvName)
        var emailTextView: TextView = rootView.findViewById(R.id.tvEmail)
        var profileLayout: MAConstraintLayout = rootView.findViewById(R.id.rlProfil)
        var checkInStatusImageView: MAImageView = rootView.findViewById(R.id.imCheckinStatus)

        init {
            photoImageView.setShapeResId(ShapeHelper.getNotNoneShape(EnumShapeIcon.CIRCLE))

            // isOwner is read only when the holder is created, so changing it later does not add
            // or remove this listener on existing holders, though bindView reads it afresh.
            if (isOwner) {
                checkInStatusImageView.setOnClickListener { view ->

                    Log.d(false, LOG_TAG, "checkInStatusImageView setOnClickListener=" + view.tag)
                    val entityTag = view.tag

                    if (entityTag is ProfilBean) {

                        Log.d(false, LOG_TAG, "checkInStatusImageView tag=$entityTag")

                        clickListener?.onClickCheckInStatusProfile(entityTag)
                    }
                }
            }

            // clickListener is looked up at click time, so replacing it on the binder takes effect
            // for existing rows.
            profileLayout.setOnClickListener { view ->

                Log.d(false, LOG_TAG, "profilLayout setOnClickListener=" + view.tag)
                val entityTag = view.tag

                if (entityTag is ProfilBean) {

                    Log.d(false, LOG_TAG, "profilLayout tag=$entityTag")

                    clickListener?.onClickProfile(entityTag)
                }
            }
        }
    }

    companion object {

        private val LOG_TAG = ProfileItemViewBinder::class.java.simpleName
    }
}
