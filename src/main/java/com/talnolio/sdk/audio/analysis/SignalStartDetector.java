/*
 * Finds where a known chirp begins in a stream of audio frames. The constructor builds a chirp
 * template that sweeps across the channel's band, windows it and stores its spectrum. Each
 * getStartsOfSignal call fits a frame to the FFT size, convolves it with that template, windows
 * the result and overlap-adds it with the tail kept from the previous call. TsUtils.Teager then
 * derives a trace from the sum, and findMaxPeaks accepts the largest value in the trace as a
 * signal start only if the trace is both strong and sharply peaked. The overlap tail persists
 * between calls, so frames must be passed in stream order.
 */
package com.talnolio.sdk.audio.analysis;

import android.os.Environment;
import android.os.Handler;

import com.talnolio.sdk.audio.channel.FrequencyChannel;
import com.talnolio.sdk.audio.utils.Convolution;
import com.talnolio.sdk.audio.utils.MaxValIndexFloat;
import com.talnolio.sdk.audio.utils.TsUtils;
import com.talnolio.sdk.common.utils.Timber;

import edu.emory.mathcs.jtransforms.fft.FloatFFT_1D;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SignalStartDetector {

    //kurtosis threshold to detect chirps
    protected float kurtosisThreshold = 30.0f;
    protected float softkurtThreshold = 10.0f;

    //delta between two peaks to mute current signal
    protected int peakMarginIndex = 300;

    //chirp template length
    protected int lChirp = 4096;

    //minimum peak maximum threshold to detect
    protected int maxThreshold = 200000;


    //freqModulation
    float startFrequency;
    float endFrequency;
    int sampleRate;
    float recouvParam;

    FloatFFT_1D fft;
    /**
     * Starting value for the doubling in the constructor, which leaves the smallest power of two
     * not below numSamplesAna, and never less than 2; for 30720 samples it becomes 32768.
     */
    int sizeFft = 2;
    /**
     * Number of leading samples in each windowed block that are complete after overlap-add; the
     * remaining sizeFft - diff samples are carried to the next call. With sizeFft 32768 and
     * recouvParam 0.5, diff is 32768 - 8192 = 24576 and recouvBuffer holds 8192 samples.
     */
    int diff;

    Convolution fftConvoluer;

    float[] startChirpTemporal;
    float[] startChirpFourrier;
    float[] analyseBuffer;
    float[] recouvBuffer;
    float[] ponderation;

    Handler handler;

    /**
     * Starts true and is set false by findMaxPeaks when a block's peak is below maxThreshold.
     */
    boolean softDetectedFlag = true;


    private int numSamplesAna = 0;

    protected SignalStartDetector(int fSample, int sizeFFT, FrequencyChannel channel, float recouvParam) {
        this.numSamplesAna = sizeFFT;
        this.sampleRate = fSample;
        this.recouvParam = recouvParam;
        this.startFrequency = channel.startFrequency;
        this.endFrequency = channel.endFrequency;

        while (sizeFft < numSamplesAna) {
            sizeFft *= 2;
        }
        this.diff = (int) (sizeFft - sizeFft * recouvParam / 2);

        this.fft = new FloatFFT_1D(sizeFft);
        this.fftConvoluer = new Convolution(sizeFft, fSample);

        startChirpTemporal = new float[lChirp];
        startChirpFourrier = new float[sizeFft];
        analyseBuffer = new float[sizeFft];
        recouvBuffer = new float[sizeFft - diff];
        ponderation = new float[sizeFft];

        TsUtils.tukeywin(ponderation, sizeFft, recouvParam);

        createChirp();
        // new Handler() binds to the Looper of the constructing thread, so the detector must be
        // built on a thread that has one.
        handler = new Handler();

    }

    /**
     * Returns n*sum(d^4)/(sum(d^2))^2 with d = value/norm - mean, the sample kurtosis of the
     * scaled data, or 0 when every value is equal. Dividing by norm, the block peak, keeps the
     * fourth powers small. For example, [0,0,0,1] gives mean 0.25, sum(d^2) 0.75 and sum(d^4)
     * 0.328125, so the result is 4*0.328125/0.5625, about 2.33. A lone spike scores roughly n, so
     * it stands out clearly in a long block.
     */
    private static float kurtosis(float[] data, float norm) {
        double fExp, fExp2;
        float sum = 0, coefKurt = 0, fExpTotal = 0, fExp2Total = 0;


        for (float fElm : data) {
            fElm /= norm;
            sum += fElm;
        }


        sum /= data.length;

        for (float fElm : data) {
            fExp = Math.pow(((fElm / norm) - sum), 4);
            fExp2 = Math.pow(((fElm / norm) - sum), 2);
            fExpTotal += fExp;
            fExp2Total += fExp2;
        }
        coefKurt = fExpTotal * data.length;

        fExp2Total = (float) Math.pow(fExp2Total, 2);
        if (fExp2Total == 0)
            return 0.0f;
        else
            coefKurt /= fExp2Total;
        return coefKurt;
    }

    public List<MaxValIndexFloat> getStartsOfSignal(final float frameBuff[], boolean realTime) {
        // Zero-pads the frame to sizeFft, or truncates it if it is longer, into a new array on
        // each call.
        analyseBuffer = Arrays.copyOf(frameBuff, sizeFft);
        // Convolving (buffer convolving with chirp to detect chirps)
        float[] convolutionBuffer = new float[sizeFft];
        float[] absConvBuff = new float[sizeFft];
        fftConvoluer.fft_conv(analyseBuffer, startChirpFourrier, convolutionBuffer);
        //Ponderating and Overlapadd
        for (int i = 0; i < sizeFft; i++) {
            // Windows the block by ponderation, adds the previous call's saved tail to its first
            // sizeFft - diff samples, and saves the samples from diff onward as the tail for the
            // next call.
            convolutionBuffer[i] *= ponderation[i];
            if (i < sizeFft - diff)
                convolutionBuffer[i] += recouvBuffer[i];
            if (i >= diff) {
                recouvBuffer[i - diff] = convolutionBuffer[i];
            }
        }

        TsUtils.Teager(convolutionBuffer, absConvBuff, sizeFft);


        // Only the first diff samples are searched, because the samples past diff stay incomplete
        // until the next frame's overlap-add.
        MaxValIndexFloat maValIndexFloat = TsUtils.findMaxIndexFloat(absConvBuff, diff, 0);
        ArrayList<MaxValIndexFloat> maxArray = new ArrayList<>();
        // A non-positive peak returns an empty list, which skips the kurtosis step that divides by
        // the peak.
        if (maValIndexFloat.max > 0)
            findMaxPeaks(maxArray, Arrays.copyOf(absConvBuff, diff), realTime);

        return maxArray;

    }

    /**
     * Adds at most one entry: the block's largest value and its index. The entry is added only
     * when the block's kurtosis exceeds kurtosisThreshold and the peak exceeds maxThreshold. A
     * flat or weak block adds nothing, and a list that already holds an entry is left unchanged.
     */
    private void findMaxPeaks(List<MaxValIndexFloat> maxArray, final float kurtData[], boolean fromMainThread) {


        if (maxArray.size() >= 1)
            return;

        int sizeData = kurtData.length;
        MaxValIndexFloat maxVal = new MaxValIndexFloat();


        for (int i = 0; i < sizeData; i++) {
            if (maxVal.max < kurtData[i]) {
                maxVal.max = kurtData[i];
                maxVal.index = i;
            }
        }
        float kurtValue = kurtosis(kurtData, maxVal.max);

        if (maxVal.max < maxThreshold) {
            softDetectedFlag = false;
        }
        if ((kurtValue > kurtosisThreshold) && (maxVal.max > maxThreshold)) {
            maxArray.add(maxVal);
            return;
        }
    }

    /**
     * Builds the lChirp-sample template and multiplies it by the window that TsUtils.tukeywin
     * fills with parameter 0.25. It then zero-pads the template to sizeFft and transforms it in
     * place with realForward, giving the packed real spectrum that fftConvoluer receives on every
     * call.
     */
    void createChirp() {
        computeChirp(startChirpTemporal, endFrequency, startFrequency, lChirp, 0);
        float[] start = new float[lChirp];

        TsUtils.tukeywin(start, lChirp, 0.25f);

        for (int i = 0; i < lChirp; i++) {
            startChirpTemporal[i] *= start[i];
        }

        startChirpFourrier = Arrays.copyOf(startChirpTemporal, sizeFft);
        fft.realForward(startChirpFourrier);
    }

    /**
     * Accumulates phase with a per-sample increment that moves linearly from freq1 to freq2 in
     * radians per sample, so the tone sweeps from freq1 toward freq2 at amplitude 0.8. createChirp
     * passes the channel's end frequency first, so the sweep goes downward. For CHANNEL_1 at 44100
     * Hz, the increment falls from 2*pi*18000/44100, about 2.565, toward about 2.422 rad per
     * sample.
     */
    void computeChirp(float[] buffer, float freq1, float freq2, int length, float phase) {

        float endRadPhase = (float) ((freq1 * 2.0f * 3.14159265359) / sampleRate);
        float startRadPhase = (float) (freq2 * 2.0f * 3.14159265359 / sampleRate);

        for (int i = 0; i < length; i++) {
            //Linear model
            phase += (((startRadPhase - endRadPhase) / length) * i) + endRadPhase;
            buffer[i] = (float) (0.8f * Math.sin(phase));
        }
    }

    /**
     * Writes the values one per line to logsExamplesApp/<title>.txt under the external storage
     * directory. The comma separators from Arrays.toString become line breaks, which leaves a
     * leading space on every line after the first. Failing to open the file throws
     * FileNotFoundException, while write and close errors are only logged.
     */
    public void logText(final float[] array, String title) throws FileNotFoundException {
        String toWriteString;
        toWriteString = Arrays.toString(array)
                .replace("[", "")
                .replace("]", "")
                .replace(',', '\n');
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/logsExamplesApp/" + title + ".txt");
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOutputStream);
            outputStreamWriter.write(toWriteString);
            outputStreamWriter.close();
        } catch (IOException e) {
            Timber.e("File write failed: " + e.toString());
        } finally {
            try {
                fileOutputStream.close();
            } catch (IOException e) {
                Timber.e("File close failed: " + e.toString());
            }
        }
    }
}
