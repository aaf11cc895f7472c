/*
 * Shows the stored element styles in a sorted, searchable, pull-to-refresh list and lets the user
 * change the color of one. onCreate sets up the toolbar, status bar and list, then loadStructure
 * asks the repository for the styles and observes the result, building a new StructureAdapter each
 * time data arrives. Tapping a color in a row goes through listener to showColorSelector. That
 * opens a picker and, once a color is chosen, saves it into the style inside a transaction,
 * reapplies all styles and refills the adapter with the current search text. It then posts a UI
 * refresh event and sets RESULT_OK.
 */
package com.galnovio.app.player

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.app.SearchManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pes.androidmaterialcolorpickerdialog.ColorPicker
import com.galnovio.genericui.utils.StylesUtils
import dagger.hilt.android.AndroidEntryPoint
import io.galnovio.core.R
import io.galnovio.core.fragment.phonebook.PhoneBookFragment
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.domain.app.commons.ElementStyle
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.EnumShapeIcon
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.RefreshUIMessage
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@AndroidEntryPoint
class StructureActivity : Hilt_StructureActivity() {

    @Inject
    lateinit var galnovioCoreRepository: GalnovioCoreRepository

    @Inject
    lateinit var dataAccess: DatabaseAccess

    private var recyclerView: RecyclerView? = null
    private var adapter: StructureAdapter? = null
    private var layoutManager: RecyclerView.LayoutManager? = null
    private var pullToRefresh: SwipeRefreshLayout? = null

    private var searchView: SearchView? = null

