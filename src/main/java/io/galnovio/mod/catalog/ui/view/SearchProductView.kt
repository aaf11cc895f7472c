/*
 * Shows a search overlay with a text field, clear and back icons, a tappable background and a
 * result list. Each edit empties the list, and once the field holds three or more characters the
 * text goes to the onSearch callback. The caller sends the results back through showSearchResult,
 * which fills the list. focusOnSearch opens the overlay, and back or background taps close it
 * through defaultUI.
 */
package io.galnovio.mod.catalog.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.genericui.view.SpacesItemDecoration
import io.galnovio.mod.catalog.R
import io.galnovio.mod.catalog.data.ResourceCatalog
import io.galnovio.mod.catalog.databinding.ViewProductSearchBinding
import io.galnovio.mod.catalog.ui.item.messageItem
import io.galnovio.mod.catalog.ui.item.searchProductItem
import io.galnovio.utils.extensions.dpToPx

class SearchProductView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding: ViewProductSearchBinding
    private val itemAdapter: FastItemAdapter<IItem<out RecyclerView.ViewHolder>>
    /**
     * The section, sectionId and fontHandler values are copied into items only when
     * showSearchResult builds them, so set them first; changing them later leaves the rows already
     * shown unchanged.
     */
    var section: Section? = null
    var fontHandler: FontHandler? = null
    /**
     * The default is a no-op, so text typed before a caller assigns this is never searched.
     */
    var onSearch: ((String) -> Unit) ={}
    /**
     * In this class the flag is only cleared, on back or background taps; anything that sets it
     * true lives outside this class.
     */
    var isOpenSearch = false
    var sectionId: Long=0
    init {
        val inflater = LayoutInflater.from(context)
        binding = ViewProductSearchBinding.inflate(inflater, this, true)
        itemAdapter = FastItemAdapter()
        binding.recyclerView.also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = itemAdapter
            it.addItemDecoration(SpacesItemDecoration(10))
        }
        binding.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // The list is emptied before every edit, so old results go away as the user types.
                // If the text drops below three characters, nothing fills the list again.
                itemAdapter.setNewList(emptyList())
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                binding.rightImageView.run {
                    // The clear icon stays visible while any text is left in the field.
                    if (s.isNotEmpty()) show() else hide()
                }
                // A search fires whenever the field holds three or more characters, whether they
                // were typed one at a time or pasted at once.
                if (s.length > 2) performSearch(s.toString())
            }

            override fun afterTextChanged(s: Editable) {}
        })
        // Gaining focus hides the clear icon even when text remains. Losing focus closes the soft
        // keyboard, and this is skipped if the input service is unavailable.
        binding.searchEditText.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) binding.rightImageView.hide()
            else binding.run {
                (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(v.windowToken, 0)
            }
        }
        binding.run {
            // The clear icon empties the field and the list but leaves the overlay open, unlike
            // back.
            rightImageView.setOnClickListener { clearSearchBar() }
            backImageView.setOnClickListener {
                defaultUI()
                isOpenSearch =false
            }
            background.setOnClickListener {
                defaultUI()
                isOpenSearch =false
            }
        }
    }

    /**
     * Replaces the whole list. For example, an empty result gives one 48dp row showing the
     * no-result message, and three results give three product rows.
     */
    fun showSearchResult(list: List<ResourceCatalog>) {
        val items = ArrayList<IItem<out RecyclerView.ViewHolder>>()
        if (list.isEmpty()) {
            items.add(messageItem {
                this.section = this@SearchProductView.section
                this.fontHandler = this@SearchProductView.fontHandler
                this.title = R.string.no_result
                this.height = 48.dpToPx()
            })
        } else {
            list.forEach {
                items.add(searchProductItem {
                    this.resourceCatalog = it
                    this.section = this@SearchProductView.section
                    this.sectionId = this@SearchProductView.sectionId
                    this.fontHandler = this@SearchProductView.fontHandler
                })
            }
        }
        itemAdapter.setNewList(items)
    }

    fun focusOnSearch() {
        // The field takes focus and the keyboard is forced open before the overlay is made
        // visible.
        binding.searchEditText.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        this.show()
    }

    /**
     * Clearing the text fires the watcher with an empty field, so no search runs.
     */
    fun defaultUI(){
        binding.searchEditText.setText("")
        binding.rightImageView.hide()
        this.hide()
        itemAdapter.setNewList(emptyList())
    }

    /**
     * Unlike defaultUI, this keeps the view shown and does not touch isOpenSearch.
     */
    private fun clearSearchBar() {
        binding.searchEditText.setText("")
        binding.rightImageView.hide()
        itemAdapter.setNewList(emptyList())
    }

    private fun performSearch(name: String) {
        // The watcher only calls this with three or more characters, so on that path the empty
        // check always passes.
        if (name.isNotEmpty()) onSearch(name)
    }
}
