/*
 * Sets up the floating action button from the fab entry of the app structure. Colours are applied
 * first. If that entry holds an action, an icon is fetched asynchronously, tinted and set on the
 * button, and a click handler starts the action through the generic action manager. With no
 * action, the button is hidden.
 */
package io.galnovio.core.base

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View

import androidx.core.graphics.drawable.DrawableCompat

import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.genericui.fab.FloatingActionButton
import io.galnovio.utils.Log

import kotlinx.coroutines.launch

internal fun BaseActivity.applyFabState(fab: FloatingActionButton, fabBg: Int, fabBgSel: Int, fabIc: Int){
    fab.colorNormal = fabBg
    fab.colorPressed = fabBgSel
    fab.setShowProgressBackground(true)

    val config = Injection.requireAppConfig()
    val applicationStructureKt = Injection.provideQuickDataAccess().getApplicationStructureKt()
    val fabStructure = applicationStructureKt?.fab
    // The structure and its fab entry may each be null, and either case hides the button.
    if (fabStructure?.action != null) {
        val icon = fabStructure.action?.icon

        if (!icon.isNullOrEmpty()) {
            ImageProvider.getPrivateIcon(config, fab.context, icon, object : ImageRequestListener<Drawable>() {
                override fun onLoadFailed() {
                    super.onLoadFailed()
                    Log.e(BaseActivity.LOG_TAG, "Erreur téléchargement icon error")
                }

                override fun onResourceReady(resource: Drawable) {
                    super.onResourceReady(resource)
                    var img = resource
                    scope.launch{
                        img.let {
                            DrawableCompat.setTint(it, fabIc)
                            if (it is BitmapDrawable) {
                                // Bitmap icons are rescaled to 70x70 pixels, and the new drawable
                                // is tinted again because the tint on the original does not carry
                                // over to the replacement.
                                val b: Bitmap = Bitmap.createScaledBitmap(it.bitmap, 70, 70, true)
                                img = BitmapDrawable(resources, b)
                                DrawableCompat.setTint(img, fabIc)
                            }
                            fab.setImageDrawable(img)
                            fab.invalidate()
                        }
                    }
                }
            })
        }
        fab.visibility = View.VISIBLE
        fab.setOnClickListener {
            // Each click copies the action into the activity's own action property, and a null
            // action makes the click do nothing.
            action = fabStructure.action?.action
            if (action != null) {
                val appId = config.appId
                GenericActionManager.startAction(applicationContext, appId, action!!)
            }
        }
    } else fab.visibility = View.GONE
}
