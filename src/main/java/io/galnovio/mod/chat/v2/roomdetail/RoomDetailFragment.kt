/*
 * Shows one chat room's messages in a RecyclerView and lets the user send text, attach a picture
 * or report a message by email. onCreate reads the optional nested arguments, injects dependencies
 * through the chat Dagger component, loads the chat config and builds the state views, then
 * registers the fragment as the view model's observer. onViewCreated wires the adapter, input box
 * and buttons and asks for the first load. The view model answers through setStats, showMessages,
 * setRoomRight and refreshRoomId, and a main-thread Handler defers every scroll to the newest
 * message.
 */
package io.galnovio.mod.chat.v2.roomdetail

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.encodeFromString
import com.galnovio.utils.scaleBitmap
import dagger.hilt.android.EntryPointAccessors
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.stateviews.StateViewsBuilder
import io.galnovio.mod.chat.ChatConfig
import io.galnovio.mod.chat.ChatUtils
import io.galnovio.mod.chat.R
import io.galnovio.mod.chat.databinding.FragmentDetailRoomBinding
import io.galnovio.mod.chat.v2.di.DaggerChatComponent
import io.galnovio.mod.chat.v2.model.ChatMessageV2
import io.galnovio.mod.chat.v2.model.ChatUserV2
import io.galnovio.mod.chat.v2.model.bean.MessageWithUser
import io.galnovio.utils.Log
import io.galnovio.utils.base.IWaitingPermission
import io.galnovio.utils.base.modules.ModuleVMFragment
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage
import io.galnovio.utils.extensions.isLight
import javax.inject.Inject

