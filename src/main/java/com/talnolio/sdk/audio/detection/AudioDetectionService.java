/*
 * Runs audio beacon detection as an Android service. It wires a presence detector, one analyzer
 * per configured frequency channel and a decoder into a chain of listeners. Audio from the
 * detector goes to the analyzer for its channel, analyzed strings go to the decoder, and decoded
 * codes are checked against the API licence before the messenger sends them on as detected
 * signals. The pipeline is built on the first start command that finds RECORD_AUDIO granted and
 * TalnoLio ready, and it is torn down in onDestroy. A headset receiver, registered for the whole
 * service lifetime, reports external microphone changes while detection is active.
 */
package com.talnolio.sdk.audio.detection;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;

import com.google.common.base.Optional;
import com.talnolio.sdk.audio.analysis.SignalAnalysisListener;
import com.talnolio.sdk.audio.analysis.SignalAnalyzer;
import com.talnolio.sdk.audio.analysis.SignalDecodedListener;
import com.talnolio.sdk.audio.analysis.SignalDecoder;
import com.talnolio.sdk.audio.analysis.SignalPresenceDetector;
import com.talnolio.sdk.audio.analysis.SignalPresenceListener;
import com.talnolio.sdk.audio.channel.FrequencyChannel;
import com.talnolio.sdk.common.TalnoLio;
import com.talnolio.sdk.common.configuration.api.ApiConfiguration;
import com.talnolio.sdk.common.configuration.sdk.SdkConfiguration;
import com.talnolio.sdk.common.detection.AbstractDetectionService;
import com.talnolio.sdk.common.detection.Detector;
import com.talnolio.sdk.common.detection.Proximity;
import com.talnolio.sdk.common.log.ActivityLogger;
import com.talnolio.sdk.common.messages.Messenger;
import com.talnolio.sdk.common.model.Signal;
import com.talnolio.sdk.common.utils.Bundler;
import com.talnolio.sdk.common.utils.Timber;

import java.util.HashMap;
import java.util.Map;

public class AudioDetectionService extends AbstractDetectionService {

    private static final int SAMPLE_RATE = 44100;
    private static final int NB_BUFFER_ANALYZED = 30;
    private static final int BASE_BUFFER_SIZE = 1024;
    /**
     * 30 buffers of 1024 samples gives 30720 samples, about 0.70 s at 44100 Hz; each analyzer is
     * built with this length.
     */
    private static final int NB_SAMPLES_ANALYZED = NB_BUFFER_ANALYZED * BASE_BUFFER_SIZE;
    /**
     * Static flag set true after startDetection succeeds in being called here and set false in
     * onDestroy.
     */
    public static boolean isRunning;

    private SdkConfiguration sdkConfiguration;
    private ApiConfiguration apiConfiguration;

    private SignalPresenceDetector detector;
    private Map<FrequencyChannel, SignalAnalyzer> analyzers;
    private SignalDecoder decoder;

    private Messenger messenger;
    private ActivityLogger activityLogger;
    private TalnoLio talnoLio;

    private Context mContext;

    public static Intent newIntent(Context context) {
        return new Intent(context, AudioDetectionService.class);
    }

    public static boolean isRunning() {
        return isRunning;
    }
    private static void setIsRunning(boolean isRunning) {
        AudioDetectionService.isRunning = isRunning;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        talnoLio = TalnoLio.get();
        mContext = getApplicationContext();

        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // service whether or not detection ever starts.
        headsetStatusChangedReceiver = new HeadsetStatusChangedReceiver();
        registerReceiver(headsetStatusChangedReceiver, new IntentFilter(AudioManager.ACTION_HEADSET_PLUG));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // From Android M the permission is granted at runtime, so the service returns without
        // building anything if it is missing. Every path returns START_NOT_STICKY, so the system
        // does not recreate the service after killing it.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(mContext,
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED){
            Timber.w("Talnolio: " + getClass().getName() + ": Audio detection service started but could not get RECORD_AUDIO permission.");
            return START_NOT_STICKY;
        }
        if (!talnoLio.isReady()){
            Timber.w("Audio detection service started but TalnoLio is not ready yet. Bailing.");
            return START_NOT_STICKY;
        }
        // A null sdkConfiguration marks the first start that passed both checks; later start
        // commands reuse the same detector, analyzers and decoder instead of rebuilding them.
        if (sdkConfiguration == null) {
            sdkConfiguration = talnoLio.getSdkConfiguration();
            apiConfiguration = talnoLio.getApiConfiguration();
            messenger = talnoLio.getFacade().provideMessenger();
            activityLogger = talnoLio.getFacade().provideActivityLogger();
            detector = new SignalPresenceDetector(SAMPLE_RATE, NB_BUFFER_ANALYZED, BASE_BUFFER_SIZE, sdkConfiguration.getChannels());
            analyzers = new HashMap<>();
            decoder = new SignalDecoder();

            detector.setListener(detectionListener);
            decoder.setListener(decodingListener);

            // Analyzers are keyed by the same channel list given to the detector, which lets
            // detectionListener route each received buffer to the analyzer for its channel.
            for (FrequencyChannel channel : sdkConfiguration.getChannels()) {
                SignalAnalyzer analyzer = new SignalAnalyzer(SAMPLE_RATE, NB_SAMPLES_ANALYZED, channel);
                analyzers.put(channel, analyzer);
                analyzer.setListener(analysisListener);
            }
        }
        // Only one detection may run. If TalnoLio already reports detecting, the pipeline is left
        // untouched and isRunning is not changed.
        if (!TalnoLio.get().isDetecting()) {
            detector.startDetection();
            setIsRunning(true);
        } else {
            Timber.e("Audio detection is already running. Only one instance can be running.");
        }

        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // The decoder and detector are created together, so a non-null decoder means the pipeline
        // exists. Listeners are detached first, and then the detector is stopped.
        if (decoder != null) {
            decoder.setListener(null);
            detector.setListener(null);
            detector.stop();
        }
        unregisterReceiver(headsetStatusChangedReceiver);
        detector = null;
        decoder = null;
        if (analyzers != null) {
            analyzers.clear();
        }
        setIsRunning(false);
        Timber.w("Audio detection service stopped.");
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Forwards each analyzed string to the decoder only while the pipeline exists; onDestroy nulls
     * the decoder and detector, so a callback arriving after that is dropped. When debug is
     * enabled, the channel and string are also published through the messenger.
     */
    private SignalAnalysisListener analysisListener = new SignalAnalysisListener() {
        @Override
        public void onSignalAnalyzed(String analyzed, FrequencyChannel channel) {
            if (decoder != null && detector != null) {
                decoder.onSignalAnalyzed(analyzed, channel);
                if (talnoLio.isDebugEnabled()) {
                    Timber.d("onSignalAnalyzed  : " + analyzed);
                    messenger.sendOnDebugInformation("Audio.onSignalAnalyzed", new Bundler()
                                    .put("channel", channel.name())
                                    .put("analyzed", analyzed)
                                    .get()
                    );
                }
            }
        }

        @Override
        public void onSignalAnalyzisError() {
            // Analysis errors are only reported, and only when debug is enabled.
            if (talnoLio.isDebugEnabled()) {
                Timber.d("onSignalAnalyzisError");
                messenger.sendOnDebugInformation("Audio.onSignalAnalyzisError");
            }
        }
    };

