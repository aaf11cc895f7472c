/*
 * Records microphone audio in the background, keeps the latest blocks in a rotating FIFO and
 * periodically checks each listened channel for the start of a signal. The RecordAudio task reads
 * fixed-size blocks, recycles the oldest StimBuffer for each new one, and calls startDetections on
 * the eighth block and then every sixth. startDetections copies the FIFO into each channel's
 * analysis array and starts a per-channel thread running signalDetection once the previous one has
 * finished. signalDetection asks the channel's SignalStartDetector for peaks and keeps the
 * strongest over countTempo calls. It then hands the audio from that peak to the
 * SignalPresenceListener if the peak passes maxThreshold. The maps keyed by channel are shared
 * between the recording thread and these worker threads.
 */
package com.talnolio.sdk.audio.analysis;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.AsyncTask;
import android.os.Handler;

import com.talnolio.sdk.audio.channel.FrequencyChannel;
import com.talnolio.sdk.audio.utils.MaxValIndexFloat;
import com.talnolio.sdk.audio.utils.StimBuffer;
import com.talnolio.sdk.common.utils.Timber;

import java.nio.FloatBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class SignalPresenceDetector {

    /**
     * Minimum peak value for a debounced detection to be reported; weaker peaks are discarded when
     * the debounce ends.
     */
    protected int maxThreshold = 200000;
    int blockSize = 0;
    int sample_rate;
    float thresh_go = 0;

    int channelConfiguration = AudioFormat.CHANNEL_IN_MONO;
    int audioEncoding = AudioFormat.ENCODING_PCM_16BIT;

    RecordAudio recordTask = null;

    int nbBuffers;
    int nbBuffersForStartDetection = 8;
    int nbBuffersShift = 6;
    int fifoBufferSize = 32;
    /**
     * Overlap ratio given to each SignalStartDetector: (8 - 6) * 2 / 8 = 0.5.
     */
    float recouvParam = (float) ((nbBuffersForStartDetection - nbBuffersShift) * 2) / (float) nbBuffersForStartDetection;

    /**
     * Blocks left until the next startDetections call. It is reset to nbBuffersShift after each
     * call, so the first window waits for 8 blocks and later ones slide by 6.
     */
    int counter = nbBuffersForStartDetection;

    float startFrequency;
    float endFrequency;
    Handler handler;

    int countTempo = 3; // counter to guarantee the good selection of the peak

    private SignalPresenceListener mListener = null;

    List<FrequencyChannel> listenedChannels; // List of channels we listen to

    Queue<StimBuffer> bufferFIFO;   // Buffer where the recorded audio is temporarily stored

    Map<FrequencyChannel, SignalStartDetector> startDetectors;
    /**
     * Per channel, the FIFO contents laid end to end with the oldest block first, refilled by
     * getBuffersInAnalysisBuffers on the recording thread.
     */
    Map<FrequencyChannel, float[]> analyseSounds;
    /**
     * tempoSounds and tempoPeak hold the strongest candidate so far and the full window it came
     * from. tempoCount counts down the debounce, and detected marks that one is running.
     */
    Map<FrequencyChannel, float[]> tempoSounds;
    Map<FrequencyChannel, MaxValIndexFloat> tempoPeak;
    Map<FrequencyChannel, Integer> tempoCount;
    /**
     * Decremented after every full block read; startDetections analyses a channel only while its
     * value is negative.
     */
    Map<FrequencyChannel, Integer> waitingCounters;
    Map<FrequencyChannel, Boolean> detected;
    Map<FrequencyChannel, Thread> threads;

    public SignalPresenceDetector(int samplerate, int numBuffers, int buffersize, List<FrequencyChannel> listenedChannels) {


        this.sample_rate = samplerate;
        this.blockSize = buffersize;
        this.nbBuffers = numBuffers;

        this.handler = new Handler();

        this.listenedChannels = listenedChannels;
        this.startDetectors = new HashMap<FrequencyChannel, SignalStartDetector>();
        this.analyseSounds = new HashMap<FrequencyChannel, float[]>();
        this.tempoSounds = new ConcurrentHashMap<FrequencyChannel, float[]>();
        this.waitingCounters = new ConcurrentHashMap<FrequencyChannel, Integer>();
        this.threads = new ConcurrentHashMap<FrequencyChannel, Thread>();
        this.tempoPeak = new ConcurrentHashMap<FrequencyChannel, MaxValIndexFloat>();
        this.tempoCount = new HashMap<FrequencyChannel, Integer>();
        this.detected = new HashMap<FrequencyChannel, Boolean>();
        for (FrequencyChannel channel : this.listenedChannels) {
            // Each detector sees 8 blocks at a time, matching the slice signalDetection cuts from
            // the front of the window.
            SignalStartDetector detector = new SignalStartDetector(sample_rate, nbBuffersForStartDetection * buffersize, channel, recouvParam);
            this.startDetectors.put(channel, detector);
            this.analyseSounds.put(channel, new float[fifoBufferSize * this.blockSize]);
            this.waitingCounters.put(channel, 0);
            this.threads.put(channel, new Thread());
            this.tempoSounds.put(channel, new float[fifoBufferSize * this.blockSize]);
            this.tempoPeak.put(channel, new MaxValIndexFloat());
            this.tempoCount.put(channel, countTempo);
            this.detected.put(channel, false);
        }
        // Filled to its capacity of 32 here, so each poll in the recording loop finds a buffer and
        // each add has room.
        this.bufferFIFO = new LinkedBlockingQueue<>(fifoBufferSize);
        for (int i = 0; i < fifoBufferSize; i++) {
            // every buffer of the FIFO will be used, this line creates them.
            StimBuffer aux = new StimBuffer(this.blockSize);
            this.bufferFIFO.add(aux);

        }

        this.recordTask = new RecordAudio();

    }

    public void setListener(SignalPresenceListener listener) {
        this.mListener = listener;
    }

    private void notifyListenerSignalReceived(final float[] audioBuffer, final FrequencyChannel channel) {
        if (mListener != null)
            mListener.onSignalReceived(audioBuffer, channel);
    }

    public void stop() {
        // cancel(true) also interrupts the task's thread; the loop sees isCancelled and stops and
        // releases the recorder.
        this.recordTask.cancel(true);
    }

    /**
     * Decrement the waiting counter of every listened channel
     */
    private void decrementChannelCounters() {
        for (FrequencyChannel channel : this.listenedChannels) {
            int count = this.waitingCounters.get(channel) - 1;
            this.waitingCounters.put(channel, count);
        }
    }

    /**
     * Get each buffer of the FIFO out onto the corresponding audio buffer for analysis
     */
    private void getBuffersInAnalysisBuffers() {
        // The queue iterates from head to tail, and the recording loop polls at the head and adds
        // at the tail, so trabajo runs from oldest to newest.
        StimBuffer[] trabajo = new StimBuffer[this.fifoBufferSize];
        this.bufferFIFO.toArray(trabajo);
        for (FrequencyChannel channel : this.listenedChannels) {
            // The wrapper writes straight into the channel's stored array; 32 blocks of blockSize
            // fill it exactly.
            FloatBuffer tempoSound = FloatBuffer.wrap(this.analyseSounds.get(channel));
            for (StimBuffer aBuffer : trabajo) {
                tempoSound.put(aBuffer.getBuffer());

            }
        }
    }

    /**
     * Given the buffers that are stored to check for the presence of signal
     *
     * @param orderedSound the buffered audio to check
     * @param theFrequency the id of the channel
     */
    private void signalDetection(float[] orderedSound, int theFrequency) {
        //this is the code that we are in a "go" state, means we detected some peak...
        float[] localBuffer = Arrays.copyOfRange(orderedSound, 0, this.nbBuffersForStartDetection * this.blockSize);
        //Check if our initial tone is to be find in the signal
        FrequencyChannel channel = FrequencyChannel.getById(theFrequency);
        SignalStartDetector detector = this.startDetectors.get(channel);
        // Only the first 8 blocks of the window, its oldest part, are searched, and the current
        // detected flag is passed along.
        List<MaxValIndexFloat> preamp = detector.getStartsOfSignal(localBuffer, this.detected.get(channel));
        //this shape of code performs single-element debounce
        MaxValIndexFloat tempo = this.tempoPeak.get(channel);
        // A new candidate counts only while softDetectedFlag is false. It replaces the stored one
        // only if its peak is higher, and its whole window is kept so the audio after the peak
        // stays available.
        if ((preamp.size() != 0) && ((detector.softDetectedFlag == false))) {
            this.detected.put(channel, true);
            MaxValIndexFloat tempo2 = preamp.get(0);
            if (tempo != null && tempo2 != null && tempo2.max > tempo.max) {
                tempo = tempo2;
                this.tempoPeak.put(channel, tempo2);
                this.tempoSounds.put(channel, orderedSound);
            }
        }

        // Each call while detected uses up one of countTempo steps. With 3 steps and calls every 6
        // blocks, the decision comes on the third call after the first hit, 12 blocks later.
        if (this.detected.get(channel) == true) {
            int aux = this.tempoCount.get(channel) - 1;
            this.tempoCount.put(channel, aux);
            if (this.tempoCount.get(channel) == 0) {
                this.detected.put(channel, false);
                // While softDetectedFlag stays true, the block above takes no new candidates.
                detector.softDetectedFlag = true;
                if (tempo != null && tempo.max > this.maxThreshold) {
                    // Slice of nbBuffers blocks starting at the peak index in the saved window;
                    // Arrays.copyOfRange pads with zeros if the slice runs past the window's 32
                    // blocks.
                    float[] analyseSound_i = Arrays.copyOfRange(this.tempoSounds.get(channel), tempo.index, ((this.nbBuffers) * blockSize + tempo.index));
                    this.notifyListenerSignalReceived(analyseSound_i, channel);
                }
                // Resets the debounce so the next hit starts from a fresh MaxValIndexFloat and an
                // empty window.
                this.tempoCount.put(channel, countTempo);
                this.tempoPeak.remove(channel);
                this.tempoPeak.put(channel, new MaxValIndexFloat());
                this.tempoSounds.remove(channel);
                this.tempoSounds.put(channel, new float[fifoBufferSize * blockSize]);

            }
        }

    }

    //! Recording from microphone:

    public void startDetection() {
        // An AsyncTask runs only once, so a cancelled task is replaced before executing.
        // THREAD_POOL_EXECUTOR lets it run beside other tasks instead of queueing on the serial
        // executor.
        if (this.recordTask.isCancelled()) {
            this.recordTask = new RecordAudio();
        }
        this.recordTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    public void stopDetection() {
        if (!this.recordTask.isCancelled())
            this.recordTask.cancel(true);

    }

    /**
     * Activación de procesamientos de buffers que esten listos
     */
    public void startDetections() {
        // Runs on the recording thread, so the analysis arrays are refilled between reads.
        this.getBuffersInAnalysisBuffers();
        for (FrequencyChannel channel : this.listenedChannels) {
            Thread thread = this.threads.get(channel);
            // A channel whose previous worker is still running skips this window rather than
            // queueing it. The unstarted Thread objects from the constructor report not alive, so
            // the first window is taken.
            if (this.waitingCounters.get(channel) < 0) {
                if (!thread.isAlive()) {
                    // The worker gets its own copy, because analyseSounds is overwritten on the
                    // next call.
                    float[] buffer = Arrays.copyOf(this.analyseSounds.get(channel), fifoBufferSize * blockSize);
                    int frequency = channel.id;
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            signalDetection(buffer, frequency);
                        }
                    };
                    thread = new Thread(runnable);
                    this.threads.put(channel, thread);
                    thread.start();
                }
            }
        }
    }

    //! Record task, running on a different thread:

    private class RecordAudio extends AsyncTask<Void, float[], Void> {

        @Override
        protected Void doInBackground(Void... params) {

            if (this.isCancelled()) {
                return null;
            }

            // The recorder's internal buffer is sized at five times the minimum the platform
            // reports for this rate and format.
            int minBuffSize = AudioRecord.getMinBufferSize(sample_rate,
                    channelConfiguration, audioEncoding);
            AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.CAMCORDER, sample_rate,
                    channelConfiguration, audioEncoding, minBuffSize * 5);

            short[] buffer = new short[blockSize];

            try {
                audioRecord.startRecording();

                // The loop ends when the task is cancelled or the recorder leaves the recording
                // state; a failing startRecording lands in the IllegalStateException handler.
                while (audioRecord.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    if (isCancelled()) {
                        audioRecord.stop();
                        audioRecord.release();
                        // Clearing the reference keeps the finally block from stopping and
                        // releasing the recorder a second time.
                        audioRecord = null;
                        break;
                    }


                    // gets the voice output from microphone to byte format
                    int bufferReadResult = audioRecord.read(buffer, 0, blockSize);

                    // Short reads and error codes are skipped, so the FIFO holds only whole
                    // blocks.
                    if (bufferReadResult == buffer.length) {
                        //Aqui se mete el buffer en el buffer de F.I.F.O. Como es el ultimo en sub-escribir, hay que traer el ultimo de la cola
                        StimBuffer bufferFIFO_i = bufferFIFO.poll();
                        //asignar el valor del nuevo buffer en el ultimo buffer (la cola del F.I.F.O.
                        bufferFIFO_i.setBuffer(buffer);
                        //meter de nuevo en la cola del F.I.F.O. para que quede en la ultima posición (la mas reciente
                        bufferFIFO.add(bufferFIFO_i);
                        // Starting from 8, the eighth full block triggers startDetections, then
                        // every sixth block after that.
                        counter = counter - 1;
                        if (counter == 0) {
                            startDetections();
                            counter = nbBuffersShift;
                        }
                        decrementChannelCounters();
                    }
                }

            } catch (IllegalStateException e) {
                Timber.d("Recording failed " + e.toString());
            } finally {
                // Stop and release run on every exit path, including exceptions; release sits in
                // its own finally so it still runs if stop throws.
                try {
                    if (audioRecord != null) {
                        audioRecord.stop();
                    }
                } catch (IllegalStateException e) {
                    Timber.d("Stop failed " + e.toString());
                } finally {
                    if (audioRecord != null) {
                        audioRecord.release();
                    }
                }


            }
            return null;
        }
    }
}
