/*
 * Shows the signed-in user's account as a list of property rows plus action rows. A user who may
 * edit can switch into edit mode, change fields through dialogs, replace the profile photo and
 * save. bindUserData fetches the user through the auth repository, fills the fixed
 * ItemAccountProperty rows and rebuilds the shared entries list that the adapter displays. The
 * toolbar's edit item toggles isEditMode, which setEnableAll turns into row editability. Save
 * re-fetches the stored user, compares it with the row values and sends the profile only when
 * something changed, while coroutines run in fragmentScope.
 */
package io.galnovio.core.fragment.myaccount.dynamic

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager

import com.galnovio.app.cgu.LegalMentionActivity
import com.galnovio.app.cgu.PrivacyPolicyModificationActivity
import com.galnovio.genericui.utils.ShapeHelper
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.addImageOnBg
import com.galnovio.utils.drawableToBitmap
import com.galnovio.utils.scaleBitmap
import com.galnovio.utils.tintImage

import dagger.hilt.android.AndroidEntryPoint

import io.galnovio.core.R
import io.galnovio.core.activity.PreferenceActivity
import io.galnovio.core.base.BaseActivity
import io.galnovio.core.databinding.FragmentMyaccountDynamicBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository
import io.galnovio.dataprovider.image.ImageCacheHelper
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.dataprovider.storage.GalnovioStorageRepository
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.FromNetworkEnum
import io.galnovio.domain.enums.ProfileVisibilityEnum
import io.galnovio.domain.enums.UserGroupEnum
import io.galnovio.genericui.MAStyle
import io.galnovio.genericui.Stylizer
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.makeInVisible
import io.galnovio.genericui.utils.show
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import io.galnovio.utils.base.IImageSelector
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import org.jetbrains.anko.alert
import org.jetbrains.anko.customView
import org.jetbrains.anko.editText
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.negativeButton
import org.jetbrains.anko.positiveButton
import org.jetbrains.anko.scrollView

/**
 * Holds one ItemAccountProperty per row, created once per fragment instance, and changes their
 * value, editable flag and list membership in place. The adapter redraws only when told, so
 * changes to entries or to a row's value are followed by notifyDataSetChanged or updateItems.
 */
@AndroidEntryPoint
class MyAccountDynamicFragment : Hilt_MyAccountDynamicFragment() {

    /**
     * Non-null only between onGalnovioCreateView and onDestroyView; the binding getter throws
     * outside that window.
     */
    private var _binding: FragmentMyaccountDynamicBinding? = null

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    @Inject
    lateinit var coreRepository: GalnovioCoreRepository

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * Created in onViewCreated over the entries list; calls made through the safe-call operator do
     * nothing before that.
     */
    private var accountAdapter: MyAccountPropertiesAdapter? = null

    /**
     * Last user bound by bindUserData. canEditProfil reads it to decide whether the edit item
     * shows, and the photo upload uses its id to find the cached photo. It stays null until a
     * fetch returns a user.
     */
    private var user: WSUser? = null

    /**
     * Toggled by the edit menu item and reset by save. It drives the photo controls, the menu
     * icons, the adapter's edit mode and whether back presses are intercepted.
     */
    private var isEditMode = false

    /**
     * Kept in a field so the store callback, which runs later, can dismiss the same dialog that
     * updateUserData showed.
     */
    private var progressDialog: AlertDialog? = null

    // Login of the bound user, sent back when saving the profile
    private var currentLogin: String? = null

    /**
     * Read once at construction from the application structure, and false when that structure is
     * absent. It decides whether the photo edit controls appear when edit mode is toggled.
     */
    private var canUpdatePhoto: Boolean = false

    /**
     * Assigned in the init block. When it is null, the upload launch in chooseFromDevice returns
     * without uploading.
     */
    internal val storageRepo: GalnovioStorageRepository?

    private val binding get() = _binding!!

    /**
     * Runs when the fragment object is built, before any view exists, so both values reflect the
     * application state at that moment and are not refreshed later.
     */
    init {
        canUpdatePhoto = Injection.provideQuickDataAccess().applicationStructure?.updatePhotoActive ?: false
        storageRepo = Injection.provideGalnovioStorageRepository()
    }

    /**
     * Inflates the view binding, keeps it in _binding and hands its root back to the base class.
     */
    override fun onGalnovioCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentMyaccountDynamicBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Returns -1 both when the fragment has no arguments and when PARAM_SECTION_ID is missing.
     */
    override fun parseSectionId(): Long {
        return arguments?.getLong("PARAM_SECTION_ID", -1) ?: -1
    }

