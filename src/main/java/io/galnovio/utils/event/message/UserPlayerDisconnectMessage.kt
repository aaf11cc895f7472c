/*
 * Player-disconnect event with no fields, the counterpart of the player-connect event.
 */
package io.galnovio.utils.event.message

class UserPlayerDisconnectMessage() : EventProcess() {

}
