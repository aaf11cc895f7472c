/*
 * Runs the screen where a user searches a directory, picks participants shown as removable chips,
 * and creates a chat room with them. onCreate injects dependencies, resolves the chat config from
 * the section id and registers the fragment as observer on a view model keyed by that config; the
 * View callbacks below are how results come back. Typing in the field asks the view model for
 * matching users, and showUsers refills the list adapter. Tapping a user entry or closing a chip
 * goes through addUser or deleteUser, and updateFriend reconciles the chip row with the full
 * selection. The create button calls createRoom, and onRoomCreated posts a navigation event to the
 * new room and closes the activity.
 */
package io.galnovio.mod.chat.v2.roomcreate

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipDrawable
import com.google.android.material.chip.ChipGroup
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.UIUtils
import com.galnovio.utils.drawableToBitmap
import dagger.hilt.android.EntryPointAccessors
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.dataprovider.image.ImageCacheHelper
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.AnnuaireEntryTypeEnum
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.user.Entry
import io.galnovio.genericui.user.PhoneBookAdapter
import io.galnovio.genericui.user.UserLetterDrawable
import io.galnovio.mod.chat.ChatConfig
import io.galnovio.mod.chat.ChatModule
import io.galnovio.mod.chat.ChatUtils
import io.galnovio.mod.chat.R
import io.galnovio.mod.chat.databinding.FragmentCreateRoomBinding
import io.galnovio.mod.chat.v2.di.DaggerChatComponent
import io.galnovio.mod.chat.v2.repository.ChatVMFactory
import io.galnovio.utils.Log
import io.galnovio.utils.base.GalnovioAppActivity
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleVMFragment
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage
import javax.inject.Inject

class RoomCreateFragment : ModuleVMFragment<RoomCreateContract.ViewModel>(), RoomCreateContract.View {

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    @Inject
    lateinit var fontHandler: FontHandler

    private var _binding: FragmentCreateRoomBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!


    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * Null until onCreate assigns it, and still null when ChatUtils finds no config for the
     * section; in that case onRoomCreated cannot build the navigation action.
     */
    private var chatConfig: ChatConfig? = null

    private lateinit var adapter: PhoneBookAdapter

    /**
     * Resolved once when the fragment object is constructed; used to derive photo file names and
     * profile URLs from user ids.
     */
    val config: IConfig = Injection.requireAppConfig()

    /**
     * Created on first access, which happens in onCreate right after chatConfig is assigned;
     * touching viewModel earlier would build it with a null config under the key "null". Keying by
     * config id keeps one ViewModel per chat config in this fragment's store.
     */
    override val viewModel: RoomCreateViewModel by lazy {
        ViewModelProvider(this, ChatVMFactory(chatConfig, null)).get(
            "${chatConfig?.id}",
            RoomCreateViewModel::class.java
        )
    }

