/*
 * A ConstraintLayout that drives a meeting bottom sheet with two modes: setting up a
 * position-sharing meeting, and following one that is already running. The host wires the callback
 * properties and feeds data back in. initSearchPlaces fills the place map. Typing a query calls
 * searchMeetMe, and initSearchUser answers it by loading the adapter and letting the user pick
 * guests, which are stored in listOfUser and shown as chips. Start confirms and calls
 * launchMeetMeRequest with the guests, the chosen place and the duration. initMeetMeView switches
 * between the modes, and generateFabMeetMePeople adds participant rows and map markers.
 */
package io.galnovio.mod.pellatro.ui.view.meetMe

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.UIUtils
import com.galnovio.utils.createSquaredBitmap
import com.galnovio.utils.drawableToBitmap
import com.galnovio.utils.scaleBitmap

import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsUtils
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.user.MeetMeSharePosition
import io.galnovio.domain.user.UserLocation
import io.galnovio.domain.user.UserPositionShared
import io.galnovio.genericui.utils.displayUserHeader
import io.galnovio.genericui.utils.getUserPicture
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.genericui.view.MAButton
import io.galnovio.mod.pellatro.R
import io.galnovio.mod.pellatro.core.ResourcePlace
import io.galnovio.mod.pellatro.databinding.PellatroDialogMeetMeBinding
import io.galnovio.mod.pellatro.ui.view.search.ui.SearchBarView
import io.galnovio.utils.config.IConfig

import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * The nullable callbacks are invoked with ?.invoke and do nothing while unset. The non-null ones
 * default to empty lambdas, so the view works before the host assigns anything.
 */
