// Stand-in for splitties-activities (com.louiscad.splitties, not served here): `start` from a
// Context, handed on to the same job of the served splitties-intents.
package splitties.activities

import android.content.Context
import android.content.Intent
import splitties.bundle.BundleSpec
import splitties.intents.ActivityIntentSpec
import splitties.intents.start as startSpec

fun <ISpec : ActivityIntentSpec<*, ExtrasSpec>, ExtrasSpec : BundleSpec> Context.start(
    intentSpec: ISpec,
    configIntent: Intent.(intentSpec: ISpec, extrasSpec: ExtrasSpec) -> Unit
) = startSpec(intentSpec, configIntent)
