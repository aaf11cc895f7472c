/*
 * Runs a change-password screen for the signed-in user. onViewCreated builds a Form from two
 * validators over the three password fields, and styles the fields. It wires both the button and
 * Enter in the confirm field to verifForm, and starts a profile photo load. verifForm sends the
 * current and new password to the auth repository and shows a Snackbar for each result it
 * observes. The view binding exists only between view creation and onDestroyView, and contactForm
 * must be built in onViewCreated before any submit path can reach verifForm.
 */
package io.galnovio.core.login.changepwd

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.snackbar.Snackbar
import com.galnovio.genericui.utils.ShapeHelper
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.drawableToBitmap
import com.galnovio.utils.tintImage

import dagger.hilt.android.AndroidEntryPoint

import io.galnovio.core.R
import io.galnovio.core.databinding.FragLoginChangePwdBinding
import io.galnovio.core.login.LoginCore
import io.galnovio.core.utils.validator.ConfirmValidate
import io.galnovio.core.utils.validator.Form
import io.galnovio.core.utils.validator.Validate
import io.galnovio.core.utils.validator.validator.NotEmptyValidator
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.MAStyle
import io.galnovio.genericui.view.MAShapeImageView
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.extensions.hideKeyboard

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ChangePwdFragment : Hilt_ChangePwdFragment() {

    /**
     * getFragment returns a fresh instance with no arguments, so the screen needs no input to
     * start.
     */
    companion object {
        const val LOG_TAG = "ChangePwdFragment"
        fun getFragment() = ChangePwdFragment()
    }

    /**
     * Set to null in onDestroyView so the fragment does not keep the view tree after it is gone.
     */
    private var _binding: FragLoginChangePwdBinding? = null

    /**
     * Valid only between onGalnovioCreateView and view destruction; any access outside that window
     * throws.
     */
    private val binding get() = _binding!!

    /**
     * Filled in by Hilt injection before onViewCreated, which uses it right away to record the
     * screen view.
     */
    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * Assigned in onViewCreated before the click and key listeners are set, so verifForm never
     * sees it uninitialised.
     */
    private lateinit var contactForm: Form


    /**
     * Nullable and used with safe calls, so the photo code does nothing if the view is absent or
     * the lookup fails.
     */
    private var photoImageView: MAShapeImageView? = null

    override fun onGalnovioCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment host attaches the returned root itself.
        _binding = FragLoginChangePwdBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsLogger.recordView(listOf("SCR_CHANGE_PASSWORD"))

        photoImageView = view.findViewById(R.id.imPhoto)

        contactForm = Form()
        // The current password only has to be non-empty; no other rule is checked on it here.
        val currentPwdValidate = Validate(binding.etCurrentPwd).apply {
            addValidator(NotEmptyValidator(requireContext()))
        }
        // Compares the new and confirm fields and reports login_error_pwd_must_be_same when they
        // differ.
        val confirmPwdValidate = ConfirmValidate(binding.etNewPassword, binding.etConfirmPassword, R.string.login_error_pwd_must_be_same)
        contactForm.apply {
            addValidates(currentPwdValidate)
            addValidates(confirmPwdValidate)
        }

        // A text colour chosen against the global background colour, applied the same way to all
        // three fields.
        val defColor = StylesUtils.getTextColorWhenBackgroundIs(
            null,
            ElementNameEnum.COLOR_GLOBAL_BACK
        )
        binding.etCurrentPwd.setTextColor(defColor)
        binding.etNewPassword.setTextColor(defColor)
        binding.etConfirmPassword.setTextColor(defColor)
        // Submit the form when Enter is pressed in the last field
        binding.etConfirmPassword.setOnKeyListener { _, keyCode, keyEvent ->
            if ((keyEvent.action == KeyEvent.ACTION_DOWN) && keyCode == KeyEvent.KEYCODE_ENTER) {
                // Only ACTION_DOWN of Enter submits, so one key press does not submit twice on key
                // up; returning true consumes the event.
                verifForm()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
        binding.btValidate.setOnClickListener {
            verifForm()
        }

        val styleShape = MAStyle.shape
        photoImageView?.setShapeResId(ShapeHelper.getNotNoneShape(styleShape))

        // The photo is refreshed only when the app config holds a user id; with no id the view
        // keeps its default drawable.
        fragmentScope.launch(Dispatchers.Main) {
            val config = Injection.requireAppConfig()
            val userId = config.userId
            if (userId != null) {
                refreshPhoto(config)
            }
        }
    }

    /**
     * Applies the section to each styled view through binding, so it must only run while the view
     * exists.
     */
    override fun applySectionColor(section: Section) {
        binding.constraintLoginChangePassContainer.applySection(section)
        binding.tvTitleLoginChangePass.applySection(section)
        binding.etCurrentPwd.applySection(section)
        binding.etNewPassword.applySection(section)
        binding.etConfirmPassword.applySection(section)
        binding.btValidate.applySection(section)
        binding.imPhoto.applySection(section)
    }

    private fun verifForm() {
        // Both this check and contactForm.validate() must pass. The check fires when either the
        // current or new password field is empty, so only a form with both filled goes on to the
        // validators.
        if (binding.etCurrentPwd.text.isNullOrEmpty() || binding.etNewPassword.text.isNullOrEmpty()) {
            LoginCore.displayMessage(requireContext(), R.string.message_form_error)
            return
        }
        if (contactForm.validate()) {
            baseActivity.hideKeyboard()

            fragmentScope.launch(Dispatchers.Main) {
                baseActivity.hideKeyboard()

                // With no auth repository the coroutine ends without any message to the user.
                val authRepository = Injection.provideAppAuthRepository() ?: return@launch

                // Sends the raw field text. If the result is null, nothing is observed and no
                // Snackbar appears.
                val changePassResult = authRepository.changeCurrentPwd(
                    binding.etCurrentPwd.text.toString(),
                    binding.etNewPassword.text.toString()
                )

                // The observer is tied to viewLifecycleOwner, so it stops with the view. Every
                // emission whose status is not SUCCESS shows the error Snackbar.
                changePassResult?.observe(viewLifecycleOwner) {
                    if (it.status == Status.SUCCESS) {
                        Snackbar
                            .make(
                                binding.btValidate,
                                R.string.myaccount_change_pwd_success,
                                Snackbar.LENGTH_SHORT
                            )
                            .setAction(R.string.myaccount_change_pwd_success_action) {
                                // The success Snackbar's action leaves the screen through the back
                                // navigation.
                                onBackPressed()
                            }
                            .show()
                    } else {
                        Snackbar
                            .make(
                                binding.btValidate,
                                R.string.myaccount_change_pwd_error,
                                Snackbar.LENGTH_SHORT
                            )
                            .show()
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun refreshPhoto(config: IConfig) {
        // Both the URL and the local file name are keyed by the user id as a string, or by null
        // when there is no id.
        val photoUrl = config.getPhotoProfilUser(config.userId?.toString())
        val photoName = config.getPhotoLocalName(config.userId?.toString())

        val color =
            StylesUtils.getGalnovioColor(null, ElementNameEnum.COLOR_USER_COLOR_3)
        // Tints the drawable already in the view with the user colour so it shows while the remote
        // image loads.
        drawableToBitmap(photoImageView?.drawable)?.let {
            photoImageView?.setImageBitmap(it.tintImage(color))
        }

        // Loads the private profile image and replaces the tinted placeholder once the drawable is
        // ready.
        ImageProvider.getPrivate(
            config,
            photoImageView?.context,
            null,
            photoName,
            photoUrl,
            object : ImageRequestListener<Drawable>() {
                override fun onResourceReady(resource: Drawable) {
                    super.onResourceReady(resource)
                    photoImageView?.setImageDrawable(resource)
                    photoImageView?.invalidate()
                }
            })
    }

    /**
     * Returns the fixed value -1 on every call.
     */
    override fun parseSectionId(): Long {
        return -1L
    }
}
