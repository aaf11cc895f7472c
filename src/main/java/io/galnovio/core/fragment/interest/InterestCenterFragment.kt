/*
 * Hosts the interest-centre screen. On view creation it builds the adapter with the section, asks
 * the view model to load the interests and then registers itself as an observer, so loaded lists
 * reach setUserInterest and fill the adapter. The validate button sends the adapter's list, with
 * the flags the user toggled, and then closes the screen.
 */
package io.galnovio.core.fragment.interest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import io.galnovio.core.base.BaseViewModelFragment
import io.galnovio.core.databinding.FragmentInterestCenterBinding
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.app.content.UserInterest

class InterestCenterFragment : BaseViewModelFragment<InterestCenterContract.ViewModel>(), InterestCenterContract.View {

    companion object {
        fun getFragment() = InterestCenterFragment()
    }

    override val viewModel : InterestCenterContract.ViewModel
            by lazy { ViewModelProvider(this).get(InterestCenterViewModel::class.java) }

    /**
     * Gives -1 only when there are no arguments at all; if the bundle lacks the key, getLong
     * returns 0.
     */
    override fun parseSectionId(): Long = arguments?.getLong("PARAM_SECTION_ID") ?: -1

    // ************************* Fragment binding management *************************
    private var _binding: FragmentInterestCenterBinding? = null
    // This property is only valid between onCreateView and onDestroyView.
    private val binding get() = _binding!!

    override fun onGalnovioCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View {
        _binding = FragmentInterestCenterBinding.inflate(inflater, container, false)
        return binding.root
    }

    // ************************* UI management *************************

    private lateinit var interestCenterAdapter: InterestCenterAdapter

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created here, not as a field initializer, so that it receives the section
        // held by the base fragment.
        interestCenterAdapter = InterestCenterAdapter(section)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = interestCenterAdapter
            setHasFixedSize(false)
        }

        binding.validateButton.setOnClickListener {
            // The items in this list carry the subscription flags that the rows changed, not the
            // values first loaded.
            viewModel.sendInterests(interestCenterAdapter.interestList)
            // Leaves the screen right away; the save goes on after the screen is gone and its
            // result is not awaited.
            requireActivity().onBackPressed()
        }

        // The load starts first; the observer registered next receives each non-empty list the
        // view model posts.
        viewModel.initInterestList(this)
        viewModel.addObserver(this)
    }

    override fun applySectionColor(section: Section) {
        binding.validateButton.applySection(section)
    }
    // ************************* MVVM subscribers management *************************

    override fun setUserInterest(interests: List<UserInterest>) {
        // setItem clears the list again before it copies.
        interestCenterAdapter.interestList.clear()
        interestCenterAdapter.setItem(interests)
    }

    // ********************************************************************************

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is dropped so that the fragment, which can outlive its view, does not keep
        // the destroyed view alive.
        _binding = null
    }
}
