/*
 * Empty event type whose class alone is the signal, with no data.
 */
package com.galnovio.utils.events.message;

public class RefreshUIMessage {
}
