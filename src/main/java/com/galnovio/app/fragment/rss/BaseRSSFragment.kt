/*
 * Shows an RSS feed section as a list. refreshData takes the feed URL from the section's first
 * content, loads an optional background image in a coroutine, then calls showList. showList either
 * fetches and stores items when none are stored, or shows the stored items at once and refetches
 * to spot changes. Subclasses supply initView, showContentRss and cleanContentRss. Event bus
 * registration is made in onViewCreated and undone in onDestroyView, which also clears the binding
 * that every feed callback checks before it touches views.
 */
package com.galnovio.app.fragment.rss

import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnovio.app.utils.rss.ParserRss
import io.galnovio.core.base.BaseFragment
import io.galnovio.core.databinding.FragmentRssBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsUtils
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.app.content.ContentRSS
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ShowWelcomeMessage
import io.galnovio.utils.event.message.UpdateSectionMessage
import io.galnovio.utils.event.message.UpdateStructureMessage
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

abstract class BaseRSSFragment : BaseFragment() {
    private var _binding: FragmentRssBinding? = null
    /**
     * This throws between onDestroyView and the next onGalnovioCreateView, so view access must stay
     * within the view lifecycle.
     */
    val binding: FragmentRssBinding get() = _binding!!
    /**
     * Kept so the same LinearLayoutManager instance is the one set on the RecyclerView for this
     * view.
     */
    private var layoutManager: RecyclerView.LayoutManager? = null
    /**
     * URL of the feed being shown. It stays empty when the section or its contents are missing,
     * and then showList only logs and hides the spinner.
     */
    var urlFluxRSS = ""
    private val newConfig: IConfig = Injection.requireAppConfig()
    /**
     * Counts non-null feed reads since the last refreshData. Trace: empty reads make it 1 and then
     * 2, and each time the read is retried; on the third read it is 3, so the empty list is stored
     * and shown.
     */
    private var nbTry = 0

    override fun onGalnovioCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRssBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes the section's analytic tags, or null when qda has no such section.
        AnalyticsUtils.recordView(Injection.provideQuickDataAccess().getSection(sectionId)?.analyticTags)

        binding.fragmentRssRecyclerView.setHasFixedSize(true)

        // use a linear layout manager
        layoutManager = LinearLayoutManager(lifecycleActivity)
        binding.fragmentRssRecyclerView.setLayoutManager(layoutManager)

