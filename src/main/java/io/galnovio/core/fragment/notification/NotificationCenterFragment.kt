/*
 * Shows the stored pushes as a list in which items can be multi-selected by long click, and marks
 * either the selection or every shown push as read. The view model fills the list through
 * setPushList, which rebuilds the adapter items, refills pushs and clears the selection. The
 * selection listener keeps itemChecked in step with the adapter. The mark-read label reads "all"
 * when nothing is selected and the selection count otherwise. A RefreshBadgeMessage event makes
 * the view model reload the list.
 */
package io.galnovio.core.fragment.notification

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.mikepenz.fastadapter.ISelectionListener
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.select.SelectExtension
import com.mikepenz.fastadapter.select.getSelectExtension

import dagger.hilt.android.AndroidEntryPoint

import io.galnovio.core.R
import io.galnovio.core.databinding.FragmentNotificationCenterBinding
import io.galnovio.core.fragment.notification.item.NotificationPush
import io.galnovio.core.fragment.notification.item.notificationPush
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.event.model.GalnovioPush
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.genericui.view.DividerItemDecoration
import io.galnovio.utils.event.message.RefreshBadgeMessage

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class NotificationCenterFragment : Hilt_NotificationCenterFragment(), NotificationCenterContract.View {

    private var _binding: FragmentNotificationCenterBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger
    @Inject
    lateinit var databaseAccess: DatabaseAccess

    private lateinit var selectExtension: SelectExtension<NotificationPush>

    private val itemAdapter = FastItemAdapter<NotificationPush>()
    /**
     * Pushes the user has selected, kept in step with the adapter selection and cleared after a
     * mark-read click and whenever a new list arrives.
     */
    internal val itemChecked = arrayListOf<GalnovioPush>()
    /**
     * Every push now shown. The mark-read button uses it when nothing is selected.
     */
    private val pushs = arrayListOf<GalnovioPush>()

    override val viewModel: NotificationCenterContract.ViewModel by lazy {
        ViewModelProvider(this).get(NotificationCenterViewModel::class.java)
    }


    override fun onGalnovioCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNotificationCenterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun parseSectionId(): Long {
        // With no arguments, as from getFragment, the section id is -1.
        return arguments?.getLong("PARAM_SECTION_ID") ?: -1L
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsLogger.recordView(
            databaseAccess.getSection(sectionId)?.analyticTags
        )
        //Handle the item selectable event
        selectExtension = itemAdapter.getSelectExtension()
        selectExtension.isSelectable = true
        selectExtension.multiSelect = true
        selectExtension.selectOnLongClick = true
        // The contains checks stop a push from being added twice or removed when absent, so
        // itemChecked.size matches the number of selected rows.
        selectExtension.selectionListener = object : ISelectionListener<NotificationPush> {
            override fun onSelectionChanged(item: NotificationPush, selected: Boolean) {
                // Items without a push are ignored and never enter the selection.
                item.push?.let { push ->
                    if (selected) {
                        if (!itemChecked.contains(item.push)) {
                            itemChecked.add(push)
                        }
                    } else {
                        if (itemChecked.contains(item.push)) {
                            itemChecked.remove(push)
                        }
                    }
                    item.check(selected)
                }
            }
        }
        val divider = DividerItemDecoration(
            requireContext(),
            1,
            colorToolbar,
            1
        )
        divider.orientation = 1

        binding.recyclerView.let {

            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = itemAdapter
            it.setHasFixedSize(false)
            it.addItemDecoration(divider)
        }

        setToolbarTitle(getString(R.string.notification_center_title))

        binding.markRead.paintFlags = binding.markRead.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.markRead.setOnClickListener {
            // The view model copies the pushes into its own list before returning, so clearing
            // itemChecked right after the call does not change what gets updated.
            if (itemChecked.isEmpty()) {
                viewModel.setPushsAsRead(pushs)
            } else {
                viewModel.setPushsAsRead(itemChecked)
                itemChecked.clear()
            }
        }
        // Starts in the empty state, with the list and button hidden, until the first list
        // arrives.
        updateListView(false)

        // Called last because observing delivers the list to setPushList, which needs the binding
        // and the adapter set up above.
        viewModel.addObserver(this)
    }

    override fun applySectionColor(section: Section) {
        binding.container.applySection(section)
        binding.markRead.applySection(section)
    }

    private fun updateListView(isVisible: Boolean) {
        if (isVisible) {
            binding.nothingImage.hide()
            binding.recyclerView.show()
            binding.markRead.show()
        } else {
            binding.nothingImage.show()
            binding.recyclerView.hide()
            binding.markRead.hide()
        }
    }

    /**
     * An empty result switches to the empty-state image, and a non-empty one shows the list and
     * the button.
     */
    override fun setPushList(result: List<GalnovioPush>) {
        val listItems = arrayListOf<NotificationPush>()
        pushs.clear()
        updateListView(result.isNotEmpty())
        for (push in result) {
            listItems.add(notificationPush {
                this.push = push
                section = this@NotificationCenterFragment.section
                onCheckElementChange = this@NotificationCenterFragment::onCheckElementChange
                // A plain tap marks only that push as read, and only while nothing is selected, so
                // taps during a selection do not mark anything.
                onClickListener = {
                    if (itemChecked.isEmpty()) {
                        viewModel.setPushsAsRead(listOf(push))
                    }
                }
                // Using pushId as the identifier gives each row a stable identity across reloads.
                identifier = push.pushId
            })
            pushs.add(push)
        }
        itemAdapter.setNewList(listItems)
        itemChecked.clear()
        // A new list drops the selection and resets the label to "all".
        binding.markRead.text = getString(
            R.string.notification_center_mark_as_read,
            getString(R.string.notification_center_mark_as_read_all)
        )
    }

    /**
     * With three pushes selected, the count "3" goes into the label format; with none, the "all"
     * string does.
     */
    internal fun onCheckElementChange() {
        binding.markRead.text = if (itemChecked.isEmpty()) {
            getString(
                R.string.notification_center_mark_as_read,
                getString(R.string.notification_center_mark_as_read_all)
            )
        } else {
            getString(R.string.notification_center_mark_as_read, itemChecked.size.toString())
        }
    }

    /**
     * Drops the binding so the view can be released. binding must not be used after this.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @Subscribe
    fun onEvent(event: RefreshBadgeMessage) {
        // The badge refresh triggers a fresh load, which reaches setPushList through the observer.
        viewModel.updateList()
    }

    companion object {
        fun getFragment() = NotificationCenterFragment()
    }

}
