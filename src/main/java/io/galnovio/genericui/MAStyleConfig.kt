/*
 * Mutable defaults that MAStyle.init copies; colors maps names to parseColor strings.
 */
package io.galnovio.genericui

import io.galnovio.domain.enums.EnumShapeIcon

class MAStyleConfig {
    var radius: Float = 0.toFloat()
    var elevation: Float = 6f
    var shape = EnumShapeIcon.CIRCLE
    var colors: Map<String, String> = emptyMap()
}