    /**
     * Sets every row's hint, input type, title, clickability and icon before the adapter is built,
     * so rows look right as soon as they are listed. It then wires the list, starts the user load
     * and prepares a placeholder for the photo edit control.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsLogger.recordView(listOf("SCR_MY_ACCOUNT"))

        //initialisation of the values
        nameItem.hint = getString(R.string.user_name_hint)
        firstnameItem.hint = getString(R.string.user_firstname_hint)
        ageItem.hint = getString(R.string.user_age_hint)
        mailItem.hint = getString(R.string.user_mail_hint)
        phoneItem.hint = getString(R.string.user_phone_hint)
        cellphoneItem.hint = getString(R.string.user_mobile_hint)
        companyItem.hint = getString(R.string.user_company_hint)
        roleItem.hint = getString(R.string.user_function_hint)
        addr1Item.hint = getString(R.string.user_addr1_hint)
        addr2Item.hint = getString(R.string.user_addr2_hint)
        zipCodeItem.hint = getString(R.string.user_zipcode_hint)
        cityItem.hint = getString(R.string.user_city_hint)
        countryItem.hint = getString(R.string.user_country_hint)

        // launchEditOf copies these input types onto its EditText, which picks the keyboard for
        // each field; the age row, for example, opens a numeric keyboard.
        nameItem.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        firstnameItem.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
        mailItem.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        phoneItem.inputType = InputType.TYPE_CLASS_PHONE
        cellphoneItem.inputType = InputType.TYPE_CLASS_PHONE
        ageItem.inputType = InputType.TYPE_CLASS_NUMBER
        companyItem.inputType = InputType.TYPE_CLASS_TEXT
        roleItem.inputType = InputType.TYPE_CLASS_TEXT
        addr1Item.inputType = InputType.TYPE_CLASS_TEXT
        addr2Item.inputType = InputType.TYPE_CLASS_TEXT
        zipCodeItem.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
        cityItem.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
        countryItem.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS

        // Falls back to a default string when the application or its spaceDef is null; the result
        // is placed into the space selection intro text.
        val spaceTitle = databaseAccess.application?.spaceDef ?: getString(R.string.space_select_intro_defaut)
        val spaceIntro = getString(R.string.space_select_intro, spaceTitle)

        parameterItem.title = getString(R.string.user_parameter)
        spaceSelectItem.title = spaceIntro
        changePwdItem.title = getString(R.string.myaccount_change_pwd)
        declConfItem.title = getString(R.string.login_decl_conf)
        privatePolicyItem.title = getString(R.string.login_private_policy)
        interestItem.title = databaseAccess.application?.subscriptionDef
            ?: getString(R.string.login_interest)

        parameterItem.isClickable = true
        spaceSelectItem.isClickable = true
        changePwdItem.isClickable = true
        declConfItem.isClickable = true
        privatePolicyItem.isClickable = true
        interestItem.isClickable = true

        // Icons are assigned only to these rows; the name, first name, company, role, address, zip
        // code, city and country rows get none here.
        loginItem.apply {
            icon = R.drawable.ic_pref_galnovio_user
        }

        mailItem.apply {
            icon = R.drawable.ic_pref_galnovio_mail
        }

        ageItem.apply {
            icon = R.drawable.ic_pref_galnovio_age
        }

        cellphoneItem.apply {
            icon = R.drawable.ic_pref_galnovio_mobile_phone
        }

        phoneItem.apply {
            icon = R.drawable.ic_pref_galnovio_phone
        }

        parameterItem.apply {
            icon = R.drawable.ic_pref_galnovio_parametre
        }

        spaceSelectItem.apply {
            icon = R.drawable.ic_pref_galnovio_space_select
        }

        changePwdItem.apply {
            icon = R.drawable.ic_pref_galnovio_change_pwd
        }

        declConfItem.apply {
            icon = R.drawable.ic_pref_galnovio_cgu
        }

        privatePolicyItem.apply {
            icon = R.drawable.ic_pref_galnovio_cgu
        }

        interestItem.apply {
            icon = R.drawable.ic_pref_galnovio_interest
        }

        // Action ids open their screen or post an event. Any other id is a property row, which
        // opens the edit dialog only while setEnableAll(true) has marked it editable; otherwise
        // the tap is only logged. For example, tapping the mail row in read-only mode logs its id
        // and hint and does nothing else.
        accountAdapter = MyAccountPropertiesAdapter(section, entries, MyAccountPropertiesAdapter.ItemListListener { item ->
            when (item.id) {
                ID_SPACE_SELECT -> this.displaySpaceSelect()
                ID_CHANGE_PWD -> this.displayChangePwd()
                ID_DECL_CONF -> this.displayLegal()
                ID_PRIVATE_POLICY -> this.displayPrivatePolicy()
                ID_PARAMETER -> this.displaySettings()
                ID_INTEREST -> this.displayInterestCenter()
                else -> {
                    if (item.isEditable) {
                        this.launchEditOf(item)
                    } else {
                        Log.d(LOG_TAG, "want to edit : ${item.id} ${item.hint} but not editable")
                    }
                }
            }
        })
        // Vertical linear list; setHasFixedSize tells RecyclerView that changes to the content do
        // not change the size of the RecyclerView itself.
        val listView = binding.recyclerView
        listView.setHasFixedSize(true)
        listView.layoutManager = LinearLayoutManager(listView.context, LinearLayoutManager.VERTICAL, false)
        listView.adapter = accountAdapter


        // Start read-only, then load the user
        setEnableAll(false)
        // Starts the asynchronous fetch; the rows are filled when the observer receives the
        // result.
        bindUserData()

        binding.disconnectButton.setOnClickListener { disconnect() }

        StylesUtils.manageElevationButton(binding.disconnectButton, StylesUtils.getElevation())


        // The photo edit controls start hidden and are shown only on entering edit mode while
        // canUpdatePhoto is true.
        binding.editPhotoImageShape.hide()
        binding.editPhotoImage.hide()

        // Builds the placeholder behind the edit-photo control: the current style shape, forced to
        // a shape other than none, filled with a bitmap drawn from a fixed colour.
        val shape = MAStyle.getShape()
        val shapeRes = ShapeHelper.getNotNoneShape(shape)
        binding.editPhotoImageShape.setShapeResId(shapeRes)
        val color = Color.parseColor("#D2D2D2")
        val bitmap = addImageOnBg(null, color, color, 125, true)
        binding.editPhotoImageShape.setImageBitmap(bitmap)

        // Taps outside edit mode are ignored, so the picker opens only after the edit item has
        // been toggled on.
        binding.editPhotoImageShape.setOnClickListener {
            if (isEditMode) {
                chooseFromDevice()
            }
        }

        setToolbarTitle(getString(R.string.menu_mon_compte))
    }

    /**
     * Applies the section's colours to the container and to each view that carries section
     * styling.
     */
    override fun applySectionColor(section: Section) {
        binding.container.applySection(section)
        binding.fullNameEditText.applySection(section)
        binding.separator.applySection(section)
        binding.disconnectButton.applySection(section)
        binding.photo.applySection(section)
        binding.editPhotoImageShape.applySection(section)
    }

