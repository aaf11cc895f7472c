/*
 * Requests the runtime permissions named in its Intent, posts the granted subset as a
 * PermissionAcceptMessage through EventManager, and can then ask the user to switch Bluetooth on.
 * Callers build the Intent with getIntent. onCreate reads the permission list and the BLE flag and
 * asks for permissions first. The Bluetooth step runs only after the permission result, or
 * straight away when the list is empty. The activity finishes once nothing is left to wait for:
 * after the permission result if no Bluetooth prompt was started, or in onActivityResult when that
 * prompt returns.
 */
package com.galnovio.utils.permission

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import io.galnovio.utils.Log
import io.galnovio.utils.R
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.PermissionAcceptMessage
import java.io.Serializable

class AskingPermissionActivity : AppCompatActivity() {
    private val LOG_TAG = AskingPermissionActivity::class.java.simpleName
    companion object {
        private const val PARAM_TITLE                   = "PARAM_TITLE"
        private const val PARAM_MESSAGE                 = "PARAM_MESSAGE"
        const val PARAM_PERMS                           = "PARAM_PERMS"
        const val PARAM_NEED_BLE                        = "PARAM_NEED_BLE"

        const val ACTION                                = "com.galnovio.ASK_PERMISSIONS"

        fun getIntent(context: Context, title: String, message: String, permis: ArrayList<String>?, needBle: Boolean): Intent {
            val intent = Intent(context, AskingPermissionActivity::class.java)
            intent.putExtra(PARAM_TITLE, title)
            intent.putExtra(PARAM_MESSAGE, message)
            // A null list is stored as a null extra, which onCreate turns into an empty list.
            intent.putExtra(PARAM_PERMS, permis as Serializable?)
            intent.putExtra(PARAM_NEED_BLE, needBle)

            return intent
        }
    }

    private lateinit var stringArrayListExtra       :  ArrayList<String>
    private var needBLE                             = false



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_asking_permission)
        stringArrayListExtra = intent.getStringArrayListExtra(PARAM_PERMS) ?: ArrayList()
        needBLE = intent.getBooleanExtra(PARAM_NEED_BLE, false)
        // Permissions come first, and the Bluetooth prompt waits for their result. With no
        // permissions and no BLE need there is nothing to do, so the activity closes at once.
        if (stringArrayListExtra.size > 0)
            runOnUiThread { askingForPermission(stringArrayListExtra) }
        else if(needBLE) {
            if (!haveToActivateBluetooth()) finish()
        } else finish()
    }

    override fun onResume() {
        super.onResume()
        Log.e(LOG_TAG, "onResume")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val message = PermissionAcceptMessage()
        var i  = 0
        for (permission in permissions) {
            // grantResults runs parallel to permissions. If the request is interrupted, both are
            // empty and a message with no permissions is still posted.
            if (grantResults[i++] == PackageManager.PERMISSION_GRANTED)
                message.permissions.add(permission)
        }
        EventManager.postEvent(message)
        if (needBLE) {
            if (!haveToActivateBluetooth()) finish()
        }else finish()
    }

    private fun askingForPermission(permis: ArrayList<String>) {
        permis.forEach { Log.e(LOG_TAG, "askingForPermissionSome $it") }
        val replace = permis.toTypedArray()
        // The request code is not checked when the result arrives, so every permission result
        // takes the same path.
        ActivityCompat.requestPermissions(this, replace, 4567)
    }


    /**
     * Returns true only when it has launched the enable request, telling callers to stay open for
     * onActivityResult. Returns false when the device lacks BLE, BLUETOOTH is not granted, or the
     * adapter is already on.
     */
    private fun haveToActivateBluetooth(): Boolean{
        //handle bluetooth
        Log.e(LOG_TAG, "haveToActivateBluetooth ")
        var res = true

        // Vérification que l'appareil supporte BLE
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Log.e(LOG_TAG, "Le device n'a pas la fonction BLE")
            res = false
        }

        if (res) {
            // Initializes Bluetooth adapter.
            val bluetoothManager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
            val bluetoothAdapter = bluetoothManager.adapter

            res = if (ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED &&
                (bluetoothAdapter == null || !bluetoothAdapter.isEnabled)
            ) {
                val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
                true
            } else
                false
        }

        return res
    }

    /**
     * Set at construction, so its value is ready before haveToActivateBluetooth uses it, even
     * though it is declared later.
     */
    private val REQUEST_ENABLE_BT = 356
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.e(LOG_TAG, "onActivityResult requestCode $requestCode")
        super.onActivityResult(requestCode, resultCode, data)
        // Finishes whatever the request code or result, so declining the Bluetooth prompt ends the
        // activity just as accepting it does.
        finish()
    }

}
