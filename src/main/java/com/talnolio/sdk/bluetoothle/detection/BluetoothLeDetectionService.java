/*
 * Runs a Bluetooth LE scan as an Android service. onStartCommand first checks that TalnoLio is
 * ready. On setup it fetches the messenger and configurations, obtains the adapter, and builds a
 * receiver, an analyzer and a scanner, passing itself as the listener to both the analyzer and the
 * scanner. Scan results flow from the scanner into onDeviceFound and on to the analyzer, and
 * detected signals come back through onSignalDetected to the messenger. A static flag records
 * whether scanning is live: it is set after scanning starts and cleared in onDestroy.
 */
package com.talnolio.sdk.bluetoothle.detection;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.talnolio.sdk.bluetoothle.analysis.Analyzer;
import com.talnolio.sdk.bluetoothle.analysis.SimpleAnalyzer;
import com.talnolio.sdk.bluetoothle.receiver.Receiver;
import com.talnolio.sdk.bluetoothle.receiver.ReceiverFactoryImpl;
import com.talnolio.sdk.bluetoothle.scanner.BluetoothScanner;
import com.talnolio.sdk.bluetoothle.scanner.Strategy;
import com.talnolio.sdk.bluetoothle.scanner.api18.JellyBeanBluetoothScanner;
import com.talnolio.sdk.common.TalnoLio;
import com.talnolio.sdk.common.configuration.api.ApiConfiguration;
import com.talnolio.sdk.common.configuration.sdk.SdkConfiguration;
import com.talnolio.sdk.common.detection.AbstractDetectionService;
import com.talnolio.sdk.common.detection.Detector;
import com.talnolio.sdk.common.detection.Proximity;
import com.talnolio.sdk.common.messages.Messenger;
import com.talnolio.sdk.common.model.Signal;
import com.talnolio.sdk.common.utils.Timber;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class BluetoothLeDetectionService extends AbstractDetectionService implements BluetoothScanner.Listener, Analyzer.Listener {

    public static Intent newIntent(Context context) {
        return new Intent(context, BluetoothLeDetectionService.class);
    }

    /**
     * Static so BluetoothLeDetector can read it without a reference to the service; it is
     * process-wide, so it reflects the latest start or destroy of any instance.
     */
    private static boolean isRunning;

    public static boolean isRunning() {
        return isRunning;
    }

    private static void setIsRunning(boolean isRunning) {
        BluetoothLeDetectionService.isRunning = isRunning;
    }

    private ApiConfiguration apiConfiguration;
    private SdkConfiguration sdkConfiguration;

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothScanner bluetoothScanner;

    private Messenger messenger;
    private TalnoLio talnoLio;

    private Receiver receiver;
    private Analyzer analyzer;

    @Override
    public void onCreate() {
        super.onCreate();
        // Cached once per service instance, before any onStartCommand call can read it.
        talnoLio = TalnoLio.get();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!talnoLio.isReady()) {
            Timber.w("Audio detection service started but TalnoLio is not ready yet. Bailing.");
            // Every return uses START_NOT_STICKY, so the system does not recreate the service
            // after killing it; scanning resumes only on a new startService call.
            return START_NOT_STICKY;
        }

        // Setup runs once, on the first start after creation whose initialization succeeds; later
        // starts reuse the same scanner and only call startScanning again.
        if (sdkConfiguration == null) {
            // These are filled before initialize and before the analyzer is built, because
            // SimpleAnalyzer is given apiConfiguration.
            messenger = talnoLio.getFacade().provideMessenger();
            sdkConfiguration = talnoLio.getSdkConfiguration();
            apiConfiguration = talnoLio.getApiConfiguration();
            // If initialization fails here, sdkConfiguration is cleared, so a later start runs
            // setup again.
            if (!this.initialize()) {
                sdkConfiguration = null;
                return START_NOT_STICKY;
            } else {
                // The receiver and analyzer are built only after initialize succeeds, so a failed
                // setup leaves them unset.
                receiver = new ReceiverFactoryImpl().bestForCurrentAndroid();
                analyzer = new SimpleAnalyzer(apiConfiguration, receiver, this);
                if (bluetoothScanner == null) {
                    if (Build.VERSION.SDK_INT >= 18) {
                        // Uses the adapter obtained by initialize and the foreground strategy;
                        // this service receives its scan results.
                        bluetoothScanner = new JellyBeanBluetoothScanner(bluetoothAdapter, Strategy.DEFAULT_FOREGROUND_STRATEGY, this);
                    } else
                        bluetoothScanner = null;
                }
            }
        }

        // Covers a service whose scanner could not be built.
        if (bluetoothScanner == null) {
            Timber.w("Bluetooth scanner could not be created.");
            return START_NOT_STICKY;
        }

        // Runs on each successful start, so a repeated startService call on a live service calls
        // startScanning again on the same scanner.
        bluetoothScanner.startScanning();
        // Set only after scanning starts; every earlier return leaves the flag as it was.
        setIsRunning(true);

        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The null check covers a service destroyed before any scanner was built, such as one
        // whose setup failed.
        if (bluetoothScanner != null) {
            bluetoothScanner.stopScanning();
            bluetoothScanner = null;
        }
        // Cleared unconditionally, even if this instance never started scanning.
        setIsRunning(false);
        Timber.w("BLE detection service stopped.");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // We don't want client to bind to this service
        return null;
    }

    /**
     * Returns false when there is no manager, no adapter, or Bluetooth is switched off; the caller
     * then gives up until the next start.
     */
    private boolean initialize() {
        // The manager is looked up once and kept, while the adapter and its enabled state are read
        // again each time setup runs.
        if (bluetoothManager == null) {
            //BluetoothManager is only on API lvl 18+, no need to check it.
            bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager == null) {
                Timber.e("Unable to initialize BluetoothManager.");
                return false;
            }
        }

        bluetoothAdapter = bluetoothManager.getAdapter();
        if (bluetoothAdapter == null) {
            Timber.e("Unable to obtain a BluetoothAdapter.");
            return false;
        }

        // A disabled radio counts as failure, so switching Bluetooth on later needs another start
        // to retry setup.
        if (!bluetoothAdapter.isEnabled()) {
            Timber.e("Bluetooth is disabled");
            return false;
        }

        return true;
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int signalStrength, byte[] scanRecord) {
        Timber.v("Device %s found, signal strength: %d", device.getName(), signalStrength);
        // The analyzer is set whenever results arrive, because the scanner is only built after the
        // analyzer in the same setup pass.
        analyzer.analyseScanResult(device, signalStrength, scanRecord);
    }

    @Override
    public void onSignalDetected(Signal signal, Proximity proximity) {
        // Always tags the signal as BLUETOOTH_LE, passes 0 as the third argument, and forwards the
        // analyzer's proximity unchanged.
        messenger.sendOnSignalDetected(Detector.Type.BLUETOOTH_LE, signal, 0, proximity);
    }
}
