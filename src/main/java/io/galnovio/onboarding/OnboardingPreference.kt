/*
 * Stores per-section onboarding read flags in a private SharedPreferences file named from the app
 * package plus _onboardingPreference. Each key is PREFIX_SECTION_READ followed by the section id,
 * so section 7 maps to SECTION_ON_BOARDING_READ_7, and a missing key reads as false. Setting a
 * flag writes true through the androidx edit extension, which applies asynchronously by default.
 * Clearing removes every key in the file.
 */
package io.galnovio.onboarding

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

class OnboardingPreference(
    context: Context
) {

    private val sharedPreferences: SharedPreferences =
        getDefaultSharedPreferences(context)

    private fun getDefaultSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(
            getDefaultSharedPreferencesName(context),
            getDefaultSharedPreferencesMode()
        )
    }

    private fun getDefaultSharedPreferencesName(context: Context): String {
        return context.packageName + "_onboardingPreference"
    }

    private fun getDefaultSharedPreferencesMode(): Int {
        return Context.MODE_PRIVATE
    }

    fun getSectionOnBoardingIsRead(sectionId: Long): Boolean {
        return sharedPreferences.getBoolean("${PREFIX_SECTION_READ}$sectionId", false)
    }

    fun setSectionOnBoardingIsRead(sectionId: Long) {
        sharedPreferences.edit {
            putBoolean("${PREFIX_SECTION_READ}$sectionId", true)
        }
    }

    fun clearOnBoardingPreference() {
        sharedPreferences.edit {
            clear()
        }
    }


    companion object {
        const val PREFIX_SECTION_READ = "SECTION_ON_BOARDING_READ_"
    }
}
