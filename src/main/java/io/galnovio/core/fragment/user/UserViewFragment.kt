/*
 * Shows the details of one user. The fragment arguments give it either a detail id or a user
 * serialized as JSON, and it hands that to the view model. The contract callbacks setUser,
 * applySectionColor and canLaunchChat then fill the screen. setUser builds the property list and
 * wires each action row to an intent or a view model call. The binding exists only between
 * onGalnovioCreateView and onDestroyView, and getFragment builds the arguments that onViewCreated
 * reads.
 */
package io.galnovio.core.fragment.user

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.galnovio.genericui.utils.ShapeHelper
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.addImageOnBg
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import io.galnovio.core.R
import io.galnovio.core.databinding.FragmentUserViewBinding
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.genericui.MAStyle
import io.galnovio.genericui.utils.displayUserHeader
import io.galnovio.genericui.view.MAShapeImageView
import javax.inject.Inject
import splitties.init.appCtx

@AndroidEntryPoint
class UserViewFragment : Hilt_UserViewFragment(), UserViewContract.View {

    /**
     * Non-null only while the view exists; it is set on inflate and cleared in onDestroyView.
     */
    private var _binding: FragmentUserViewBinding? = null

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider.
     */
    override val viewModel: UserViewViewModel by lazy { ViewModelProvider(this).get(UserViewViewModel::class.java) }

    /**
     * Throws if read before inflation or after onDestroyView, since it unwraps _binding with !!.
     */
    private val binding get() = _binding!!

    override fun onGalnovioCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentUserViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun parseSectionId(): Long {
        // Bundle.getLong without a default gives 0 for a missing key, so -1 is returned only when
        // there are no arguments at all.
        return arguments?.getLong("PARAM_SECTION_ID") ?: -1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsLogger.recordView(listOf("SCR_DETAIL_USER"))
        arguments?.run {
            // A missing detail id reads as -1, and that value makes the code fall back to the JSON
            // user below.
            val id = getLong("PARAM_DETAIL_ID", -1)
            // Gson builds a WSUser from the serialized string; a missing string gives null.
            val user = getString("PARAM_USER_DETAIL")?.let { Gson().fromJson(it, WSUser::class.java) }

            // The id takes precedence: when both an id and a user are present, the user JSON is
            // ignored.
            if (id != (-1).toLong()) {
                viewModel.changeUserId(id)
            } else if (user is WSUser) {
                viewModel.changeUser(user)
            }
        }
        with(binding) {
            // Each shape gets a solid background in the section's colours before any user data
            // arrives.
            initShape(fragmentUserViewCallShapeView)
            initShape(fragmentUserViewMailShapeView)
            initShape(fragmentUserViewMessageShapeView)
            initShape(fragmentUserViewChatShapeView)
            initShape(fragmentUserViewAddShapeView)
            initShape(fragmentUserViewMeetMeShapeView)

            // Chat stays hidden until canLaunchChat reports true.
            fragmentUserViewChatLayout.visibility = View.GONE
            with(fragmentUserViewRecyclerView) {
                // Starts with an empty list; setUser later swaps in the real properties.
                adapter = PropertiesAdapter(requireActivity(), ArrayList())
                layoutManager = LinearLayoutManager(this@UserViewFragment.context)
                addItemDecoration(DividerItemDecoration(this@UserViewFragment.context, DividerItemDecoration.VERTICAL))
            }
        }
        // The observer is registered only after the views and adapter are set up, and the section
        // id is passed after that.
        viewModel.addObserver(this)
        viewModel.changeSectionId(parseSectionId())
    }

