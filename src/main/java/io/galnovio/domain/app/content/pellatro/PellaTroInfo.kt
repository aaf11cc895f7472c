package io.galnovio.domain.app.content.pellatro

/**
 * Classe d'informations pour démarrer pellatro
 */

class PellaTroInfo(var accessKey: String?, var apiKey: String?)
