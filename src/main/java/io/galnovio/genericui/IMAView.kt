/*
 * Contract for views that render a nullable Section and reapply the current style.
 */
package io.galnovio.genericui

import io.galnovio.domain.app.content.Section

interface IMAView {

    fun applySection(section: Section?)

    fun refreshStyle()
}
