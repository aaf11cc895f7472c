/*
 * Hosts one section screen opened from intent extras declared in ExtrasSpec. onCreate locks small
 * and normal screens to portrait, sets the layout, reads the extras, turns the JSON arguments
 * string back into a Bundle, keeps every value in fields and calls showSection. bundleToMap is the
 * encoding side of that JSON string. Fragments shown here are flagged as back screens, except
 * onboarding, and back presses pass on only when the current fragment allows them.
 */
package io.galnovio.core.simpleactivity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import io.galnovio.core.R
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.utils.Log
import io.galnovio.utils.base.GalnovioFragment
import splitties.bundle.BundleSpec
import splitties.bundle.bundle
import splitties.bundle.bundleOrNull
import splitties.bundle.withExtras
import splitties.intents.activitySpec

@AndroidEntryPoint
class SimpleBackActivity : Hilt_SimpleBackActivity() {

    /**
     * Typed keys for the launch extras: sectionId is read with bundle(), the others with
     * bundleOrNull() and so may be absent.
     */
    object ExtrasSpec : BundleSpec() {

        /**
         * id de la section
         */
        var sectionId: Long by bundle()

        var sectionType: SectionTypeEnum? by bundleOrNull()

        var detailLongId: Long? by bundleOrNull()

        var detailStringId: String? by bundleOrNull()

        /**
         * JSON object of string pairs, as written by bundleToMap and read back by getMap.
         */
        var argumentsBundle: String? by bundleOrNull()
    }


    /**
     * Stays -1 until onCreate copies the extra, and openSectionInChildScreen compares against it.
     */
    private var sectionId: Long = -1

    private var sectionType: SectionTypeEnum? = null

    private var detailLongId: Long? = null

    private var detailStringId: String? = null

    private var arguments: Bundle? = null

    /**
     * True for any section other than this one; with sectionId 5, idSection 7 gives true and 5
     * gives false.
     */
    override fun openSectionInChildScreen(idSection: Long): Boolean {
        return idSection != sectionId
    }

    override fun canShowPluginConsole(): Boolean {
        // With no current fragment the comparison with true yields false.
        return currentFragment?.canShowPluginFragment() == true
    }

    override fun showFragment(sectionType: SectionTypeEnum?, idSection: Long, aFragment: GalnovioFragment) {
        // Onboarding fragments keep isBackScreen unset and hide the in-app FAB instead.
        if (sectionType != SectionTypeEnum.ON_BOARDING)
            aFragment.isBackScreen = true
        else
            hideFabInApp()
        showContentFragment(idSection, aFragment)
    }

    override fun getFragmentContainer() = R.id.ll_simple_back_container

    companion object {

        val LOG_TAG: String = SimpleBackActivity::class.java.simpleName

        /**
         * Null extras give null. Each key is read with getString, which yields null for non-string
         * values, and entries whose value is the text "null" are skipped.
         */
        fun bundleToMap(extras: Bundle?): String? {
            var resultString: String? = null
            if (extras != null) {
                val map = hashMapOf<String, String?>()
                for (key in extras.keySet()) {
                    if (extras.getString(key) != "null")
                        map[key] = extras.getString(key)
                }
                val gSon = Gson()
                resultString = gSon.toJson(map)
            }
            return resultString
        }

        /**
         * Launch spec binding this activity to ExtrasSpec, so callers set the extras by name.
         */
        val extra = activitySpec<SimpleBackActivity, ExtrasSpec>(ExtrasSpec)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Masking screenLayout keeps only the size class; large and xlarge screens keep the
        // default orientation.
        val screenSize = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        when (screenSize) {
            Configuration.SCREENLAYOUT_SIZE_SMALL, Configuration.SCREENLAYOUT_SIZE_NORMAL -> {
                this.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        // The layout holding the container id returned by getFragmentContainer is set before
        // showSection runs.
        setContentView(R.layout.activity_simple_back)

        withExtras(ExtrasSpec) {

            val argumentBundle = getMap(this.argumentsBundle)

            // Inside withExtras, this is ExtrasSpec and it is the activity, so each extra is
            // copied into a field.
            this@SimpleBackActivity.let {
                it.sectionId = this.sectionId
                it.detailLongId = this.detailLongId
                it.sectionType = this.sectionType
                it.detailStringId = this.detailStringId
                it.arguments = argumentBundle
                showSection(this.sectionId, this.sectionType, this.detailLongId, this.detailStringId, argumentBundle)
            }
        }
    }

    /**
     * Null input gives null; every JSON value must be a string, as each is cast to String, e.g.
     * {"a":"1"} becomes a Bundle with a = "1".
     */
    private fun getMap(bundle: String?): Bundle? {
        var bundleResult: Bundle? = null
        if (bundle != null) {
            val gSon = Gson()
            bundleResult = Bundle()
            val map: MutableMap<*, *> = gSon.fromJson(bundle, MutableMap::class.java)

            for ((key, value) in map) {
                bundleResult.putString(key as String, value as String)
            }
        }
        return bundleResult
    }

    override fun processOnBackPressed(forceGoOut: Boolean) {
        Log.d(false, LOG_TAG, "processOnBackPressed allowBackPressed=${currentFragment?.allowBackPressed(forceGoOut)}")
        // Without a current fragment, or when it refuses, the back press is dropped.
        if (currentFragment?.allowBackPressed(forceGoOut) == true) {
            super.processOnBackPressed(forceGoOut)
        }
    }

}