        // Paired with unregisterEvent in onDestroyView, so each view registers once.
        EventManager.registerEvent(this)
        // initView runs before refreshData because showList can call showContentRss synchronously
        // when stored items exist.
        initView()
        refreshData()
    }

    abstract fun showContentRss(contentRSS: ContentRSS?)
    protected abstract fun initView()
    abstract fun cleanContentRss()
    override fun applySectionColor(section: Section) {
        binding.fragmentRssContainer.applySection(section)
        binding.fragmentRssNoItem.applySection(section)
    }

    fun refreshData() {
        // Reset so a refresh starts with a fresh retry budget and no URL left over from before.
        nbTry = 0
        urlFluxRSS = ""
        val s = qda.getSection(sectionId)
        if (s != null) {
            val contentRSS = s.contents
            if (contentRSS != null && contentRSS.isNotEmpty()) {
                // Only the first content entry's URL is used; a null content or url leaves it
                // empty.
                urlFluxRSS = contentRSS[0]?.content?.url ?: ""
            } else {
                Log.e(LOG_TAG, "Erreur lors de la récupération des details de la section RSS")
            }
        } else {
            Log.e(LOG_TAG, "Erreur lors de la récupération des details de la section RSS")
        }

        // The elvis only hides the container when there is no backgroundUrl, which includes a
        // missing section, since launch itself returns a Job.
        s?.backgroundUrl?.let { content ->
            fragmentScope.launch {
                val drawable = BitmapDrawable(
                    resources,
                    ImageProvider.downloadImage(
                        newConfig,
                        requireContext(),
                        content
                    )
                )
                binding.fragmentRssContainer.setImageViewAspect(
                    drawable,
                    content.layoutPositionEnum,
                    content.aspectEnum
                )
                // The container is shown only after the downloaded drawable is applied.
                binding.fragmentRssContainer.container.show()
            }
        } ?: binding.fragmentRssContainer.container.hide()

        showList()
    }

    private fun showList() {
        if (urlFluxRSS.isNotEmpty()) {
            val contentRSS = qda.getContentRSS(sectionId, urlFluxRSS)

            // With nothing stored, the fetched items become the first stored copy. An empty result
            // is retried under the nbTry limit.
            if (contentRSS?.itemRSS.isNullOrEmpty()) {
                ParserRss.readRss(urlFluxRSS) { itemRss ->
                    // A read that ends after the view is destroyed has nothing left to show.
                    if (_binding == null) return@readRss
                    if (itemRss != null) {
                        nbTry++
                        if (nbTry <= 2 && itemRss.size <= 0) {
                            showList()
                        } else {
                            cleanContentRss()
                            val newContentRss =
                                qda.storeContentRSS(sectionId, urlFluxRSS, itemRss)
                            showContentRss(newContentRss)
                        }
                    } else {
                        Log.e(LOG_TAG, "Erreur url flux rss is null")
                        // On a failed read the spinner is hidden on the UI thread.
                        runOnUiThread {
                            _binding?.spinner?.spinner?.hide()
                        }
                    }
                }
            } else {
                // Stored items are shown first so the list appears before the network read
                // finishes.
                showContentRss(contentRSS)
                ParserRss.readRss(urlFluxRSS) { itemRss ->
                    // A read that ends after the view is destroyed has nothing left to show.
                    if (_binding == null) return@readRss
                    if (itemRss != null) {
                        Log.d(
                            false, LOG_TAG, "onTaskCompleted itemRss size=" + itemRss.size
                        )
                        // The stored and fetched lists differ when either has an item the other
                        // lacks by equality. Trace: stored [a,b] with fetched [b,c] flags a
                        // change; fetched [b,a] does not, so order and duplicates never cause a
                        // store.
                        var dataUpdated = false
                        contentRSS?.itemRSS?.let { storedItems ->
                            for (r in storedItems) {
                                if (!itemRss.contains(r)) {
                                    dataUpdated = true
                                }
                            }
                        }

                        // The second pass is needed because stored [a] with fetched [a,c] passes
                        // the first loop.
                        if (!dataUpdated) {
                            for (k in itemRss) {
                                if (contentRSS?.itemRSS?.contains(k) != true) {
                                    dataUpdated = true
                                }
                            }
                        }

                        if (dataUpdated) {
                            // Old content is cleared before the new stored copy is handed to
                            // showContentRss.
                            cleanContentRss()
                            val newContentRss =
                                qda.storeContentRSS(sectionId, urlFluxRSS, itemRss)
                            showContentRss(newContentRss)
                        } else {
                            Log.d(LOG_TAG, "Données déjà à jour")
                        }
                    } else {
                        Log.e(LOG_TAG, "Erreur url flux rss is null")
                        _binding?.spinner?.spinner?.hide()
                    }
                }
            }
        } else {
            Log.e(LOG_TAG, "Erreur url flux rss is null")
            binding.spinner.spinner.hide()
        }
    }

    @Subscribe
    fun onEvent(event: UpdateSectionMessage) {
        // Reloads for this section's own update or for an update of all data.
        if (event.idSection == sectionId || event.typeData == DataDescrEnum.ALL) {
            reloadList()
        }
    }

    override fun onPause() {
        super.onPause()
    }

    @Subscribe
    override fun onEvent(event: UpdateStructureMessage) {
        // Hides the list and shows the spinner until the delayed reload runs.
        binding.fragmentRssRecyclerView.hide()
        binding.spinner.spinner.show()
        // The reload waits 1000 ms and is skipped if the view was destroyed in the meantime.
        binding.fragmentRssRecyclerView.postDelayed({ if (_binding != null) reloadList() }, 1000)
    }

    private fun reloadList() {
        // Fetched fresh here, so sectionExists checks the current data.
        val qda = Injection.provideQuickDataAccess()
        if (qda.sectionExists(sectionId)) {
            refreshData()
        } else {
            // A removed section leads to the welcome message instead of a refresh.
            EventManager.postEvent(ShowWelcomeMessage())
        }
    }

    override fun parseSectionId(): Long {
        // Returns -1 when the argument is absent; requireArguments throws if there are no
        // arguments at all.
        return requireArguments().getLong("PARAM_SECTION_ID", -1)
    }

    companion object {
        private val LOG_TAG = BaseRSSFragment::class.java.simpleName
        const val ID_DETAIL_EXTRA = "ID_DETAIL_EXTRAS"
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering stops update events from reaching the fragment once the view is gone.
        // Clearing _binding makes pending feed callbacks return early.
        EventManager.unregisterEvent(this)
        _binding = null
    }

}