    /**
     * Applies the section styling to the container, the header label and every shape, icon and
     * text of the six action rows; the property list is not restyled here.
     */
    override fun applySectionColor(section: Section) {
        with(binding) {
            fragmentUserViewContainer.applySection(section)
            fragmentUserViewLabelTextView.applySection(section)

            fragmentUserViewCallShapeView.applySection(section)
            fragmentUserViewUserCallView.applySection(section)
            fragmentUserViewUserCallTextView.applySection(section)
            fragmentUserViewMessageShapeView.applySection(section)
            fragmentUserViewUserMessageTextView.applySection(section)
            fragmentUserViewUserMessageImageView.applySection(section)
            fragmentUserViewMailShapeView.applySection(section)
            fragmentUserViewMailImageView.applySection(section)
            fragmentUserViewMailTextView.applySection(section)
            fragmentUserViewChatShapeView.applySection(section)
            fragmentUserViewChatImageView.applySection(section)
            fragmentUserViewChatTextView.applySection(section)
            fragmentUserViewAddShapeView.applySection(section)
            fragmentUserViewAddImageView.applySection(section)
            fragmentUserViewAddTextView.applySection(section)
            fragmentUserViewMeetMeShapeView.applySection(section)
            fragmentUserViewMeetMeImageView.applySection(section)
            fragmentUserViewMeetMeTextView.applySection(section)
        }
    }

    private fun initShape(shapeUserView: MAShapeImageView) {
        // Uses the quick-link background unless it matches the global background or is fully
        // transparent. For example, an alpha of 0 in a colour such as 0x00FFFFFF falls back to
        // user colour 3.
        var colorBackground = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_QL_BACK)

