/*
 * Shows one news item as a list: a header, an optional event block, the content body, and a
 * preview of other news from the section. onViewCreated reads the arguments written by getFragment
 * into itemId and topicNewsId. showNews and getNewsByTopic then use these fields, so that reading
 * must happen first. The binding exists only from onGalnovioCreateView to onDestroyView.
 */
package io.galnovio.core.fragment.news.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.mikepenz.fastadapter.GenericItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.galnovio.genericui.utils.StylesUtils

import dagger.hilt.android.AndroidEntryPoint

import io.galnovio.core.databinding.FragmentDetailNewsBinding
import io.galnovio.core.fragment.news.item.detailContentNews
import io.galnovio.core.fragment.news.item.eventNews
import io.galnovio.core.fragment.news.item.previewNews
import io.galnovio.core.fragment.news.item.topDetailNews
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum

import javax.inject.Inject

import org.jetbrains.anko.backgroundColor

@AndroidEntryPoint
class NewsDetailFragment: Hilt_NewsDetailFragment() {
    @Inject
    lateinit var databaseAccess: DatabaseAccess

    private var _binding: FragmentDetailNewsBinding? = null
    /**
     * Throws if used before the view is created or after it is destroyed.
     */
    private val binding get() = _binding!!

    /**
     * -1 means no item was chosen, so the section's first content is shown.
     */
    private var itemId: Long = -1
    private var topicNewsId: String = ""

    private val itemAdapter = FastItemAdapter<GenericItem>()

    override fun parseSectionId(): Long {
        return arguments?.getLong("PARAM_SECTION_ID") ?: -1
    }

    override fun onGalnovioCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentDetailNewsBinding.inflate(inflater, container, false)
        // The root view is the RecyclerView itself; onViewCreated sets its layout manager and
        // adapter directly.
        return binding.root
    }

    override fun applySectionColor(section: Section) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        itemId = arguments?.getLong("PARAM_DETAIL_ID",-1) ?: -1
        val bundle = arguments?.getBundle("PARAM_BUNDLE")

        // The topic id comes from the nested custom bundle, not from the top-level arguments.
        if (arguments?.containsKey("PARAM_BUNDLE") == true) {
            if (bundle?.containsKey("topicId") == true)
                topicNewsId = bundle.getString("topicId") ?: ""
        }

        binding.root.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = itemAdapter
            backgroundColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_GLOBAL_BACK)
        }

        showNews()
    }

    private fun showNews() {
        val items = ArrayList<GenericItem>()
        // itemId is a Long, so the check compares against -1L.
        val galnovioContent = if (itemId == -1L)
            section?.contents?.firstOrNull()
        else
            databaseAccess.getItem(itemId)

        items.add(
            topDetailNews {
                news = galnovioContent
                section = this@NewsDetailFragment.section
                fontHandler = this@NewsDetailFragment.fontHandler
            })

        // The event block is added only when the content has a non-empty start date; otherwise the
        // list has just the header, body and preview.
        if (galnovioContent?.event?.startDate?.isNotEmpty() == true) {
            items.add(
                eventNews {
                    event = galnovioContent?.event
                    section = this@NewsDetailFragment.section
                    fontHandler = this@NewsDetailFragment.fontHandler
                })
        }

        items.add(detailContentNews {
            content = galnovioContent?.content
            section = this@NewsDetailFragment.section
        })

        items.add(
            previewNews {
                section = this@NewsDetailFragment.section
                title = "Dans la même rubrique"
                newsList = getNewsByTopic()
                // An empty or non-numeric topic id, the default when no topicId was passed, gives
                // 0, so the topic is taken from the first news.
                topicId = topicNewsId.toIntOrNull() ?: 0
                fontHandler = this@NewsDetailFragment.fontHandler
            })

        itemAdapter.setNewList(items)
    }

    override fun onDestroyView() {
        // itemAdapter lives as long as the fragment. Removing it from the RecyclerView before the
        // binding is dropped lets the destroyed view be released.
        _binding?.root?.adapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun getNewsByTopic(): List<CommonSwContent> {
        val previewListNews = ArrayList<CommonSwContent>()

        // With a topic id set, only contents whose topics contain that number are kept, and
        // contents with null topics are left out. With no topic id, every content in the section
        // is used.
        val newsList = if (topicNewsId.isNotEmpty()) {
            section?.contents?.filter {
                it.topics?.contains(topicNewsId.toInt()) ?: false
            }
        } else
            section?.contents

        // The news shown on screen is left out by matching its id against itemId.
        newsList?.forEach { news ->
            if (news.id != itemId)
                previewListNews.add(news)
        }

        return previewListNews
    }

    companion object {
        fun getFragment(
            sectionId: Long,
            contentId: Long? = -1,
            customArgs: Bundle? = null
        ): NewsDetailFragment {
            // The argument keys written here must match the ones read in parseSectionId and
            // onViewCreated.
            return NewsDetailFragment().also {
                it.arguments = Bundle().apply {
                    putLong("PARAM_SECTION_ID", sectionId)
                    // A null contentId is stored as -1, so it falls back to the first section
                    // content.
                    putLong("PARAM_DETAIL_ID", contentId ?: -1)
                    putBundle("PARAM_BUNDLE",customArgs)
                }
            }
        }
    }
}
