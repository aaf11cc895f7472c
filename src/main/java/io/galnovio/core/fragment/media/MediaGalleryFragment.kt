/*
 * Shows one gallery section's contents as a vertical list. onViewCreated registers with the event
 * bus, sets a linear layout and calls refreshData. refreshData observes repository data for
 * sectionId, picks the section from the result or from the local quick-access store, sorts its
 * contents and either fills a GalleryAdapter or shows the empty view. Section-update events re-run
 * refreshData, and structure-update events reopen a section through the central activity or post a
 * welcome message.
 */
package io.galnovio.core.fragment.media

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnovio.dataprovider.DataHelper
import dagger.hilt.android.AndroidEntryPoint
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.core.databinding.FragmentGalleryBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.dataprovider.comparator.sortByPosition
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.app.structure.ApplicationDetail
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ShowWelcomeMessage
import io.galnovio.utils.event.message.UpdateSectionMessage
import io.galnovio.utils.event.message.UpdateStructureMessage
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class MediaGalleryFragment : Hilt_MediaGalleryFragment() {

    // View Binding
    private var _binding: FragmentGalleryBinding? = null
    /**
     * Only valid between onGalnovioCreateView and onDestroyView; access outside that window throws.
     */
    private val binding get() = _binding!!

    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * Replaced by a new instance each time a non-empty content list arrives, never updated in
     * place.
     */
    private var adapter: GalleryAdapter? = null

    /**
     * Injected by Hilt when the fragment attaches, so it is ready before onViewCreated calls
     * refreshData.
     */
    @Inject
    lateinit var galnovioCoreRepository: GalnovioCoreRepository

    override fun onGalnovioCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment container attaches the returned root
        // itself.
        _binding = FragmentGalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.galleryRecyclerView.setHasFixedSize(true)
        // Registering before the first load means an update event can trigger refreshData as soon
        // as the view exists.
        EventManager.registerEvent(this)

        layoutManager = LinearLayoutManager(lifecycleActivity)
        binding.galleryRecyclerView.layoutManager = layoutManager
        // Initial load; later loads come only from UpdateSectionMessage events.
        refreshData()
    }

    /**
     * Touches the binding, so it is only valid while the view exists.
     */
    override fun applySectionColor(section: Section) {
        binding.fragmentRssNoItem.applySection(section)
        binding.constraintGalleryContainer.applySection(section)
    }

    fun refreshData() {
        // Each call registers a new observer on the object getData returns, tied to the view
        // lifecycle so callbacks stop after onDestroyView.
        fragmentScope.launch(Dispatchers.Main) {
            galnovioCoreRepository.getData(
                source = DataSource.NETWORK_OR_LOCAL,
                type = DataDescrEnum.SECTIONS,
                idSection = sectionId
            ).observe(viewLifecycleOwner) { result ->
                when (result.status) {
                    // LOADING is handled like SUCCESS, so any data present while loading is shown
                    // at once and then replaced when the next result arrives.
                    io.galnovio.swizibase.network.Status.SUCCESS,
                    io.galnovio.swizibase.network.Status.LOADING -> {
                        // Stays null when the result has no section list or none of its sections
                        // has this id.
                        var section: Section? = null
                        if (result.data != null) {
                            val data: ApplicationDetail? = result.data
                            (data?.content?.sections)?.let { list ->
                                section = list.firstOrNull { it.id == sectionId }
                            }
                            // The result had data but not this section, so the locally stored copy
                            // is used instead.
                            if (section == null) {
                                section = Injection.provideQuickDataAccess().getSection(sectionId)
                            }
                        }
                        // Fall back on the locally stored section
                        if (section == null) {
                            section = Injection.provideQuickDataAccess().getSection(sectionId)
                        }

                        // The contents are copied into a new list before sorting. Null contents
                        // give an empty list, which shows the no-item view.
                        section?.let {
                            val list = mutableListOf<CommonSwContent>()
                            it.contents?.let { c -> list.addAll(c) }
                            list.sortByPosition()
                            if (list.size <= 0) {
                                Log.e(LOG_TAG, "Aucun contenu pour cette gallery...")
                                binding.fragmentRssNoItem.isVisible = true

                            } else {
                                // requireActivity throws if the fragment is detached when the
                                // callback runs.
                                adapter = GalleryAdapter(requireActivity(), sectionId, list)
                                binding.galleryRecyclerView.adapter = adapter
                                binding.fragmentRssNoItem.isVisible = false
                            }
                            // The spinner is hidden only when a section was found. The not-found
                            // path below leaves it visible.
                            binding.spinner.spinner.isVisible = false
                        } ?: run {
                            Log.e(LOG_TAG, "Section gallery introuvable...")
                            binding.fragmentRssNoItem.isVisible = true
                        }

                    }
                    else -> {
                        // For any other status only the local store is consulted. Unlike the
                        // branch above, a missing section here leaves the views unchanged.
                        val section = Injection.provideQuickDataAccess().getSection(sectionId)
                        section?.let {
                            val list = mutableListOf<CommonSwContent>()
                            it.contents?.let { c -> list.addAll(c) }
                            list.sortByPosition()
                            if (list.size <= 0) {
                                Log.e(LOG_TAG, "Aucun contenu pour cette gallery...")
                                binding.fragmentRssNoItem.isVisible = true
                            } else {
                                adapter = GalleryAdapter(requireActivity(), sectionId, list)
                                binding.galleryRecyclerView.adapter = adapter
                                binding.fragmentRssNoItem.isVisible = false
                            }
                            binding.spinner.spinner.isVisible = false
                        } ?: run {
                            Log.e(LOG_TAG, "Section gallery introuvable...")
                        }
                    }
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: UpdateSectionMessage) {
        // For example, SECTIONS with this fragment's id refreshes, SECTIONS with another id is
        // ignored, and ALL refreshes whatever the id.
        if ((event.typeData == DataDescrEnum.SECTIONS && event.idSection == sectionId) || event.typeData == DataDescrEnum.ALL) {
            refreshData()
        }
    }

    @Subscribe
    override fun onEvent(event: UpdateStructureMessage) {
        reloadFragment()
    }

    /**
     * Falls back to any gallery section from DataHelper, so the section shown may have a different
     * id than this fragment's. The cast below throws if the host is not a GalnovioCentralActivity.
     */
    private fun reloadFragment() {
        val section = Injection.provideQuickDataAccess().getSection(sectionId)
            ?: DataHelper.getSection(SectionTypeEnum.GALLERY)
        if (section != null) {

            (lifecycleActivity as GalnovioCentralActivity).showSection(section.id)
        } else {
            // Reached only when neither lookup finds a section.
            EventManager.postEvent(ShowWelcomeMessage())
        }

    }

    /**
     * Returns -1 when the argument is missing, for example when the fragment is not built through
     * getFragment.
     */
    override fun parseSectionId(): Long = requireArguments().getLong("PARAM_SECTION_ID", -1)

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references after the view is gone. Any later binding access throws.
        _binding = null
    }

    companion object {
        private val LOG_TAG: String = MediaGalleryFragment::class.java.simpleName
        /**
         * Stores the id under the same key parseSectionId reads back.
         */
        fun getFragment(idSection: Long): MediaGalleryFragment {
            val fragment = MediaGalleryFragment()
            val bundle = Bundle()
            bundle.putLong("PARAM_SECTION_ID", idSection)
            fragment.arguments = bundle
            return fragment
        }
    }
}