    /**
     * Looks up the section by sectionId; returns whatever the database gives, which may be null.
     */
    override fun getSection(): Section? {
        return databaseAccess.getSection(sectionId)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fields marked @Inject are filled here, so none of them can be used before onCreate.
        DaggerChatComponent.builder()
            .context(requireActivity())
            .appDependencies(EntryPointAccessors.fromApplication(requireActivity().applicationContext,DataProviderModuleDependencies::class.java))
            .build().inject(this)
        // Must stay before addObserver, because that is the first access to the lazy viewModel and
        // the factory captures chatConfig at that moment.
        chatConfig = ChatUtils.getChatConfig(sectionId)
        viewModel.addObserver(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCreateRoomBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d(false, LOG_TAG, "onViewCreated")
        // Moves the text field's background onto the results list and clears it on the field, so
        // the list carries that styling and the field draws bare.
        binding.phoneBookRecyclerView.background = binding.textInputEditText.background
        binding.textInputEditText.background = null
        binding.textInputEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit sends a new trimmed query, including the programmatic clear in
                // updateFriend, which sends an empty string.
                val enterSearch = s.toString().trim()
                viewModel.getListUser(this@RoomCreateFragment, enterSearch)
            }

        })


        // Backspace on an empty field removes the last chip
        binding.textInputEditText.setOnKeyListener { _, _, event ->
            if (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL) {
                // Acts only when the field is empty and at least one chip exists;
                // performCloseIconClick runs the close listener set in getChip, so removal goes
                // through viewModel.deleteUser instead of removing the view here.
                if (binding.textInputEditText.length() == 0 && binding.chipGroup.childCount > 0)
                    (binding.chipGroup.getChildAt(binding.chipGroup.childCount - 1) as Chip).performCloseIconClick()
            }
            // Returning false leaves the event unconsumed, so the text field still handles
            // backspace normally.
            return@setOnKeyListener false
        }

        binding.phoneBookRecyclerView.setHasFixedSize(true)
        binding.phoneBookRecyclerView.layoutManager = LinearLayoutManager(lifecycleActivity as Context)
        adapter = PhoneBookAdapter(
            getSection(),
            requireContext(),
            fontHandler,
            entryListener
        )
        binding.phoneBookRecyclerView.adapter = adapter
        binding.createButton.setOnClickListener {
            createRoom()
        }

        fontHandler.applyFont(binding.textInputEditText)
        fontHandler.applyFont(binding.tvParticipant)
        // The safe call records a view with null tags when the section is not found.
        analyticsLogger.recordView(databaseAccess.getSection(sectionId)?.analyticTags)
        refreshView()

    }

    override fun applySectionColor(section: Section) {
        binding.tvParticipant.applySection(section)
        binding.createButton.applySection(section)
    }

    override fun showError() {
    }


    private fun refreshView() {
        // Echange view color
        val section = getSection()
        // All three colors come from the section's style; a null section from getSection is passed
        // straight to StylesUtils.
        val backgroundColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_GLOBAL_BACK)
        val titleColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TITLE)
        val textColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TEXT)

        binding.phoneBookRecyclerView.setIndexBarTextColor(titleColor)
        binding.phoneBookRecyclerView.indexBarTransparentValue = 0.75f
        binding.phoneBookRecyclerView.setIndexBarColor(backgroundColor)
        binding.phoneBookRecyclerView.setIndexBarCornerRadius(20)

        setTitle(getString(R.string.create_room_title_screen))
        // setToolbarTitle exists only on GalnovioAppActivity, so other host activities get only
        // the fragment title.
        if (requireActivity() is GalnovioAppActivity) {
            (requireActivity() as GalnovioAppActivity).setToolbarTitle(getString(R.string.create_room_title_screen))
        }
        binding.textInputEditText.setTextColor(textColor)
        // Alpha 125 out of 255 gives the hint about half the opacity of the text color.
        binding.textInputEditText.setHintTextColor(
            ColorUtils.setAlphaComponent(textColor, 125)
        )

    }


    private fun createRoom() {
        viewModel.createRoom()
    }

    override fun onPause() {
        super.onPause()
        // Tells the view model the screen has left the foreground; onResume clears the flag again.
        viewModel.togglePause(true)
    }


    override fun onResume() {
        super.onResume()
        viewModel.togglePause(false)
    }


    override fun showUsers(newList: List<WSUser>) {
        Log.d(false, LOG_TAG, "showUsers size=${newList.size}")
        // Replaces the whole list rather than diffing: clear, append the converted entries, then
        // redraw everything.
        adapter.clear()
        adapter.append(Entry.buildFromList(newList))
        adapter.notifyDataSetChanged()
    }

    private val entryListener: PhoneBookAdapter.OnEntryClick = object : PhoneBookAdapter.OnEntryClick {
            override fun onImageRequest(id: Long, view: ImageView) {
                // Both the cache file name and the URL are derived from the user id through the
                // app config.
                val localName = config.getPhotoLocalName(id)
                val url = config.getPhotoProfilUser(id.toString())

                // On vérifie que l'url soit valide
                if (localName.isNotBlank() && url.isNotBlank()) {
                    // Reached only when both file name and URL are non-blank; otherwise no request
                    // is made and the view keeps its current drawable.
                    val simpleSwContent = SimpleSwContent()
                    simpleSwContent.filename = localName
                    simpleSwContent.url = url
                    onImageRequest(simpleSwContent,view)
                }
            }

            override fun onImageRequest(url: SimpleSwContent?, view: ImageView) {

                // A null content returns from the method before any request is started.
                ImageProvider.getPrivate(
                    config,
                    requireContext(),
                    simpleSwContent = url ?: return,
                    listener = object : ImageRequestListener<Drawable>() {
                        override fun onResourceReady(resource: Drawable) {
                            super.onResourceReady(resource)
                            Log.d(LOG_TAG, "image ready")
                            // The drawable is converted to a bitmap so it can be wrapped as a
                            // circular RoundedBitmapDrawable.
                            val bitmap = drawableToBitmap(resource)
                            val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(view.context.resources, bitmap)
                                .apply { isCircular = true }

                            // Min and max width and height are all pinned to 30 dp so every avatar
                            // renders at the same size.
                            val sizePhoto = UIUtils.dpToPx(30f, view.resources)

                            view.minimumWidth = sizePhoto
                            view.minimumHeight = sizePhoto
                            view.maxHeight = sizePhoto
                            view.maxWidth = sizePhoto

                            view.setImageDrawable(roundedBitmapDrawable)
                            view.invalidate()
                        }
                    }
                )
            }

            override fun onEntryClick(anEntry: Entry) {
                // Only USER entries reach the selection; groups and any other type are only
                // logged.
                when(anEntry.type) {
                    AnnuaireEntryTypeEnum.USER -> {
                        viewModel.addUser(anEntry)

                    }
                    AnnuaireEntryTypeEnum.GROUP -> {
                        Log.d(false, LOG_TAG, "On ne peut pas créer de chat à partir d'un groupe")
                    }
                    else -> {
                        Log.d(false, LOG_TAG, "Type inconnu pour le contact ${anEntry.entryType!!}")
                    }
                }
            }


        }


    override fun onRoomCreated(roomId: String) {
        Log.e(LOG_TAG, "onRoomCreated= roomId=$roomId")
        // Navigation needs the chat config id; without a config only an error is logged.
        if (chatConfig != null) {
            val moduleAction =
                ModuleActionManager.getDetailRoomScreen(
                    sectionId,
                    "${chatConfig?.id}",
                    roomId
                )
            // ChatModule.i may be null, which also yields a null action and an error log instead
            // of an event.
            val actionJson = ChatModule.i?.buildActionGeneric(moduleAction)
            if (actionJson != null)
                EventManager.postEvent(GenericActionMessage(actionJson))
            else
                Log.e(LOG_TAG, "onRoomCreated= impossible de trouver l'action")

        } else
            Log.e(LOG_TAG, "onRoomCreated= aucune config de retrouver")

        // Runs on every path, so the activity closes even when no navigation event was posted.
        requireActivity().finish()
    }


    /**
     * Takes the full current selection and reconciles the chip row with it by user id instead of
     * rebuilding it. For example, with chips for ids 1 and 2 and users holding 2 and 3, chip 1 is
     * removed, chip 2 stays and a chip for 3 is added.
     */
    override fun updateFriend(users: List<Entry>) {
        // on cherche tout les int qui ne sont plus présent
        fun contain(list: List<Entry>, l: Long): Boolean = list.any { it.id == l }
        // Scans the chips present at call time, so a user listed twice gets one chip: the second
        // check finds the chip just added.
        fun isNew(fragment: RoomCreateFragment, l: Long): Boolean {
            // The range runs one past the last index; getChildAt returns null there and the is
            // Chip check skips it.
            for (i in 0..fragment.binding.chipGroup.childCount) {
                val view = fragment.binding.chipGroup.getChildAt(i)
                if (view is Chip)
                    // Chip tags are the Long user id set in getChip.
                    if (view.tag as Long == l)
                        return false
            }
            return true
        }

        // recherche des chip à supprimer
        val viewToDelete = ArrayList<Chip>()
        // Chips are collected first and removed afterwards so the indices being walked do not
        // shift during the loop.
        for (i in 0..binding.chipGroup.childCount) {
            val view = binding.chipGroup.getChildAt(i)
            if (view is Chip) {
                val uid = view.tag as Long
                if (!contain(users, uid))
                    viewToDelete.add(view)
            }
        }
        viewToDelete.forEach {
            binding.chipGroup.removeView(it)
        }

        // on les rajoute si elle n'existe pas déjà
        users.forEach {
            if (isNew(this, it.id))
                binding.chipGroup.addView(getChip(binding.chipGroup, it))
        }



        // Clearing the field fires afterTextChanged, which sends an empty query; the create button
        // is then enabled only while at least one user is selected.
        binding.textInputEditText.setText("")
        // update button
        binding.createButton.isEnabled = users.isNotEmpty()
    }

    /**
     * Builds a chip for one selected user, styled from R.xml.chip, with the cached profile photo
     * as icon when the local file exists and a 24 dp letter drawable otherwise.
     */
    private fun getChip(entryChipGroup: ChipGroup, user: Entry): Chip {
        val context = entryChipGroup.context
        val chip = Chip(context)


        val photoLocalName = config.getPhotoLocalName(user.id)
        val file = ImageCacheHelper.getLocalPath(config, photoLocalName)
        chip.setChipDrawable(ChipDrawable.createFromResource(context, R.xml.chip))

        val bitmap = if (file.exists()) {
            Log.e(LOG_TAG,"localPath=${file.absolutePath}")
            // createFromPath returns null when the file cannot be decoded, which also falls back
            // to the letter drawable.
            ChipDrawable.createFromPath(file.absolutePath)
        } else {
                null
        }

        chip.chipIcon = bitmap ?: UserLetterDrawable.getDrawable(
                context,
                user.name!!,
                UIUtils.dpToPx(24f, context.resources)
            )

        // 10 dp converted to pixels for the screen density, for example 30 px at density 3.
        val padding = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            10F,
            resources.displayMetrics
        ).toInt()
        chip.setPadding(padding, padding, padding, padding)
        chip.text = "${user.name} ${user.prenom}"
        // Closing a chip only asks the view model to drop the user; the chip view itself is
        // removed in updateFriend.
        chip.setOnCloseIconClickListener { viewModel.deleteUser(user) }
        // updateFriend matches chips to users through this tag, so it must stay the Long id.
        chip.tag = user.id
        return chip
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        val LOG_TAG: String = RoomCreateFragment::class.java.simpleName

        /**
         * Stores the section id under PARAM_SECTION_ID and, when given, the extra bundle under
         * PARAM_BUNDLE.
         */
        fun getFragment(sectionId: Long, customArgs: Bundle? = null): RoomCreateFragment {
            val frag = RoomCreateFragment()
            val args = Bundle()
            args.putLong("PARAM_SECTION_ID", sectionId)
            if (customArgs != null)
                args.putBundle("PARAM_BUNDLE", customArgs)
            frag.arguments = args
            return frag
        }
    }

}
