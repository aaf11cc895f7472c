/*
 * Value holder whose getters return the id and transmit power given to the constructor; its fields
 * are package-visible and not final.
 */
package com.talnolio.sdk.bluetoothle.emitter;

public class EmitterImpl implements Emitter {
    String id;
    float txPower;

    public EmitterImpl(String id, float txPower) {
        this.id = id;
        this.txPower = txPower;
    }

    @Override
    public float getTxPower() {
        return txPower;
    }

    @Override
    public String getId() {
        return id;
    }
}
