/*
 * Builds a beacon record from a Bluetooth LE scan result. It copies the device address and name,
 * then parses the raw scan record into advertising structures with ADPayloadParser. It walks those
 * structures to fill in the UUID, major, minor and beacon type. The remaining members are plain
 * accessors, and RSSI is filled in separately by whoever calls the setter.
 */
package com.galnovio.app.viewer.data;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.AdvertiseData;
import android.os.Build;
import android.os.ParcelUuid;

import com.neovisionaries.bluetooth.ble.advertising.ADManufacturerSpecific;
import com.neovisionaries.bluetooth.ble.advertising.ADPayloadParser;
import com.neovisionaries.bluetooth.ble.advertising.ADStructure;
import com.neovisionaries.bluetooth.ble.advertising.Eddystone;
import com.neovisionaries.bluetooth.ble.advertising.Flags;
import com.neovisionaries.bluetooth.ble.advertising.IBeacon;
import io.galnovio.utils.Log;
import com.galnovio.utils.datatype.BeaconTypeEnum;

import java.util.List;
import java.util.UUID;

public class BeaconScan {
    private static final String LOG_TAG = BeaconScan.class.getSimpleName();

    private String uuid;
    private String name;
    private String macAddress;
    private BeaconTypeEnum type;

    private int major;
    private int minor;
    private int RSSI;

    public BeaconTypeEnum getType() {
        return type;
    }

    public void setType(BeaconTypeEnum type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getMinor() {
        return minor;
    }

    public void setMinor(int minor) {
        this.minor = minor;
    }

    public int getMajor() {
        return major;
    }

    public void setMajor(int major) {
        this.major = major;
    }


    /**
     * The type is set to EDDYSTONE before the loop, so a record with no iBeacon structure comes
     * back as EDDYSTONE, even one with no recognised structure at all; in that case uuid stays
     * null. Structures are applied in record order, so a later one overwrites an earlier uuid.
     * Once an iBeacon is seen the type stays EBEACON, because the Eddystone branch never resets
     * it.
     */
    static public BeaconScan getBeacon(BluetoothDevice device, byte[] scanRecord) {
        BeaconScan beacon = new BeaconScan();
        beacon.setMacAddress(device.getAddress());
        beacon.setName(device.getName());

        //Obtaining a list of AD structures that are included in the scanRecord byte array.
        List<ADStructure> structures = ADPayloadParser.getInstance().parse(scanRecord);

        // This default is only replaced when an iBeacon structure turns up.
        beacon.setType(BeaconTypeEnum.EDDYSTONE);
        for (ADStructure structure : structures) {
            if (structure instanceof IBeacon) {
                // iBeacon
                IBeacon iBeacon = (IBeacon) structure;
                beacon.setUuid(iBeacon.getUUID().toString());
                int major = iBeacon.getMajor();
                int minor = iBeacon.getMinor();
                int txPower = iBeacon.getPower();
                beacon.setMajor(major);
                beacon.setMinor(minor);
                beacon.setType(BeaconTypeEnum.EBEACON);
            }
            else if (structure instanceof Eddystone) {
                // Eddystone
                Eddystone eddystone = (Eddystone)structure;
                // A missing service UUID is stored as an empty string, not null, unlike a record
                // with no Eddystone or iBeacon structure.
                beacon.setUuid(eddystone.getServiceUUID()!=null ? eddystone.getServiceUUID().toString():"");
            }
            else if (structure instanceof Flags){
                //Flags
                Log.e(LOG_TAG, "Flags found, do nothing... " + structure);
            }
            else if (structure instanceof ADManufacturerSpecific){
                Log.e(LOG_TAG, "ADManufacturerSpecific found, do nothing... " + structure);
            }
            else {
                //not interest to us !
                Log.e(LOG_TAG, "StructureFound=" + structure);
            }
        }
        return beacon;
    }

    /**
     * Derives a name-based UUID from the whole scan record with UUID.nameUUIDFromBytes, passes it
     * through AdvertiseData as a service UUID and reads the first one back as a string. Below API
     * 21 (Lollipop) it returns null.
     */
    private static String getUUID(byte[] scanRecord){

        String uuid=null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AdvertiseData data = new AdvertiseData.Builder().addServiceUuid(ParcelUuid.fromString(UUID.nameUUIDFromBytes(scanRecord).toString())).build();
            uuid = data.getServiceUuids().get(0).getUuid().toString();
            Log.e("UUID", " as list ->" + uuid);
        }
        return uuid;
    }


    /**
     * getBeacon never sets this, so it stays 0 until a caller supplies the signal strength.
     */
    public void setRSSI(int RSSI) {
        this.RSSI = RSSI;
    }

    public int getRSSI() {
        return RSSI;
    }
}
