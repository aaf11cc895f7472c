/*
 * Shows a user's business card as a vCard 3.0 QR code beside a card with name, function, e-mail,
 * phone and photo, and lets the user scan another vCard QR code to open that person's profile.
 * Dagger injects the analytics logger and database access in onCreate. onViewCreated wires the
 * scan button, registers with the view model and starts a delayed entrance animation. The view
 * model then calls setUser, which builds the QR code and loads the photo, or setNotConnected.
 * Scanning runs the reverse path: ez-vcard parses the text, vcardToWsUser rebuilds a WSUser, and a
 * show-user action is posted on EventManager.
 */
package io.galnovio.mod.vcard.ui

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.lifecycle.ViewModelProvider
import androidx.transition.Slide
import androidx.transition.TransitionManager

import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.galnovio.utils.UIUtils

import dagger.hilt.android.EntryPointAccessors

import ezvcard.Ezvcard
import ezvcard.VCard
import ezvcard.VCardVersion
import ezvcard.parameter.AddressType
import ezvcard.parameter.EmailType
import ezvcard.parameter.TelephoneType
import ezvcard.property.Address
import ezvcard.property.Email
import ezvcard.property.Organization
import ezvcard.property.Profile
import ezvcard.property.Role
import ezvcard.property.StructuredName
import ezvcard.property.Telephone

import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.MAStyle
import io.galnovio.genericui.view.TextDrawable
import io.galnovio.genericui.view.utils.ColorGenerator
import io.galnovio.mod.vcard.R
import io.galnovio.mod.vcard.databinding.FragmentVcardBinding
import io.galnovio.mod.vcard.di.DaggerVCardComponent
import io.galnovio.utils.Log
import io.galnovio.utils.base.IQRCodeListener
import io.galnovio.utils.base.modules.ModuleVMFragment
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The view model drives this view through setUser or setNotConnected once onViewCreated has
 * registered it with addObserver.
 */
class VCardFragment : ModuleVMFragment<VCardContract.ViewModel>(), VCardContract.View {
    /**
     * Null before onCreateView and after onDestroyView, so code that may run later checks this
     * field before touching views.
     */
    private var _binding: FragmentVcardBinding? = null

    /**
     * Filled in onCreate by the Dagger component, and lateinit throws if it is read before then.
     */
    @Inject lateinit var analyticsLogger: AnalyticsLogger
    @Inject lateinit var databaseAccess: DatabaseAccess

    /**
     * Created on first use with this fragment as the ViewModelStoreOwner.
     */
    override val viewModel: VcardViewModel by lazy {
        ViewModelProvider(this).get(VcardViewModel::class.java)
    }

    /**
     * Throws NullPointerException if read outside the view lifecycle, which is why startAnimation
     * checks _binding after its delay.
     */
    private val binding get() = _binding!!
    /**
     * Uses the injected databaseAccess, so it only works after onCreate has run the injection.
     */
    override fun getSection() = databaseAccess.getSection(sectionId)

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the other coroutines
     * launched in scope.
     */
    private val parentJob: CompletableJob = SupervisorJob()
    /**
     * The Main dispatcher lets launched blocks update views directly.
     */
    val scope = CoroutineScope(Dispatchers.Main + parentJob)

