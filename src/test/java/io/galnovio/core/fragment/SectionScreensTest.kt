/*
 * Runs Robolectric tests against a local back-end started once for the whole class, with one
 * logged-in session that later tests reuse. start() guards on the companion's base field and runs
 * before every test; stop() shuts the back-end after the last one. Most tests fetch a section by
 * id from the quick data access, then route it through DeepLinkingManager or hand it to adapters,
 * view models, parsers and flow tiles, polling with until or waitFor for their asynchronous
 * results. Phone-book and notification tests use small in-file View implementations held at
 * RESUMED that record the last list delivered, and some reach adapter internals through
 * ReflectionHelpers.
 */
package io.galnovio.core.fragment

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnovio.app.fragment.ms.MSContainerFragment
import com.galnovio.app.fragment.plan.PlanFragment
import com.galnovio.app.fragment.rss.list.RSSFragment
import com.galnovio.app.utils.rss.ParserRss
import com.galnovio.app.utils.rss.XMLParser
import com.galnovio.app.utils.QuickLaunchUtils
import com.galnovio.genericui.list.IndexFastScrollRecyclerView
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import io.galnovio.core.app.DeepLinkingManager
import io.galnovio.core.databinding.ItemActionBinding
import io.galnovio.core.databinding.ItemCardWithRowBinding
import io.galnovio.core.fragment.dashboard.DashboardFragment
import io.galnovio.core.fragment.dashboard.HoneycombDashFragment
import io.galnovio.core.fragment.dashboard.TabContainerDashFragment
import io.galnovio.core.fragment.dashboard.flow.FlowFragment
import io.galnovio.core.fragment.dashboard.flow.item.ActionItem
import io.galnovio.core.fragment.dashboard.flow.item.tagged.CardWithRowItem
import io.galnovio.core.fragment.dashboard.flow.item.titleFlowItem
import io.galnovio.core.fragment.dashboard.flow.item.updateImageRatio
import io.galnovio.core.fragment.dashboard.sway.SwayDashFragment
import io.galnovio.core.fragment.generic.GenericDetailFragment
import io.galnovio.core.fragment.generic.NoContentFragment
import io.galnovio.core.fragment.list.CommonGalnovioViewHolder
import io.galnovio.core.fragment.list.GenericAdapter
import io.galnovio.core.fragment.list.ListFragment
import io.galnovio.core.fragment.list.cards.CardsViewHolder
import io.galnovio.core.fragment.map.GoogleMapFragment
import io.galnovio.core.fragment.media.MediaGalleryFragment
import io.galnovio.core.fragment.news.detail.NewsDetailFragment
import io.galnovio.core.fragment.news.list.NewsFragment
import io.galnovio.core.fragment.news.list.NewsTopicFragment
import io.galnovio.core.fragment.notification.NotificationCenterContract
import io.galnovio.core.fragment.notification.NotificationCenterFragment
import io.galnovio.core.fragment.notification.NotificationCenterViewModel
import io.galnovio.core.fragment.phonebook.PhoneBookContract
import io.galnovio.core.fragment.phonebook.PhoneBookFragment
import io.galnovio.core.fragment.phonebook.PhoneBookViewModel
import io.galnovio.core.fragment.user.UserViewFragment
import io.galnovio.core.photowall.mask.MaskPictureFragment
import io.galnovio.core.photowall.photowall.PhotoWallFragment
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.dataprovider.event.model.GalnovioPush
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.content.ItemRSS
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.AnnuaireEntryTypeEnum
import io.galnovio.domain.enums.EnumImageRatio
import io.galnovio.genericui.themedActivity
import io.galnovio.genericui.user.Entry
import io.galnovio.genericui.user.PhoneBookAdapter
import io.galnovio.genericui.view.MAShapeImageView
import io.galnovio.swizibase.network.Status
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.load
import io.galnovio.test.DemoApp.until
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.RefreshBadgeMessage
import io.galnovio.utils.time.DateUtils
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import splitties.init.injectAsAppCtx
import java.net.ServerSocket
import java.util.Date
import java.util.Locale