    private SignalPresenceListener detectionListener = new SignalPresenceListener() {
        @Override
        public void onSignalDetected(FrequencyChannel channel) {
            if (talnoLio.isDebugEnabled()) {
                Timber.d("onSignalDetected : channel=" + channel.name());
                messenger.sendOnDebugInformation("Audio.onSignalDetected", new Bundler().put("channel", channel.name()).get());
            }
        }

        @Override
        public void onSignalReceived(float[] strongSignal, FrequencyChannel channel) {
            // Looks up the analyzer built in onStartCommand. The map holds only channels from
            // sdkConfiguration.getChannels(), the same list the detector was given.
            analyzers.get(channel).onSignalReceived(strongSignal, channel);
            if (talnoLio.isDebugEnabled()) {
                Timber.d("onSignalReceived : channel=" + channel.name());
                messenger.sendOnDebugInformation("Audio.onSignalReceived", new Bundler().put("channel", channel.name()).get());
            }
        }
    };

    private SignalDecodedListener decodingListener = new SignalDecodedListener() {
        @Override
        public void onSignalDecoded(String decoded, FrequencyChannel channel) {
            // Takes the port from the last character of the enum name, so CHANNEL_3 gives 3. This
            // depends on each channel name ending in a single digit, as all four do.
            int beaconPort = Integer.valueOf(channel.name().substring(channel.name().length() -1));
            // Only the first five characters are matched as the code, so decoded must be at least
            // five characters long.
            String decodedCode = decoded.substring(0, 5);
            Optional<Signal> decodedSignal = Optional.absent();
            // STANDARD accepts only codes in the authorized list and takes the first matching
            // Signal. PREFIX accepts any code that starts with the configured prefix and builds a
            // Signal carrying just that code; with prefix "AB", a decoded "ABC12xyz" yields the
            // accepted code "ABC12". Any other licence type accepts nothing.
            switch(apiConfiguration.getSdkLicenseType()) {
                case STANDARD:
                    for(Signal signal : apiConfiguration.getAuthorizedSignals()) {
                        if(decodedCode.equals(signal.code)) {
                            decodedSignal = Optional.of(signal);
                            break;
                        }
                    }
                    break;
                case PREFIX:
                    if(decodedCode.startsWith(apiConfiguration.getPrefix())) {
                        Signal signal = new Signal();
                        signal.code = decodedCode;
                        decodedSignal = Optional.of(signal);
                    }
                    break;
                default:
                    break;
            }
            if(decodedSignal.isPresent()) {
                if (talnoLio.isDebugEnabled()) {
                    Timber.d("onSignalDecoded  : " + decoded);
                }
                // Audio detection gives no distance estimate here, so proximity is reported as
                // UNKNOWN.
                messenger.sendOnSignalDetected(Detector.Type.AUDIO, decodedSignal.get(), beaconPort, Proximity.UNKNOWN);
            } else {
                Timber.v("A signal has been detected but is not authorized for this API key.");
            }
        }
    };

    private BroadcastReceiver headsetStatusChangedReceiver;

    public class HeadsetStatusChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Logs each ACTION_HEADSET_PLUG broadcast; missing int extras are logged as 0.
            Timber.d( getClass().getEnclosingClass() + ": " + getClass().getName() + ": status changed:\n" +
                    "NAME:\t" + intent.getStringExtra("name")+ "\n" +
                    "PLUGGED ?\t" + intent.getIntExtra("state", 0)+ "\n" +
                    "MICROPHONE ?\t" + intent.getIntExtra("microphone", 0)
            );
            // The microphone extra is 1 when the plugged headset has a microphone; the change is
            // forwarded only while TalnoLio reports detection running.
            if(TalnoLio.get().isDetecting()) {
                messenger.sendOnExternalMicrophoneStatusChange(intent.getIntExtra("microphone", 0) == 1 ? true : false);
            }
        }
    }

}
