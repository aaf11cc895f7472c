package io.galnovio.core.fragment.dashboard.flow.item

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import io.galnovio.core.R
import io.galnovio.core.databinding.ItemEmptyBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show

/**
 * Placeholder row for a quick launch that has nothing to show.
 */
class EmptyItem : AbstractBindingItem<ItemEmptyBinding>() {

    var item: ItemQuickLaunch? = null

    override val type: Int
        get() = R.id.item_empty

    private val fontHandler: FontHandler = Injection.provideFontHandler()

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemEmptyBinding = ItemEmptyBinding.inflate(inflater, parent, false)

    override fun bindView(binding: ItemEmptyBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        // A blank title falls back to the action's title. With no item, the whole container is
        // hidden. A bound item shows it again, so a recycled view does not stay
        // hidden.
        item?.let {
            binding.title.text =
                    if (it.title.isNullOrBlank()) it.action?.title
                    else it.title

            binding.container.show()
            binding.title.show()

            fontHandler.applyFont(binding.title)
        } ?: binding.container.hide()
    }
}