/**
 * The section screens on the app that the back-end stand-in serves: the screen the section router
 * gives each section type, then the rules the screens rest on (list templates and search,
 * phone-book search, read state of the notification centre).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SectionScreensTest {

    /**
     * Read on each access from Robolectric; tests that need no activity build their views and
     * adapters on it.
     */
    private val context: Context get() = RuntimeEnvironment.getApplication()

    /** The app's session on the stand-in, opened once: the app's singletons keep it between the tests. */
    @Before
    fun start() {
        // JUnit makes a new instance and calls start() before each test, so a non-null base means
        // an earlier test already started the back-end and logged in; returning here keeps one
        // session for the class.
        if (base != null) return
        // The string returned is kept in base and later used as the prefix of picture URLs such as
        // "$base/files/photo.png".
        base = DemoApp.startBackEnd()
        // What the manifest's startup initializer does in the app.
        context.injectAsAppCtx()
        // Data is initialised after the app context is injected and before the login, the order
        // the app's own start takes here.
        DemoApp.initData(context)
        DemoApp.logIn(context)
    }

    /**
     * Holds base in the companion so it outlives the per-test instances JUnit creates.
     */
    companion object {
        /**
         * Null until the first start(); it then serves both as the once-only flag and as the
         * back-end's address.
         */
        private var base: String? = null

        @AfterClass
        @JvmStatic
        fun stop() {
            DemoApp.stopBackEnd()
        }
    }

    /**
     * Throws NullPointerException at once when the id is unknown to the loaded data, so the test
     * fails at the lookup rather than inside the screen code.
     */
    private fun section(id: Long) = Injection.provideQuickDataAccess().getSection(id)!!

    /**
     * Checks the router's choice for every section type the back-end serves, then the two
     * landing-page cases that need a detail id.
     */
    @Test
    fun eachSectionTypeOpensItsScreen() {
        // Each id is a section the back-end serves, paired with the fragment class its type should
        // give; ids 12 and 17 both expect GenericDetailFragment.
        val screens = mapOf(
            11L to DashboardFragment::class.java,
            38L to FlowFragment::class.java,
            39L to HoneycombDashFragment::class.java,
            40L to TabContainerDashFragment::class.java,
            41L to SwayDashFragment::class.java,
            12L to GenericDetailFragment::class.java,
            13L to ListFragment::class.java,
            14L to MediaGalleryFragment::class.java,
            15L to PlanFragment::class.java,
            16L to GoogleMapFragment::class.java,
            17L to GenericDetailFragment::class.java,
            20L to PhoneBookFragment::class.java,
            22L to MSContainerFragment::class.java,
            24L to RSSFragment::class.java,
            27L to PhotoWallFragment::class.java,
            28L to MaskPictureFragment::class.java,
            29L to UserViewFragment::class.java,
            30L to NotificationCenterFragment::class.java,
            33L to NewsFragment::class.java,
            // No screen of its own.
            25L to NoContentFragment::class.java,
        )
        // On a mismatch the message names the section id, so a failure points to the entry in the
        // map.
        for ((id, screen) in screens) {
            // needToolbar = true is passed for every entry, so each screen is built as it would be
            // opened with its bar.
            val fragment = DeepLinkingManager.getFragment(section(id), needToolbar = true)
            assertEquals("section $id", screen, fragment.javaClass)
            // Section 30's fragment is not checked for PARAM_SECTION_ID; every other screen must
            // carry its own id under that key.
            if (id != 30L) assertEquals(id, fragment.requireArguments().getLong("PARAM_SECTION_ID"))
        }
        // A landing page id opens the item itself, or the topic's news.
        val news = DeepLinkingManager.getFragment(section(35), detailId = 3501)
        // The detail id 3501 passed in must reach the news detail screen unchanged under
        // PARAM_DETAIL_ID.
        assertEquals(NewsDetailFragment::class.java, news.javaClass)
        assertEquals(3501L, news.requireArguments().getLong("PARAM_DETAIL_ID"))
        // Section 34 with detail id 1 gives the topic's news list, carrying 1 as its detail id.
        val topic = DeepLinkingManager.getFragment(section(34), detailId = 1)
        assertEquals(NewsTopicFragment::class.java, topic.javaClass)
        assertEquals(1L, topic.requireArguments().getLong("PARAM_DETAIL_ID"))
    }

    @Test
    fun listTemplateFollowsTheSectionTemplateAndSearchFiltersTitles() {
        // A themed activity is needed here because the view holders inflate styled layouts.
        val activity = themedActivity()
        // Section 13 holds three contents and a template that lays out as a list.
        val events = section(13)
        // Section 37's template lays out as a grid; its contents are not needed, so an empty list
        // is passed further down.
        val contacts = section(37)
        // As the list screen lays its list out for the section's template.
        val list = RecyclerView(activity).apply { layoutManager = GenericAdapter.getLayoutManager(activity, events.templateType) }
        val grid = RecyclerView(activity).apply { layoutManager = GenericAdapter.getLayoutManager(activity, contacts.templateType) }
        assertTrue(list.layoutManager is LinearLayoutManager)
        // Section 37's template gives a grid of 3 columns.
        assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)

        // contents must have been loaded by the session's data; the !! fails the test otherwise.
        val adapter = GenericAdapter(activity, events, events.contents!!)
        // View type 0 under section 13's template gives the card holder.
        assertTrue(adapter.onCreateViewHolder(list, 0) is CardsViewHolder)
        // The contacts holder is checked by its simple class name only.
        assertEquals("PeopleViewHolder", GenericAdapter(activity, contacts, emptyList()).onCreateViewHolder(grid, 0).javaClass.simpleName)

        // Before any filter the adapter shows all three contents.
        assertEquals(3, adapter.itemCount)
        // "WORK" finds "Workshop", so the match ignores case and accepts part of a word.
        adapter.applyFilter("WORK")
        assertEquals(listOf("Workshop"), (0 until adapter.itemCount).map { adapter.getItem(it).title })
        // The subtitle is searched too.
        adapter.applyFilter("friday")
        assertEquals(listOf("Team dinner"), (0 until adapter.itemCount).map { adapter.getItem(it).title })
        // A term of only a space shows all three rows again, so a blank term counts as no filter.
        adapter.applyFilter(" ")
        assertEquals(3, adapter.itemCount)
    }

    @Test
    fun clearingTheSearchShowsTheWholeListAgain() {
        val activity = themedActivity()
        val events = section(13)
        val adapter = GenericAdapter(activity, events, events.contents!!)
        // The adapter is attached to a list shown in the activity so its rows are really bound and
        // their texts can be read.
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        adapter.applyFilter("WORK")
        // Waits until the filtered row is on screen before clearing, so the empty term is applied
        // to a list already narrowed to one row.
        DemoApp.waitFor("the row found") { DemoApp.texts(list).contains("Workshop") }
        // The search field emptied: the list starts again at its first row.
        adapter.applyFilter("")
        // Waits at most 2 000 ms for the first row to come back.
        until(2_000) { DemoApp.texts(list).contains("Kick-off meeting") }
        // Asserts the row separately, after the bounded wait.
        assertTrue(DemoApp.texts(list).contains("Kick-off meeting"))
    }

    /** A picture 180px wide in its row, its height left to the ratio that [ratio] sets. */
    private fun pictureLaidOut(ratio: (ImageView) -> Unit): ImageView {
        // The image gets no size of its own; its layout params below decide it.
        val image = ImageView(context)
        ConstraintLayout(context).apply {
            // Width fixed at 180 px and height 0, a match-constraint height that ConstraintLayout
            // derives from the ratio set on the image; the top constraint places it in the parent.
            addView(image, ConstraintLayout.LayoutParams(180, 0).apply { topToTop = ConstraintLayout.LayoutParams.PARENT_ID })
            // Runs after addView so the ratio is applied to the image while it sits in this
            // ConstraintLayout.
            ratio(image)
            // An exact 1000 by 1000 parent leaves room for the derived height, so it is not cut to
            // the parent.
            measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            // Layout is what sets width and height on the image, which the callers read.
            layout(0, 0, 1000, 1000)
        }
        return image
    }

    @Test
    fun aFlowTileShowsPortraitPicturesTallAndLandscapeOnesWide() {
        val portrait = pictureLaidOut { EnumImageRatio.PORTRAIT.updateImageRatio(it) }
        val landscape = pictureLaidOut { EnumImageRatio.LANDSCAPE.updateImageRatio(it) }
        // Portrait gives 180 by 320, a 9:16 ratio: 180 × 16 / 9 = 320.
        assertEquals(180 to 320, portrait.width to portrait.height)
        // Landscape is only checked to be wider than tall.
        assertTrue(landscape.height < landscape.width)
    }

    @Test
    fun aListRowShowsPortraitPicturesTallAndLandscapeOnesWide() {
        // An anonymous holder with an empty bindData makes the holder's updateImageRatio reachable
        // from the test through ratio.
        val row = object : CommonGalnovioViewHolder(View(context), section(13)) {
            override fun bindData(context: Context, position: Int, genericItem: CommonSwContent) {}
            fun ratio(ratio: EnumImageRatio, image: ImageView) = updateImageRatio(ratio, image)
        }
        val portrait = pictureLaidOut { row.ratio(EnumImageRatio.PORTRAIT, it) }
        val landscape = pictureLaidOut { row.ratio(EnumImageRatio.LANDSCAPE, it) }
        // The list row gives the same 180 by 320 portrait as the flow tile, so both paths apply
        // the same ratio.
        assertEquals(180 to 320, portrait.width to portrait.height)
        assertTrue(landscape.height < landscape.width)
    }

    private class PhoneBookScreen : PhoneBookContract.View {
        /**
         * A lifecycle held at RESUMED lets the view model deliver to this view at once.
         */
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        /**
         * Each screen has its own view model, so no state carries over between tests through it.
         */
        override val viewModel = PhoneBookViewModel()
        override val isActive = true
        /**
         * Null until the view model delivers; search() resets it before each request.
         */
        var shown: List<Entry>? = null
        override fun getLifecycle(): Lifecycle = registry
        override fun updateRecyclerViewAdapter(keepOnAppending: Boolean) {}
        /**
         * Copied with toList so what was delivered is recorded as it was, whatever the view model
         * later does with its mutable list.
         */
        override fun updateUi(entry: MutableList<Entry>) {
            shown = entry.toList()
        }
    }

    private fun PhoneBookScreen.search(text: String): List<String?> {
        // Cleared first, so the wait below sees only this request's result and not the previous
        // one.
        shown = null
        viewModel.launchUserRequest(this, 1001, "Staff", 20, text)
        // Polls until updateUi has run for this request.
        until { shown != null }
        // Keeps only USER entries, dropping letter headers and other types, then returns their
        // names.
        return shown!!.filter { it.getType() == AnnuaireEntryTypeEnum.USER }.map { it.name }
    }

    @Test
    fun phoneBookSearchFindsTheGroupMembersAndANewTermStartsAgain() {
        val screen = PhoneBookScreen()
        // The screen must observe the view model before the first request, or no result reaches
        // updateUi.
        screen.viewModel.addObserver(screen)
        // The term "anna" gives exactly one user, Martin.
        assertEquals(listOf("Martin"), screen.search("anna"))
        // A new term drops the entries of the previous one instead of appending to them.
        assertEquals(listOf("Martin", "User"), screen.search(""))
    }

    /** While a typed filter runs, the phone book's list keeps the rows it shows until the result comes. */
    @Test
    fun phoneBookListKeepsItsRowsWhileAFilterRuns() {
        // No click or image callbacks are needed to count rows or filter.
        val adapter = PhoneBookAdapter(null, context, null, null)
        // Two USER entries with ids 1 and 2.
        adapter.append(listOf("Reception", "Martin").mapIndexed { i, n -> Entry().apply { id = i + 1L; name = n; entryType = "USER" } })
        // Four rows: each name under its own letter header, R for Reception and M for Martin, 2 +
        // 2 = 4.
        assertEquals(4, adapter.itemCount)
        // As on a device: the filtering runs on the filter's thread, its result is published later on
        // the main thread (Robolectric's Filter runs both at once).
        val filter = adapter.filter
        // performFiltering and publishResults are protected in android.widget.Filter, so they are
        // called by reflection, one at a time, to split the two phases.
        val results = ReflectionHelpers.callInstanceMethod<Any>(filter, "performFiltering", ClassParameter.from(CharSequence::class.java, "Rec"))
        // Filtering alone leaves the shown rows untouched; still the four rows.
        assertEquals(4, adapter.itemCount)
        // The nested FilterResults class is named by its binary name to give ReflectionHelpers the
        // parameter's type.
        ReflectionHelpers.callInstanceMethod<Any?>(filter, "publishResults", ClassParameter.from(CharSequence::class.java, "Rec"), ClassParameter.from(Class.forName("android.widget.Filter\$FilterResults"), results))
        // The header "R" and the entry.
        assertEquals(2, adapter.itemCount)
    }

    /** Emptying a group's search brings back every entry the phone book has loaded, not only its first page. */
    @Test
    fun emptyingThePhoneBookSearchShowsEveryLoadedEntry() {
        val adapter = PhoneBookAdapter(null, context, null, null)
        // buildFromList turns each WSUser into phone-book entries, named here by last name.
        val martin = Entry.buildFromList(listOf(WSUser(id = 1L, lastname = "Martin")))
        val bernard = Entry.buildFromList(listOf(WSUser(id = 2L, lastname = "Bernard")))
        // The group's first page, its second (posted with the first), then a search's result.
        adapter.append(martin)
        // Martin comes a second time, with Bernard, as a second page that repeats the first.
        adapter.append(martin + bernard)
        // A search result adds Bernard through the search path.
        adapter.appendSearch(bernard)
        val filter = adapter.filter
        // An empty term stands for the cleared search field.
        val results = ReflectionHelpers.callInstanceMethod<Any>(filter, "performFiltering", ClassParameter.from(CharSequence::class.java, ""))
        ReflectionHelpers.callInstanceMethod<Any?>(filter, "publishResults", ClassParameter.from(CharSequence::class.java, ""), ClassParameter.from(Class.forName("android.widget.Filter\$FilterResults"), results))
        // mAnnuairesAll is read by reflection since the adapter does not expose it.
        val rows = ReflectionHelpers.getField<List<Entry>>(adapter, "mAnnuairesAll")
        // Each user appears once and in name order, though Martin was appended twice and Bernard
        // through both paths.
        assertEquals(listOf("Bernard", "Martin"), rows.filter { it.getType() == AnnuaireEntryTypeEnum.USER }.map { it.name })
    }

    /** A tap on the phone book's letter bar, over a name's row, goes to the letter and opens no one. */
    @Test
    fun aTapOnThePhoneBookLetterBarGoesToTheLetterAndOpensNoRow() {
        val activity = themedActivity()
        val opened = mutableListOf<String?>()
        // The click callback records each name opened; the image callbacks do nothing.
        val adapter = PhoneBookAdapter(null, activity, null, object : PhoneBookAdapter.OnEntryClick {
            override fun onEntryClick(anEntry: Entry) { opened += anEntry.name }
            override fun onImageRequest(id: Long, view: ImageView) {}
            override fun onImageRequest(url: SimpleSwContent?, view: ImageView) {}
        })
        // Sixteen names spread over twelve first letters (A, B, D, F, G, L, M, P, R, S, T, V),
        // enough rows and letters to fill the bar.
        val names = "Andre Bernard Blanc Dubois Durand Faure Garcia Girard Lambert Martin Moreau Petit Robert Simon Thomas Vincent".split(" ")
        adapter.append(Entry.buildFromList(names.mapIndexed { i, n -> WSUser(id = i + 1L, lastname = n) }))
        // IndexFastScrollRecyclerView draws the letter bar over its rows and takes touches on it.
        val list = IndexFastScrollRecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        // Waits at most 500 ms for the first rows to be laid out.
        until(500) { list.childCount > 0 }
        // One draw into an off-screen bitmap runs the list's draw pass before the touch is sent.
        list.draw(Canvas(Bitmap.createBitmap(list.width, list.height, Bitmap.Config.ARGB_8888)))
        // The lowest name's row under the bar (8dp in from the list's edges, 20dp wide).
        val density = activity.resources.displayMetrics.density
        // The bar spans 8 to 28 dp from the right edge, so 18 dp in from it is the middle of the
        // bar.
        val x = list.width - 18 * density
        // The last clickable row whose bottom stays above the bar's lower end at 8 dp from the
        // list's bottom, so the touch falls on both the bar and that row.
        val row = (0 until list.childCount).map { list.getChildAt(it) }.last { it.hasOnClickListeners() && it.bottom < list.height - 8 * density }
        val y = (row.top + row.bottom) / 2f
        // A down at time 0 and an up at 10 ms, both at the same point, make a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0))
        // Waits up to 500 ms for any click; the tap must leave the list empty.
        until(500) { opened.isNotEmpty() }
        assertEquals(emptyList<String?>(), opened)
        // The letter at that height of the bar is shown.
        val letter = adapter.getPositionForSection(((y - 8 * density) / (list.height - 16 * density) * adapter.sections.size).toInt())
        val shown = list.layoutManager as LinearLayoutManager
        // The letter's row must lie between the first and last visible positions.
        assertTrue("the letter's header is shown", letter in shown.findFirstVisibleItemPosition()..shown.findLastVisibleItemPosition())
    }

    /** In a long phone book, each letter's header comes before the names under it. */
    @Test
    fun aLongPhoneBookListsEachLetterBeforeItsNames() {
        // Forty last names, unsorted, across many letters.
        val names = ("Martin Bernard Thomas Petit Robert Richard Durand Dubois Moreau Laurent Simon Michel Lefebvre Leroy " +
            "Roux David Bertrand Morel Fournier Girard Bonnet Dupont Lambert Fontaine Rousseau Vincent Muller Lefevre " +
            "Faure Andre Mercier Blanc Guerin Boyer Garnier Chevalier Francois Legrand Gauthier Garcia").split(" ")
        val adapter = PhoneBookAdapter(null, context, null, null)
        adapter.append(Entry.buildFromList(names.mapIndexed { i, n -> WSUser(id = i + 1L, lastname = n) }))
        val rows = ReflectionHelpers.getField<List<Entry>>(adapter, "mAnnuairesAll").map { it.name }
        // The expected rows are the names sorted, each first-letter group led by its letter as a
        // row name, e.g. "A", "Andre", "B", "Bernard", "Bertrand"...; the sort is by String order,
        // so all-capitalised names sort as plain letters.
        assertEquals(names.sorted().groupBy { it.take(1) }.flatMap { (letter, group) -> listOf(letter) + group }, rows)
    }

    private class NotificationScreen : NotificationCenterContract.View {
        /**
         * A lifecycle held at RESUMED lets the view model deliver to this view at once.
         */
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val viewModel = NotificationCenterViewModel()
        override val isActive = true
        var shown: List<GalnovioPush>? = null
        override fun getLifecycle(): Lifecycle = registry
        /**
         * Stores the delivered list itself; the test resets shown to null before each wait.
         */
        override fun setPushList(result: List<GalnovioPush>) {
            shown = result
        }
    }

    @Test
    fun notificationsMarkedReadStayReadWhenTheListReloads() {
        // Loads page 0 of the public pushes from the network into the store first, so the list the
        // screen gets has them.
        assertEquals(Status.SUCCESS, load { Injection.provideGalnovioCoreRepository().getListPublicPush(0, DataSource.NETWORK) }.status)
        val screen = NotificationScreen()
        // Observing starts the delivery the next line waits for.
        screen.viewModel.addObserver(screen)
        until { screen.shown != null }
        // Newest first.
        assertEquals(listOf("Workshop" to false, "Welcome" to false), screen.shown!!.map { it.title to it.isRead })

        // The newest push, Workshop, is the one marked read.
        val workshop = screen.shown!![0]
        // Cleared so the wait below sees only the reload caused by marking.
        screen.shown = null
        screen.viewModel.setPushsAsRead(listOf(workshop))
        // Marking as read makes the view model deliver the list again.
        until { screen.shown != null }
        // Only Workshop changes to read; Welcome stays unread and the order is kept.
        assertEquals(listOf("Workshop" to true, "Welcome" to false), screen.shown!!.map { it.title to it.isRead })
    }

    @Test
    fun aNotificationReceivedThisSecondReadsItsAge() {
        // A date of now gives an age of zero seconds, formatted with the app context's resources.
        assertEquals("0 seconds ago", DateUtils.formatedTimeLeft(context.resources, Date()))
    }

    @Test
    fun aFeedReadAgainListsItsOwnItemsOnceEachWithItsOwnDate() {
        // The channel has its own pubDate, the first item none and the second item its own, so the
        // two items test both cases.
        val feed = """<?xml version="1.0" encoding="UTF-8"?>
            <rss version="2.0"><channel>
            <title>Galnovio Demo news</title>
            <pubDate>Tue, 01 Jul 2025 08:00:00 GMT</pubDate>
            <item><title>New office opens</title><guid>news-1</guid></item>
            <item><title>Summer party</title><guid>news-2</guid><pubDate>Fri, 20 Jun 2025 18:00:00 GMT</pubDate></item>
            </channel></rss>"""
        // A second, smaller feed without a declaration or dates, read between the two reads of the
        // first.
        val other = """<rss version="2.0"><channel><item><title>Kick-off</title></item></channel></rss>"""
        // Parsed items come back in document order.
        val first = XMLParser.parseXML(feed)
        assertEquals(listOf("New office opens", "Summer party"), first.map { it.title })
        // The item without a date has none: the channel's date is not its own.
        assertEquals(listOf(0L, 1750442400000L), first.map { it.pubDate })
        // Another feed read, then the first again (a refresh): each gives its own items, once.
        assertEquals(listOf("Kick-off"), XMLParser.parseXML(other).map { it.title })
        // Reading the first feed again gives its two items once each, not mixed with Kick-off nor
        // doubled.
        assertEquals(listOf("New office opens", "Summer party"), XMLParser.parseXML(feed).map { it.title })
        // The list returned by the first read still has two items after the later reads.
        assertEquals(2, first.size)
    }

    @Test
    fun aFeedThatCannotBeReachedStillAnswers() {
        // A port that nothing listens on: the connection is refused.
        val port = ServerSocket(0).use { it.localPort }
        var answered = false
        // Starts as an empty list, not null, so the null assertion below proves the callback set
        // it.
        var items: List<ItemRSS>? = emptyList()
        ParserRss.readRss("http://127.0.0.1:$port/files/feed.rss") {
            items = it
            answered = true
        }
        // Polls until the callback has run, whatever it received.
        until { answered }
        assertTrue("the feed's reader answered", answered)
        // An unreachable feed answers with null, not with an empty list.
        assertNull(items)
    }

    @Test
    fun quickLaunchTilesBindUnderATurkishLocale() {
        val activity = themedActivity()
        // A dashboard whose tiles are circles, stored in lower case, on a device set to Turkish.
        val dashboard = Section().apply { typeShape = "circle" }
        val button = MAShapeImageView(activity)
        // The default locale is saved so it can be restored, since it is shared by the whole JVM
        // and every later test.
        val saved = Locale.getDefault()
        // Under Turkish, default-locale upper-casing turns i into a dotted capital I, so a
        // lower-case value such as "circle" does not upper-case to "CIRCLE".
        Locale.setDefault(Locale("tr", "TR"))
        try {
            // No extra view is passed; the tile opens section 12 and uses the icon "info".
            QuickLaunchUtils.setData(activity, dashboard, button, null, ItemQuickLaunch(sectionId = 12, icon = "info"))
        } finally {
            // Restored in finally so the locale is reset even when setData throws.
            Locale.setDefault(saved)
        }
        // The tile opens its section.
        assertTrue(button.hasOnClickListeners())
    }

    @Test
    fun aFlowActionTileWhoseHeaderIsOfAnUnknownTypeShowsItAsAnImage() {
        val activity = themedActivity()
        // An action tile of the flow whose header says "gif", a type the app has no constant for.
        val tile = ActionItem().apply {
            item = CommonSwContent().apply {
                title = "See the events"
                content = SimpleSwContent(id = "c-see-the-events", url = "gamo://section/13", type = "ACTION")
                // The picture is served by the local back-end at base.
                header = SimpleSwContent(id = "h-see-the-events", url = "$base/files/photo.png", type = "gif")
            }
            // Section 38 is the flow section, as in the router test.
            section = section(38)
        }
        // Bound, then on the screen, as the flow's list does with its rows.
        val binding = ItemActionBinding.inflate(LayoutInflater.from(activity), activity.findViewById(android.R.id.content), false)
        // Bound with an empty payload list, a full bind.
        tile.bindView(binding, emptyList())
        activity.setContentView(binding.root)
        // The tile is bound: its title, its click, and its header shown as a picture.
        assertEquals("See the events", binding.title.text.toString())
        assertTrue(binding.root.hasOnClickListeners())
        // The picture loads asynchronously, so the test waits for a drawable instead of checking
        // right after binding.
        DemoApp.waitFor("the tile's header picture") { binding.image.drawable != null }
    }

    @Test
    fun aCardTileOfATaggedRowShowsItsPicture() {
        val activity = themedActivity()
        // A card tile of a tagged row with a header of type IMAGE, served by the local back-end.
        val tile = CardWithRowItem().apply {
            item = CommonSwContent().apply {
                title = "Kick-off"
                header = SimpleSwContent(id = "h-kick-off", url = "$base/files/photo.png", type = "IMAGE")
            }
            // Section 38 is the flow section, as in the router test.
            section = section(38)
        }
        // Inflated against the content view with attachToRoot false, so the binding gets layout
        // params from that parent without being added to it yet.
        val binding = ItemCardWithRowBinding.inflate(LayoutInflater.from(activity), activity.findViewById(android.R.id.content), false)
        // Bound with an empty payload list, a full bind.
        tile.bindView(binding, emptyList())
        activity.setContentView(binding.root)
        // The card's picture loads asynchronously; the test passes once a drawable is set on the
        // header.
        DemoApp.waitFor("the card's picture") { binding.header.drawable != null }
    }

    /** A title tile of the flow whose row has gone to other tiles no longer redraws a badge. */
    @Test
    fun aFlowTitleTileNoLongerShownStopsRedrawingItsBadge() {
        val activity = themedActivity()
        // Counts how many times this tile's badge callback runs.
        var redrawn = 0
        // Only this tile's callback counts; the tile shown later gets an empty one.
        val tile = titleFlowItem { updateNotificationBadge = { redrawn++ } }
        // A plain FastItemAdapter stands in for the flow's list of tiles.
        val tiles = FastItemAdapter<IItem<*>>()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        // As the flow's refresh does: its tiles set in the list, then laid out.
        fun show(items: List<IItem<*>>) {
            tiles.setNewList(items)
            list.adapter = tiles
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 1000)
        }
        show(listOf(tile))
        // Binding the tile ran its badge callback once.
        assertEquals(1, redrawn)
        // The next refresh gives the row a new tile; a badge refresh reaches only that one.
        show(listOf(titleFlowItem {}))
        // A badge refresh posted on the shared event bus.
        EventManager.postEvent(RefreshBadgeMessage())
        // The count stays at 1: the refresh reaches only the tile now shown, whose callback is
        // empty.
        assertEquals(1, redrawn)
    }
}
