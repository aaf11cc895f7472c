package io.galnovio.utils.config

/**
 * Classe stockant les informations relatives aux tokens galnovio
 */
data class TokenInfo(
        var token: String,
        var time: Long
)