        if (colorBackground == StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_GLOBAL_BACK) || Color.alpha(colorBackground) == 0) {
            colorBackground = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3)
        }

        // Built with no image and colorBackground passed as both colour arguments, so the shape
        // shows only the chosen colour.
        val qrCodeBitmap = addImageOnBg(null, colorBackground, colorBackground, 255, true)
        val shape = MAStyle.shape
        // The app-wide shape from MAStyle is mapped to a shape id that is never the "none" shape.
        val shapeId = ShapeHelper.getNotNoneShape(shape)

        shapeUserView.apply {
            setImageBitmap(qrCodeBitmap)
            refreshDrawableState()
            setShapeResId(shapeId)
        }
    }

    override fun setUser(user: WSUser) {
        with(binding) {
            user.displayUserHeader(resources, fragmentUserViewLabelTextView, fragmentUserViewPicture)

            val properties: MutableList<PropertiesAdapter.Property> = ArrayList()
            // Merges function and company. Both present gives the vcard_function format, one
            // present gives that one alone, and neither present leaves the row out.
            val function = separate(user.function, user.company, R.string.vcard_function)
            if (function != null) {
                properties.add(
                    PropertiesAdapter.Property(getString(R.string.user_view_propertie_function), function)
                )
            }
            val phone = user.phone
            // A null phone hides neither the row nor its property here; it simply leaves both
            // untouched.
            if (phone != null) {
                // The dial action only opens the dialer, so the same intent is handed to the
                // property row without any permission.
                val dialIntent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
                fragmentUserViewCallLayout.visibility = View.VISIBLE
                fragmentUserViewCallLayout.setOnClickListener { startActivity(dialIntent) }
                properties.add(
                    PropertiesAdapter.Property(
                        getString(R.string.user_view_propertie_phone),
                        phone,
                        dialIntent
                    )
                )
            }
            val mobilePhone = user.mobilePhone
            if (mobilePhone != null) {
                // The sms: scheme with ACTION_VIEW opens a messaging app addressed to the mobile
                // number.
                val smsIntent = Intent(Intent.ACTION_VIEW, Uri.parse("sms:$mobilePhone"))
                fragmentUserViewMessageLayout.visibility = View.VISIBLE
                fragmentUserViewMessageLayout.setOnClickListener { startActivity(smsIntent) }
                properties.add(
                    PropertiesAdapter.Property(getString(R.string.user_view_propertie_mobile_phone), mobilePhone, smsIntent)
                )
            }

            val email = user.email
            if (email != null) {
                // SENDTO with a mailto: URI and the address passed in EXTRA_EMAIL.
                val mailIntent = Intent(Intent.ACTION_SENDTO)
                mailIntent.type = "text/html"
                mailIntent.data = Uri.parse("mailto:")
                mailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
                fragmentUserViewMailLayout.visibility = View.VISIBLE
                fragmentUserViewMailLayout.setOnClickListener { startActivity(mailIntent) }
                properties.add(
                    PropertiesAdapter.Property(getString(R.string.user_view_propertie_email), email, mailIntent)
                )
            }

            // The add-contact action is always shown, and its intent is built from the user only
            // when tapped.
            fragmentUserViewAddLayout.visibility = View.VISIBLE
            fragmentUserViewAddLayout.setOnClickListener {
                val intent = Intent(Intent.ACTION_INSERT)
                intent.type = ContactsContract.Contacts.CONTENT_TYPE
                intent.putExtra(ContactsContract.Intents.Insert.NAME, user.lastname)
                // The landline is preferred, and the mobile number is used only when phone is
                // null.
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, user.phone ?: user.mobilePhone)
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL, user.email)
                intent.putExtra(ContactsContract.Intents.Insert.COMPANY, user.company)
                intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, user.function)
                // Null parts become empty strings. All four null gives "   ", which is blank, so
                // POSTAL is skipped; addrLine1 "A" and city "B" give "A  B " and are trimmed to "A
                // B".
                val address = "${user.addrLine1 ?: ""} ${user.zipCode ?: ""} ${user.city ?: ""} ${user.country ?: ""}"
                if (address.isNotBlank()) intent.putExtra(ContactsContract.Intents.Insert.POSTAL, address.trim())

                startActivity(intent)
            }

            // Hidden by default; it is shown only for a linked Pellatro section together with a
            // deskPoi property.
            fragmentUserViewMeetMeLayout.visibility = View.GONE

            // Looks up every linked section in the database and keeps the first one of the Pellatro
            // type; null links, no links or no such section leave the meet-me action hidden.
            val pellatroSection = section?.links
                ?.map { databaseAccess.getSection(it.sectionId) }
                ?.firstOrNull { it != null && SectionTypeEnum.PELLATRO.same(it.type) }

            if (pellatroSection != null) {
                // Without a deskPoi property the meet-me row stays hidden even when the section
                // exists.
                user.getPropertiesForKey("deskPoi")?.let {
                    fragmentUserViewMeetMeLayout.visibility = View.VISIBLE
                    // Starts as the raw property value, which is what gets used when no alias
                    // lookup happens.
                    var placeAlias: String = it
                    // A galnovio resource reference is resolved to its map alias
                    if (it.contains("swz_rs:")) {
                        viewModel.getAlias(this@UserViewFragment, pellatroSection.id, it) { alias ->
                            placeAlias = alias
                        }
                    }

                    // placeAlias is read when the row is tapped, so an alias delivered by the
                    // getAlias callback before the tap replaces the raw value.
                    fragmentUserViewMeetMeLayout.setOnClickListener {
                        viewModel.launchMap(pellatroSection.id, placeAlias)
                    }
                }
            }

            // Always wired, but only reachable once canLaunchChat has made the layout visible. It
            // passes the application context rather than the fragment's own.
            fragmentUserViewChatLayout.setOnClickListener {
                val context = appCtx

                viewModel.launchChat(context, user.id)
            }

            (binding.fragmentUserViewRecyclerView.adapter as PropertiesAdapter).updateListApp(properties)
            // Redraws every row, because the whole list was replaced.
            binding.fragmentUserViewRecyclerView.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Called with the view model's answer on whether a chat can start with this user.
     */
    override fun canLaunchChat(result: Boolean) {
        binding.fragmentUserViewChatLayout.visibility = if (result) View.VISIBLE else View.GONE
    }

    /**
     * Blank counts as absent. first "X" with second "  " returns "X", and both null returns null.
     */
    private fun separate(first: String?, second: String?, resourceString: Int): String? = when {
        first.isNullOrBlank() && second.isNullOrBlank() -> null
        first != null && !first.isBlank() && second != null && !second.isBlank() -> getString(resourceString, first, second)
        first == null || first.isBlank() -> second
        else -> first
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view can be destroyed while the fragment lives on, so the binding reference is
        // dropped here.
        _binding = null
    }

    companion object {
        /**
         * The given Bundle is filled in place, or a new one is created when it is null. A null
         * idDetail leaves PARAM_DETAIL_ID unset, so onViewCreated falls back to PARAM_USER_DETAIL.
         */
        fun getFragment(idSection: Long, idDetail: Long? = null, arguments: Bundle?) =
            UserViewFragment().apply {
                val args = arguments ?: Bundle()
                args.putLong("PARAM_SECTION_ID", idSection)
                idDetail?.let { args.putLong("PARAM_DETAIL_ID", it) }
                setArguments(args)
            }
    }
}
