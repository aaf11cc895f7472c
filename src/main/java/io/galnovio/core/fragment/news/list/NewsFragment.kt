/*
 * Shows one section's news as a vertical list, built from a section loaded by id through the
 * injected DatabaseAccess. After the view is created, the RecyclerView is set up and showNews
 * builds an optional headline card followed by one preview block per topic, then hands the whole
 * list to the adapter. The section id travels in the argument bundle written by getFragment and is
 * read back by parseSectionId. The binding exists only while the view does, but the adapter lives
 * as long as the fragment and is attached to each new RecyclerView.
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
import io.galnovio.core.databinding.FragmentNewsBinding
import io.galnovio.core.fragment.news.item.previewNews
import io.galnovio.core.fragment.news.item.topNews
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.app.content.Topic
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.view.SpacesItemDecoration
import org.jetbrains.anko.backgroundColor
import javax.inject.Inject

@AndroidEntryPoint
class NewsFragment : Hilt_NewsFragment() {
    private var _binding: FragmentNewsBinding? = null
    /**
     * Valid only between onGalnovioCreateView and onDestroyView; reading it outside that window
     * throws.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var databaseAccess: DatabaseAccess


    /**
     * Created once per fragment instance, so it survives view recreation; showNews replaces its
     * whole content each time rather than appending.
     */
    private val itemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    /**
     * getLong without a default returns 0 when the key is missing; -1 results only when there is
     * no argument bundle at all.
     */
    override fun parseSectionId(): Long =
        arguments?.getLong("PARAM_SECTION_ID") ?: -1

    override fun onGalnovioCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached to the container here; the returned root is what the fragment framework
        // places in the hierarchy.
        _binding = FragmentNewsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Does nothing; the list background color is applied in onViewCreated instead.
     */
    override fun applySectionColor(section: Section) {}
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = itemAdapter
            addItemDecoration(SpacesItemDecoration(8))
            backgroundColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_GLOBAL_BACK)
        }
            // Runs after the adapter is attached, so the built items appear without a separate
            // refresh.
            showNews()

    }

    private fun showNews() {
        val listNewsItem = ArrayList<IItem<out  RecyclerView.ViewHolder>>()
        // The section may be null; then both lists fall back to empty, the trending check fails,
        // and the adapter receives an empty list.
        val section = databaseAccess.getSection(sectionId)
        var newsList: MutableList<CommonSwContent>
        var topicList :  MutableList<Topic>
        with( section ){
            newsList = this?.contents ?: arrayListOf()
            topicList = this?.topics ?: arrayListOf()
            // adding trending news
            if(this?.options?.showTrendings == true){
                // adding top news to adapter
                listNewsItem.add(
                    topNews {
                        // this@with is the section just loaded from the database, not the
                        // fragment's own section property.
                        this.section = this@with
                        // The headline card uses the section's first content and the id of its
                        // first topic.
                        news = newsList.first()
                        fontHandler = this@NewsFragment.fontHandler
                        topicNewsId = topicList.first().id
                    },
                )
            }
            // Every topic gets a preview block, even one with no matching news. Example: contents
            // A with topics [1, 2] and B with [2] give topic 1 the list [A] and topic 2 the list
            // [A, B]; contents whose topics are null match nothing.
            topicList.forEach { topic ->
                val topicNews = newsList.filter {
                    it.topics?.contains(topic.id)?:false
                }
                listNewsItem.add(
                    previewNews{
                        this.section = this@with
                        this.title = topic.label
                        this.newsList = topicNews
                        this.topicId = topic.id
                        fontHandler = this@NewsFragment.fontHandler
                    }
                )
            }
        }
        itemAdapter.setNewList(listNewsItem)

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped after super so the view reference is not kept once the view is gone.
        _binding = null
    }

    companion object {
        fun getFragment(sectionId: Long) =
            NewsFragment().apply {
                arguments =
                    Bundle().apply {
                        putLong("PARAM_SECTION_ID", sectionId)
                    }
            }
    }
}
