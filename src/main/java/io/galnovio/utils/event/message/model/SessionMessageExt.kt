package io.galnovio.utils.event.message.model

import io.galnovio.utils.config.IConfig

/**
 * Compares twelve session fields with the config and returns false at the first mismatch; Kotlin
 * == is used, so two nulls match, and playerSessionMessage and tokenWs are never compared.
 * Example: with all else equal, lang "fr" against a null config lang fails only the last check.
 */
fun SessionMessage.isSimilarWith(aConfig:IConfig):Boolean{
    if(projectId != aConfig.projectId)  return false
    if(appId != aConfig.appId) return false
    if(secret != aConfig.secretKey)  return false
    if(basePath != aConfig.basePath) return false
    if(userId != aConfig.userId) return false
    if(login != aConfig.login)  return false
    if(token != aConfig.tokenJwt)  return false
    if(refreshToken != aConfig.refreshToken) return false
    if(sessionID != aConfig.sessionID)   return false
    if(settings != aConfig.settings) return false
    if(spaceId != aConfig.spaceId)  return false
    if(lang != aConfig.lang) return false
    return true
}