    /**
     * Cancels the children of fragmentScope so that fetches, saves and uploads started here stop
     * with the fragment; the scope itself remains usable.
     */
    override fun onDestroy() {
        super.onDestroy()
        fragmentScope.coroutineContext.cancelChildren()
    }

    /**
     * Rebuilds entries from scratch. The user's visible profile fields come first, in
     * listVisibility order, then the five fixed action rows, and possibly the interest row after
     * them. Visibility values not matched in the when are skipped. For example, listVisibility
     * [EMAIL, LOGIN] gives mail, login, parameter, space select, change password, declaration and
     * privacy policy. bindUserData later removes the action rows that do not apply.
     */
    private fun updateEntries(user: WSUser) {
        entries.clear()

        user.listVisibility.forEach { visibility ->
            when (visibility) {
                ProfileVisibilityEnum.FIRSTNAME -> entries.add(firstnameItem)
                ProfileVisibilityEnum.MOBILEPHONE -> entries.add(cellphoneItem)
                ProfileVisibilityEnum.AGE -> entries.add(ageItem)
                ProfileVisibilityEnum.ADDRLINE2 -> entries.add(addr2Item)
                ProfileVisibilityEnum.ADDRLINE1 -> entries.add(addr1Item)
                ProfileVisibilityEnum.FUNCTION -> entries.add(roleItem)
                ProfileVisibilityEnum.LOGIN -> entries.add(loginItem)
                ProfileVisibilityEnum.LASTNAME -> entries.add(nameItem)
                ProfileVisibilityEnum.COUNTRY -> entries.add(countryItem)
                ProfileVisibilityEnum.CITY -> entries.add(cityItem)
                ProfileVisibilityEnum.COMPANY -> entries.add(companyItem)
                ProfileVisibilityEnum.PHONE -> entries.add(phoneItem)
                ProfileVisibilityEnum.ZIPCODE -> entries.add(zipCodeItem)
                ProfileVisibilityEnum.EMAIL -> entries.add(mailItem)
                else -> {}
            }
        }


        entries.add(parameterItem)

        entries.add(spaceSelectItem)

        entries.add(changePwdItem)

        entries.add(declConfItem)

        entries.add(privatePolicyItem)

        // The interest row is appended asynchronously after the fixed rows, so it always lands
        // last; a contains check keeps later emissions of the subscription data from appending it
        // again.
        fragmentScope.launch {
            coreRepository.getUserSubscription()
                .observe(viewLifecycleOwner) { myResource ->
                    if (myResource.status != Status.ERROR) {
                        val response = myResource.data
                        if (response?.isNotEmpty() == true && !entries.contains(interestItem)) {
                            entries.add(interestItem)
                        }
                        accountAdapter?.notifyDataSetChanged()
                    }

                }
        }

        // Refreshes immediately for the rows added synchronously, without waiting for the
        // subscription result.
        accountAdapter?.notifyDataSetChanged()
    }

