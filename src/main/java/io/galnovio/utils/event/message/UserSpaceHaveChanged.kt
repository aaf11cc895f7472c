package io.galnovio.utils.event.message

/**
 * Event : l'espace de l'utilisateur a changé (nouvel ID d'espace)
 */

class UserSpaceHaveChanged(val spaceId: Long?) : EventProcess()
