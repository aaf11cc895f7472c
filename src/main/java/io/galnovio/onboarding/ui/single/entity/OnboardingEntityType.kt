/*
 * Names onboarding entity kinds; same matches a raw string, and null never matches.
 */
package io.galnovio.onboarding.ui.single.entity

enum class OnboardingEntityType ( val value :String ) {
    SIMPLE("SIMPLE"),
    ACTION("ACTION"),
    TEXT("TEXT");

    fun same(value:String?) = this.value == value
}