class RoomDetailFragment : ModuleVMFragment<RoomDetailContract.ViewModel>(), RoomDetailContract.View,
                                                                             MessagesListAdapter.MessagesListListener {

    companion object {

        private val LOG_TAG = RoomDetailFragment::class.java.simpleName

        /**
         * customArgs is nested under "PARAM_BUNDLE"; onCreate reads only its "goToRoom" and
         * "message" strings, and any other keys in it are ignored.
         */
        fun getFragment(sectionId: Long, idRoom: String, customArgs: Bundle? = null): RoomDetailFragment {
            return RoomDetailFragment().apply {
                arguments = Bundle().apply {
                    putLong("PARAM_SECTION_ID", sectionId)
                    putString("PARAM_DETAIL_ID", idRoom)
                    customArgs?.let {
                        putBundle("PARAM_BUNDLE", customArgs)
                    }
                }
            }
        }
    }

    private var _binding: FragmentDetailRoomBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding, so every view access must happen after
     * the view exists.
     */
    private val binding get() = _binding!!
    private var adapter: MessagesListAdapter? = null

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var databaseAccess: DatabaseAccess
    private var builder: StateViewsBuilder? = null
    private var config: ChatConfig? = null
    private var linearLayoutManager: LinearLayoutManager? = null
    @Inject
    lateinit var fontHandler: FontHandler


    /**
     * Resolves the section from the injected databaseAccess, so it can only be called after the
     * injection in onCreate.
     */
    override fun getSection(): Section = databaseAccess.getSection(sectionId)


    /**
     * Lazy so that onCreate can set config first; config!! and detailIdString!! throw if the view
     * model is touched earlier. The key joins config id, detail id and space id, e.g. 5, "abc" and
     * 9 give "5_abc_9", so each room and space pair gets its own instance.
     */
    override val viewModel: RoomDetailViewModel by lazy {
        ViewModelProvider(
            this, RoomDetailFactory(
                config!!, detailIdString!!
            )
        ).get("" + config?.id + "_" + detailId + "_" + config?.galnovioConfig?.spaceId, RoomDetailViewModel::class.java)
    }
    /**
     * Replaced by showMessages on every update; the adapter built in onViewCreated starts from
     * whatever list this field holds then.
     */
    private var messagesList: MutableList<MessageWithUser> = mutableListOf()

    /**
     * Set in onViewCreated from the background's lightness and passed to the adapter.
     */
    private var colorTxt: Int = Color.BLACK
    /**
     * Main-looper handler used to post scrolls so they run after the RecyclerView has taken in the
     * data change.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Filled only when the arguments carry the nested bundle; both may stay null.
        var goToRoom: String? = null
        var message: String? = null
        arguments?.also { bundle ->
            if (bundle.containsKey("PARAM_BUNDLE")) {
                bundle.getBundle("PARAM_BUNDLE")?.let {
                    goToRoom = it.getString("goToRoom")
                    message = it.getString("message")
                }
            }
        }

        // Injection must come before getSection, initStats and the view model factory, which all
        // depend on the injected fields.
        DaggerChatComponent.builder()
            .context(requireActivity())
            .appDependencies(
                EntryPointAccessors.fromApplication(
                    requireActivity().applicationContext,
                    DataProviderModuleDependencies::class.java
                )
            )
            .build()
            .inject(this)

        // Must precede the first viewModel access, since the lazy factory dereferences config.
        config = ChatUtils.getChatConfig(sectionId)
        initStats()

        // Asks the view model to create or open the target room only when "goToRoom" was passed;
        // message may be null.
        goToRoom?.let {
            viewModel.autoCreateIfNeed(this, it, message)
        }
        // The observer is added after the optional auto-create call, in the same order as in
        // refreshRoomId.
        viewModel.addObserver(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        Log.d(false, LOG_TAG, "onCreateView")
        _binding = FragmentDetailRoomBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun applySectionColor(section: Section) {
        binding.constraintDetailRoomContainer.applySection(section)
        binding.MALinearLayout.applySection(section)
        binding.optionButton.applySection(section)
        binding.inputBox.applySection(section)
        binding.sendButton.applySection(section)
    }

    override fun onStop() {
        super.onStop()
        // Pauses on stop and resumes on resume, so the two calls are not paired with the same
        // lifecycle level.
        viewModel.togglePause(true)
    }

    override fun onResume() {
        super.onResume()
        viewModel.togglePause(false)
    }

    /**
     * Detaches the fragment, switches the view model to the new room id, forces a reload, then
     * attaches again, keeping the fragment unregistered while the id changes.
     */
    override fun refreshRoomId(roomIdCreated: String) {
            Log.d(false, LOG_TAG, "refreshRoomId : $roomIdCreated")
            viewModel.removeObserver(this)
            viewModel.refreshRoomId(roomIdCreated)
            viewModel.refreshListMessage(true)
            viewModel.addObserver(this)
    }


    /**
     * The state names "error" and "noResult" must match the strings setStats passes to
     * displayState. Each state uses the same string for title and message, and the noResult
     * drawable is forced non-null with !!.
     */
    private fun initStats() {
        val section = getSection()
        val tintColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3)
        val buttonBgColor: Int = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_CHAT_BUBBLE_BG_ME)
        val buttonTextColor: Int = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_CHAT_BUBBLE_TEXT_ME)
        builder = StateViewsBuilder.setIconColor(tintColor)
            .setTextColor(tintColor)
            .addState(
                "error",
                getString(R.string.problem_get_rooms),
                getString(R.string.problem_get_rooms),
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_server_error),
                getString(R.string.list_rooms_error_button)
            )
            .addState(
                "noResult",
                getString(R.string.no_message_available),
                getString(R.string.no_message_available),
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_chat_bubble_outline_black_24dp)!!,
                getString(R.string.list_message_error_button)
            )
            .displayLottieAnimation()
            .setButtonBackgroundColor(buttonBgColor)
            .setButtonTextColor(buttonTextColor)
            .setIconSize(resources.getDimensionPixelSize(R.dimen.state_views_icon_size))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records a screen view with the section's analytic tags; a null section passes null tags.
        analyticsLogger.recordView(databaseAccess.getSection(sectionId)?.analyticTags)
        val section = getSection()

        val colorBg: Int = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_GLOBAL_BACK)
        val colorMeBg: Int = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_CHAT_BUBBLE_BG_ME)
        // Hint and text colors are opposites chosen from the background: a light background gives
        // a light gray hint and dark gray text, a dark one the reverse.
        val colorHint = if (colorBg.isLight()) Color.LTGRAY else Color.DKGRAY
        colorTxt = if (colorBg.isLight()) Color.DKGRAY else Color.LTGRAY

        // currentUserId!! throws if the chat config has no current user id.
        adapter = MessagesListAdapter(section, colorTxt, config?.currentUserId!!, messagesList, fontHandler, this)

        fontHandler.applyFont(binding.inputBox)
        binding.rvListMessages.setHasFixedSize(true)
        binding.rvListMessages.adapter = adapter
        // A tap on the list toggles the adapter's date display.
        binding.rvListMessages.setOnClickListener {
            adapter?.toggleDate()
        }
        // Pull-to-refresh and the state view button both force a reload; setStats stops the
        // refresh spinner.
        binding.pullToResfresh.setOnRefreshListener {
            viewModel.refreshListMessage(true)
        }
        binding.spListMessagesStatus.setLottieAnimation(R.raw.loader_for_messages, colorMeBg)
        binding.spListMessagesStatus.setOnStateButtonClicked {
            viewModel.refreshListMessage(true)
        }

        binding.sendButton.setOnClickListener { sendMessage() }
        binding.optionButton.setOnClickListener {
            addAttachement()
        }
        binding.inputBox.setTextColor(colorTxt)
        binding.inputBox.setHintTextColor(colorHint)
        // Typing state follows focus alone: gaining focus reports typing, losing it clears it.
        binding.inputBox.setOnFocusChangeListener { _, hasFocus ->
            viewModel.setUserTypingState(hasFocus)
        }
        // Call done when Enter key is pressed
        binding.inputBox.imeOptions = EditorInfo.IME_ACTION_DONE
        // Returning true consumes the DONE action, so the keyboard action only sends and nothing
        // else handles it.
        binding.inputBox.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                sendMessage() // call sendMessage() when Enter key is pressed
                true
            } else {
                false
            }
        }

        binding.sendButton.setOnClickListener {
            sendMessage()
        }

        linearLayoutManager = LinearLayoutManager(requireActivity())
        // With reverseLayout off the oldest message sits at the top, so the newest is at index
        // itemCount - 1, which every scroll targets.
        this.linearLayoutManager?.reverseLayout = false
        binding.rvListMessages.layoutManager = linearLayoutManager
        binding.rvListMessages.setHasFixedSize(false)
        // After a full change or an insertion the list scrolls to its last item; the count is read
        // at callback time, e.g. 12 items scroll to position 11 once the posted runnable runs.
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                val listCount = adapter?.itemCount!!
                Log.d(false, LOG_TAG, "onChanged count=$listCount")
                handler.post {
                    binding.rvListMessages.scrollToPosition(listCount - 1)
                }
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                val listCount = adapter?.itemCount!!
                Log.d(false, LOG_TAG, "onItemRangeInserted count=$listCount")
                handler.post {
                    binding.rvListMessages.scrollToPosition(listCount - 1)
                }
            }

        })

        // First load is not forced, unlike the refresh paths that pass true.
        viewModel.refreshListMessage(false)

        galnovioListener?.changeFabPosition(-1000)

    }


    /**
     * On API 23 and above a missing storage permission is requested and the method returns; the
     * picker then opens only from the answer callback when granted. Below API 23, or when already
     * granted, it opens at once.
     */
    private fun addAttachement() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                Log.e(LOG_TAG, "Need READ_EXTERNAL_STORAGE permission for adding picture")
                galnovioListener?.requestPermission(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), object : IWaitingPermission {
                    override fun onPermissionAnswer(permissionGranted: Boolean, from: String) {
                        if (permissionGranted) {
                            launchMantisse()
                        } else {
                            Log.e(LOG_TAG, "Need READ_EXTERNAL_STORAGE permission for adding picture")
                        }
                    }
                })

                return
            }
        }
        launchMantisse()
    }

    override fun showError() {
    }

    /**
     * Input that is empty or only whitespace is neither sent nor cleared; otherwise the untrimmed
     * text is sent and the box cleared.
     */
    private fun sendMessage() {
        val msg = binding.inputBox.text.toString()
        if (msg.trim().isNotEmpty()) {
            viewModel.sendMessage(msg)
            binding.inputBox.text?.clear()
        }
    }


    override fun onUserTyping() {
        Log.d(false, LOG_TAG, "some user typing")
    }

    override fun setStats(stats: RoomDetailContract.Stats) {
        // Stops the pull-to-refresh spinner for every state, including values matched by the empty
        // else branch.
        binding.pullToResfresh.isRefreshing = false
        when (stats) {
            RoomDetailContract.Stats.BIG_LOADING -> binding.spListMessagesStatus.displayLoadingState()
            RoomDetailContract.Stats.NETWORK_ERROR -> binding.spListMessagesStatus.displayState("error")
            RoomDetailContract.Stats.RESULT -> binding.spListMessagesStatus.hideStates()
            RoomDetailContract.Stats.NO_RESULT -> binding.spListMessagesStatus.displayState("noResult")
            else -> {}
        }
    }

    /**
     * The field keeps a mutable copy while the adapter receives newList. If the adapter does not
     * exist yet, only the field changes, and onViewCreated hands that list to the adapter when it
     * builds it.
     */
    override fun showMessages(newList: List<MessageWithUser>) {
        messagesList = newList.toMutableList()
        if (adapter != null) {
            adapter?.updateItems(newList)
            if (messagesList.isNotEmpty()) {

                handler.post {
                    binding.rvListMessages.scrollToPosition(messagesList.size - 1)
                }

                // Picks the first message whose lastMessage is unread, a null flag counting as
                // read. If one exists the adapter marks the unread point at its timestamp and
                // setMessagesRead(false) is called; otherwise setMessagesRead(true).
                val haveUnread = newList.find { it.lastMessage?.isUnread ?: false }
                Log.e(false, LOG_TAG, "haveUnread=" + haveUnread?.lastMessage?.text)
                if (haveUnread != null) {
                    adapter?.setUnreadDate(haveUnread.lastMessage?.timestamp)
                    viewModel.setMessagesRead(false)
                } else {
                    // No unread message found
                    Log.e(false, LOG_TAG, "on force le unread à distance")
                    viewModel.setMessagesRead(true)
                }

            }
        }
    }


    /**
     * title is not used; canAddPJ shows or hides only the option button, while canReply hides the
     * whole input row.
     */
    override fun setRoomRight(title: String?, canAddPJ: Boolean, canReply: Boolean) {
        Log.d(false, LOG_TAG, "setRoomRight : canAddPJ=$canAddPJ canReply=$canReply")

        if (canAddPJ) {
            binding.optionButton.visibility = View.VISIBLE
        } else {
            binding.optionButton.visibility = View.GONE
        }

        if (canReply) {
            binding.MALinearLayout.visibility = View.VISIBLE
        } else {
            binding.MALinearLayout.visibility = View.GONE
        }
    }

    /**
     * Asks for one image; a null result sends nothing. Each returned uri is loaded, scaled with a
     * 1000f bound, encoded to a string and sent as its own picture.
     */
    private fun launchMantisse() {
        Log.d(false, LOG_TAG, "launchMantisse")
        galnovioListener?.selectImage(1) { listBitmap ->
            listBitmap?.forEach { uri ->
                Log.e(LOG_TAG, "image=" + uri?.toString())
                val bitmap = MediaStore.Images.Media.getBitmap(lifecycleActivity?.contentResolver, uri)

                val encodeImage = bitmap.scaleBitmap(1000f).encodeFromString()
                viewModel.sendPicture(encodeImage)
            }
        }
    }

    override fun messageSelected(message: ChatMessageV2) {
        Log.d(false, LOG_TAG, "messageSelected : do somethng???")
    }

    override fun messageLongClick(v: View, message: ChatMessageV2) {
        Log.d(false, LOG_TAG, "messageLongClick : do somethng???")
        // The popup has a single item, so any item click sends the report mail for the
        // long-clicked message.
        PopupMenu(requireContext(), v).apply {
            setOnMenuItemClickListener {
                sendMail(message)
                return@setOnMenuItemClickListener true
            }
            menu.add(R.string.report_popup_title)
            show()
        }
    }

    /**
     * ACTION_SENDTO with a "mailto:" uri limits handlers to email apps. The subject takes the room
     * id, and the body format gets the room id twice plus the message id, then is parsed from
     * HTML.
     */
    private fun sendMail(message: ChatMessageV2) {
        val intent = Intent(Intent.ACTION_SENDTO)
        intent.type = "text/html"
        intent.data = Uri.parse("mailto:")
        val emailsArray = arrayOf("support@company.example")
        val body = getString(R.string.mail_body, message.roomId, message.roomId, message.messId)
        val emailsBody = HtmlCompat.fromHtml(body, HtmlCompat.FROM_HTML_MODE_LEGACY)

        intent.apply {
            putExtra(Intent.EXTRA_EMAIL, emailsArray)
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.mail_title, message.roomId))
            putExtra(Intent.EXTRA_TEXT, emailsBody)
        }
        startActivity(intent)
    }

    /**
     * Acts only when the section id is non-zero and the user id is neither empty nor the literal
     * "null". parseLong throws NumberFormatException for any other non-numeric id.
     */
    override fun userClicked(user: ChatUserV2) {
        val sectionId = sectionId
        if (sectionId != 0L) {
            val userId = user.userId
            // ignore empty or "null" user ids
            if (userId.isNotEmpty() && userId != "null") {
                val showUserEvent = GenericActionMessage.getShowUserAction(sectionId, java.lang.Long.parseLong(userId))
                // Posts a show-user action for the section and numeric user id through the global
                // EventManager.
                EventManager.postEvent(GenericActionMessage(showUserEvent))
            }
        }
    }
}
