/*
 * Shows a photo wall section as a three-column staggered grid, where users can open a photo full
 * screen or contribute a new one through a masking screen. Arguments supply the section id and a
 * comma-separated tag string, and both go into the view model factory. The fragment registers
 * itself with the view model and receives photo lists through updateListPhoto, which pushes them
 * into the adapter. Content reloads on pull-to-refresh, on every onStart, and when a form event
 * names this view. Event bus registration follows onStart/onStop, and the binding exists only
 * between view creation and onDestroyView.
 */
package io.galnovio.core.photowall.photowall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.galnovio.genericui.utils.GridSpacingItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import io.galnovio.core.databinding.FragmentPhotoWallBinding
import io.galnovio.core.photowall.bean.PhotoWall
import io.galnovio.core.photowall.mask.MaskPictureFragment
import io.galnovio.core.photowall.photodetail.PhotoWallFullScreenFragment
import io.galnovio.core.photowall.photowall.adapter.PhotoWallAdapter
import io.galnovio.core.simpleactivity.SimpleBackActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.FormNotifysMessage
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import splitties.fragments.start

@AndroidEntryPoint
class PhotoWallFragment : Hilt_PhotoWallFragment(), PhotoWallContract.View {

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    private var adapter: PhotoWallAdapter? = null

    private var _binding: FragmentPhotoWallBinding? = null
    private var tags: String? = null
    /**
     * The same list instance is handed to PhotoWallVMFactory and is filled from the tags argument
     * in onViewCreated.
     */
    private val listTag = arrayListOf<String>()

    /**
     * Valid only between onGalnovioCreateView and onDestroyView; reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * The view model is created on first access, so the factory gets sectionId and listTag as they
     * are at that moment. After that, ViewModelProvider returns the stored instance for this
     * fragment.
     */
    override val viewModel by lazy {
        ViewModelProvider(this, PhotoWallVMFactory(this.sectionId, listTag))
            .get(PhotoWallViewModel::class.java)
    }