    companion object {
        val LOG_TAG = VCardFragment::class.java.simpleName

        // Builds the fragment with the section id stored in its arguments under PARAM_SECTION_ID.
        fun getFragment(sectionId: Long, detailId: String?, args: Bundle?): VCardFragment {
            return VCardFragment().apply {
                arguments = Bundle().apply {
                    putLong("PARAM_SECTION_ID", sectionId)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to finish here, before onViewCreated reads analyticsLogger and before
        // getSection reads databaseAccess. The component takes the activity and the app-level
        // dependencies from the Hilt entry point.
        DaggerVCardComponent.builder().context(requireActivity())
            .appDependencies(EntryPointAccessors.fromApplication(requireActivity().applicationContext,
                DataProviderModuleDependencies::class.java)
            ).build().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = FragmentVcardBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsLogger.recordView(listOf("SCR_VISIT_CARD"))

        binding.cardView.radius = MAStyle.radius
        binding.cardView.elevation = MAStyle.elevation

        binding.btVcardScan.setOnClickListener {
            // Without a host listener the click does nothing.
            val galnovioListener = galnovioListener ?: return@setOnClickListener
            galnovioListener.readQRCode(null, object : IQRCodeListener {
                override fun onQRCodeRead(value: String) {
                    // first() returns the first vCard in the text, or null when the text holds
                    // none (for example a QR code with a plain URL), which leads to the else
                    // branch.
                    val card = Ezvcard.parse(value).first()
                    if (card != null) {
                        val user = vcardToWsUser(card)
                        // Posts the action after 500 ms on the main scope. Unlike the card click
                        // in setUser, it carries the whole WSUser built from the scanned card
                        // rather than only an id.
                        scope.launch {
                            delay(500)
                            EventManager.postEvent(
                                GenericActionMessage(
                                    GenericActionMessage.getShowUserAction(
                                        sectionId,
                                        user
                                    )
                                )
                            )
                        }
                    } else {
                        Log.e(LOG_TAG, "onQRCodeRead vcard is null")
                    }
                }

                // Dismissing the scanner leaves the screen unchanged.
                override fun onQRCodeDismiss() {
                }

            })
        }
        // Wraps the icon so it can be tinted with the button's text colour, then places it at the
        // start of the button.
        ContextCompat.getDrawable(requireContext(), R.drawable.ic_qrcode)?.let { drawable ->
            val wrapDrawable = DrawableCompat.wrap(drawable)
            DrawableCompat.setTint(wrapDrawable, binding.btVcardScan.currentTextColor)
            binding.btVcardScan.setCompoundDrawablesWithIntrinsicBounds(wrapDrawable, null, null, null)
        }

        // Updates come back through setUser or setNotConnected.
        viewModel.addObserver(this)

        startAnimation()
    }

    override fun applySectionColor(section: Section) {
        binding.clVcard.applySection(section)
        binding.tvVcardUserFunction.applySection(section)
        binding.tvVcardUserLabel.applySection(section)
        binding.tvVcardUserEmail.applySection(section)
        binding.tvVcardUserPhone.applySection(section)
        binding.btVcardScan.applySection(section)
    }

    override fun setUser(user: WSUser) {
        initQRCode(user)
        // Capitalises the first name and lower-cases the last name, and a null part becomes empty.
        // For example "ann" and "LEE" give "Ann lee " with a trailing space.
        binding.tvVcardUserLabel.text = "${user.firstname?.capitalize() ?: ""} ${user.lastname?.toLowerCase() ?: ""} "
        binding.tvVcardUserEmail.text = user.email

        // Merges function and company into one line and hides the view when neither is present.
        var function = separate(user.function, user.company, R.string.vcard_function)
        if (function != null) {
            binding.tvVcardUserFunction.text = function
        } else {
            binding.tvVcardUserFunction.visibility = View.GONE
        }

        // Merges landline and mobile numbers with the same rules as the function line.
        var phone = separate(user.phone, user.mobilePhone, R.string.vcard_phone)
        if (phone != null) {
            binding.tvVcardUserPhone.text = phone
        } else {
            binding.tvVcardUserPhone.visibility = View.GONE
        }

        // Opens the user's own profile by id only, and does nothing when the id is null.
        binding.cardView.setOnClickListener {
            user.id?.let {
                EventManager.postEvent(GenericActionMessage(
                    GenericActionMessage.getShowUserAction(sectionId, it)
                ))
            }
        }
        refreshPhoto(user)
    }

    override fun setNotConnected() {
        binding.tvVcardUserLabel.text = getString(R.string.vcard_login)
        // For a user who is not connected, tapping the card hands login to the view model.
        binding.cardView.setOnClickListener {
          viewModel.goToLogin(requireContext())
        }
    }

    /**
     * Blank means null, empty or whitespace only. ("Dev", "Acme") formats the resource with both
     * values, ("Dev", " ") gives "Dev", (null, "Acme") gives "Acme", and (null, "") gives null.
     */
    private fun separate(value1: String?, value2: String?, resourceString: Int) : String? {
        return if (value1.isNullOrBlank() || value2.isNullOrBlank()) {
            if (!value1.isNullOrBlank() || !value2.isNullOrBlank()) {
                if (!value1.isNullOrBlank()) value1 else value2
            } else {
                null
            }
        } else {
            getString(resourceString, value1, value2)
        }
    }

    private fun initQRCode(user: WSUser) {
        // vcardToWsUser reads these same properties and type tags back, so the two methods must
        // change together.
        val vcard = VCard()

        val profile = Profile().apply {
            // The id is written as an ID parameter on PROFILE. A null id becomes the text "null",
            // which toLongOrNull in vcardToWsUser turns back into null.
            addParameter("ID", user.id.toString())
        }
        vcard.profile = profile

        val structuredName = StructuredName()
        structuredName.family = user.lastname
        structuredName.given = user.firstname
        vcard.structuredName = structuredName

        vcard.setFormattedName("${user.firstname} ${user.lastname}")

        user.email?.let { value ->
            val email = Email(value)
            // The e-mail is tagged WORK, the landline HOME and the mobile CELL. vcardToWsUser
            // relies on the HOME and CELL tags to route numbers back to the right fields.
            email.types.add(EmailType.WORK)
            vcard.addEmail(email)
        }

        user.company?.let { value ->
            val company = Organization().apply {
                values.add(value);
            }
            vcard.organization = company
        }

        user.function?.let { value ->
            val function = Role(value)
            vcard.roles.add(function)
        }

        user.phone?.let { value ->
            val phone = Telephone(value)
            phone.types.add(TelephoneType.HOME)
            vcard.addTelephoneNumber(phone)
        }

        user.mobilePhone?.let { value ->
            val phone = Telephone(value)
            phone.types.add(TelephoneType.CELL)
            vcard.addTelephoneNumber(phone)
        }

        var addrLine1 = user.addrLine1
        val addrLine2 = user.addrLine2
        val city = user.city
        val zipCode = user.zipCode
        val country = user.country
        // An address is added only if at least one part is non-null.
        if (addrLine1 != null || addrLine2 != null || city != null || zipCode != null || country != null) {
            var address = Address()
            if (addrLine1 == null || addrLine2 != null) {
                addrLine1 = (addrLine1 ?: "") + (if (!addrLine1.isNullOrBlank() && !addrLine2.isNullOrBlank()) " " else "") + (addrLine2 ?: "")
            }
            if (!addrLine1.isNullOrBlank()) {
                address.streetAddress = addrLine1
            }
            if (city != null) {
                address.locality = city
            }
            if (zipCode != null) {
                address.postalCode = zipCode
            }
            if (country != null) {
                address.country = country
            }
            // The HOME tag is what vcardToWsUser looks for first when choosing among addresses.
            address.types.add(AddressType.HOME)
            vcard.addAddress(address)
        }

        val vcardString = Ezvcard.write(vcard).version(VCardVersion.V3_0).go()

        val multiFormatWriter = MultiFormatWriter()
        try {
            // The dimension is converted to pixels and truncated to Int, giving a square QR code.
            val size = resources.getDimension(R.dimen.qr_code_size).toInt()
            val bitMatrix = multiFormatWriter.encode(vcardString, BarcodeFormat.QR_CODE, size, size)
            val barcodeEncoder = BarcodeEncoder()
            val bitmap = barcodeEncoder.createBitmap(bitMatrix)
            binding.ivVcardQrCode.setImageBitmap(bitmap)

        } catch (e: WriterException) {
            // If encoding fails, the QR image is not set.
            e.printStackTrace()
        }
    }

    /**
     * Any field missing from the card keeps the WSUser default. addrLine2 is never set, because
     * initQRCode merges both lines into the street address.
     */
    fun vcardToWsUser(vCard: VCard): WSUser {
        val user = WSUser()
        vCard.profile?.let {
            // The ID parameter written by initQRCode carries the user id, and toLongOrNull() turns
            // it back into a number (null when missing or not a number).
            val id = it.getParameter("ID")
            user.id = id?.toLongOrNull()
        }

        user.lastname = vCard.structuredName?.family
        user.firstname = vCard.structuredName?.given

        // Keep the most preferred e-mail (lowest PREF value)
        var email: Email? = null
        // Ties keep the earlier e-mail, and an e-mail without PREF counts as Int.MAX_VALUE, so any
        // e-mail with PREF wins over it. PREF 2 followed by PREF 1 selects the second.
        vCard.emails.forEach { intEmail ->
            if (email == null || (intEmail.pref ?: Int.MAX_VALUE) < (email!!.pref ?: Int.MAX_VALUE)) {
                email = intEmail
            }
        }
        if(email != null) {
            user.email = email!!.value
        }

        vCard.organization?.values?.firstOrNull()?.let {
            user.company = it
        }

        vCard.roles?.firstOrNull()?.let {
            user.function = it.value
        }

        // CELL numbers go to mobilePhone, where the last one wins. Another number fills phone only
        // if phone is empty, but a HOME number always overwrites it. WORK then HOME keeps HOME,
        // and HOME then WORK also keeps HOME.
        vCard.telephoneNumbers?.forEach {
            if (it.types.contains(TelephoneType.CELL)) {
                user.mobilePhone = it.text
            } else if (user.phone == null || it.types.contains(TelephoneType.HOME)) {
                user.phone = it.text
            }
        }

        val addresses = vCard.addresses
        if (addresses.isNotEmpty()) {
            // Uses the first HOME address, or the first address of any type when none is tagged
            // HOME.
            val address = addresses.firstOrNull { it.types.contains(AddressType.HOME) }
            if (address != null) {
                user.addrLine1 = address.streetAddress
                user.zipCode = address.postalCode
                user.city = address.locality
                user.country = address.country
            } else {
                addresses.firstOrNull()?.apply {
                    user.addrLine1 = streetAddress
                    user.zipCode = postalCode
                    user.city = locality
                    user.country = country
                }
            }
        }
        return user
    }

    private fun refreshPhoto(user: WSUser) {
        val imageRepository = Injection.requireAppConfig()
        // The remote URL and the local file name are both keyed by the user id as a string, which
        // can be null.
        val urlPhotoProfilWS = imageRepository.getPhotoProfilUser(user.id?.toString())
        // "ann" and "lee" give "AL". A missing name drops its letter, so the initials can be
        // empty.
        val initials = "" + (user.firstname?.toUpperCase()?.firstOrNull() ?: "") + (user.lastname?.toUpperCase()?.firstOrNull() ?: "")
        // The image view is kept at a 100 dp square, both as minimum and maximum size, to match
        // the placeholder.
        val dim = UIUtils.dpToPx(100.0f, resources)
        val drawableUser = TextDrawable.builder()
            .beginConfig()
            .height(dim)
            .width(dim)
            .endConfig()
            .buildRound(initials, ColorGenerator.DEFAULT.getRandomColor(initials))

        binding.ivVcardUserPicture.minimumHeight = dim
        binding.ivVcardUserPicture.minimumWidth = dim
        binding.ivVcardUserPicture.maxHeight = dim
        binding.ivVcardUserPicture.maxWidth = dim

        val fileName = imageRepository.getPhotoLocalName(user.id?.toString())
        // The initials placeholder shows right away and is replaced in onResourceReady when the
        // photo arrives.
        binding.ivVcardUserPicture.setImageDrawable(drawableUser)
        ImageProvider.getPrivate(
            imageRepository,
            binding.ivVcardUserPicture.context,
            null,
            fileName,
            urlPhotoProfilWS,
            object : ImageRequestListener<Drawable>() {
                override fun onResourceReady(drawable: Drawable) {
                    super.onResourceReady(drawable)
                    Log.d(LOG_TAG, "image récupéré pour : " + user.firstname)
                    binding.ivVcardUserPicture.setImageDrawable(drawable)
                    binding.ivVcardUserPicture.invalidate()
                }
            }
        )
    }

    /**
     * Runs 500 ms after the view is set up, in two transitions on clVcard.
     */
    private fun startAnimation() {
        scope.launch {
            delay(500)
            // The view can be destroyed during the delay, so the coroutine stops rather than
            // reading binding.
            if (_binding == null) return@launch
            TransitionManager.beginDelayedTransition(binding.clVcard)
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.clVcard)
            // Moves the QR code towards the top and re-anchors the card 10 px below it, animated
            // by the default transition.
            constraintSet.setVerticalBias(binding.ivVcardQrCode.id, 0.1f)
            constraintSet.clear(binding.cardView.id, ConstraintSet.TOP)
            constraintSet.connect(binding.cardView.id, ConstraintSet.TOP, binding.ivVcardQrCode.id, ConstraintSet.BOTTOM, 10)
            constraintSet.applyTo(binding.clVcard)

            // The second transition slides views in from the bottom over one second.
            val slide = Slide(Gravity.BOTTOM).apply {
                interpolator = FastOutSlowInInterpolator()
                duration = TimeUnit.SECONDS.toMillis(1)
            }

            val constraintSet2 = ConstraintSet()
            // Cloning the first set keeps its new constraints, so this step only makes the QR code
            // and scan button visible.
            constraintSet2.clone(constraintSet)
            constraintSet2.setVisibility(binding.ivVcardQrCode.id, View.VISIBLE)
            constraintSet2.setVisibility(binding.btVcardScan.id, View.VISIBLE)

            TransitionManager.beginDelayedTransition(binding.clVcard, slide)
            constraintSet2.applyTo(binding.clVcard)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so that binding throws, rather than touching dead views, if used
        // later.
        _binding = null
    }
}
