/*
 * Builds a settings list row for one session's AppConfig and sends the user's choices back through
 * two callbacks. The radio button reports the session being selected or deselected, and the
 * language spinner reports a new locale. bindView detaches both widgets' listeners while it sets
 * their state from the config, so rebinding a recycled row never fires a callback by itself.
 * appSessionItem creates an item and configures it with a builder block.
 */
package io.galnovio.player.home.appsetting.item

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import io.galnovio.domain.AppConfig
import io.galnovio.player.R
import io.galnovio.player.databinding.ItemAppSettingSessionBinding

/**
 * One login session of an app in its details: its login, whether it is the one in use (the radio
 * button selects it) and its language.
 */
class AppSessionItem : AbstractBindingItem<ItemAppSettingSessionBinding>() {

    /**
     * The radio button's view id doubles as this row's item type, which the adapter uses to tell
     * row kinds apart.
     */
    override val type: Int = R.id.rbListSessionDefault

    var appConfig: AppConfig? = null
    var isAdmin = false
    var selectSession: ((AppConfig, Boolean) -> Unit)? = null
    var changeLocaleSession: ((AppConfig, String) -> Unit)? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemAppSettingSessionBinding {
        return ItemAppSettingSessionBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemAppSettingSessionBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // With no config set, bindView binds nothing.
        val appConfig = appConfig ?: return
        val context = binding.root.context
        binding.tvListSessionTitle.text = when {
            appConfig.login.isNullOrEmpty() -> context.getString(R.string.app_setting_application_session_empty)
            // Admins also see the space: a session with spaceId 12 reads as the login followed by
            // "(space=12)".
            isAdmin -> "${appConfig.login} (space=${appConfig.spaceId})"
            else -> appConfig.login
        }
        binding.rbListSessionDefault.setOnCheckedChangeListener(null)
        binding.rbListSessionDefault.isChecked = appConfig.use
        binding.rbListSessionDefault.setOnCheckedChangeListener { _, checked ->
            selectSession?.invoke(appConfig, checked)
        }
        binding.spItemAppSettingLocale.onItemSelectedListener = null
        binding.spItemAppSettingLocale.adapter =
            ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, LOCALES)
        // A language missing from LOCALES gives index -1, which is raised to 0 so the spinner
        // shows the first entry.
        binding.spItemAppSettingLocale.setSelection(LOCALES.indexOf(appConfig.lang).coerceAtLeast(0), false)
        binding.spItemAppSettingLocale.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Only a language different from the config's is reported, so the spinner
                // announcing the current one is ignored.
                if (LOCALES[position] != appConfig.lang) changeLocaleSession?.invoke(appConfig, LOCALES[position])
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    companion object {
        private val LOCALES = listOf("fr", "en")
    }
}

fun appSessionItem(block: AppSessionItem.() -> Unit) = AppSessionItem().apply(block)