    /**
     * True only when a user is bound, the application structure enables authGamo, and the user's
     * network is GAMO. A null fromNetwork counts as GAMO. The value is uppercased before valueOf,
     * so a lowercase spelling still matches; a string that names no FromNetworkEnum constant makes
     * valueOf throw IllegalArgumentException.
     */
    private fun canEditProfil() : Boolean {
        val user = this.user ?: return false
        val authGamo = databaseAccess.applicationStructure?.authGamo ?: false

        // on not edite le profil si remote auth OU si n'as pas de compte gamo
        val isUserGamo = FromNetworkEnum.valueOf((user.fromNetwork ?: FromNetworkEnum.GAMO.value).uppercase(Locale.getDefault())) == FromNetworkEnum.GAMO
        return isUserGamo && authGamo
    }

    /**
     * Opens a dialog titled with the localized prefix and the row's title, or its hint when the
     * title is null. OK writes the typed text into the row's value and redraws the list. Nothing
     * reaches the server until Save runs updateUserData.
     */
    private fun launchEditOf(item: ItemAccountProperty) {
        val topTitle = getString(R.string.user_change_your)
        val title = item.title ?: item.hint ?: ""
        requireActivity().alert {
            setTitle("$topTitle $title")
            isCancelable = true
            customView {
                scrollView {
                    linearLayout {
                        orientation = LinearLayout.VERTICAL
                        val input = editText {
                            hint = item.hint
                            setText(item.value)
                            inputType = item.inputType
                        }

                        positiveButton(android.R.string.ok) {
                            item.value = input.text.toString()
                            // Mise à jour de l'écran
                            accountAdapter?.notifyDataSetChanged()
                        }
                        negativeButton(android.R.string.cancel) {}
                    }
                }
            }
        }.show()
    }

