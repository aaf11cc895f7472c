/*
 * Builds the value of a "gamoauth" cookie as one string of key=value pairs joined by "&", read
 * from the given config. An empty or null login selects the public token; otherwise the string
 * starts with a login pair and uses the private token. Either token supplies both the hash and the
 * time, and the current clock is kept if the getter returns null. After that, fixed pairs for app,
 * device, time, JWT, hash and OS type follow, and the space id comes last only when both a user id
 * and a space id are set.
 */
package io.galnovio.dataprovider.image

import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig
import java.security.NoSuchAlgorithmException

class GalnovioAuthCookie {
    companion object {

        private const val AT = "@"
        private const val AND = "&"
        private const val EQUAL = "="

        /**
         * With the public token and no space id, the result looks like
         * "gamoauth=appId=5&deviceId=d1&time=1000&authtoken=j&hash=t&osType=ANDROID".
         */
        fun buildCookie(config: IConfig) : String {
            // Stays null when the chosen token getter returns null; the hash pair is still
            // written, because StringBuilder appends a null String as the text "null".
            var token: String? = null
            // Par défaut l'heure courante ; remplacée par le time du token utilisé
            var time = System.currentTimeMillis()

            val sb = StringBuilder()
            sb.append("gamoauth=")
            // Only NoSuchAlgorithmException is caught; after it, building goes on with whatever
            // token and time were set before the failure.
            try {
                // Si on a le login qui est renseigné on va échanger en privé
                // sinon tout est public.
                if (config.login.isNullOrEmpty()) {
                    Log.d(false, "GalnovioAuthCookie", "utilisation du token public")
                    config.getPublicToken()?.let {
                        token = it.token
                        time = it.time
                    }
                } else {
                    // Login comes first, so that on the private path the prefix reads
                    // "gamoauth=login=...&" ahead of the shared pairs.
                    sb.append("login").append(EQUAL)
                            .append(config.login?.replace("@", "@"))
                            .append(AND)

                    config.getPrivateToken()?.let {
                        token = it.token
                        time = it.time
                    }

                    Log.d(false, "GalnovioAuthCookie", "utilisation du token privé pour ${config.login}")
                }
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            }

            // A missing JWT is only logged, not rejected, so the cookie is still returned with
            // "null" as its authtoken value.
            if (config.tokenJwt == null) {
                Log.e("GalnovioAuthCookie", "Le tokenJWT est null !!")
            }
            // The pairs are appended in a fixed order, and osType is last with no trailing "&", so
            // any later pair has to add its own separator.
            sb.append("appId").append(EQUAL).append(config.appId).append(AND)
                    .append("deviceId").append(EQUAL).append(config.deviceId).append(AND)
                    .append("time").append(EQUAL).append(time.toString()).append(AND)
                    .append("authtoken").append(EQUAL).append(config.tokenJwt).append(AND)
                    .append("hash").append(EQUAL).append(token).append(AND)
                    .append("osType").append(EQUAL).append("ANDROID")

            // The inner "it" is the space id; the user id is only tested for null, and the pair is
            // skipped unless both values are present.
            config.userId?.let {
                config.spaceId?.let{
                    sb.append(AND)
                            .append("spaceId").append(EQUAL).append(it.toLong())
                }
            }


            return sb.toString()
        }
    }
}
