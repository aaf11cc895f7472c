/*
 * A search bar view that filters a flat list of points of interest as the user types, and shows
 * the recent history list when the field is empty. The text-watcher callbacks decide which list is
 * visible: beforeTextChanged and afterTextChanged reload the history, and onTextChanged toggles
 * the results list and runs the filter. Clicks in either list go to showPoiDetail, and then
 * defaultUI resets the bar with the chosen title. Set fontHandler and section before calling
 * initPois or showHistoric, because each item copies them when it is built.
 */
package io.galnovio.core.fragment.map.search

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.core.graphics.alpha
import androidx.recyclerview.widget.LinearLayoutManager
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.databinding.ViewSearchBarBinding
import io.galnovio.core.fragment.map.getPoiHistoric
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.commons.TypePoiResponse
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.Stylizer
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.genericui.view.SpacesItemDecoration
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor

class SearchBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr){

    var fontHandler : FontHandler? = null
    /**
     * Copied into every item that initPois and showHistoric build. Its id also keys the history
     * lookup.
     */
    var section: Section? = null
    private val binding: ViewSearchBarBinding =
        ViewSearchBarBinding.inflate(LayoutInflater.from(context), this, true)
    private var itemAdapter: FastItemAdapter<PoiSearchItem> = FastItemAdapter<PoiSearchItem>()
    private var historicAdapter: FastItemAdapter<PoiSearchItem> = FastItemAdapter<PoiSearchItem>()
    /**
     * Receives the clicked item's id, which may be null. By default it does nothing.
     */
    var showPoiDetail: (Long?) -> Unit = {}

