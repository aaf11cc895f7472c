/*
 * Hosts the onboarding choice list. It inflates its binding, attaches an OnboardingChoiceAdapter
 * with a vertical LinearLayoutManager, and registers itself with OnboardingChoiceViewModel, which
 * calls setListEntities to fill the adapter. Tapping a row asks the module host to swap in
 * OnboardingSingleFragment for the tapped entity's section id. The binding exists only between
 * onCreateView and onDestroyView.
 */
package io.galnovio.onboarding.ui.choice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import io.galnovio.domain.app.content.Section
import io.galnovio.onboarding.databinding.FragmentLayoutChoiceBinding
import io.galnovio.onboarding.entity.OnboardingListEntities
import io.galnovio.onboarding.ui.single.OnboardingSingleFragment
import io.galnovio.utils.base.modules.ModuleVMFragment

internal class OnboardingChoiceFragment : ModuleVMFragment<OnboardingChoiceContract.ViewModel>(), OnboardingChoiceContract.View {

    companion object {

        /**
         * Passes the bundle through unchanged; a null bundle leaves the fragment without
         * arguments.
         */
        fun getFragment(args: Bundle?): OnboardingChoiceFragment {
            val fragment = OnboardingChoiceFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentLayoutChoiceBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, since _binding is null then.
     */
    private val binding: FragmentLayoutChoiceBinding
        get() = _binding!!
    private lateinit var adapter: OnboardingChoiceAdapter

    // *************************************************************************************
    //
    // ABs
    //
    // *************************************************************************************
    override val viewModel: OnboardingChoiceViewModel by lazy { ViewModelProvider(this).get(OnboardingChoiceViewModel::class.java) }

    /**
     * Always null here, so the adapter styles its rows with a null section.
     */
    override fun getSection(): Section? = null

    override fun applySectionColor(section: Section) {
    }

    // *************************************************************************************
    //
    // LIFECYCLE
    //
    // *************************************************************************************
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = FragmentLayoutChoiceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = OnboardingChoiceAdapter(getSection())
        binding.rvOnboardingChoice.adapter = adapter
        binding.rvOnboardingChoice.layoutManager = LinearLayoutManager(requireContext())
        // Set before addObserver so the holders created for the first rows already carry this
        // listener.
        adapter.listener = object : OnboardingChoiceAdapter.ChoiceListener {
            override fun onboardingSelected(entity: OnboardingListEntities) {
                // The module host shows the chosen section's onboarding in place of this list.
                galnovioListener?.changeFragment(OnboardingSingleFragment.getFragment(
                    sectionId = entity.section.id,
                    args = null
                ))
            }
        }
        // The view model observes with this fragment as LifecycleOwner, so updates only arrive
        // while the fragment's lifecycle is active.
        viewModel.addObserver(this)
    }

    override fun setListEntities(entities: OnboardingListEntities) {
        adapter.updateEntities(entities)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }
}
