/*
 * Routes a click on a list item to either a generic action or a detail screen. The first action of
 * the item, or failing that of its section, is taken and extended with item, section, space,
 * origin and view query parameters. A valid item with an action is started through
 * GenericActionManager with the configured app id. Otherwise SimpleBackActivity opens for the
 * section, identified by the item's positive id or by the whole item serialized as JSON.
 */
package io.galnovio.core.fragment.list

import android.content.Context
import android.os.Bundle
import com.google.gson.Gson
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.core.simpleactivity.SimpleBackActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.utils.Log
import splitties.intents.start

/**
 * Managing elements in list
 */

object ListUtils {
    /**
     * Open the right activity for this item
     *
     * @param context     context
     * @param genericItem item clicked
     */
    fun manageClick(context: Context, genericItem: CommonSwContent?, mSectionId: Long, isCard: Boolean = false) {

        // The config provides appId for starting actions and spaceId for the query string.
        val config = Injection.requireAppConfig()
        // The section lookup may return null, in which case only the item's own actions can apply.
        val section = Injection.provideQuickDataAccess().getSection(mSectionId)
        val appId = config.appId
        val content = genericItem?.content

        // Only false when neither the item nor the section carries an action
        var useAction = true
        var action: String? = null
        // Item actions take precedence over section actions, and only the first entry of either
        // list is read; its action string may itself be null.
        if (genericItem?.actions?.isNotEmpty() == true)
            action = genericItem.actions?.firstOrNull()?.action
        else if (section?.actions?.isNotEmpty() == true)
            action = section.actions?.firstOrNull()?.action
        else
            useAction = isCard

        if (action != null && genericItem != null) {
            // Adds query parameters with "&" if the action already has a query, else "?". Example:
            // "open?x=1" with id 42 becomes "open?x=1&itemId=42&sectionId=..."; an id of 0 or less
            // uses idForm instead.
            action = action + (if (action.contains("?")) "&" else "?") + "itemId=" + (if (genericItem.id > 0) genericItem.id.toString() else genericItem.idForm) + "&sectionId=" + mSectionId + "&spaceId=" + config.spaceId + "&origin=forms&viewName=" + genericItem.viewName
        }

        // Launching an action needs a non-null, valid item, so a null item always reaches the
        // activity branch.
        if (genericItem != null && genericItem.isValid() && action != null && useAction) {
            GenericActionManager.startAction(context, appId, action)
        } else if (genericItem != null && genericItem.isValid() && content != null && MediaTypeEnum.ACTION.value == content.type) {
            if (action != null) {
                GenericActionManager.startAction(context, appId, action)
            } else {
                Log.e(CommonGalnovioViewHolder.LOG_TAG, "Aucune action générique de défini")
            }
        } else {
            // The sectionId extra is always set; the item-related extras are filled only when an
            // item was given.
            context.start(SimpleBackActivity.extra) { _, extrasSpec ->
                extrasSpec.sectionId = mSectionId
                if (genericItem != null) {
                    // A positive id lets the detail screen find the item by id; otherwise the item
                    // travels as JSON under PARAM_CONTENT_COMMON and detailLongId is set to 0.
                    if (genericItem.id > 0) {
                        extrasSpec.detailLongId = genericItem.id
                    } else {
                        val bundle = Bundle()
                        bundle.putString("PARAM_CONTENT_COMMON", Gson().toJson(genericItem))
                        extrasSpec.argumentsBundle = SimpleBackActivity.bundleToMap(bundle)
                        extrasSpec.detailLongId = 0
                    }
                    extrasSpec.sectionType = SectionTypeEnum.GENERICS
                }
            }
        }
    }
}