    /**
     * The edit item toggles edit mode. Entering it shows the photo controls when canUpdatePhoto is
     * true and makes rows editable; leaving it hides them and locks the rows but keeps any values
     * already typed. Save sends the profile, forces read-only mode and rebuilds the menu, then
     * falls through to the superclass handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.custom) {
            // On passe en mode édition
            isEditMode = !isEditMode
            if (canUpdatePhoto) {
                if(isEditMode) {
                    binding.editPhotoImageShape.show()
                    binding.editPhotoImage.show()
                } else {
                    binding.editPhotoImageShape.hide()
                    binding.editPhotoImage.hide()
                }
            }

            if (isEditMode) {
                setIcon(item,R.drawable.ic_clear )
                launchEditMode()
            } else {
                setIcon(item,R.drawable.ico_edit_write )
                setEnableAll(false)
            }
            accountAdapter?.setEditMode(isEditMode)

            // Rebuilding the menu runs onPrepareOptionsMenu, which switches the visibility of the
            // edit and save items.
            requireActivity().invalidateOptionsMenu()
            return true
        } else if (item.itemId == R.id.btMenuSave) {
            updateUserData()
            isEditMode = false
            accountAdapter?.setEditMode(false)
            binding.editPhotoImageShape.hide()
            binding.editPhotoImage.hide()
            requireActivity().invalidateOptionsMenu()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * The edit item is visible only when canEditProfil holds, and the save item only in edit mode.
     * The edit icon is set again here because the menu is rebuilt after each toggle.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        menu.findItem(android.R.id.custom)?.let {
            it.isVisible = canEditProfil()
            setIcon(it,if (isEditMode) R.drawable.ic_clear else R.drawable.ico_edit_write )
        }
        menu.findItem(R.id.btMenuSave)?.let {
            it.isVisible = isEditMode
        }
    }

    /**
     * Tints the icon black on a light navbar and white on a dark one, using the background
     * luminance with 0.5 as the threshold; a white background, with luminance 1.0, gets black. The
     * tinted drawable and the navbar icon tint colour then go to Stylizer.getDrawable, which
     * produces the final icon. resId must resolve to a drawable, because the result is
     * dereferenced with !!.
     */
    private fun setIcon(item: MenuItem, resId : Int) {
        val bgColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_NAVBAR_BACK)
        val iconRes = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_NAVBAR_ICON_TINT)
        val iconDrawable = ResourcesCompat.getDrawable(resources, resId, null)
        if (ColorUtils.calculateLuminance(bgColor) > 0.5) {
            DrawableCompat.setTint(iconDrawable!!, Color.BLACK)
        } else {
            DrawableCompat.setTint(iconDrawable!!, Color.WHITE)
        }
        item.icon = Stylizer.getDrawable(iconDrawable, iconRes)
    }

    /**
     * Adds both items hidden; onPrepareOptionsMenu sets their visibility each time the menu is
     * prepared. The edit item uses the framework id android.R.id.custom, which
     * onOptionsItemSelected matches.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menu.add(0, android.R.id.custom, 0, "Edit")?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setIcon(this,R.drawable.ico_edit_write)
            isVisible = false
        }


        menu.add(0, R.id.btMenuSave, 0, "Save")?.apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            setIcon(this,R.drawable.ic_check_white_24dp)
            isVisible = false
        }
    }

    /**
     * Lets the user pick a profile image, writes it to a temporary file in the external cache
     * directory and uploads it. The file name carries the current time in milliseconds, so each
     * pick gets its own name.
     */
    private fun chooseFromDevice() {
        val photoLocalFolder = requireContext().externalCacheDir
        val file = File(photoLocalFolder, "profile_" + Date().time + ".jpg")
        // The file's path is passed to selectImage as the output location. The callback uses only
        // the first result and does nothing for an empty or null list.
        baseActivity.selectImage(1, true, Uri.parse(file.absolutePath), IImageSelector { resultList ->
            if (!resultList.isNullOrEmpty()) {
                val uri = resultList.first()

                // The preview is read from the returned uri, while the upload is prepared from the
                // file at the path that was passed to selectImage.
                val imageBitmap = MediaStore.Images.Media.getBitmap(this.requireActivity().contentResolver, uri)
                binding.photo.setImageBitmap(imageBitmap)
                // The decoded image is scaled with an argument of 1000 and written back over the
                // same file as PNG. PNG is lossless, so the quality value 100 has no effect. A
                // write failure is only logged, and the upload still goes ahead with the file as
                // it stands.
                val imageBitmapHuge = BitmapFactory.decodeFile(file.absolutePath)
                    .scaleBitmap(1000f)
                try {
                    FileOutputStream(file).use { stream ->
                        imageBitmapHuge.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    }
                } catch (ee: IOException) {
                    Log.e(false, LOG_TAG, ee.message)
                }


                // After each emission of the upload result, the locally cached copy of the user's
                // profile photo is deleted if one is found, so a later load must fetch the new
                // photo. The temporary file is deleted as well.
                fragmentScope.launch {
                    val myResource = storageRepo?.uploadPicture(file) ?: return@launch
                    myResource.observe(this@MyAccountDynamicFragment.viewLifecycleOwner) {
                        user?.let {
                            val photoProfilPath = config.getPhotoProfilUser(it.id?.toString())
                            val fileName = config.getPhotoLocalName(it.id?.toString())
                            val content = SimpleSwContent().apply {
                                filename = fileName
                                url = photoProfilPath
                            }
                            // ON TENTE DE RETROUVER LE CHEMIN LOCAL
                            val path: Uri? = ImageCacheHelper.checkLocal(config, requireContext().assets, content)

                            if (path != null) {
                                val chemin = File(path.path)
                                if (chemin.exists()) {
                                    chemin.delete()
                                }
                            }
                        }
                        file.delete()
                    }
                }

            }
        })
    }

    private fun displayLegal() {
        startActivity(LegalMentionActivity.getIntent(requireContext()))
    }

    private fun displayPrivatePolicy() {
        startActivity(PrivacyPolicyModificationActivity.getIntent(requireContext()))
    }
    /**
     * Password change, space selection and the interest centre are not opened here. Each posts a
     * GenericActionMessage through EventManager for whichever receiver handles that action.
     */
    private fun displayChangePwd() {
        EventManager.postEvent(GenericActionMessage(GenericActionMessage.getChangePwdAction()))
    }
    private fun displaySpaceSelect() {
        EventManager.postEvent(GenericActionMessage(GenericActionMessage.getSelectSpace()))
    }
    private fun displaySettings() {
        startActivity(PreferenceActivity.getIntent(requireContext()))
    }

    private fun displayInterestCenter() {
        EventManager.postEvent(GenericActionMessage(GenericActionMessage.getInterestCenterAction()))
    }


    /**
     * Hands logout to the hosting activity, which must be a BaseActivity for the cast to succeed.
     */
    private fun disconnect() {
        (lifecycleActivity as BaseActivity).onDisconnect()
    }

    /**
     * Applies a fetched user. It rebuilds entries, fills each row's value and the header name,
     * then adjusts which action rows apply. A null user clears the header and some rows and hides
     * the disconnect button, but leaves entries unchanged. Both branches end read-only and push
     * entries to the adapter.
     */
    private fun bindUserData(user: WSUser?) {
        if (user != null) {
            updateEntries(user)

            this.user = user

            val lastname = user.lastname
            val firstname = user.firstname
            when {
                // The header shows the first name followed by the uppercased last name, so Ann and
                // Lee give "Ann LEE". With only one part present, that part is shown, with the
                // last name uppercased; with neither, the text is left as it was.
                lastname != null && firstname != null -> binding.fullNameEditText.setText("$firstname ${lastname.uppercase(Locale.getDefault())}")
                lastname != null -> binding.fullNameEditText.setText(lastname.uppercase(Locale.getDefault()))
                firstname != null -> binding.fullNameEditText.setText(firstname)
            }

            currentLogin = user.login
            loginItem.value = currentLogin

            firstnameItem.value = user.firstname
            nameItem.value = user.lastname
            // Age is stored as a number and shown as text, empty when absent; updateUserData
            // parses it back with toIntOrNull.
            ageItem.value = user.age?.toString() ?: ""
            mailItem.value = user.email
            phoneItem.value = user.phone
            cellphoneItem.value = user.mobilePhone
            companyItem.value = user.company
            roleItem.value = user.function
            addr1Item.value = user.addrLine1
            addr2Item.value = user.addrLine2
            zipCodeItem.value = user.zipCode
            cityItem.value = user.city
            countryItem.value = user.country

            // on affiche le btn déconnexion qd on est loggué
            binding.disconnectButton.show()

            // updateEntries has just added the password row, so in this flow these checks can only
            // remove it. It is removed for a user from another network, and again below whenever
            // the application uses web-service authentication.
            if (user.fromNetwork == null || user.fromNetwork == FromNetworkEnum.GAMO.value) {
                if(!entries.contains(changePwdItem)) {
                    entries.add(changePwdItem)
                }
            } else {
                if(entries.contains(changePwdItem)) {
                    entries.remove(changePwdItem)
                }
            }

            val applicationStructure = Injection.provideQuickDataAccess().getApplicationStructureKt()
            if(applicationStructure?.authWS == true) {
                if(entries.contains(changePwdItem)) {
                    entries.remove(changePwdItem)
                }
            }

            // Counts the user's groups of type SPACE, with null groups counting as 0. The space
            // selection row stays only for two or more spaces: one space removes it, three keep
            // it.
            val nbSpace = user.groups?.count { group ->
                UserGroupEnum.SPACE.value == group.type
            } ?: 0

            if(nbSpace <= 1) {
                if(entries.contains(spaceSelectItem)) {
                    entries.remove(spaceSelectItem)
                }
            } else {
                if(!entries.contains(spaceSelectItem)) {
                    entries.add(spaceSelectItem)
                }
            }

            // Tints the current photo as a placeholder, then loads the stored photo
            // asynchronously.
            refreshPhoto(user)
        } else {
            binding.fullNameEditText.setText("")
            nameItem.value = ""
            firstnameItem.value = ""
            cellphoneItem.value = ""
            phoneItem.value = ""
            mailItem.value = ""
            roleItem.value = ""
            binding.disconnectButton.hide()
        }
        // Always ends read-only. This also removes the name and first-name rows, so the header
        // shows the full name instead.
        setEnableAll(false)

        requireActivity().invalidateOptionsMenu()
        accountAdapter?.updateItems(entries)
        accountAdapter?.notifyDataSetChanged()
    }

    /**
     * Sets the photo shape, then observes the user info. SUCCESS and ERROR both rebind, so an
     * error without data takes the null branch and clears the screen; other statuses are only
     * logged. Back presses also come through here to reset the screen to the stored data.
     */
    private fun bindUserData() {
        val shape = MAStyle.getShape()
        val shapeRes = ShapeHelper.getNotNoneShape(shape)
        binding.photo.setShapeResId(shapeRes)


        fragmentScope.launch {

            val data = Injection.provideAppAuthRepository()?.getUserInfo()
            data?.observe(viewLifecycleOwner) { myResource ->
                if (myResource.status == Status.SUCCESS || myResource.status == Status.ERROR) {
                    bindUserData(myResource.data)
                } else {
                    Log.e(false, LOG_TAG, "Aucune donnée utilisateur...")
                }
            }
        }
    }

    /**
     * Shows the current photo drawable tinted with the section's third user colour as a
     * placeholder, or leaves it untinted when there is no drawable. It then asks ImageProvider for
     * the private image by the user's local file name and remote path, and replaces the
     * placeholder when the image arrives.
     */
    private fun refreshPhoto(user: WSUser) {
        val config = Injection.requireAppConfig()
        val photoProfilPath = config.getPhotoProfilUser(user.id?.toString())
        val fileName = config.getPhotoLocalName(user.id?.toString())

        val color = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3)

        val sourceBitmap = drawableToBitmap(binding.photo.drawable)
        if (sourceBitmap != null) {
            val drawableTinted = tintImage(sourceBitmap, color)
            binding.photo.setImageBitmap(drawableTinted)
        }


        ImageProvider.getPrivate(Injection.requireAppConfig(), binding.photo.context, null, fileName, photoProfilPath, object : ImageRequestListener<Drawable>() {

            override fun onResourceReady(resource: Drawable) {
                super.onResourceReady(resource)
                Log.d(false, LOG_TAG, "image récupéré pour : " + user.firstname + " => " + fileName)
                binding.photo.setImageDrawable(resource)
                binding.photo.invalidate()
            }
        })


    }

    /**
     * Switches every row in entries between editable and locked. Enabling hides the header name
     * and inserts the name and first-name rows at positions 1 and 2 when they are missing, so
     * entries must already hold at least one row; [login, mail, parameter] becomes [login, name,
     * firstname, mail, parameter]. Disabling removes both rows and shows the header again. The
     * login row is never editable.
     */
    private fun setEnableAll(enabled: Boolean) {
        // The full name field is never edited directly
        binding.fullNameEditText.isEnabled = false

        if(enabled) {
            binding.fullNameEditText.makeInVisible()
            if(!entries.contains(nameItem)) {
                entries.add(1, nameItem)
            }
            if(!entries.contains(firstnameItem)) {
                entries.add(2, firstnameItem)
            }
        } else {
            binding.fullNameEditText.show()
            entries.remove(nameItem)
            entries.remove(firstnameItem)
        }

        // Only rows currently in entries are updated; rows outside the list keep their earlier
        // flag.
        entries.forEach {
            it.isEditable = enabled
        }

        loginItem.isEditable = false

    }
    private fun launchEditMode() {
        setEnableAll(true)
    }

    /**
     * Méthode appelée pour notifier le serveur des données changées
     */
    private fun updateUserData() {
        // Re-fetches the stored user so the overload can compare against it. SUCCESS and ERROR
        // both continue, with a null user possible on error.
        fragmentScope.launch {

            val data = Injection.provideAppAuthRepository()?.getUserInfo()
            data?.observe(viewLifecycleOwner) { myResource ->
                if (myResource.status == Status.SUCCESS || myResource.status == Status.ERROR) {
                    updateUserData(myResource.data)
                } else {
                    Log.e(false, LOG_TAG, "Aucune donnée utilisateur...")
                }
            }
        }
    }

    /**
     * Reads each row's value and compares it with the stored user; only when a field differs is a
     * new WSUser built and sent. With a null stored user, any non-null field counts as a change,
     * so a first name of "Ann" sends the profile. Age is compared as an Int, so "42" against a
     * stored 42 counts as unchanged, while "abc" parses to null.
     */
    private fun updateUserData(currentUserData: WSUser?) {
        val userFirstName = firstnameItem.value
        val userLastName = nameItem.value
        val userAge = ageItem.value?.toIntOrNull()
        val userMail = mailItem.value
        val userPhone = phoneItem.value
        val userCellPhone = cellphoneItem.value
        val userCompany = companyItem.value
        val userRole = roleItem.value
        val userAddress1 = addr1Item.value
        val userAddress2 = addr2Item.value
        val userCity = cityItem.value
        val userCountry = countryItem.value
        val userZipCode = zipCodeItem.value


        // Si les champs ont étaient changés, je prepare les nouvelles données
        val isDataChanged = currentUserData?.firstname != userFirstName
            || currentUserData?.lastname != userLastName
            || currentUserData?.function != userRole
            || currentUserData?.email != userMail
            || currentUserData?.age != userAge
            || currentUserData?.phone != userPhone
            || currentUserData?.mobilePhone != userCellPhone
            || currentUserData?.company != userCompany
            || currentUserData?.addrLine1 != userAddress1
            || currentUserData?.addrLine2 != userAddress2
            || currentUserData?.zipCode != userZipCode
            || currentUserData?.city != userCity
            || currentUserData?.country != userCountry

        if (isDataChanged) {
            // The new profile carries only the row values and the login captured in bindUserData;
            // other WSUser fields keep whatever a fresh WSUser holds.
            val newUserDate = WSUser().apply {
                firstname = userFirstName
                lastname = userLastName
                function = userRole
                email = userMail
                age = userAge
                phone = userPhone
                mobilePhone = userCellPhone
                company = userCompany
                function = userRole
                addrLine1 = userAddress1
                addrLine2 = userAddress2
                zipCode = userZipCode
                city = userCity
                country = userCountry
                login = currentLogin
            }

            // A spinner dialog that cannot be cancelled, held in progressDialog until the store
            // result arrives.
            progressDialog = AlertDialog.Builder(context)
                .setCancelable(false)
                .setMessage(getString(R.string.login_update))
                .setView(R.layout.spinner)
                .create()

            progressDialog?.show()
            fragmentScope.launch {
                val data = Injection.provideAppAuthRepository()?.storeUserInfo(newUserDate)
                // SUCCESS rebinds the returned user and selects the updated message; any other
                // status selects the generic error message. Dismissal and the message run in a new
                // launch in fragmentScope.
                data?.observe(viewLifecycleOwner, { myResource ->

                    var message = R.string.other_error
                    if (myResource.status == Status.SUCCESS) {
                        bindUserData(myResource.data)
                        message = R.string.account_updated
                    }


                    fragmentScope.launch {
                        progressDialog?.dismiss()
                        displayMessage(message)
                    }
                })
            }

        }
        // Runs at once, before the server answers, so the rows lock as soon as save is pressed,
        // whether or not anything changed.
        setEnableAll(false)
    }

    /**
     * Back presses are intercepted only in edit mode. onBackPressed then reloads the stored user,
     * which drops values typed into the rows.
     */
    override fun allowBackPressed(force: Boolean): Boolean {
        return isEditMode
    }

    override fun onBackPressed(force: Boolean) {
        quitEditMode()
    }

    private fun quitEditMode() {
        bindUserData()
    }

    /**
     * Clears the binding so the destroyed views are no longer held; coroutines are cancelled
     * separately in onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {

        /* Ids of the account property items
        */
        const val ID_LOGIN = 0
        const val ID_FIRSTNAME = 1
        const val ID_NAME = 2
        const val ID_AGE = 3
        const val ID_MAIL = 4
        const val ID_PHONE = 5
        const val ID_CELLPHONE = 6
        const val ID_COMPANY = 7
        const val ID_ROLE = 8
        const val ID_ADDR1 = 9
        const val ID_ADDR2 = 10
        const val ID_ZIPCODE = 11
        const val ID_CITY = 12
        const val ID_COUNTRY = 13
        /**
         * The listener in onViewCreated sends these six ids to their screens; ids 0 to 13 fall
         * into its else branch as property rows.
         */
        const val ID_PARAMETER = 14
        const val ID_SPACE_SELECT = 15
        const val ID_CHANGE_PWD = 16
        const val ID_DECL_CONF = 17
        const val ID_PRIVATE_POLICY = 18
        const val ID_INTEREST = 19

        private val LOG_TAG = MyAccountDynamicFragment::class.java.simpleName
        /**
         * Builds a fragment without arguments, so parseSectionId returns -1 for it.
         */
        fun getFragment(): MyAccountDynamicFragment {
            return MyAccountDynamicFragment()
        }
    }

    /**
     * Ordered list of rows shown by the adapter. updateEntries, bindUserData, setEnableAll and the
     * subscription observer all change it in place.
     */
    private val entries = ArrayList<ItemAccountProperty>()
    /**
     * Each row object lives as long as the fragment, so a row's value and editable flag persist
     * across rebuilds of entries until bindUserData or setEnableAll overwrites them.
     */
    private val loginItem = ItemAccountProperty(ID_LOGIN)
    private val firstnameItem = ItemAccountProperty(ID_FIRSTNAME)
    private val nameItem = ItemAccountProperty(ID_NAME)
    private val ageItem = ItemAccountProperty(ID_AGE)
    private val mailItem = ItemAccountProperty(ID_MAIL)
    private val phoneItem = ItemAccountProperty(ID_PHONE)
    private val cellphoneItem = ItemAccountProperty(ID_CELLPHONE)
    private val companyItem = ItemAccountProperty(ID_COMPANY)
    private val roleItem = ItemAccountProperty(ID_ROLE)
    private val addr1Item = ItemAccountProperty(ID_ADDR1)
    private val addr2Item = ItemAccountProperty(ID_ADDR2)
    private val zipCodeItem = ItemAccountProperty(ID_ZIPCODE)
    private val cityItem = ItemAccountProperty(ID_CITY)
    private val countryItem = ItemAccountProperty(ID_COUNTRY)
    private val parameterItem = ItemAccountProperty(ID_PARAMETER)
    private val spaceSelectItem = ItemAccountProperty(ID_SPACE_SELECT)
    private val changePwdItem = ItemAccountProperty(ID_CHANGE_PWD)
    private val declConfItem = ItemAccountProperty(ID_DECL_CONF)
    private val privatePolicyItem = ItemAccountProperty(ID_PRIVATE_POLICY)
    private val interestItem = ItemAccountProperty(ID_INTEREST)
}
