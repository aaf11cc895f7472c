/*
 * Decodes the bit strings produced by signal analysis into a six-character code ending in a check
 * character. onSignalAnalyzed passes each string to decode, which requires at least 26 characters
 * starting with "10" and reads six 4-bit groups. It maps the first three groups through lCodes and
 * the next three through rCodes, then recomputes the last character with ean_check. Only a
 * matching check reaches the SignalDecodedListener; other input is dropped with at most a debug
 * log.
 */
package com.talnolio.sdk.audio.analysis;

import com.talnolio.sdk.audio.channel.FrequencyChannel;
import com.talnolio.sdk.common.utils.Timber;

import java.util.HashMap;
import java.util.Map;

public class SignalDecoder implements SignalAnalysisListener {
    /**
     * lCodes & rCodes are used for decoding and make code to ean13 number correspondence.
     */
    private static Map<String, String> lCodes = new HashMap<String, String>() {
        private static final long serialVersionUID = 1L;

        {
            put("1100", "0");
            put("1110", "1");
            put("0001", "2");
            put("0011", "3");
            put("0101", "4");
            put("0111", "5");
            put("1001", "6");
            put("1011", "7");
            put("1101", "8");
            put("1111", "9");

            put("0000", "A");
            put("0010", "B");
            put("0100", "C");
            put("0110", "D");
            put("1000", "E");
            put("1010", "F");
        }
    };
    /**
     * Both tables cover all sixteen 4-bit patterns with different symbols, so a lookup in decode
     * misses only on characters other than 0 and 1.
     */
    private static Map<String, String> rCodes = new HashMap<String, String>() {
        private static final long serialVersionUID = 1L;

        {
            put("0001", "0");
            put("0011", "1");
            put("0110", "2");
            put("1000", "3");
            put("1010", "4");
            put("1100", "5");
            put("1110", "6");
            put("0000", "7");
            put("0010", "8");
            put("0100", "9");

            put("0101", "A");
            put("0111", "B");
            put("1001", "C");
            put("1011", "D");
            put("1101", "E");
            put("1111", "F");
        }
    };
    /**
     * Threshold for exchangeCharAt: positions above 22 also flip their left neighbour.
     */
    int correctCounterStart = 21;
    private SignalDecodedListener mListener = null;

    public SignalDecoder() {
    }

    private void decode(final String recCompleteBarcode, final FrequencyChannel channel) {
        StringBuffer recCompleteBarcodeSb = new StringBuffer(recCompleteBarcode);
        String recBarcode = "";
        // The sixth group spans indices 22 to 26, so shorter strings are dropped; characters past
        // 26 are ignored.
        if (recCompleteBarcode.length() < 26) {
            return;
        }

        // Check it is an ean-13 code:
        if (recCompleteBarcodeSb.charAt(0) == '1') {
            if (recCompleteBarcodeSb.charAt(1) == '0') {
                // Cut the codeBarres in pieces
                String laux1 = "";
                String laux2 = "";
                String laux3 = "";
                String laux4 = "";
                String laux5 = "";
                String laux6 = "";

                laux1 = recCompleteBarcodeSb.substring(2, 2 + 4);
                laux2 = recCompleteBarcodeSb.substring(6, 6 + 4);
                laux3 = recCompleteBarcodeSb.substring(10, 10 + 4);
                laux4 = recCompleteBarcodeSb.substring(14, 14 + 4);
                laux5 = recCompleteBarcodeSb.substring(18, 18 + 4);
                laux6 = recCompleteBarcodeSb.substring(22, 22 + 4);

                if ((lCodes.get(laux1) != null) &&
                        (lCodes.get(laux2) != null) &&
                        (lCodes.get(laux3) != null) &&
                        (rCodes.get(laux4) != null) &&
                        (rCodes.get(laux5) != null) &&
                        (rCodes.get(laux6) != null)) {
                    // Use the tables to write the actual bar code
                    recBarcode = new String(lCodes.get(laux1) +
                            lCodes.get(laux2) +
                            lCodes.get(laux3) +
                            rCodes.get(laux4) +
                            rCodes.get(laux5));

                    // Check the checksum
                    char finalCheck = rCodes.get(laux6).charAt(0);

                    // Worked case: groups 1100, 1110, 0001, 0011, 0110 give "012" + "12" =
                    // "01212". ean_check yields '6', which rCodes holds under 1110, so the input
                    // 10 1100 1110 0001 0011 0110 1110 notifies "012126".
                    char calculatedCheck = ean_check(recBarcode);

                    // The received check is appended either way, but the string is sent only on a
                    // match.
                    recBarcode += finalCheck;
                    if (finalCheck == calculatedCheck) {
                        Timber.d("Checksum OK !");
                        notifyListener(recBarcode, channel);
                        Timber.d(recBarcode);
                        return;
                    } else {
                        Timber.d("S checked : " + recCompleteBarcode);
                        Timber.d("Check received : " + finalCheck);
                        Timber.d("Check calculated : " + calculatedCheck);
                    }

                } else {
                    Timber.d("Return bizzare");
                    return;
                }
            }
        } else {
            return;
        }
    }

