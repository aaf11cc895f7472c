package io.galnovio.ds.planner.v3.local.bean

/**
 * Tokens of one planner data server (Room table PlannerAuth, keyed by configId).
 */
class PlannerAuth {
    var configId: Long = 0
    var token: String? = null
    var refreshToken: String? = null
    var apiKey: String? = null
    var secretKey: String? = null
}
