/*
 * Shows the user's interests as a list of checkable rows, each styled with the section's colours
 * and fonts. The adapter keeps its own list, which setItem replaces. Each row stays bound to one
 * UserInterest object. Ticking or unticking a row writes the new state into that object's
 * subscription flag, so the list that the fragment later sends holds the user's choices. Icons
 * load one by one, and the image view shows only once its drawable has arrived.
 */
package io.galnovio.core.fragment.interest

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.galnovio.genericui.utils.StylesUtils

import io.galnovio.core.databinding.ItemInterestCenterBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.app.content.UserInterest
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.utils.config.IConfig

/**
 * The section may be null; it is passed as it is to the colour lookups and to applySection for
 * every row.
 */
class InterestCenterAdapter(val section: Section?) : RecyclerView.Adapter<InterestCenterAdapter.InterestViewHolder>() {

    private val config: IConfig = Injection.requireAppConfig()

    val fontHandler: FontHandler = Injection.provideFontHandler()

    /**
     * The fragment reads this list directly when it sends it, and the rows change its items in
     * place.
     */
    val interestList: ArrayList<UserInterest> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InterestViewHolder {
        // Inflate layout
        val itemBinding = ItemInterestCenterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InterestViewHolder(itemBinding)
    }

    override fun getItemCount(): Int {
        return interestList.size
    }

    override fun onBindViewHolder(holder: InterestViewHolder, position: Int) {
        holder.bind(interestList[position])
    }

    /**
     * The given items are copied into the adapter's own list rather than kept by reference, and
     * then every row is redrawn.
     */
    fun setItem(interestList: List<UserInterest>) {
        this.interestList.clear()
        this.interestList.addAll(interestList)
        notifyDataSetChanged()
    }

    inner class InterestViewHolder(val binding: ItemInterestCenterBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(interest: UserInterest) {
            // The row view is tagged with the interest id, so the view can be matched to its item.
            itemView.tag = interest.id

            // Setup textual components
            binding.title.text = interest.label
            binding.description.text = interest.information
            val cb = binding.checkBox
            // Detach the listener of a recycled row so it does not update the previous item
            cb.setOnCheckedChangeListener(null)
            // The listener is detached at this point, so setting the state fires nothing;
            // isCheckState is called by hand to reset the elevation and the bold title of the
            // reused row.
            cb.isChecked = interest.subscription
            isCheckState(cb.isChecked, interest)
            // The first colour tints the unchecked state and the third tints the checked state,
            // matching the colorOff, colorOn order.
            setCheckBoxColor(
                StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_1),
                StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3)
            )

            cb.setOnCheckedChangeListener { _, isChecked ->
                isCheckState(isChecked, interest)
            }

            // A tap anywhere on the row flips the checkbox; that change goes through the listener
            // above, which updates the look and the subscription.
            itemView.setOnClickListener {
                val isChecked = !cb.isChecked
                cb.isChecked = isChecked
            }

            // Load icon
            val assetId = interest.icon
            // Without an icon id the image is hidden; with one, it becomes visible only in
            // onResourceReady.
            if (assetId != null) {
                ImageProvider.getPrivate(
                    config,
                    imageView = binding.image,
                    content = assetId,
                    listener = object : ImageRequestListener<Drawable>() {
                        override fun onResourceReady(resource: Drawable) {
                            super.onResourceReady(resource)
                            binding.image.apply {
                                setImageDrawable(resource)
                                show()
                            }
                        }

                        override fun onLoadFailed() {
                            super.onLoadFailed()
                            // Hide view
                            binding.image.hide()
                        }
                    }
                )
            } else {
                // Hide view
                binding.image.hide()
            }

            binding.title.applySection(section)
            binding.description.applySection(section)
            binding.container.applySection(section)
            fontHandler.applyFont(binding.title)
            fontHandler.applyFont(binding.description)
        }

        /**
         * Permet de gérer les couleurs de la checkbox
         */
        private fun setCheckBoxColor(colorOff: Int, colorOn: Int) {
            // The first matching state set wins: -state_checked matches an unchecked box and gives
            // colorOff, and state_checked gives colorOn.
            val myList = ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)
                ),
                intArrayOf(colorOff, colorOn)
            )
            binding.checkBox.buttonTintList = myList
        }

        /**
         * S'occupe de gérer l'élévation de card lorsque l'utilisateur click dessus ainsi que l'état subscription dans le UserInterest
         */
        private fun isCheckState(check: Boolean, userInterest: UserInterest) {
            // With check true the card gets elevation 8 and a bold title; with false it gets
            // elevation 0 and a normal title.
            val elevation = if (check) 8f else 0f
            val isGone = if (check) Typeface.BOLD else Typeface.NORMAL

            binding.layout_2.elevation = elevation
            binding.title.setTypeface(null, isGone)
            // Writing the flag into the shared UserInterest object is what makes sendInterests
            // pick up the user's choice.
            userInterest.subscription = check
        }
    }
}
