/*
 * Event holding a boxed Boolean activate flag, which may be null.
 */
package com.galnovio.utils.events.message;

public class LaunchGPSMessage {
    public Boolean activate;
    public LaunchGPSMessage(Boolean activate){
        this.activate = activate;
    }
}
