// Stand-in for splitties-fragments (com.louiscad.splitties, not served here): `start` from a
// Fragment, handed on to the same job of the served splitties-intents.
package splitties.fragments

import android.content.Intent
import androidx.fragment.app.Fragment
import splitties.bundle.BundleSpec
import splitties.intents.ActivityIntentSpec
import splitties.intents.start as startSpec

fun <ISpec : ActivityIntentSpec<*, ExtrasSpec>, ExtrasSpec : BundleSpec> Fragment.start(
    intentSpec: ISpec,
    configIntent: Intent.(intentSpec: ISpec, extrasSpec: ExtrasSpec) -> Unit
) = startSpec(intentSpec, configIntent)
