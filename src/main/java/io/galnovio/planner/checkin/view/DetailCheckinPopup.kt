/*
 * Shows one user's check-in for a timeslot in a dialog and lets the operator change it. A caller
 * builds the fragment with newInstance, whose arguments carry the timeslot, user and configuration
 * ids. onCreateDialog copies those ids into fields, and onCreateView binds the views and loads the
 * profile. onViewCreated then fills the name, starts the photo download and presets the switch.
 * Pressing the button hands the switch state and the typed reason to listener, then closes the
 * dialog.
 */
package io.galnovio.planner.checkin.view

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.WSUser
import io.galnovio.planner.CheckinModule
import io.galnovio.planner.CheckinProvider
import io.galnovio.planner.ConfigCheckin
import io.galnovio.planner.R
import io.galnovio.utils.config.IConfig
import java.util.Locale

class DetailCheckinPopup : DialogFragment() {

    private var userId: Long = -1
    private var configId: Long = 0
    private lateinit var profilPhotoImageView: ImageView
    private lateinit var nameTextView: TextView
    private lateinit var checkinSwitch: Switch
    private lateinit var raisonEditText: EditText
    private lateinit var validerButton: Button
    private var profile: WSUser? = null
    private var timeslotId: String = ""

    /**
     * Set by the caller after newInstance. It is called only on a validate click when the
     * configuration was found; a null listener just lets the dialog close.
     */
    var listener: CheckinDialogListener? = null

    companion object {
        /**
         * The user id is read with !!, so a WSUser whose id is null throws here; a null timeslotId
         * is stored as is and later read back as an empty string.
         */
        fun newInstance(data: WSUser, timeslotId:String?, aConfigCheckinId: Long): DetailCheckinPopup {
            val frag = DetailCheckinPopup()
            val args = Bundle()

            args.putString(ARG_TIMESLOTID, timeslotId)
            args.putLong(ARG_USERID, data.id!!)
            args.putLong(ARG_CONFIGCHECKINID, aConfigCheckinId)

            frag.arguments = args
            return frag
        }
        private const val ARG_TIMESLOTID = "timeslotId"
        private const val ARG_USERID = "userId"
        private const val ARG_CONFIGCHECKINID = "configCheckinId"
    }


    interface CheckinDialogListener {
        fun onFinishEditCheckin(configCheckinId: Long, idUser: Long, idtimeslot: String, status: Boolean, raison: String?)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val view: View = inflater.inflate(R.layout.dialog_detail_checkin, container)
        nameTextView = view.findViewById(R.id.tvName)
        profilPhotoImageView = view.findViewById(R.id.imPhotoProfil)
        checkinSwitch = view.findViewById(R.id.swCheckin)
        raisonEditText = view.findViewById(R.id.spRaison)
        validerButton = view.findViewById(R.id.btValider)
        // Depends on userId already holding the argument value. DialogFragment creates its dialog,
        // and so runs onCreateDialog, while getting the layout inflater, which happens before
        // onCreateView.
        profile = Injection.provideQuickDataAccess().getProfile(userId)
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // request a window without the title
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        // An absent or null timeslot argument becomes an empty string, so the status lookup and
        // the listener never receive null.
        timeslotId = requireArguments().getString(ARG_TIMESLOTID).orEmpty()
        userId = requireArguments().getLong(ARG_USERID)
        configId = requireArguments().getLong(ARG_CONFIGCHECKINID)
        return dialog
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        val config: IConfig = Injection.requireAppConfig()
        val photoProfilUser = config.getPhotoProfilUser("" + userId)
        val cacheKey = config.getPhotoLocalName(userId)

        // le téléchargement de la photo est asynchrone, tant que l'image n'est pas dispo, on cache l'image
        profilPhotoImageView.visibility = View.INVISIBLE

        // charger et mettre à jour l'image du profil de l'utilisateur, en cas d'échec on cache l'image
        val imageListener: ImageRequestListener<Drawable> = object : ImageRequestListener<Drawable>() {
            override fun onResourceReady(drawable: Drawable) {
                super.onResourceReady(drawable)

                profilPhotoImageView.setImageDrawable(drawable)

                profilPhotoImageView.invalidate()
                profilPhotoImageView.visibility = View.VISIBLE
            }

            override fun onLoadFailed() {
                super.onLoadFailed()
                profilPhotoImageView.visibility = View.INVISIBLE
            }
        }

        ImageProvider.getPrivate(config, profilPhotoImageView.context, null, cacheKey, photoProfilUser, imageListener, null)

        // Null when no configuration matches configId; the switch then keeps its layout default
        // and validation only dismisses.
        val aConfig: ConfigCheckin? = CheckinModule.getConfig(configId)

        nameTextView.text = "${profile?.firstname} ${profile?.lastname?.uppercase(Locale.getDefault())}"

        if (aConfig != null) {
            // Falls back to unchecked when CheckinProvider.i is null.
            checkinSwitch.isChecked =
                CheckinProvider.i?.getStatusCheckin(aConfig, timeslotId, "" + userId)
                    ?: false
        }

        validerButton.setOnClickListener {

            if (aConfig != null) {
                // The reason is passed as typed, which is an empty string when nothing was
                // entered, whatever the switch state.
                listener?.onFinishEditCheckin(
                    aConfig.id,
                    userId,
                    timeslotId,
                    checkinSwitch.isChecked,
                    raisonEditText.text.toString()
                )
            }

            // Runs whether or not the listener was notified, so a missing configuration closes the
            // dialog without any result.
            dismiss()
        }

    }

    override fun onStart() {
        super.onStart()

        // Done in onStart because the dialog window exists by then; it stretches the dialog to the
        // screen width while its height follows the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )


    }

}
