/*
 * Provides a floating map control whose menu button fans out location, navigation and QR code
 * buttons and tucks them back, tinting them with colors taken from the assigned section. Location
 * and navigation clicks switch the follow-user mode of the PellatroMap handed in through
 * setPellatroPlugin, which also registers the view as a listener so the latest mode is kept in
 * currentFollowUserMode. setQRCodeButton wires the QR button: it asks the module listener for
 * camera permission, scans a code, and either passes a place alias to selectPlaceWithQrCode or
 * starts an action with the raw value. isFABOpen holds the menu state shared by the toggle and the
 * open and close steps.
 */
package io.galnovio.mod.pellatro.ui.view.custom

import android.Manifest
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import com.galnovio.genericui.utils.StylesUtils

import io.pellatro.mapwizesdk.map.FollowUserMode
import io.pellatro.mapwizesdk.map.PellatroMap
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.mod.pellatro.R
import io.galnovio.mod.pellatro.databinding.PellatroFollowUserControllerViewBinding
import io.galnovio.utils.base.IQRCodeListener
import io.galnovio.utils.base.IWaitingPermission
import io.galnovio.utils.base.modules.ModuleBaseFragment

class FollowUserControllerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PellatroMap.OnFollowUserModeChangeListener {


    private var pellatroPlugin: PellatroMap? = null

