/*
 * Groups a Section with a title, a read flag and its onboarding screens.
 */
package io.galnovio.onboarding.entity

import io.galnovio.domain.app.content.Section

class OnboardingListEntities(var section: Section) {
    var title: String? = null
    var read: Boolean = false
    var listScreen: List<OnboardingEntity> = listOf()

}