    init {
        // Matches the query against title or subtitle, ignoring case. For example, "mus" keeps an
        // item titled "Museum". An item whose title and subtitle are both null never matches.
        itemAdapter.itemFilter.filterPredicate = { item, constraint ->
            item.title?.contains(constraint.toString(), true) == true || item.subtitle?.contains(constraint.toString(), true) == true
        }
        // Returning false leaves the click unconsumed. defaultUI then writes the title into the
        // field, which runs the text watcher again.
        itemAdapter.onClickListener = { _, _, item, _ ->
            showPoiDetail.invoke(item.id)
            defaultUI(item.title)
            false
        }
        historicAdapter.onClickListener = { _, _, item, _ ->
            showPoiDetail.invoke(item.id)
            defaultUI(item.title)
            false
        }
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            // count is the number of characters just inserted, so a deletion gives 0 and hides the
            // results. For example, deleting the last character of "muse" hides the list, but
            // performSearch("mus") shows it again.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.historicView.hide()
                if (count > 0) {
                    binding.recyclerView.show()
                    binding.rightImageView.show()
                } else {
                    binding.recyclerView.hide()
                    binding.rightImageView.hide()
                }
                performSearch(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // count is the number of characters about to be replaced, so it is 0 for a pure
                // insertion such as typing into an empty field. In that case the history is shown,
                // and onTextChanged then hides it again.
                if (count == 0) {
                    binding.recyclerView.hide()
                    binding.rightImageView.hide()
                    showHistoric()
                    if (historicAdapter.itemCount > 0) {
                        binding.historicView.show()
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Runs after every edit, including the setText calls made by defaultUI and
                // clearSearchBar.
                showHistoric()
            }
        })

        // Gaining focus enters search mode. Losing focus only hides the soft keyboard.
        binding.searchEditText.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus)
                initSearch()
            else{
                val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                inputManager?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        val navbarBackColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_NAVBAR_BACK)
        val navbarTextColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_NAVBAR_TEXT)

        // Tint with the navbar background color unless it is fully transparent
        binding.rightImageView.apply {
            setOnClickListener {
                clearSearchBar()
            }

            if(navbarBackColor.alpha != 0){
                setColorFilter(navbarBackColor)
            } else {
                setColorFilter(navbarTextColor)
            }
        }

        binding.backImageView.apply {
            setOnClickListener {
                defaultUI()
            }

            if(navbarBackColor.alpha != 0){
                setColorFilter(navbarBackColor)
            } else {
                setColorFilter(navbarTextColor)
            }
        }

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = itemAdapter
            // Passes 5 as the spacing for each row of the list.
            addItemDecoration(SpacesItemDecoration(5))
            // Stays hidden until performSearch receives a non-empty query.
            hide()
        }

        with(binding.historicRecyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = historicAdapter
            addItemDecoration(SpacesItemDecoration(5))
        }

        binding.historicView.hide()

        val itemTitleColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TITLE)
        val itemTextBackColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TEXT_BACK)
        binding.recentSearchText.apply {
            textColor = itemTitleColor
            backgroundColor = itemTextBackColor
            fontHandler?.applyFont(this)
        }

        binding.searchEditText.apply {
            textColor = itemTitleColor
            // The hint uses the title color at half its opacity.
            setHintTextColor(Stylizer.adjustAlpha(itemTitleColor, 0.5f))
            fontHandler?.applyFont(this)
        }

        val globalBackColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_GLOBAL_BACK)
        val separatorColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_SEPARATOR)

        (binding.searchBarLayout.background as GradientDrawable).apply {
            setColor(globalBackColor)
            setStroke(1, separatorColor)
        }
    }

    /**
     * Flattens the POIs of every type into one list, skipping types whose pois is null, and
     * replaces the adapter's contents. The results stay hidden until the user types.
     */
    fun initPois(typePoiResponses: List<TypePoiResponse>) {
        val poiList = mutableListOf<PoiSearchItem>()
        typePoiResponses.forEach { typePoiResponse ->
            typePoiResponse.pois?.forEach { poi ->
                poiList.add(poiSearchItem {
                    title = poi.title
                    subtitle = poi.subtitle
                    id = poi.id
                    fontHandler = this@SearchBarView.fontHandler
                    section = this@SearchBarView.section
                })
            }
        }
        itemAdapter.setNewList(poiList)
        binding.recyclerView.hide()
    }

    /**
     * Shows the back and clear buttons. The history panel appears only if the history holds at
     * least one item.
     */
    private fun initSearch() {
        binding.backImageView.show()
        binding.rightImageView.show()
        binding.recyclerView.hide()
        if(historicAdapter.itemCount > 0){
            binding.historicView.show()
        }
    }

    private fun performSearch(query: String) {
        binding.rightImageView.show()
        // An empty query keeps the previous filter, but the clear button is still shown.
        if (query.isEmpty()) return
        itemAdapter.filter(query)
        binding.recyclerView.show()
    }

    /**
     * Because the default text is empty, the back button empties the field. setText runs the text
     * watcher first, so the hide calls below decide the final state.
     */
    fun defaultUI(text: String? = "") {
        binding.searchEditText.setText(text)
        binding.searchEditText.clearFocus()
        binding.backImageView.hide()
        binding.rightImageView.hide()
        binding.recyclerView.hide()
        binding.historicView.hide()
    }

    /**
     * Unlike defaultUI, this keeps focus, so the field stays in search mode.
     */
    private fun clearSearchBar(){
        binding.searchEditText.setText("")
        binding.rightImageView.hide()
        initSearch()
    }

    /**
     * Rebuilds the history adapter from getPoiHistoric on every call, keyed by the section id,
     * which is null when there is no section. A null entry still yields an item, with a null
     * title, subtitle and id.
     */
    fun showHistoric(){
        val poiList = mutableListOf<PoiSearchItem>()
        context.getPoiHistoric(section?.id).forEach { poi ->
            poiList.add(poiSearchItem {
                title = poi?.title
                subtitle = poi?.subtitle
                id = poi?.id
                fontHandler = this@SearchBarView.fontHandler
                section = this@SearchBarView.section
            })
        }
        historicAdapter.setNewList(poiList)
    }
}
