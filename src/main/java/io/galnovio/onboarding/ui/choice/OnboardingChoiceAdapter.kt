/*
 * Shows onboarding choices in a RecyclerView, one row per OnboardingListEntities in the list.
 * updateEntities replaces the list with a single entry and redraws everything, so there are zero
 * rows until it is first called and exactly one row after. Each holder takes the adapter's
 * listener when it is created and reports the tapped row's entity through it. bind styles both
 * texts with the section given to the constructor.
 */
package io.galnovio.onboarding.ui.choice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.view.MATextView
import io.galnovio.onboarding.R
import io.galnovio.onboarding.entity.OnboardingListEntities

internal class OnboardingChoiceAdapter(private val section: Section?) : RecyclerView.Adapter<OnboardingChoiceAdapter.OnboardingSelectHolder>() {

    /**
     * Empty until updateEntities runs, so getItemCount starts at zero.
     */
    private var list = emptyList<OnboardingListEntities>()
    /**
     * Read only when a holder is created, so it must be set before rows are first inflated for
     * taps to reach them.
     */
    var listener: ChoiceListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingSelectHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)

        val view = inflater.inflate(R.layout.item_onboarding_choice, parent, false)
        return OnboardingSelectHolder(view, listener)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: OnboardingSelectHolder, position: Int) {
        holder.bind(list.get(position))
    }

    fun updateEntities(entities: OnboardingListEntities) {
        // Replaces rather than appends: the previous entry is dropped.
        list = listOf(entities)
        notifyDataSetChanged()
    }

    internal interface ChoiceListener {
        fun onboardingSelected(entity: OnboardingListEntities)
    }

    internal inner class OnboardingSelectHolder(itemView: View, var listener: ChoiceListener?) :
            RecyclerView.ViewHolder(itemView) {

        private val title: MATextView = itemView.findViewById(R.id.tvItemOnboardingChoiceTitle)
        private val subtitle: MATextView = itemView.findViewById(R.id.tvItemOnboardingChoiceSubtitle)
        private val icone: ImageView = itemView.findViewById(R.id.ivItemOnboardingChoice)

        fun bind(onboardingListEntities: OnboardingListEntities) {
            title.applySection(section)
            subtitle.applySection(section)
            title.text = onboardingListEntities.title
            // Read entries show "Read" and the chevron icon; unread ones get an empty subtitle and
            // the check icon.
            subtitle.text = if (onboardingListEntities.read) "Read" else ""
            icone.background = ContextCompat.getDrawable(icone.context,
                    if (onboardingListEntities.read) R.drawable.ic_chevron_right else R.drawable.ic_check_white_24dp)
            itemView.setOnClickListener { listener?.onboardingSelected(onboardingListEntities) }
        }
    }
}
