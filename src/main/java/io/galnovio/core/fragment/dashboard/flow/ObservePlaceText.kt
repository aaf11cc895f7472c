package io.galnovio.core.fragment.dashboard.flow

import android.widget.TextView

import androidx.lifecycle.Observer

import io.galnovio.ds.resources.IResourcesRepo
import io.galnovio.ds.resources.db.bean.ResourceManager
import io.galnovio.genericui.utils.show
import io.galnovio.swizibase.network.Status

import kotlin.jvm.internal.Ref
import kotlin.text.MatchResult

internal suspend fun observePlaceText(repo: IResourcesRepo?, resourceId: String, fragment: FlowFragment,
                                      textView: TextView, resourceManager: Ref.ObjectRef<ResourceManager>,
                                      place: String, match: MatchResult) {
    repo?.getResource(resourceId, true, false, false, 0, listOf("childrens", "type"))?.observe(fragment, Observer { resource ->
        when (resource.status) {
            Status.LOADING, Status.SUCCESS -> {
                textView.show()
                resource.data?.title?.let {
                    textView.text = place.replace(match.value, it)
                }
                resourceManager.element = resource?.data
            }
            else -> {
            }
        }
    })
}