class MeetMeBottomSheetView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Called up to twice per participant by generateFabMeetMePeople: first with a header-based
     * icon whose id ends in "_init", then with the loaded picture under the id "user_<id>".
     */
    var addMeetMeMarker: ((UserLocation, WrappeIconMarker) -> Unit)? = null
    /**
     * Receives the selected guests, the resolved place and the duration in minutes taken from the
     * toggles.
     */
    var launchMeetMeRequest: ((List<WSUser>, ResourcePlace, Int) -> Unit)? = null
    /**
     * Receives the typed query and an Int; this view only ever passes 1.
     */
    var searchMeetMe: ((String, Int) -> Unit)? = null
    /**
     * Recolours the labels and toggles as soon as the section changes; a null section is passed
     * straight to StylesUtils.
     */
    var section: Section? = null
        set(value) {
            field = value
            initColor()
        }
    var dismissBottomSheet: () -> Unit = {}
    var showMeetMeBottomSheet: () -> Unit = {}
    var collapseBottomSheet: () -> Unit = {}
    var moveCamera: (UserLocation) -> Unit = {}
    var stopMeetMe: (meetMeSharePositionId: Long) -> Unit = {}

    /**
     * Minutes. The default of 60 matches the 1h toggle, which init checks.
     */
    private var duration = 60
    private val config: IConfig = Injection.requireAppConfig()
    /**
     * Selected guests keyed by user id. A picked user with a null id is not stored, so it does not
     * count toward the Start state or the launched list.
     */
    private val listOfUser: MutableMap<Long, WSUser> = mutableMapOf()
    /**
     * Keyed by title, so a later place with the same title replaces an earlier one.
     */
    private val placeList: MutableMap<String, ResourcePlace> = mutableMapOf()


    /**
     * attachToRoot is true, so the inflated layout becomes a child of this view.
     */
    private val binding =  PellatroDialogMeetMeBinding.inflate(LayoutInflater.from(context), this, true)

    lateinit var searchBarView: SearchBarView

    private lateinit var customerAdapter : UserWsAdapter

    init {
        searchBarView = binding.searchBarView
        // Start stays disabled until a guest chip is added.
        setButtonState(binding.startButton, false)
        binding.startButton.setOnClickListener {
            createMeetMe()
        }
        initColor()
        // Checked before the change listener is attached, so duration keeps its default of 60
        // instead of being recomputed.
        binding.time1hToggle.isChecked = true
        //configuration via toggle (30min, 1h and 2h)
        binding.timeSharingToggle.setOnCheckedChangeListener { group, _ ->
            duration = when {
                binding.time30Toggle.isChecked -> 30
                binding.time1hToggle.isChecked -> 60
                binding.time2hToggle.isChecked -> 120
                else -> 60
            }
        }
        //search people
        customerAdapter = UserWsAdapter(context, R.layout.item_search_meet_me_person)
        binding.findText.setAdapter(customerAdapter)
        binding.findText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val query = s.toString()
                // Only non-blank queries of at least 3 characters go through. "ab" and "   " are
                // both skipped, and so is the empty text set after a pick. A query runs both the
                // local adapter filter and the remote search.
                if (!query.isBlank() && query.length > 2) {
                    customerAdapter.filter.filter(query)
                    searchMeetMe?.invoke(query, 1)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        // Gaining focus expands the sheet; losing it hides the soft keyboard and then collapses
        // the sheet.
        binding.findText.onFocusChangeListener = View.OnFocusChangeListener { view, b ->
            if (b) {
                showMeetMeBottomSheet()
            } else {
                val imm: InputMethodManager? = context.getSystemService(
                    Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
                collapseBottomSheet()
            }
        }
        binding.searchBarView.expandView = {
            showMeetMeBottomSheet()
        }
        binding.searchBarView.collapseView = {
            collapseBottomSheet()
        }
    }

    private fun initColor() {
        binding.titleText.setTextColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_1))
        binding.placeTitleText.setTextColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_INTRODUCTION_DISABLED))
        binding.timeText.setTextColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_INTRODUCTION_DISABLED))
        binding.guestText.setTextColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_INTRODUCTION_DISABLED))
        binding.startButton.setTextColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_MENU_LOGOUT_TEXT))
        binding.time30Toggle.setMarkerColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3))
        binding.time1hToggle.setMarkerColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3))
        binding.time2hToggle.setMarkerColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3))
    }

    /**
     * Registers the personal place under the placeholder title with id "personal", then each
     * non-null place with a non-blank title that is searchable. Nothing is cleared first, so
     * repeated calls accumulate entries, with title collisions overwritten.
     */
    fun initSearchPlaces(resourcePlaces: List<ResourcePlace?>) {
        // First add the personal place
        val userPlace = ResourcePlace()
        userPlace.title = context.getString(R.string.meet_me_dialog_meeting_meet_me_rdv_place_holder)
        userPlace.id = "personal"
        placeList[context.getString(R.string.meet_me_dialog_meeting_meet_me_rdv_place_holder)] = userPlace
        for (resourcePlace in resourcePlaces) {
            val title = resourcePlace?.title
            if (title != null && !title.isBlank() && resourcePlace.searchable) {
                placeList[title] = resourcePlace
            }
        }
    }

    /**
     * Replaces the adapter contents and opens the dropdown. The item listener is reassigned on
     * each call. A pick stores the user, adds a chip, marks the user as selected in the adapter
     * and clears the field.
     */
    fun initSearchUser(userList: List<WSUser>, first: Boolean){
        customerAdapter.updateAllList(userList, first)
        binding.findText.showDropDown()
        binding.findText.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val item = customerAdapter.getItem(position) ?: return@OnItemClickListener
            item.id?.let { listOfUser[it] = item }
            appendChipUser(item, listOfUser, customerAdapter)
            customerAdapter.addUserSelected(item)
            binding.findText.setText("")
        }
    }


    /**
     * The chip is tagged with the user id. Tapping it asks for confirmation, then removes the user
     * from the map, the container and the adapter selection, and re-evaluates Start.
     */
    private fun appendChipUser(wsUser: WSUser, listOfUser : MutableMap<Long,WSUser>, adapter: UserWsAdapter) {
        val userItem = LayoutInflater.from(context).inflate(R.layout.item_meet_me_person, binding.usersListContainer, false)
        val image = userItem.findViewById<ImageView>(R.id.item_meet_me_person_user_image)
        userItem.setTag(wsUser.id)
        userItem.setOnClickListener {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(context.getString(R.string.meet_me_dialog_meeting_meet_me_delete_people_title))
                .setMessage(context.getString(R.string.meet_me_dialog_meeting_meet_me_delete_people_message, wsUser.displayName))
                .setPositiveButton(context.getString(R.string.meet_me_dialog_meeting_meet_me_ok)) { _, _ ->
                    listOfUser.remove(wsUser.id)
                    binding.usersListContainer.removeView(userItem)
                    adapter.removeUserSelected(wsUser)
                    setButtonState(binding.startButton, !listOfUser.values.isEmpty())
                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }.show()
        }
        wsUser.displayUserHeader(resources, null, image)
        binding.usersListContainer.addView(userItem)
        setButtonState(binding.startButton, !listOfUser.isEmpty())
    }

    /**
     * The place is looked up by the search bar's current title. If that title is not in placeList,
     * the personal placeholder place is used instead. On confirmation the chips and guest map are
     * cleared, the sheet is dismissed and an analytics event is recorded. With no guests, only a
     * toast is shown.
     */
    private fun createMeetMe() {
        if (!listOfUser.values.isEmpty()) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(context.getString(R.string.meet_me_dialog_meeting_meet_me_title))
                .setMessage(context.getString(R.string.meet_me_dialog_meeting_meet_me_validation))
                .setPositiveButton(context.getString(R.string.meet_me_dialog_meeting_meet_me_ok)) { _, _ ->
                    placeList[searchBarView.resourcePlaceTitle]
                        ?.let {
                            launchMeetMeRequest?.invoke(listOfUser.values.toList(), it, duration)
                        } ?: run {
                            placeList[context.getString(R.string.meet_me_dialog_meeting_meet_me_rdv_place_holder)]?.let {
                                launchMeetMeRequest?.invoke(listOfUser.values.toList(), it, duration)
                            }
                        }
                    binding.usersListContainer.removeAllViews()
                    listOfUser.clear()
                    dismissBottomSheet()
                    AnalyticsUtils.recordEvent("EV_MEET_ME")

                }
                .setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }.show()
        } else {
            Toast.makeText(context, R.string.meet_me_dialog_meeting_meet_me_people_error, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Adds a participant row whose status icon depends on state. "ACCEPTED" shows a tinted check,
     * "REFUSED" a tinted close, and any other state hides the icon and shows "?".
     */
    fun generateFabMeetMePeople(wsUser: WSUser ,userLocation: UserPositionShared) {
        var icon : Drawable? = null
        // Inflated without a parent, so the row gets its layout params only when addView places it
        // in the container.
        val userItem = LayoutInflater.from(context).inflate(R.layout.item_meet_me_person, null)
        val iconStateImage = userItem.findViewById<ImageView>(R.id.item_meet_me_person_icon)
        val image = userItem.findViewById<ImageView>(R.id.item_meet_me_person_user_image)
        val iconTextTemporary = userItem.findViewById<TextView>(R.id.item_meet_me_person_icon_pending)

        wsUser.displayUserHeader(resources, null, image)
        val drawn = image.drawable
        // The header drawn into the image is converted and scaled to 25dp so a marker can appear
        // before the real picture loads.
        var bitmap = drawn.toBitmap()
        bitmap = scaleBitmap(bitmap, UIUtils.dpToPx(25f, resources))
        val iconTemporary = WrappeIconMarker("user_" + wsUser.id + "_init", bitmap)
        val colorAccepted =  PorterDuffColorFilter(-0xff0100, PorterDuff.Mode.SRC_IN)
        val colorRefused =  PorterDuffColorFilter(-0x10000, PorterDuff.Mode.SRC_IN)
        when (userLocation.state) {
            "ACCEPTED" -> {
                icon = ContextCompat.getDrawable(context, R.drawable.ic_check)
                icon?.colorFilter = colorAccepted
            }
            "REFUSED" -> {
                icon = ContextCompat.getDrawable(context, R.drawable.ic_close)
                icon?.colorFilter = colorRefused
            }
        }

        icon?.let {
            iconStateImage.setImageDrawable(icon)
            iconTextTemporary.hide()
        } ?: run {
            iconStateImage.hide()
            iconTextTemporary.show()
            iconTextTemporary.text = "?"
        }

        // Markers are only sent when the participant has a location.
        userLocation.location?.let {
            addMeetMeMarker?.invoke(it, iconTemporary)
        }

        // When the picture arrives and converts to a bitmap, it is squared and scaled to 25dp. It
        // is then sent as a second marker whose id lacks the "_init" suffix.
        wsUser.getUserPicture(context) { image ->
            drawableToBitmap(image)?.let { imageBitmap ->
                var bitmap1 = createSquaredBitmap(imageBitmap)
                bitmap1 = scaleBitmap(bitmap1, UIUtils.dpToPx(25f, resources))
                val iconFinal = WrappeIconMarker("user_" + wsUser.id, bitmap1)
                userLocation.location?.let {
                    addMeetMeMarker?.invoke(it, iconFinal)
                }
            }
        }

        // Tapping the row centres the camera on the participant, if a location is known.
        userItem.setOnClickListener {
            userLocation.location?.apply {
                moveCamera(this)
            }
        }
        binding.usersListContainer.addView(userItem)
    }


    /**
     * Active mode needs isActivated and a non-null position together. isActivated true with a null
     * position takes the setup branch but leaves Start enabled. The user is the requester only
     * when config.userId is non-null and equals the requester's id.
     */
    fun initMeetMeView(isActivated: Boolean = false, position: MeetMeSharePosition? = null, requester: WSUser? = null) {
        setButtonState(binding.startButton, isActivated)
        if (isActivated && position != null) {
            val isRequester = config.userId?.let { requesterId -> requesterId == requester?.id } ?: false
            binding.searchBarView.hide()
            binding.timeSharingToggle.hide()
            binding.timeSharingText.show()
            binding.searchLocation.show()
            binding.findText.hide()
            binding.titleText.text = context.getString(R.string.meet_me_dialog_meeting_meet_me_subtitle_in_progress)
            binding.timeText.text = context.getString(R.string.meet_me_dialog_meeting_meet_me_time_sharing_remaining_title)
            // endDate is read as epoch seconds; a null value is passed as 0.
            binding.timeSharingText.text = getRemainingSharingTime((position.endDate ?: 0L))
            binding.timeSharingText.setTextColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TITLE))
            binding.searchLocation.text = userLocationText(position, requester, isRequester)
            binding.searchLocation.setTextColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TITLE))
            // The requester gets the close label, everyone else gets leave; both call stopMeetMe
            // with the position id.
            val buttonTextId =
                if (isRequester) R.string.meet_me_dialog_meeting_meet_me_close else R.string.meet_me_dialog_meeting_meet_me_leave
            binding.startButton.setText(buttonTextId)
            binding.startButton.setOnClickListener {
                stopMeetMe(position.id)
            }

        } else {
            binding.searchBarView.show()
            binding.timeSharingToggle.show()
            binding.findText.show()
            binding.timeSharingText.hide()
            binding.searchLocation.hide()

            binding.titleText.text = context.getString(R.string.meet_me_dialog_meeting_meet_me_subtitle)
            binding.timeText.text = context.getString(R.string.meet_me_dialog_meeting_meet_me_time_sharing_title)
            binding.startButton.setText(R.string.start)
            binding.startButton.setOnClickListener {
                createMeetMe()
            }

            // Returning to setup mode drops every chip, the guest map and the adapter's selected
            // users.
            binding.usersListContainer.removeAllViews()
            listOfUser.clear()
            customerAdapter.clearListSelected()
        }
    }

    private fun setButtonState(button: MAButton, isEnabled: Boolean) {
        button.isEnabled = isEnabled
        // Enabled buttons take the section colour; disabled ones are light grey.
        val color = if (isEnabled) StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_MENU_LOGOUT_BACK) else Color.LTGRAY
        button.setBackgroundColor(color)
    }

    /**
     * When the meeting has a place, the title of the first place in placeList with an equal
     * pellatroPlace is shown, or "" if none matches. Without a place, the requester sees the
     * personal placeholder text and others see the requester's "firstname lastname", or "" when
     * the requester is null.
     */
    private fun userLocationText(meetMeSharePosition: MeetMeSharePosition, requester: WSUser?, isRequester: Boolean): String =
        meetMeSharePosition.meetingLocation?.pellatroPlace?.let {
            placeList.values.firstOrNull { element -> element.pellatroPlace.equals(it) }?.title ?: ""
        } ?: run { if (isRequester) context.getString(R.string.meet_me_dialog_meeting_meet_me_rdv_place_holder) else requester?.let { "${it.firstname} ${it.lastname}" } ?: "" }


    /**
     * Works in seconds. For example, endDate = now + 5430 gives toMinutes(5430) = 90, because
     * toMinutes truncates the leftover 30 seconds.
     */
    private fun getRemainingSharingTime(endDate: Long): String {
        val now = Calendar.getInstance().timeInMillis / 1000
        val remaining = TimeUnit.SECONDS.toMinutes(endDate - now)
        return context.getString(R.string.meet_me_dialog_meeting_meet_me_time_sharing_remaining_value, remaining)
    }
}
