/*
 * Supplies one pager page per OnboardingEntity in listOnboarding. It picks a simple, action or
 * text fragment from the entity's type and passes the adapter's section to it. Fragments the pager
 * has instantiated are remembered by position until destroyItem, and getItem returns a remembered
 * one instead of building a new fragment.
 */
package io.galnovio.onboarding.ui.single

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import io.galnovio.domain.app.content.Section
import io.galnovio.onboarding.entity.OnboardingEntity
import io.galnovio.onboarding.ui.single.entity.OnboardingEntityActionFragment
import io.galnovio.onboarding.ui.single.entity.OnboardingEntitySimpleFragment
import io.galnovio.onboarding.ui.single.entity.OnboardingEntityTextFragment
import io.galnovio.onboarding.ui.single.entity.OnboardingEntityType

class OnboardingAdapter(
        private val section: Section?,
        fm: FragmentManager
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    var listOnboarding: ArrayList<OnboardingEntity> = ArrayList()
    /**
     * Filled by instantiateItem and cleared by destroyItem, so it holds the pages currently
     * attached to the pager.
     */
    private val retainedFragments = SparseArray<Fragment>()

    override fun getCount(): Int {
        return listOnboarding.size
    }

    override fun getItem(position: Int): Fragment {
        retainedFragments[position]?.let { return it }
        val entity = listOnboarding[position]
        return when (entity.type) {
            OnboardingEntityType.SIMPLE -> OnboardingEntitySimpleFragment.newInstance(
                section = section,
                entity = entity
            )
            OnboardingEntityType.ACTION -> OnboardingEntityActionFragment.newInstance(
                section = section,
                entity = entity
            )
            OnboardingEntityType.TEXT -> OnboardingEntityTextFragment.newInstance(
                section = section,
                entity = entity
            )
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The base class calls getItem when it has no fragment for this position.
        val fragment = super.instantiateItem(container, position) as Fragment
        retainedFragments.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        if (retainedFragments[position] != null) {
            retainedFragments.remove(position)
        }
        super.destroyItem(container, position, view)
    }
}
