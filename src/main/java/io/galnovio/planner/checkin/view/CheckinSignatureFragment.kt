/*
 * Captures a handwritten signature, writes it as a JPEG under the app's private files directory,
 * and attaches it to a pending local check-in. onCreate reads the arguments that getFragment
 * packed. onCreateView wires the ink view and buttons and, outside force mode, starts refreshData.
 * refreshData resolves the check-in config through getConfigFromTS, then observes the slot to set
 * the toolbar title and look up checkin and localCheckin. save relies on localCheckin having been
 * filled by that observer; in force mode it only hands the file Uri to the listener. Either way it
 * then leaves the screen.
 */
package io.galnovio.planner.checkin.view

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.simplify.ink.InkView
import com.galnovio.utils.compressImg
import io.galnovio.domain.app.content.Section
import io.galnovio.ds.planner.common.Slot
import io.galnovio.planner.CheckinModule
import io.galnovio.planner.CheckinProvider
import io.galnovio.planner.ConfigCheckin
import io.galnovio.planner.PlannerProvider
import io.galnovio.planner.R
import io.galnovio.planner.data.entity.Checkin
import io.galnovio.planner.data.entity.LocalCheckinInfo
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import io.galnovio.utils.base.GalnovioAppActivity
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.galnovio.utils.base.modules.ModuleManager
import java.io.File
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class CheckinSignatureFragment : ModuleBaseFragment() {

    private var inkView: InkView? = null

    private var retryButton: View? = null
    private var saveButton: View? = null

    private var listener: SignatureListener? = null

    /**
     * Read from the "PARAM_DETAIL_ID" argument; any ':' in it becomes '_' when it is used in the
     * signature file name.
     */
    var timeslotId: String? = null

    var timeslot: Slot? = null
    var checkin: Checkin? = null
    var configCheckin: ConfigCheckin? = null

    /**
     * Set only inside the refreshData observer. When it stays null and force mode is off, save
     * still writes the file but attaches it nowhere.
     */
    var localCheckin: LocalCheckinInfo? = null

    private var userId: String? = null

    private var reason:String?=null
    /**
     * When true, refreshData is skipped, so configCheckin, checkin and localCheckin keep whatever
     * the caller assigned to these public properties.
     */
    private var isForce: Boolean = false

    /**
     * The supervisor job is the parent of the coroutine launched in refreshData, and the scope
     * dispatches it on the main thread, where the slot observer is registered.
     */
    private val parentJob: CompletableJob = SupervisorJob()
    private val coroutineContext: CoroutineContext = Dispatchers.Main + parentJob
    private val formsScope = CoroutineScope(coroutineContext)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (arguments != null) {
            timeslotId = requireArguments().getString("PARAM_DETAIL_ID")
            userId = requireArguments().getString("PARAM_USER_ID")
            reason=requireArguments().getString(PARAM_REASON)
            // Defaults to false when the key is absent.
            isForce=requireArguments().getBoolean(PARAM_IS_FORCE,false)
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_checkin_signature, container, false)
        saveButton = view.findViewById(R.id.btSave)
        retryButton = view.findViewById(R.id.btRetry)
        inkView = view.findViewById(R.id.ink)

        inkView?.setColor(ContextCompat.getColor(requireContext(), android.R.color.black))
        inkView?.setMinStrokeWidth(1.5f)
        inkView?.setMaxStrokeWidth(6.0f)

        // Keeps the save button in step with the canvas, so an empty canvas cannot be saved.
        inkView?.addListener(object : InkView.InkListener{
            override fun onInkClear() {
                saveButton?.isEnabled = false
            }

            override fun onInkDraw() {
                saveButton?.isEnabled = true
            }

        })

        // Clearing the canvas fires onInkClear, which disables save again.
        retryButton?.setOnClickListener { v -> inkView!!.clear() }

        saveButton?.setOnClickListener { v -> save() }

        // Disabled until the first stroke triggers onInkDraw.
        saveButton?.isEnabled = false

        if (!isForce) {
            refreshData()
        }



        return view
    }

    fun setSignatureListener(listener: SignatureListener) {
        this.listener = listener
    }

    private fun save() {
        val directory = File(requireContext().filesDir.absolutePath + "/signatures/")

        if(!directory.exists()){
            val res = directory.mkdirs()
            Log.d(false, LOG_TAG, "Creation dossier des signatures : $res")
        }

        // Create an image file name

        val timeslotId = timeslotId?.replace(":", "_")
        // For timeslotId "a:b" and userId "u1" this gives "a_b_u1_<millis>.jpg"; the timestamp
        // keeps repeated saves from overwriting each other.
        val imageFile = File(directory, "${timeslotId}_${userId}_${System.currentTimeMillis()}.jpg")

        if(!imageFile.exists()){
            // A failure here is only printed; compressImg is still called with the same file.
            try {
                imageFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }


        Log.d(false, LOG_TAG, "Sauvegarde de la signature dans : ${imageFile.absolutePath}")
        // The bitmap is requested with a white background before being written to the JPEG file.
        compressImg(inkView?.getBitmap(Color.WHITE),imageFile)
        val uri = Uri.fromFile(imageFile)

        // With a local check-in, the path is stored and a sync is started before the listener
        // hears about it. In force mode the listener alone gets the Uri. Otherwise only an error
        // is logged.
        if (localCheckin != null) {
            Log.e(false, LOG_TAG, "On rajoute la signature sur notre checkin local : ${localCheckin?.checkinId}")
            CheckinProvider.i?.addSignatureForLocal(configCheckin?.id, localCheckin?.checkinId, uri.path)

            Log.e(false,LOG_TAG, "On synchronise les checkins")
            CheckinProvider.i?.syncNewCheckin(configCheckin?.id)

            listener?.onSave(uri)

        } else if (isForce){
            listener?.onSave(uri)
        }else{
            Log.e(false, LOG_TAG, "LocalCheckin inconnu")
        }

        // Whatever the branch above did, the screen is always left, either through the module
        // listener or by finishing the hosting activity.
        if (galnovioListener != null) {
            galnovioListener?.onMSBackPressed(true)
        } else {
            lifecycleActivity?.finish()
        }
    }


    /**
     * Always false, so the caller does not treat back as allowed.
     */
    override fun allowBackPressed(force: Boolean): Boolean {
        return false
    }

    override fun onBackPressed(force: Boolean) {
        requireActivity().supportFragmentManager.popBackStackImmediate()

    }

    override fun getSection(): Section? {
        return null
    }

    override fun applySectionColor(section: Section) {

    }

    /**
     * Returns silently when the timeslot id, the planner process, the planner config or its
     * plannerId is missing, so nothing is observed and localCheckin stays null.
     */
    private fun refreshData() {
        val timeslotId = timeslotId?:return
        configCheckin = getConfigFromTS(timeslotId)
        val process=PlannerProvider.i?.getPlannerProcessApiKey(configCheckin?.apiKey)?:return
        val planner=PlannerProvider.i?.getPlannerConfigApiKey(configCheckin?.apiKey)?:return

        val plannerId = planner.plannerId?:return

        formsScope.launch {
            // LOADING and SUCCESS are handled alike, so each emission that carries a slot,
            // including cached data delivered while loading, recomputes timeslot, checkin and
            // localCheckin.
            process.getSlot(plannerId, timeslotId, false).observe(viewLifecycleOwner) { slotResource ->
                when(slotResource.status){
                    Status.LOADING,Status.SUCCESS -> {
                        val slot=slotResource.data

                        if (slot!=null){
                            timeslot = slot

                            (lifecycleActivity as? GalnovioAppActivity)?.let {
                                // A slot with a null or empty title falls back to the generic
                                // signature title.
                                if (slot.title.isNullOrEmpty()){
                                    it.setToolbarTitle(getString(R.string.title_signature))
                                }else{
                                    it.setToolbarTitle(slot.title ?: "")
                                }
                            }

                            Log.d( false, LOG_TAG, "refreshData : ConfigCheckin Id = ${configCheckin?.id}")
                            checkin=CheckinProvider.i?.getCheckinsForTimeslot(this@CheckinSignatureFragment.timeslotId!!)
                            Log.d( false, LOG_TAG, "refreshData : mCheckin Id = ${checkin?.id}")

                            // Stays null unless both the config and the check-in for this timeslot
                            // were found.
                            localCheckin=if (configCheckin!=null && checkin!=null) CheckinProvider.i?.getLocalCheckin(configCheckin!!.id, checkin!!.id) else null
                            Log.d( false, LOG_TAG, "refreshData : Checkin Local en cours = ${localCheckin?.checkinId}")

                        }else{
                            Log.e(false,LOG_TAG,"Aucun timeslot de trouvé = ${this@CheckinSignatureFragment.timeslotId!!}")
                            (lifecycleActivity as GalnovioAppActivity).setToolbarTitle(getString(R.string.title_signature))

                        }

                    }

                    else-> {
                        Log.e(false,LOG_TAG,"Aucun timeslot de trouvé = ${this@CheckinSignatureFragment.timeslotId!!}")
                        (lifecycleActivity as GalnovioAppActivity).setToolbarTitle(getString(R.string.title_signature))
                    }
                }

            }

        }

    }

    /**
     * The lookup goes timeslot → check-in id → config id → config. The result is null when
     * getIdConfig yields no id, and null as well when the provider is absent after initialisation.
     */
    private fun getConfigFromTS(timeslotId: String): ConfigCheckin? {
        // If the provider is null or not yet initialised, the module is initialised before the
        // lookups below; loading the modules creates the provider when none exists yet.
        if (CheckinProvider.i?.isInit != true) {
            Log.d(false, LOG_TAG, "getConfigFromTS : initialisation du module checkin")
            ModuleManager.getModule("CHECKIN")
            CheckinModule.init(requireContext())
        }

        // With no check-in for the timeslot, an empty id is passed on to getIdConfig.
        val checkinId = CheckinProvider.i?.getCheckinsForTimeslot(timeslotId)?.id ?: ""
        val idConfig = CheckinProvider.i?.getIdConfig(checkinId)

        var configCheckin: ConfigCheckin? = null
        idConfig?.let {
            configCheckin = CheckinProvider.i?.getConfig(it)
        }

        Log.d(false, LOG_TAG, "getConfigFromTS : ConfigCheckin Id = $idConfig")

        return configCheckin
    }

    /**
     * onSave receives the Uri of the written JPEG file.
     */
    interface SignatureListener {
        fun onSave(path: Uri)

        fun onCancel()
    }

    companion object {
        private const val PARAM_IS_FORCE = "IS_FORCE"
        private const val PARAM_REASON = "PARAM_REASON"

        /**
         * The class's simple name, used as the tag for every log call here.
         */
        val LOG_TAG: String = CheckinSignatureFragment::class.java.simpleName

        fun getFragment(
            timeslotId: String,
            userId: String
        ): CheckinSignatureFragment {
            // Normal, non-forced entry with no reason.
            return getFragment(false, timeslotId, userId, null)
        }

        /**
         * The bundle keys match those read in onCreate. The reason is stored even when null.
         */
        fun getFragment(
            isForce:Boolean,
            timeslotId: String,
            userId: String,
            reason: String?
        ): CheckinSignatureFragment {
            val fragment = CheckinSignatureFragment()
            val bundle = Bundle()
            bundle.putString("PARAM_DETAIL_ID", timeslotId)
            bundle.putString("PARAM_USER_ID", userId)
            bundle.putBoolean(PARAM_IS_FORCE,isForce)
            bundle.putString(PARAM_REASON, reason)
            fragment.arguments = bundle
            return fragment
        }
    }
}
