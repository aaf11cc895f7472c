/*
 * Holds one app's safety settings as mutable fields, with ids defaulting to 0 and language to fr.
 */
package io.galnovio.safety

class SafetyConfig {
    var appId: Long = 0
    var idDS: Long = 0
    var name: String?=null
    var type: String?=null
    var apiKey: String?=null
    var userId: String?=null
    var tokenUser: String?=null
    var urlMS: String?=null
    var lang: String="fr"
}
