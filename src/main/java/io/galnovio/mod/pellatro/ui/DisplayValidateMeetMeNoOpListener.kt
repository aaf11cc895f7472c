/*
 * Dialog button handler that does nothing; the press just dismisses the dialog.
 */
package io.galnovio.mod.pellatro.ui

import android.content.DialogInterface

object DisplayValidateMeetMeNoOpListener : (DialogInterface) -> Unit {
    override fun invoke(p1: DialogInterface) {}
}
