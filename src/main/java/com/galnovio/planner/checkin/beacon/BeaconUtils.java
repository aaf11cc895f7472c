/*
 * Static helpers for Bluetooth LE check-in: three methods read fields out of a raw iBeacon scan
 * record, and one decides whether Bluetooth still has to be switched on. getMajor and getMinor
 * read fixed offsets 25 to 28. getUUID instead searches for the prefix bytes 0x02 0x15 and reads
 * the 16-byte UUID that follows them. No state is kept between calls.
 */
package com.galnovio.planner.checkin.beacon;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.planner.CheckinProvider;
import com.galnovio.planner.utils.ConversionUtils;
import com.galnovio.utils.Log;

import java.util.Arrays;
import java.util.UUID;

public class BeaconUtils {

    private static final String LOG_TAG = "BeaconUtils";

    /**
     * Reads bytes 25 and 26 as an unsigned big-endian 16-bit value. Masking with 0xff keeps a high
     * byte from turning negative; for example, 0x01 and 0xC8 give 1 × 256 + 200 = 456. A null
     * record, or one shorter than 27 bytes, yields the four-letter string "null", not a null
     * reference.
     */
    public static String getMajor(byte[] scanRecord) {
        byte[] majorBytes = null;

        if(scanRecord!=null && scanRecord.length>26) {
            majorBytes = new byte[1];
            majorBytes[0] = (scanRecord[25]);

            byte[] majorBytes2 = new byte[1];
            majorBytes2[0] = (scanRecord[26]);

            int beaconMajor = (0xff & (int) majorBytes[0]) * 256 + (0xff & (int) majorBytes2[0]);
            return String.valueOf(beaconMajor);
        }else {
            Log.e(LOG_TAG, "Format incorrect de beacon");
            return "null";
        }
    }

    /**
     * Same decoding on bytes 27 and 28, so the record needs at least 29 bytes.
     */
    public static String getMinor(byte[] scanRecord) {
        byte[] minorBytes = null;

        if(scanRecord!=null && scanRecord.length>28){
            minorBytes = new byte[1];
            minorBytes[0] = (scanRecord[27]);

            byte[] minorBytes2 = new byte[1];
            minorBytes2[0] = (scanRecord[28]);

            int beaconMinor = (0xff & (int) minorBytes[0]) * 256 + (0xff & (int) minorBytes2[0]);
            return String.valueOf(beaconMinor);
        }else {
            Log.e(LOG_TAG, "Format incorrect de beacon");
            return "null";
        }
    }

    /**
     ** Format iBeacon:
     ** offset 0 : Y (=> 5) = manufacturer length
     ** offset 1 : Y+1 = manufacturer type (0xFF)
     ** offset 2  : Y+2 = record type. We only interested in 0x02 here.
     * ** offset 3  : Y+3 = data length (should be 0x15 for iBeacon)
     ** offset 4 -> 19 : Y+4 -> Y+19 = proximity UUID
     ** offset 20-21  : Y+20 -> Y+21 = major value
     ** offset 22-23 : Y+22 -> Y+23 = minor value
     ** offset 24 : Y+24 = 2’s complement of transmitted power at 1m
     * ***/
    public static String getUUID(byte[] scanRecord){
        String uuidString = null;
        if (scanRecord == null) {
            return null;
        }
        // The prefix is searched for at positions 2 to 5, and requiring startByte + 24 <= length
        // keeps the UUID, major and minor reads in bounds. With the pattern at 5, the UUID spans
        // bytes 9 to 24 and major and minor sit at 25 to 28, the same offsets getMajor and
        // getMinor use.
        int startByte = 2;
        boolean patternFound = false;
        while (startByte <= 5 && startByte + 24 <= scanRecord.length) {
            if (((int) scanRecord[startByte + 2] & 0xff) == 0x02 && //Identifies an iBeacon
                    ((int) scanRecord[startByte + 3] & 0xff) == 0x15) { //Identifies correct data length
                patternFound = true;
                break;
            }
            startByte++;
        }
        if (patternFound) {
            byte[] proximityUuidBytes = new byte[16];
            System.arraycopy(scanRecord, startByte + 4, proximityUuidBytes, 0, 16);
            UUID proximityUuid = ConversionUtils.bytesToUuid(proximityUuidBytes);
            int major = ConversionUtils.byteArrayToInteger(Arrays.copyOfRange(scanRecord, startByte + 20, startByte + 22));
            int minor = ConversionUtils.byteArrayToInteger(Arrays.copyOfRange(scanRecord, startByte + 22, startByte + 24));
            uuidString = proximityUuid.toString();
        }

        // Null when the record is null or no candidate position holds the 0x02 0x15 pair.
        return uuidString;
    }


    /**
     * Returns true when Bluetooth should be enabled: for a null context, or when a BLE check-in
     * exists and the manager is missing, the adapter is missing or the adapter is off. Returns
     * false when the adapter is already on or no check-in uses BLE; in the latter case the
     * Bluetooth service is never queried.
     */
    public static boolean needActivateBLE(Context context){
        if(context == null){
            return true;
        }

        if (CheckinProvider.getI().haveBLEDetector()) {
            BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);

            if (bluetoothManager != null) {
                BluetoothAdapter mBluetoothAdapter  = bluetoothManager.getAdapter();
                if (mBluetoothAdapter != null) {
                    if (mBluetoothAdapter.isEnabled()) {
                        Log.d(false, LOG_TAG, "Le BLE est déjà actif");
                        return false;
                    } else {
                        // Only the case of a disabled adapter records an analytics event; a
                        // missing manager or adapter is just logged.
                        AnalyticsUtils.recordEvent("BLE_INACTIF", 0);
                        Log.d(false, LOG_TAG, "Le ble est inactif");
                    }
                } else {
                    Log.d(false, LOG_TAG, "bluetooth adapter est null");
                }
            } else {
                Log.d(false, LOG_TAG, "bluetoothmanager est null");
            }
        } else {
            Log.d(false, LOG_TAG, "Aucun checkin avec BLE de présent");
            return false;
        }
        return true;
    }

}
