/*
 * Exposes Bluetooth LE detection through the Detector contract and controls
 * BluetoothLeDetectionService. isSupported checks the OS level, the hardware feature, both
 * manifest permissions and that the service is declared. isReady checks runtime permissions and
 * that the default adapter is on, and reports an error through the messenger when it is off. start
 * and stop send explicit intents to the service, and isDetecting reads the service's static flag,
 * so state is known without binding.
 */
package com.talnolio.sdk.bluetoothle.detection;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import com.talnolio.sdk.common.detection.Detector;
import com.talnolio.sdk.common.messages.Messenger;
import com.talnolio.sdk.common.utils.Timber;

import java.util.ArrayList;

public class BluetoothLeDetector implements Detector {

    private Context context;
    private Messenger messenger;

    public BluetoothLeDetector(Context context, Messenger messenger) {
        this.context = context;
        this.messenger = messenger;
    }

    @Override
    public Type getType() {
        return Type.BLUETOOTH_LE;
    }

    @Override
    public boolean isSupported() {
        PackageManager packageManager = context.getPackageManager();

        // Check if Android 4.3 is installed(API 18)
        if (Build.VERSION.SDK_INT < 18) {
            Timber.w("Bluetooth LE is supported only since Android 4.3");
            return false;
        }

        // Check if device has Bluetooth LE
        if (!packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Timber.w("Bluetooth LE is not supported by this device");
            return false;
        }

        // Check if the app declares needed permissions
        if (packageManager.checkPermission(Manifest.permission.BLUETOOTH_ADMIN, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            Timber.w("Bluetooth LE detector needs the " + Manifest.permission.BLUETOOTH_ADMIN + " permission");
            return false;
        }

        if (packageManager.checkPermission(Manifest.permission.BLUETOOTH, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            Timber.w("Bluetooth LE detector needs the " + Manifest.permission.BLUETOOTH + " permission");
            return false;
        }

        // An explicit intent resolves only if the service is declared in the manifest; an empty
        // result means startService would find nothing to run.
        Intent serviceIntent = new Intent(context, BluetoothLeDetectionService.class);
        if (packageManager.queryIntentServices(serviceIntent, PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {
            Timber.w("The BluetoothLeDetectionService is not properly declared in the AndroidManifest.xml");
            return false;
        }

        return true;
    }

    @Override
    public boolean isPermissionGranted() {
        // Runtime permissions exist from API 23; below that this always returns true.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> missingPermissions = new ArrayList<>();
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN) != PackageManager.PERMISSION_GRANTED)
                missingPermissions.add(Manifest.permission.BLUETOOTH_ADMIN);

            if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) != PackageManager.PERMISSION_GRANTED)
                missingPermissions.add(Manifest.permission.BLUETOOTH);

            if (missingPermissions.size() > 0) {
                String text = "The bluetooth detector needs both %s and %s permission(s) to be declared in the manifest.";
                String missingPermissionsText = String.format(text, Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH);
                Timber.w("Talnolio: " + this.getClass().getName() + ": " + missingPermissionsText);
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isReady() {
        // A permission failure returns false without a messenger error; only the Bluetooth-off
        // case reports one.
        if (!isPermissionGranted())
            return false;

        // Reads the default adapter directly rather than going through BluetoothManager; a device
        // without Bluetooth gives null and is treated the same as Bluetooth being off.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            String message = "The bluetooth detector is not ready because Bluetooth is currently OFF";
            // The error is sent on every call while Bluetooth is off, so repeated readiness checks
            // repeat it.
            messenger.sendOnTalnoLioError(8449, message);
            return false;
        }

        return true;
    }

    @Override
    public boolean isDetecting() {
        // True only between a successful onStartCommand and onDestroy of the service in this
        // process.
        return BluetoothLeDetectionService.isRunning();
    }

    @Override
    public void start() {
        // startService delivers onStartCommand even to a running service, which then starts
        // scanning again.
        context.startService(BluetoothLeDetectionService.newIntent(context));
    }

    @Override
    public void stop() {
        // Leads to onDestroy, which stops the scanner and clears the running flag.
        context.stopService(BluetoothLeDetectionService.newIntent(context));
    }
}
