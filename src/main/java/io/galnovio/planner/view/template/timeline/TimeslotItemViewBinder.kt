/*
 * Binds one timeslot entry of a sticky-header timeline list to a card showing its time range,
 * title, subtitle, rooms and a check-in status icon. bindView reads the timeslot from the bean and
 * fills the text views. It then picks an icon and one of four color schemes from the check-in
 * record, the user's mandatory flag, the deadline and any pending local check-in. ViewHolder wires
 * the click listeners once, at creation, and relies on the bean that bindView stores in the card's
 * tag to decide whether to forward a click. Every bind path ends in exactly one color method, and
 * each of these repaints every view, so a recycled card never keeps the colors of its previous
 * row.
 */
package io.galnovio.planner.view.template.timeline

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView

import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.TextUtils

import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.ds.planner.common.getMe
import io.galnovio.genericui.MAStyle
import io.galnovio.genericui.layout.MALinearLayout
import io.galnovio.genericui.view.MAImageView
import io.galnovio.genericui.view.MAView
import io.galnovio.planner.CheckinProvider
import io.galnovio.planner.PlannerUtils
import io.galnovio.planner.R
import io.galnovio.planner.data.utils.LocalCheckinState
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.time.DateUtils

import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter
import tellh.com.stickyheaderview_rv.adapter.ViewBinder

/**
 * The section is only used to look up the normal-state colors. Both listeners receive the card
 * view, whose tag holds the bound TimeSlotBean.
 */
class TimeslotItemViewBinder(section: Section?, private var clickListener: View.OnClickListener, private var longClick: View.OnLongClickListener) : ViewBinder<TimeSlotBean, TimeslotItemViewBinder.ViewHolder>() {

    /**
     * Supplies the typeface applied to all four text views at the end of bindView.
     */
    private val fontHandler: FontHandler
    /**
     * Read on each bind for the current userId, which decides whether the user is mandatory for
     * the timeslot.
     */
    private val newConfig: IConfig
    private val section: Section?


