package com.talnolio.sdk.audio.channel;

import android.util.SparseArray;

/**
 * Enumeration of frequency channels that are used to transmit information to the device.
 */
public enum  FrequencyChannel {
    /**
     * Each channel occupies a 1 kHz band between 17 and 21 kHz. The id is the lookup key and must
     * be unique.
     */
    CHANNEL_1(1, 17000, 18000),
    CHANNEL_2(2, 18000, 19000),
    CHANNEL_3(3, 19000, 20000),
    CHANNEL_4(4, 20000, 21000);

    private static SparseArray<FrequencyChannel> registeredChannels;
    public int id;
    public float startFrequency;
    public float endFrequency;

    FrequencyChannel(int id, float startFrequency, float endFrequency) {
        this.id = id;
        this.startFrequency = startFrequency;
        this.endFrequency = endFrequency;
    }

    static {
        registeredChannels = new SparseArray<>();
        for (FrequencyChannel channel : values()) {
            registeredChannels.put(channel.id, channel);
        }
    }

    /**
     * Look up frequency channel by their id.
     * @param id the channel id
     * @return the corresponding channel
     * @throws ChannelNotFoundException if the id does not correspond to a registered channel
     */
    public static FrequencyChannel getById(int id) throws ChannelNotFoundException {
        FrequencyChannel channel = registeredChannels.get(id);
        if (channel == null) {
            throw new ChannelNotFoundException(id);
        }
        return channel;
    }
}
