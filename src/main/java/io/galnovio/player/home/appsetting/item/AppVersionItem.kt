/*
 * Binds one PlayerApplicationPreview into a versions row and hands user actions back through two
 * callbacks: the play button calls launchVersion and checking the radio button calls
 * setDefaultVersion. The radio listener is removed while isDefault is applied, so binding never
 * triggers a callback. appVersionItem creates an item and configures it in one call.
 */
package io.galnovio.player.home.appsetting.item

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.player.PlayerApplicationPreview
import io.galnovio.player.R
import io.galnovio.player.databinding.ItemAppSettingVersionBinding

/**
 * One version of an app in its details: name, version, whether it is the default one (the radio
 * button makes it so) and a play button that launches it.
 */
class AppVersionItem : AbstractBindingItem<ItemAppSettingVersionBinding>() {

    /**
     * The item type is taken from the radio button's view id.
     */
    override val type: Int = R.id.rbListVersionDefault

    var app: PlayerApplicationPreview? = null
    var launchVersion: ((PlayerApplicationPreview) -> Unit)? = null
    var setDefaultVersion: ((PlayerApplicationPreview) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemAppSettingVersionBinding {
        return ItemAppSettingVersionBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemAppSettingVersionBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        val app = app ?: return
        val context = binding.root.context
        binding.tvListVersionTitle.text = app.appName
        binding.tvListVersionVersion.text = context.getString(R.string.item_list_app_version, app.version)
        // Without a logo URL the row falls back to the bundled square icon.
        app.logo?.url?.let {
            ImageProvider.getPrivateFromViewer(aView = binding.ivListVersionIcon, url = it)
        } ?: binding.ivListVersionIcon.setImageResource(R.drawable.ic_galnovio_square)
        binding.rbListVersionDefault.setOnCheckedChangeListener(null)
        binding.rbListVersionDefault.isChecked = app.isDefault
        // Unchecking reports nothing; only becoming the default is sent.
        binding.rbListVersionDefault.setOnCheckedChangeListener { _, checked ->
            if (checked) setDefaultVersion?.invoke(app)
        }
        binding.ivListVersionPlay.setOnClickListener { launchVersion?.invoke(app) }
    }
}

fun appVersionItem(block: AppVersionItem.() -> Unit) = AppVersionItem().apply(block)