    init {
        this.fontHandler = Injection.provideFontHandler()
        this.newConfig = Injection.requireAppConfig()
        this.section = section
    }

    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    override fun bindView(adapter: StickyHeaderViewAdapter, holder: ViewHolder, position: Int, entity: TimeSlotBean) {
        val timeslot = entity.data
        // The start and end times are formatted separately and joined with " - ", giving a single
        // string such as start, dash, end.
        val horaire = (DateUtils.formatedTime(timeslot.startDate)
                + " - " + DateUtils.formatedTime(timeslot.endDate))
        val listSalle = PlannerUtils.getSallesStr(timeslot)
        val checkinProvider = CheckinProvider.i
        // This is null either when no CheckinProvider instance exists or when the provider has no
        // check-in for this timeslot id, and in both cases the status icon is hidden.
        val checkin = checkinProvider?.getCheckinsForTimeslot(timeslot.id)
        val title = timeslot.title
        val subTitle = timeslot.subtitle

        holder.tvHoraire.text = horaire
        holder.tvTitle.text = title

        // Empty rooms hide the view and also clear its text, so a recycled row cannot show the
        // rooms of a timeslot bound earlier.
        if (TextUtils.isNotEmpty(listSalle)) {
            holder.tvSalle.text = listSalle
            holder.tvSalle.visibility = View.VISIBLE
        } else {
            holder.tvSalle.text = ""
            holder.tvSalle.visibility = View.GONE
        }

        if (TextUtils.isNotEmpty(subTitle)) {
            holder.tvSubtitle.text = subTitle
            holder.tvSubtitle.visibility = View.VISIBLE
        }else{
            holder.tvSubtitle.text = ""
            holder.tvSubtitle.visibility = View.GONE
        }

        val userId = newConfig.userId

        // With no userId there is no participant entry, so isMandatory becomes false and the card
        // falls to the hidden-icon branch.
        val me = if (userId != null) { timeslot.getMe(userId) } else null

        val isMandatory = me?.mandatory ?: false

        // The status icon is only shown when a check-in exists and the current user's participant
        // entry is marked mandatory.
        if (checkin != null && isMandatory) {

            val checkinProvider = CheckinProvider.i
            // Falls back to -1 when the provider is missing, and this id is then passed to the
            // deadline and local check-in lookups.
            val idConfig = checkinProvider?.getIdConfig(checkin.id) ?: -1L

            holder.imCheckinStatus.visibility = View.VISIBLE

            if (checkin.isChecked) {
                holder.imCheckinStatus.setImageResource(R.drawable.ic_presence_ok_24dp)
                holder.setOKColor()
            } else {

                val checkinProvider = CheckinProvider.i
                // A missing provider yields a deadline of 0, so any current time compares as later
                // and the slot is treated as past its deadline.
                val deadlineTemps = checkinProvider?.getDeadLineCheckin(idConfig, checkin.id) ?: 0L
                val now = System.currentTimeMillis()
                val isAftreDeadline = now > deadlineTemps
                //Check list de presence
                if (checkin.validators != null) {

                    // With a validator list present, the order is: validated gives OK, otherwise a
                    // passed deadline gives the signature warning, otherwise the planned icon in
                    // normal colors.
                    if (checkin.isValidated) {
                        holder.imCheckinStatus.setImageResource(R.drawable.ic_presence_ok_24dp)
                        holder.setOKColor()
                    } else {
                        if (isAftreDeadline) {
                            holder.imCheckinStatus.setImageResource(R.drawable.ic_signature_24dp)
                            holder.setWarningColor()
                        } else {
                            holder.imCheckinStatus.setImageResource(R.drawable.ic_programme_24dp)
                            holder.setNormalColor()
                        }
                    }
                } else {
                    //Si checkin mandatory pas dépassé et encore en envoi
                    //On regarde s'il n'y a pas eu signature et si c'est le cas on affiche attention signature manquante
                    val checkinProvider = CheckinProvider.i
                    // Looks up a local check-in that is still unsent or being sent, using the same
                    // config id and check-in id as the deadline lookup.
                    val localCheckin = checkinProvider?.getLocalCheckinUnsendOrSending(idConfig, checkin.id)
                    // Sending is tested first, so a check-in in transit shows the transfer icon in
                    // normal colors even when a signature is missing or the deadline has passed.
                    if (localCheckin != null && localCheckin.syncState == LocalCheckinState.SENDING.ordinal) {
                        holder.imCheckinStatus.setImageResource(R.drawable.ic_transfert_24dp)
                        holder.setNormalColor()
                    } else if (localCheckin != null && localCheckin.isSignatureMandatory
                            && CheckinProvider.i?.isComplete(localCheckin) == false) {
                        // This branch is reached only when the signature is mandatory and
                        // isComplete returns exactly false, so a null provider does not trigger
                        // the warning here.
                        holder.imCheckinStatus.setImageResource(R.drawable.ic_signature_24dp)
                        holder.setWarningColor()
                    } else if (isAftreDeadline) {
                        // With nothing pending locally and the deadline passed, the slot is marked
                        // absent with the error colors.
                        holder.imCheckinStatus.setImageResource(R.drawable.ic_absent_24dp)
                        holder.setErrorColor()
                    } else {
                        holder.imCheckinStatus.setImageResource(R.drawable.ic_programme_24dp)
                        holder.setNormalColor()
                    }
                }
            }
        } else {
            // Normal colors are reapplied here as well, so a recycled card loses any OK, warning
            // or error scheme when its icon is hidden.
            holder.imCheckinStatus.visibility = View.GONE
            holder.setNormalColor()
        }

        // The click listeners read this tag, and it is set on every bind so that a recycled card
        // forwards its current bean rather than an older one.
        holder.llCardDetail.tag = entity

        // Typeface index 0 is requested. When the handler returns null, the views keep whatever
        // typeface they already had, including one set on a previous bind.
        val typeFace = fontHandler.getTypeFace(holder.tvHoraire.context, 0)
        if (typeFace != null) {
            holder.tvHoraire.typeface = typeFace
            holder.tvTitle.typeface = typeFace
            holder.tvSubtitle.typeface = typeFace
            holder.tvSalle.typeface = typeFace
        }
    }

    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter): Int {
        // The inflated layout must contain every id that ViewHolder looks up, together with a
        // background that can be cast to GradientDrawable.
        return R.layout.item_timeline2
    }

    /**
     * Declared inner so the color methods can reach section and the click handlers can reach both
     * listeners.
     */
    inner class ViewHolder internal constructor(rootView: View) : ViewBinder.ViewHolder(rootView) {

        private var vBorderUp: MAView
        private var vBorderDown: MAView
        var tvHoraire: TextView
        var tvTitle: TextView
        var tvSubtitle: TextView
        var tvSalle: TextView
        var imCheckinStatus: MAImageView
        var llCardDetail: MALinearLayout

        init {
            vBorderUp = rootView.findViewById(R.id.vBorderUp)
            vBorderDown = rootView.findViewById(R.id.vBorderDown)
            tvHoraire = rootView.findViewById(R.id.tvHoraire)
            tvTitle = rootView.findViewById(R.id.tvTitle)
            tvSubtitle = rootView.findViewById(R.id.tvSubtitle)
            tvSalle = rootView.findViewById(R.id.tvSalle)
            imCheckinStatus = rootView.findViewById(R.id.imCheckinStatus)
            llCardDetail = rootView.findViewById(R.id.llCardDetail)


            (llCardDetail.background as GradientDrawable).setColor(MAStyle.getColorFromName(llCardDetail.context.getString(R.string.color_timeline_back), null))

            // Clicks are dropped until bindView has stored a TimeSlotBean in the tag, which means
            // a card that was never bound does nothing.
            llCardDetail.setOnClickListener { view ->
                Log.d(false, LOG_TAG, "llCardDetail setOnClickListener=" + view.tag)
                val tagByKey = view.tag
                if (tagByKey != null && tagByKey is TimeSlotBean) {
                    Log.d(false, LOG_TAG, "llCardDetail tag=$tagByKey")
                    clickListener.onClick(view)
                }
            }
            llCardDetail.setOnLongClickListener(View.OnLongClickListener { view ->
                Log.d(false, LOG_TAG, "llCardDetail setOnLongClickListener=" + view.tag)
                val tagByKey = view.tag
                if (tagByKey != null && tagByKey is TimeSlotBean) {
                    Log.d(false, LOG_TAG, "llCardDetail tag=$tagByKey")
                    longClick.onLongClick(view)
                }
                // Always returns true, so the long press is consumed even when no bean is tagged
                // and no short click follows it.
                return@OnLongClickListener true
            })

            // This replaces the GradientDrawable colored a few lines above, and the later
            // setBackgroundColor calls in the color methods replace it again with a plain color.
            llCardDetail.setBackgroundResource(R.drawable.corner_simple)
            llCardDetail.elevation = 0f
        }

        /**
         * Colors come from the section's style: the end color is used for the icon tint, both
         * borders and the rooms text, and the begin color for the time, title and subtitle.
         */
        fun setNormalColor() {
            val colorTimelineBack = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_TIMELINE_BACK)
            val colorTimelineEnd = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_TIMELINE_TEXT_END)
            val colorTimelineBegin = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_TIMELINE_TEXT_BEGIN)

            llCardDetail.setBackgroundColor(colorTimelineBack)
            imCheckinStatus.setColorFilter(colorTimelineEnd, PorterDuff.Mode.SRC_ATOP)
            vBorderDown.setBackgroundColor(colorTimelineEnd)
            vBorderUp.setBackgroundColor(colorTimelineEnd)
            tvHoraire.setTextColor(colorTimelineBegin)
            tvTitle.setTextColor(colorTimelineBegin)
            tvSubtitle.setTextColor(colorTimelineBegin)
            tvHoraire.setTextColor(colorTimelineBegin)
            tvSalle.setTextColor(colorTimelineEnd)
        }

        fun setWarningColor() {
            // The warning scheme uses a flat orange background and borders, with white text and a
            // white icon tint.
            llCardDetail.setBackgroundColor(COLOR_ORANGE)
            imCheckinStatus.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            vBorderDown.setBackgroundColor(COLOR_ORANGE)
            vBorderUp.setBackgroundColor(COLOR_ORANGE)
            tvHoraire.setTextColor(Color.WHITE)
            tvTitle.setTextColor(Color.WHITE)
            tvSubtitle.setTextColor(Color.WHITE)
            tvHoraire.setTextColor(Color.WHITE)
            tvSalle.setTextColor(Color.WHITE)
        }

        fun setErrorColor() {
            // The error scheme has the same layout as the warning scheme, but uses violet in place
            // of orange.
            llCardDetail.setBackgroundColor(COLOR_VIOLET)
            imCheckinStatus.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            vBorderDown.setBackgroundColor(COLOR_VIOLET)
            vBorderUp.setBackgroundColor(COLOR_VIOLET)
            tvHoraire.setTextColor(Color.WHITE)
            tvTitle.setTextColor(Color.WHITE)
            tvSubtitle.setTextColor(Color.WHITE)
            tvHoraire.setTextColor(Color.WHITE)
            tvSalle.setTextColor(Color.WHITE)
        }

        /**
         * Unlike the other schemes, this recolors the existing GradientDrawable when one is
         * present, which keeps its shape instead of swapping in a plain color.
         */
        fun setOKColor() {
            // the background may already have been replaced by a plain color on a recycled view
            val background = llCardDetail.background
            if (background is GradientDrawable) {
                background.setColor(COLOR_VERT)
            } else {
                llCardDetail.setBackgroundColor(COLOR_VERT)
            }
            imCheckinStatus.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP)
            vBorderDown.setBackgroundColor(COLOR_VERT)
            vBorderUp.setBackgroundColor(COLOR_VERT)
            tvHoraire.setTextColor(Color.WHITE)
            tvTitle.setTextColor(Color.WHITE)
            tvSubtitle.setTextColor(Color.WHITE)
            tvHoraire.setTextColor(Color.WHITE)
            tvSalle.setTextColor(Color.WHITE)
        }
    }

    companion object {

        private val LOG_TAG = TimeslotItemViewBinder::class.java.simpleName

        /**
         * Each public constant holds the same value as its private counterpart, so COLOR_OK
         * matches COLOR_VERT, COLOR_WARNING matches COLOR_ORANGE, and COLOR_ERROR matches
         * COLOR_VIOLET.
         */
        const val COLOR_OK = -0x824f9a
        const val COLOR_WARNING = -0xf7c8e
        const val COLOR_ERROR = -0x56957a
        private const val COLOR_ORANGE = -0xf7c8e
        private const val COLOR_VERT = -0x824f9a
        private const val COLOR_VIOLET = -0x56957a
    }
}