    override fun onGalnovioCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPhotoWallBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun parseSectionId(): Long {
        // The result is -1 only when there are no arguments at all. If arguments exist without the
        // key, Bundle.getLong returns 0.
        return arguments?.getLong("PARAM_SECTION_ID") ?: -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A null section from the database lookup passes null analytic tags to the logger.
        analyticsLogger.recordView(databaseAccess.getSection(parseSectionId())?.analyticTags)

        val userId = Injection.provideAppConfig()?.userId
        // Contributing needs both the section's contribute flag and a known user id. A missing
        // section counts as false.
        val canContribute = section?.contribute == true && userId != null

        arguments?.let { argument ->
            tags = argument.getString(EXTRA_ACTION_GENERIC_TAGS, null)
            // The list is cleared first so that a recreated view does not append the tags twice.
            listTag.clear()
            // No trimming is done. For example, "a, b" yields ["a", " b"], and an empty string
            // yields [""].
            tags?.split(",")?.let { listTag.addAll(it) }
        }

        adapter = PhotoWallAdapter(requireContext(), canContribute).apply {
            setOnItemClickListener(object : PhotoWallAdapter.OnItemClickListener {
                override fun onItemClick(view: View, position: Int) {
                    // Opens the detail screen in SimpleBackActivity and passes the clicked adapter
                    // position as detailLongId.
                    this@PhotoWallFragment.start(SimpleBackActivity.extra) { _, extrasSpec ->
                        extrasSpec.sectionId = this@PhotoWallFragment.sectionId
                        extrasSpec.detailLongId = position.toLong()
                        extrasSpec.argumentsBundle = SimpleBackActivity.bundleToMap(
                            PhotoWallFullScreenFragment.generateArguments(
                                images = pictures
                            )
                        )
                    }
                }

                override fun addMediaItemClick() {
                    // Only one image may be picked. A null or empty result opens nothing. A picked
                    // file opens the mask screen with realTime false.
                    baseActivity.selectImage(
                        maxImage = 1,
                        imageSelector = { pictures ->
                            if (!pictures.isNullOrEmpty()) {
                                this@PhotoWallFragment.start(SimpleBackActivity.extra) { _, extrasSpec ->
                                    extrasSpec.sectionId = this@PhotoWallFragment.sectionId
                                    extrasSpec.sectionType = SectionTypeEnum.PHOTO_WALL_MASK
                                    extrasSpec.argumentsBundle = SimpleBackActivity.bundleToMap(
                                        MaskPictureFragment.generateArguments(
                                            fileUri = pictures.first(),
                                            realTime = false,
                                            tags = tags
                                        )
                                    )
                                }
                            }
                        },
                        openCameraListener = {
                            this@PhotoWallFragment.start(SimpleBackActivity.extra) { _, extrasSpec ->
                                extrasSpec.sectionId = this@PhotoWallFragment.sectionId
                                extrasSpec.sectionType = SectionTypeEnum.PHOTO_WALL_MASK
                                extrasSpec.argumentsBundle = SimpleBackActivity.bundleToMap(
                                    MaskPictureFragment.generateArguments(
                                        realTime = true,
                                        tags = tags
                                    )
                                )
                            }
                        }
                    )
                }
            })
        }

        binding.apply {

            fragmentPhotoWallRecyclerView.apply {
                adapter = this@PhotoWallFragment.adapter

                // The layout manager and the spacing decoration share this column count so that
                // the spacing matches the grid.
                val numberOfColumns = 3
                layoutManager =
                    StaggeredGridLayoutManager(numberOfColumns, StaggeredGridLayoutManager.VERTICAL)

                addItemDecoration(
                    GridSpacingItemDecoration(
                        numberOfColumns,
                        0,
                        true
                    )
                )
            }

            fragmentPhotoWallSwipeRefreshLayout.setOnRefreshListener {
                // Each pull observes a new LiveData, and the spinner stops on its first emission.
                // The observer is tied to viewLifecycleOwner, so it is dropped with the view.
                viewModel.refreshContent().observe(viewLifecycleOwner) {
                    binding.fragmentPhotoWallSwipeRefreshLayout.isRefreshing = false
                }
            }
        }

        viewModel.addObserver(this)
        baseActivity.changeFabHigh(-1000)
    }

    override fun applySectionColor(section: Section) {
        binding.fragmentPhotoWallContainer.applySection(section)
        binding.fragmentPhotoWallMoreLayout.applySection(section)
    }

    override fun onStart() {
        super.onStart()
        EventManager.registerEvent(this)
        // Runs on every start, including when returning from the detail or mask screens.
        viewModel.refreshResume()
    }

    override fun onStop() {
        super.onStop()
        // Unregistering here means form events are not delivered while the fragment is stopped.
        EventManager.unregisterEvent(this)
    }

    // Reloads the content when a submitted form concerns this view
    @Subscribe
    fun onEvent(event: FormNotifysMessage) {
        // Only one matching query name is needed to trigger a reload.
        val hasChange = event.queryNames.firstOrNull { it == viewModel.viewName }
        hasChange?.let {
            fragmentScope.launch(Dispatchers.Main) {
                // Uses the fragment itself as lifecycle owner, and the callback resets the spinner
                // once content arrives.
                viewModel.updateContent().observe(this@PhotoWallFragment) {
                    binding.fragmentPhotoWallSwipeRefreshLayout.isRefreshing = false
                }
            }
        }
    }

    override fun updateListPhoto(photos: ArrayList<PhotoWall>) {
        // Does nothing if the adapter has not been created yet.
        adapter?.updatePictureList(photos)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the binding so the destroyed view hierarchy is not held.
        _binding = null
    }

    companion object {
        private const val EXTRA_ACTION_GENERIC_TAGS = "tags"

        /**
         * Reuses the caller's bundle when one is given and adds the section id to it. A
         * comma-separated tag string can be passed in that bundle under "tags".
         */
        fun getFragment(section: Section, arguments: Bundle? = null) =
            PhotoWallFragment().apply {
                this.arguments = (arguments ?: Bundle()).apply {
                    putLong("PARAM_SECTION_ID", section.id)
                }
            }
    }
}
