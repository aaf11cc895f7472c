/*
 * Turns one block of received audio into a bit string by matching it against two linear frequency
 * sweeps over the channel's band. The constructor sizes the FFT and stores the spectra of both
 * windowed sweeps. onSignalReceived fits the block to that size and calls startAnalysis.
 * startAnalysis convolves the block with both sweeps, finds the opening sweeps from their energy
 * peaks, then marks each later slot 1 or 0 by which sweep answers more strongly. The string,
 * always starting with "10", goes to the listener.
 */
package com.talnolio.sdk.audio.analysis;

import android.os.Handler;

import com.talnolio.sdk.audio.channel.FrequencyChannel;
import com.talnolio.sdk.audio.utils.Convolution;
import com.talnolio.sdk.audio.utils.MaxValIndexFloat;
import com.talnolio.sdk.audio.utils.TsUtils;

import edu.emory.mathcs.jtransforms.fft.FloatFFT_1D;

import java.util.Arrays;

public class SignalAnalyzer {

    int channelId;
    float f1;
    float f2;

    int lChirp = 1024;
    int nbits = 26; // Number of 'bits' in the emitted symbol
    int sizeFft = 2;
    int numSamplesAna = 0; // Number of samples in a block to analyze
    int sampleRate;
    Handler handler;

    Convolution fftConvoluer;
    FloatFFT_1D fft;
    float[] upFConjugate;
    float[] dwFConjugate;

    private SignalAnalysisListener mListener = null;

    public SignalAnalyzer(int sampleRate, int numSamplesAna, FrequencyChannel channel) {

        this.channelId = channel.id;
        this.f1 = channel.startFrequency;
        this.f2 = channel.endFrequency;

        this.numSamplesAna = numSamplesAna;
        this.sampleRate = sampleRate;
        // Smallest power of two not below numSamplesAna, and at least 2; for example, 3000 gives
        // 4096.
        while (this.sizeFft < this.numSamplesAna) {
            this.sizeFft *= 2;
        }
        this.fft = new FloatFFT_1D(this.sizeFft);
        this.fftConvoluer = new Convolution(sizeFft, this.sampleRate);
        this.createChirp();

        this.handler = new Handler();
    }

    protected void startAnalysis(float[] audioBuffer, FrequencyChannel channel) {
        // Convolution with the up and down chirps
        float[] upConv = new float[this.sizeFft];
        float[] dwConv = new float[this.sizeFft];
        float[] upConvEnergy = new float[this.sizeFft];
        float[] dwConvEnergy = new float[this.sizeFft];
        fftConvoluer.fft_conv(audioBuffer, this.upFConjugate, this.dwFConjugate, upConv, dwConv);
        // Analyze the energy of the signal
        // Apply teager:
        TsUtils.Teager(upConv, upConvEnergy, this.sizeFft);
        TsUtils.Teager(dwConv, dwConvEnergy, this.sizeFft);

        MaxValIndexFloat up = new MaxValIndexFloat();
        MaxValIndexFloat dw = new MaxValIndexFloat();
        up = TsUtils.findMaxIndexFloat(upConvEnergy, this.lChirp + 40, 0);
        // Drift of the opening up sweep from its expected peak at lChirp; a peak at 1030 gives
        // upDelay 6, which shifts every later slot. The down sweep is expected one sweep later, at
        // 2 * lChirp.
        int upDelay = up.index - this.lChirp;
        dw = TsUtils.findMaxIndexFloat(dwConvEnergy, this.lChirp + 40, this.lChirp);
        int dwDelay = dw.index - 2 * this.lChirp;

        String codeBarres = "10"; // emitted signal

        // Reconstruct the emitted signal by finding the frequency at each position:
        if (up.index < dw.index)// if the up chirp is the first to happen, it is an envelope
        {
            // If the down sweep peaks first, only "10" is sent, which is too short for the
            // decoder. preBit and preBitDw carry each sweep's last measured drift, minus 4, into
            // the next search start.
            int preBit = -4;
            int preBitDw = -4;
            // Slots 3 to nbits give 24 symbols, 26 characters in all. For slot 3 with preBit -4
            // and upDelay 6, the up search starts at 3072 - 40 - 4 + 6 = 3034.
            for (int ff = 3; ff < this.nbits + 1; ff++) {
                MaxValIndexFloat Uptempo;
                MaxValIndexFloat Dwtempo;

                Uptempo = TsUtils.findMaxIndexFloat(upConvEnergy, 80, this.lChirp * ff - 40 + preBit + upDelay);
                Dwtempo = TsUtils.findMaxIndexFloat(dwConvEnergy, 80, this.lChirp * ff - 40 + preBitDw + dwDelay);

                // Equal maxima append nothing and leave the string short; only the winning sweep's
                // drift is updated.
                if (Uptempo.max > Dwtempo.max) {
                    codeBarres += "1";
                    preBit = Uptempo.index - upDelay - this.lChirp * ff;
                    preBit -= 4;
                } else if (Dwtempo.max > Uptempo.max) {
                    codeBarres += "0";
                    preBitDw = Dwtempo.index - dwDelay - this.lChirp * ff;
                    preBitDw -= 4;
                }

                Uptempo.max = 0;
                Dwtempo.max = 0;
            }
        }

        notifyListener(codeBarres, channel);
    }

