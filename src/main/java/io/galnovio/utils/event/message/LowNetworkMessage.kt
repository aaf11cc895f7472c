/*
 * Event constructed from a Double average and declaring no properties of its own.
 */
package io.galnovio.utils.event.message

class LowNetworkMessage(average: Double) : EventProcess() {

}
