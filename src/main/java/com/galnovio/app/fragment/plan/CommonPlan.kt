/*
 * Handles a tap on a plan zone: it records an analytics event carrying the plan id, then resolves
 * the action string for the current app. A plan action is parsed and returned so the caller can
 * switch pages; any other action is started here and null is returned.
 */
package com.galnovio.app.fragment.plan

import android.content.Context
import io.galnovio.core.actionmanager.ActionGenerique
import io.galnovio.core.actionmanager.ActionPlan
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsUtils
import java.util.HashMap

object CommonPlan {
    fun processClickEvent(context: Context, planId: Long, actionStr: String): ActionPlan? {
        val appId: Long = Injection.requireAppConfig().appId
        val action: ActionGenerique? = GenericActionManager.getAction(appId, actionStr)
        val zoneItem: HashMap<String, String> = HashMap()
        // The id is sent as a decimal string, so 42 becomes "42".
        zoneItem.put("idZone", "" + planId)
        AnalyticsUtils.recordEvent("EV_PLAN_CLIC_ZONE", zoneItem)
        val actionPlan: ActionPlan
        if (action is ActionPlan) {
            actionPlan = action
            actionPlan.parse(actionStr)
            return actionPlan
        } else {
            GenericActionManager.startAction(context, appId, actionStr)
        }
        return null
    }
}