    /**
     * The SupervisorJob keeps one failing child from cancelling the whole scope. The Main
     * dispatcher means the launched block registers its observer on the main thread.
     */
    private val job: CompletableJob = SupervisorJob()
    private val coroutineContext: CoroutineContext = Dispatchers.Main + job
    private val activityScope: CoroutineScope = CoroutineScope(coroutineContext)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_structure)

        val whatsapp_toolbar = findViewById<Toolbar>(R.id.activity_structure_toolbar)
        setSupportActionBar(whatsapp_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = "Styles"

        recyclerView = findViewById(R.id.activity_structure_recycler_view)

        pullToRefresh = findViewById(R.id.activity_structure_swipe_layout)

        whiteNotificationBar(recyclerView) // make status bar color white

        // The first load may use locally stored data, while a swipe-to-refresh passes true to
        // force a network fetch.
        loadStructure(false)

        pullToRefresh?.setOnRefreshListener({ loadStructure(true) })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        menuInflater.inflate(R.menu.structure_menu, menu)

        // Associate searchable configuration with the SearchView
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView?.setSearchableInfo(
            searchManager
                .getSearchableInfo(componentName)
        )
        searchView?.maxWidth = Integer.MAX_VALUE
        // listening to search query text change
        searchView?.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // filter recycler view when query submitted
                adapter?.filter?.filter(query)
                // Returning false leaves the SearchView to do its default handling after the
                // adapter is filtered.
                return false
            }

            override fun onQueryTextChange(query: String): Boolean {
                // filter recycler view when text is changed
                adapter?.filter?.filter(query)
                return false
            }
        })

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean
            = when (item.itemId) {
        R.id.action_search -> true
        else -> super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // searchView is assigned only in onCreateOptionsMenu, so this assumes the menu already
        // exists. A search box that is still expanded is collapsed before the normal back handling
        // runs.
        if (!searchView!!.isIconified) {
            searchView?.isIconified = true
        }
        super.onBackPressed()
    }

    private fun whiteNotificationBar(view: View?) {
        // make status bar text dark
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var flags = view?.systemUiVisibility
            flags = flags?.or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            // The -1 fallback is reached only when view is null, and then the safe-call assignment
            // does nothing.
            view?.systemUiVisibility = flags ?: -1
            window.statusBarColor = Color.WHITE
        }
    }

    private fun loadStructure(forceRefresh : Boolean) {

        // The layout manager is recreated on every load, including each pull-to-refresh.
        recyclerView?.setHasFixedSize(false)
        layoutManager = LinearLayoutManager(this)
        recyclerView?.layoutManager = layoutManager

        val dataSource = if (forceRefresh) DataSource.NETWORK else DataSource.NETWORK_OR_LOCAL
        activityScope.launch {
            val data = galnovioCoreRepository.getData(dataSource, DataDescrEnum.STYLES)

            data.observe(this@StructureActivity) { findings ->
                when(findings.status) {
                    Status.SUCCESS, Status.LOADING -> {
                        // An emission without data stops the spinner only when its status is
                        // SUCCESS. A LOADING emission without data just waits for the next one.
                        val applicationDetail = findings.data ?: run {
                            if (findings.status == Status.SUCCESS) {
                                pullToRefresh?.isRefreshing = false
                            }
                            return@observe
                        }
                        // A null styles list becomes an empty one. The copy is mutable so sorting
                        // by name does not change the repository's list.
                        val styles = applicationDetail.styles?.toMutableList() ?: ArrayList()
                        if (styles.size > 1) {
                            styles.sortBy { it.name }
                        }

                        // Every emission that carries data replaces the adapter, so the list
                        // always shows the latest styles.
                        adapter = StructureAdapter(styles, listener)

                        recyclerView?.adapter = adapter

                        if (pullToRefresh?.isRefreshing == true) {
                            pullToRefresh?.isRefreshing = false;
                        }
                    }
                    else -> {
                        // Any other status is logged and stops the spinner, and the adapter that
                        // is already shown stays in place.
                        Log.e(PhoneBookFragment.LOG_TAG, "structure data_error mess=${findings.message}");
                        pullToRefresh?.isRefreshing = false
                    }
                }
            }
        }

    }


    private val listener = object : StructureAdapter.IOnClickColor {
        override fun onClickColor(elementName: String) {
            // valueOf throws if the upper-cased name matches no ElementNameEnum constant. The
            // enum's value is the key used to look up the stored style, and nothing happens if no
            // style is found.
            val elementNameEnum = ElementNameEnum.valueOf(elementName.uppercase(Locale.ROOT))
            val style = dataAccess.getStyle(elementNameEnum.value)
            if (style != null) {
                showColorSelector(style)
            }
        }
    }


    private fun showColorSelector(style: ElementStyle) {

        val colorInt = StylesUtils.getGalnovioColor(style)
        val blue = Color.blue(colorInt)
        val red = Color.red(colorInt)
        val green = Color.green(colorInt)
        val alpha = Color.alpha(colorInt)

        // The picker starts from the style's current color, split into its alpha, red, green and
        // blue parts.
        val cp = ColorPicker(this, alpha, red, green, blue)
        cp.show()

        /* On Click listener for the dialog, when the user select the color */cp
            .setCallback { color ->
                val galnovioColor =
                    String.format("#%06X%02X", 0xFFFFFF and color, Color.alpha(color) and 0xFF)

                // galnovioColor puts RGB first and alpha last. For example, 0x80FF0000, which is
                // red at half alpha, becomes "#FF000080".
                val realm = style.realm

                // The style belongs to this realm, and its fields can only be changed inside a
                // write transaction. The transaction is committed before the styles are read
                // again.
                realm.beginTransaction()

                style.color = galnovioColor

                realm.commitTransaction()

                // All styles are reapplied so the new color takes effect before the adapter is
                // refilled from the same data.
                StylesUtils.initStyle(dataAccess.allElementStyleRO, 0f, 0f, EnumShapeIcon.NONE)

                val newStyles = dataAccess.allElementStyleRO
                adapter?.setItems(newStyles)
                adapter?.notifyDataSetChanged()
                // The current search text is applied again so the filtered view stays the same
                // after the items are swapped.
                val key = searchView?.query
                adapter?.filter?.filter(key)

                // Other screens listening for RefreshUIMessage redraw with the new color.
                EventManager.postEvent(RefreshUIMessage())

                cp.dismiss()

                // RESULT_OK tells the caller that at least one color was changed.
                setResult(RESULT_OK)
            }


    }

}
