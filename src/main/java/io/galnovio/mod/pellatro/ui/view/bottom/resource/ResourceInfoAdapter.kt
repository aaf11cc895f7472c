/*
 * Builds a list adapter that renders both photo rows and resource rows. The section is handed only
 * to the resource delegate, which uses it for colours.
 */
package io.galnovio.mod.pellatro.ui.view.bottom.resource

import io.galnovio.domain.app.content.Section
import io.galnovio.mod.pellatro.ui.view.bottom.photo.PhotoInfoDelegate
import io.galnovio.utils.base.ListDelegateAdapter

class ResourceInfoAdapter(section: Section?) : ListDelegateAdapter() {

    init {
        delegatesManager.addDelegate(PhotoInfoDelegate())
        delegatesManager.addDelegate(ResourceInfoDelegate(section = section))
    }
}
