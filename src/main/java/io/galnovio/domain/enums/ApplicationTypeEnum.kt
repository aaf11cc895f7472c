/*
 * Application kinds mapped to integer codes: GENERIC is 0, VIEWER is 1.
 */
package io.galnovio.domain.enums

enum class ApplicationTypeEnum constructor(val value: Int) {
    GENERIC(0),
    VIEWER(1)
}