    /**
     * Inflated and attached to this layout while the view is built, before the init block runs, so
     * every button exists when its listener is wired.
     */
    private val binding: PellatroFollowUserControllerViewBinding = PellatroFollowUserControllerViewBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * Assigning a section recomputes both tints from it and repaints all four buttons in the new
     * default tint, including the menu button even while the menu is open.
     */
    var section: Section? = null
        set(value) {
            field = value
            activeColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3)
            defaultColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_1)
            initColor()
        }

    /**
     * Setting this passes the last recorded mode back through onFollowUserModeChange, which stores
     * it again in currentFollowUserMode.
     */
    var isGPSProvider: Boolean = false
        set(value) {
            field = value
            onFollowUserModeChange(currentFollowUserMode)
        }

    /**
     * Tracks whether the buttons are fanned out; the menu click reads it to choose between opening
     * and closing.
     */
    private var isFABOpen : Boolean = false

    /**
     * Starts as true, so until setQRCodeButton runs, opening the menu shows the QR button too.
     */
    private var isQrCodeEnabled : Boolean = true

    /**
     * Receives the pellaTroAlias value of a scanned code that belongs to this view's section; it
     * does nothing until replaced.
     */
    var selectPlaceWithQrCode : (placeAlias : String) -> Unit = {}

    /**
     * Read during construction, before any section is assigned, so these hold whatever
     * getGalnovioColor returns for a null section.
     */
    private var activeColor : Int = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3)
    private var defaultColor : Int = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_1)

    /**
     * Last mode reported by the map; it stays NONE until the map reports a change.
     */
    private var currentFollowUserMode: FollowUserMode = FollowUserMode.NONE


    init {
        initColor()

        // The menu button toggles the fan-out and tints itself with the active color while open
        // and the default color once closed.
        binding.menuButton.setOnClickListener {
            if (!isFABOpen) {
                showFABMenu()
                binding.menuButton.setColorFilter(PorterDuffColorFilter(activeColor, PorterDuff.Mode.SRC_IN))
            } else {
                closeFABMenu()
                binding.menuButton.setColorFilter(PorterDuffColorFilter(defaultColor, PorterDuff.Mode.SRC_IN))
            }
        }

        binding.navigationButton.setOnClickListener {
            // Clicks made before setPellatroPlugin has been called are ignored.
            pellatroPlugin ?: return@setOnClickListener
            pellatroPlugin?.setFollowUserMode(FollowUserMode.FOLLOW_USER_AND_HEADING)
        }

        // Same guard as the navigation button, but this one switches to following position without
        // heading.
        binding.locationButton.setOnClickListener {
            pellatroPlugin ?: return@setOnClickListener
            pellatroPlugin?.setFollowUserMode(FollowUserMode.FOLLOW_USER)
        }
    }

    /**
     * Stores the map used by the location and navigation clicks and registers this view for that
     * map's follow-user mode changes.
     */
    fun setPellatroPlugin(pellatroPlugin: PellatroMap) {
        this.pellatroPlugin = pellatroPlugin
        pellatroPlugin?.addOnFollowUserModeChangeListener(this)
    }

    /**
     * SRC_IN keeps only the drawable's visible pixels and fills them with the solid default color.
     */
    private fun initColor(){
        binding.qrCodeButton.setColorFilter(PorterDuffColorFilter(defaultColor, PorterDuff.Mode.SRC_IN))
        binding.navigationButton.setColorFilter(PorterDuffColorFilter(defaultColor, PorterDuff.Mode.SRC_IN))
        binding.locationButton.setColorFilter(PorterDuffColorFilter(defaultColor, PorterDuff.Mode.SRC_IN))
        binding.menuButton.setColorFilter(PorterDuffColorFilter(defaultColor, PorterDuff.Mode.SRC_IN))
    }

    /**
     * Slides the three buttons left by growing offsets so they line up beside the menu button,
     * location nearest and QR code farthest, and gives the menu button a quarter turn.
     */
    private fun showFABMenu(){
        isFABOpen = true
        binding.locationButton.animate().translationX(-resources.getDimension(R.dimen.pellatro_follow_user_translationX_50))
        binding.navigationButton.animate().translationX(-resources.getDimension(R.dimen.pellatro_follow_user_translationX_100))
        binding.qrCodeButton.animate().translationX(-resources.getDimension(R.dimen.pellatro_follow_user_translationX_150))
        binding.menuButton.animate().rotation(-90f)
        binding.locationButton.show()
        binding.navigationButton.show()
        if (isQrCodeEnabled) binding.qrCodeButton.show()
    }

    /**
     * Each button slides back to its resting position and is hidden only in its animation's end
     * action, so it stays visible while it moves.
     */
    private fun closeFABMenu(){
        isFABOpen = false
        binding.locationButton.animate().translationX(0f).withEndAction { binding.locationButton.hide() }
        binding.navigationButton.animate().translationX(0f).withEndAction { binding.navigationButton.hide() }
        binding.qrCodeButton.animate().translationX(0f).withEndAction { binding.qrCodeButton.hide() }
        binding.menuButton.animate().rotation(0f)
    }

    /**
     * Only records the mode; no button changes in response.
     */
    override fun onFollowUserModeChange(followUserMode: FollowUserMode) {
        currentFollowUserMode = followUserMode
    }

    fun setQRCodeButton(displayQrCode: Boolean, sectionId : Long, galnovioListener: ModuleBaseFragment.OnModuleListener?) {
        // Sets the starting visibility of the QR button; opening the menu later shows it only
        // when this flag allows it, and closing the menu hides it.
        isQrCodeEnabled = displayQrCode
        binding.qrCodeButton.visibility = if (displayQrCode) VISIBLE else GONE
        // With a null listener the click does nothing, and if permission is refused nothing
        // further happens either.
        binding.qrCodeButton.setOnClickListener {
                galnovioListener?.requestPermission(
                    arrayOf(Manifest.permission.CAMERA),
                    object : IWaitingPermission {
                        override fun onPermissionAnswer(ok: Boolean, from: String) {
                            if (ok) {
                                galnovioListener.readQRCode(listener = object : IQRCodeListener {
                                    override fun onQRCodeRead(value: String) {
                                        val uri = Uri.parse(value)
                                        // The first path segment is read as a section id. For
                                        // example, ".../42?pellaTroAlias=hall" gives 42. A missing
                                        // or non-numeric segment gives null, which never equals
                                        // sectionId.
                                        val sectionIdQrCode = uri.pathSegments.firstOrNull()?.toLongOrNull()

                                        // A code for this section selects a place on the map, any other code is handled as an action
                                        if (sectionId == sectionIdQrCode) {
                                            // A code with no pellaTroAlias parameter passes an
                                            // empty alias.
                                            selectPlaceWithQrCode(uri.getQueryParameters("pellaTroAlias").firstOrNull() ?: "")
                                        } else {
                                            // The raw scanned text is handed on unchanged.
                                            galnovioListener.startAction(value)
                                        }

                                    }
                                    // Dismissing the scanner leaves the view unchanged.
                                    override fun onQRCodeDismiss() {}

                                })
                            }
                        }
                    }
                )
        }
    }

}