    public void setListener(SignalAnalysisListener listener) {
        this.mListener = listener;
    }

    private void notifyListener(final String codeBarres, final FrequencyChannel channel) {
        if (mListener != null)
            mListener.onSignalAnalyzed(codeBarres, channel);
    }

    void createChirp() {
        float[] dwFM = new float[this.lChirp];
        float[] upFM = new float[this.lChirp];
        this.computeChirp(dwFM, this.f1, this.f2, this.lChirp, (float) 0);
        this.computeChirp(upFM, this.f2, this.f1, this.lChirp, (float) 0);

        float[] tk = new float[this.lChirp];
        TsUtils.tukeywin(tk, this.lChirp, (float) 0.25);

        // Create the chirps by multiplying the chirp by a tukey window.
        for (int i = 0; i < this.lChirp; i++) {
            dwFM[i] *= tk[i];
            upFM[i] *= tk[i];
        }

        // Zero-padded FFT of the chirps:
        this.upFConjugate = Arrays.copyOf(upFM, this.sizeFft);
        // Each 1024-sample sweep is zero-padded to sizeFft by Arrays.copyOf, or cut if sizeFft is
        // smaller, before the in-place realForward transform.
        this.dwFConjugate = Arrays.copyOf(dwFM, this.sizeFft);
        this.fft.realForward(this.upFConjugate);
        this.fft.realForward(this.dwFConjugate);
    }

    void computeChirp(float[] chirpOut, float f1, float f2, int lengthChirp, float lastVal) {
        float w1 = (float) (f1 * 2 * 3.14159265359 / this.sampleRate);
        float w2 = (float) (f2 * 2 * 3.14159265359 / this.sampleRate);

        for (int i = 0; i < lengthChirp; i++) {
            // The phase grows each sample by w1 plus a share of (w2 - w1) that rises with i, so
            // the frequency ramps linearly from f1 toward f2. The w values are in radians per
            // sample.
            lastVal = lastVal + (w2 - w1) / lengthChirp * i + w1;
            chirpOut[i] = (float) Math.sin(lastVal) * (float) 0.8;
        }
    }


    public void onSignalReceived(float[] audioBuffer, FrequencyChannel channel) {
        // Pads a short block with zeros or drops samples past sizeFft.
        float[] tempTrucate = Arrays.copyOf(audioBuffer,sizeFft);
        this.startAnalysis(tempTrucate, channel);
    }

    public void onSignalDetected() {
    }


}
