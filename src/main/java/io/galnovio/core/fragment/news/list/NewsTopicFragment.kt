/*
 * Lists the news of the current section that are tagged with one topic, each as its own preview
 * card. The topic id comes from the PARAM_DETAIL_ID argument written by getFragment and is read in
 * onViewCreated before showNews filters the section's contents. Unlike NewsFragment, the contents
 * come from the fragment's own section property rather than from a database lookup. The adapter
 * outlives the view, so onDestroyView detaches it before the binding is dropped.
 */
package io.galnovio.core.fragment.news.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.galnovio.genericui.utils.StylesUtils
import dagger.hilt.android.AndroidEntryPoint
import io.galnovio.core.databinding.FragmentNewsTopicBinding
import io.galnovio.core.fragment.news.item.topicNewsPreview
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.view.SpacesItemDecoration
import org.jetbrains.anko.backgroundColor
import javax.inject.Inject

@AndroidEntryPoint
class NewsTopicFragment : Hilt_NewsTopicFragment() {
    private var _binding: FragmentNewsTopicBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    /**
     * Stays -1 until onViewCreated reads the argument, and stays -1 if the argument is missing.
     */
    var topicId: Long = -1

    private val itemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    override fun parseSectionId(): Long =
        arguments?.getLong("PARAM_SECTION_ID") ?: -1

    override fun onGalnovioCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentNewsTopicBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding root is the RecyclerView itself; detaching the long-lived itemAdapter keeps
        // the discarded view from staying referenced through it.
        _binding?.root?.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun applySectionColor(section: Section) {
    }
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Here the default is explicit, so a missing key gives -1 rather than 0.
        topicId = arguments?.getLong("PARAM_DETAIL_ID", -1) ?: -1
        binding.root.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = itemAdapter
            addItemDecoration(SpacesItemDecoration(16))
            backgroundColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_GLOBAL_BACK)
        }
        showNews()
    }

    private fun showNews() {
        val listNewsItem = ArrayList<IItem<out  RecyclerView.ViewHolder>>()
            val contentsTopic = this.section?.contents ?: arrayListOf()

            // Content topic ids are compared as Ints, so the Long id is converted first. Example:
            // topicId 7 keeps contents tagged [3, 7] and drops those with null topics, keeping the
            // order of section.contents.
            val topicNews = contentsTopic.filter { it.topics?.contains(topicId.toInt())?:false }

            // adding top news to adapter
            topicNews.forEach { contentOfTopic ->
                listNewsItem.add(
                    topicNewsPreview {
                        news = contentOfTopic
                        // super.section names the fragment's section; a bare section inside the
                        // builder would refer to the item's own property.
                        section = super.section
                        fontHandler = this@NewsTopicFragment.fontHandler
                        topicNewsId = this@NewsTopicFragment.topicId
                    },
                )
            }
        itemAdapter.setNewList(listNewsItem)

    }


    companion object {
        /**
         * Both ids go into the arguments so they can be read back after the fragment is recreated.
         */
        fun getFragment(sectionId: Long,topicId: Long) =
            NewsTopicFragment().apply {
                arguments =
                    Bundle().apply {
                        putLong("PARAM_SECTION_ID", sectionId)
                        putLong("PARAM_DETAIL_ID", topicId )
                    }
            }
    }
}
