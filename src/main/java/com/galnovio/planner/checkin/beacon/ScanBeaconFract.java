/*
 * Holds a count of remaining tries, set by the constructor.
 */
package com.galnovio.planner.checkin.beacon;

public class ScanBeaconFract {


    int nbTryLeft;



    public ScanBeaconFract(int nbTryLeft){
        this.nbTryLeft = nbTryLeft;
    }

}
