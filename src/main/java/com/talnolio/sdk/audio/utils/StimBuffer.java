/*
 * Holds one fixed-size block of audio samples as floats, plus their total; setBuffer fills both,
 * and the sum getters read them afterwards.
 */
package com.talnolio.sdk.audio.utils;

public class StimBuffer {

    private float sum;

    private int blockSize;

    float[] internalBuffer;

    public StimBuffer(int blockSize){
        this.blockSize = blockSize;
        internalBuffer = new float[blockSize];
    }

    public float[] getBuffer() {
        return internalBuffer;
    }

    // Converts 16-bit PCM samples to floats in [-1, 1)
    public void setBuffer(short[] buffer) {
        sum = 0f;
        // Reads exactly blockSize entries, so the input must be at least that long; for example,
        // 16384 becomes 0.5.
        for(int i = 0; i < blockSize; i++) {
            internalBuffer[i] = (float) (buffer[i] / 32768.0);
            float sample = internalBuffer[i];
            sum += sample;
        }
    }

    public float getSum() {
        return sum;
    }

    public float getSumFromIndex(int index) {
        float sumFromIndex = 0f;
        // An index at or past blockSize returns 0.
        for(int i = index; i < blockSize; i++) {
            sumFromIndex += internalBuffer[i];
        }
        return sumFromIndex;
    }

}