    public void setListener(SignalDecodedListener listener) {
        this.mListener = listener;
    }

    private void notifyListener(final String barcode, final FrequencyChannel channel) {
        if (mListener != null)
            mListener.onSignalDecoded(barcode, channel);
    }

    /**
     * Flips the bit at ind, and past correctCounterStart + 1 also flips ind - 1: ind 24 flips 23
     * and 24, while ind 20 flips only 20.
     */
    private String exchangeCharAt(String original, int ind) {
        String result = inverseChar(original, ind);
        if (ind > this.correctCounterStart + 1) {
            result = inverseChar(result, ind - 1);
        }
        return result;
    }

    /**
     * Returns a copy with the character at ind set to '0' if it was '1', and to '1' otherwise; ind
     * must lie inside the string.
     */
    private String inverseChar(String original, int ind) {


        String corrected = new String();
        if (original.charAt(ind) == '1') {

            corrected = (original.subSequence(0, ind) + "0" + original.subSequence(ind + 1, original.length()));
        } else {

            corrected = original.subSequence(0, ind) + "1" + original.subSequence(ind + 1, original.length());
        }


        return corrected;
    }

    /**
     * Weights digits 1 at even indices and 3 at odd ones, then returns the distance to the next
     * multiple of 16 as a hex digit. For "12345": 15 + 2 * (2 + 4) = 27, 27 % 16 = 11, and 16 - 11
     * = 5 gives '5'.
     */
    char ean_check(String code) {
        int odd = 0;
        int even = 0;
        for (int i = code.length() - 1; i >= 0; i--) {
            even += ctoi(code.charAt(i));
            if (i % 2 == 1) {
                odd += 2 * ctoi(code.charAt(i));
            }
        }

        // A sum already divisible by 16 gives 16, which is folded to 0 so the result stays one hex
        // digit.
        int res = 16 - (odd + even) % 16;
        if (res == 16) {
            res = 0;
        }

        return itoc(res);
    }

    @Override
    public void onSignalAnalyzed(String codeBarres, FrequencyChannel channel) {
        this.decode(codeBarres, channel);

    }

    /**
     * Digits map to 0-9; any other character is read as a letter counted from 'A', so 'F' gives
     * 15.
     */
    int ctoi(char c) {
        int res = 0;
        if (c >= '0' && c <= '9') {
            res = (int) (c - '0');
        } else {
            res = 10 + ((int) (c - 'A'));
        }

        return res;
    }

    /**
     * Inverse of ctoi for 0-15; for example, 11 becomes 'B'.
     */
    char itoc(int i) {
        char res = '0';
        if (i >= 0 && i <= 9) {
            res = (char) (('0') + i);
        } else {
            res = (char) (('A') + (i - 10));
        }

        return res;
    }

    @Override
    public void onSignalAnalyzisError() {
    }

}
