/*
 * Builds a list of on/off switches, one for each getter found on the IDebug interface by
 * reflection. Each switch's value is stored in player preferences and also applied to one IDebug
 * object held in the companion, which every adapter and holder shares. The constructor reads the
 * getters and loads each stored state. Binding shows a Switch whose change listener does three
 * things in order: it writes the preference, calls the matching IDebug setter on the shared
 * object, and then passes that object to Debug.initWith.
 */
package io.galnovio.player.option.general

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch

import androidx.recyclerview.widget.RecyclerView

import io.galnovio.player.option.R
import io.galnovio.utils.Debug
import io.galnovio.utils.Log
import io.galnovio.utils.PlayerPreferencesUtils
import io.galnovio.utils.debug.IDebug

class DebugAdapter(val ctx: Context) : RecyclerView.Adapter<DebugAdapter.DebugViewHolder>() {

    companion object {
        /**
         * One instance per class load, so a toggle made in any list instance changes the same
         * object that Debug.initWith receives.
         */
        private val debug: IDebug = IDebug.builder()

        fun getDeb(): IDebug {
            return debug
        }

        private fun getValueOption(ctx: Context, option: String): Boolean {
            return PlayerPreferencesUtils.getDebugPropertyOption(ctx, option)
        }

        private fun setValueOption(ctx: Context, option: String, value: Boolean) {
            PlayerPreferencesUtils.setDebugPropertyOption(ctx, option, value)
        }
    }

    /**
     * Filled once in init and never changed afterwards. Its order follows reflection's method
     * order, which Java leaves unspecified.
     */
    private val listOptions: ArrayList<DebugOption> = ArrayList()

    init {
        // One option per IDebug getter, named after the getter without its "get" prefix
        IDebug::class.java
            .methods
            .filter { it.name.startsWith("get") }
            .forEach {
                Log.d("", " ${it.name} $it")
                // For example, a getter "getFoo" gives the id "Foo", and that id is also the
                // preference key and the suffix searched for a setter.
                val s = it.name.removePrefix("get")
                val debugOption = DebugOption(s)
                debugOption.props = it.name
                // This copy is only initial; bind reads the preference again, so the switch shows
                // the stored value even if state is stale.
                debugOption.state = getValueOption(ctx, debugOption.id)

                listOptions.add(debugOption)
            }

    }

    /**
     * Plain mutable holder; props keeps the full getter name, while id drives both the preference
     * key and the setter lookup.
     */
    class DebugOption(var id: String) {
        var props: String? = null
        var desc: String? = null
        var state: Boolean = false
    }

    class DebugViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val switchView: Switch = itemView.findViewById(R.id.swItemDebug)

        fun bind(option: DebugOption) {
            // The old listener is detached first, because a recycled holder would otherwise fire
            // it when isChecked changes below and write this row's value under the previous row's
            // option.
            switchView.setOnCheckedChangeListener(null)

            // desc is never assigned here, so the label falls back to the id, e.g. "Foo".
            switchView.text = option.desc ?: option.id

            switchView.isChecked = getValueOption(itemView.context, option.id)
            switchView.setOnCheckedChangeListener { compoundButton, b ->
                option.state = b
                setValueOption(compoundButton.context, option.id, b)
                // Apply the new value through the matching IDebug setter
                IDebug::class.java.methods
                    .firstOrNull {
                        // The first public IDebug method whose name begins with "set" plus the id
                        // is invoked with the new boolean; if none matches, nothing is called.
                        it.name.startsWith("set${option.id}")
                    }?.invoke(DebugAdapter.getDeb(), b)
                // Runs after every change so Debug picks up the shared object with the new value.
                Debug.initWith(getDeb())
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DebugViewHolder {
        return DebugViewHolder(

            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_player_debug, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return listOptions.size
    }

    override fun onBindViewHolder(holder: DebugViewHolder, position: Int) {
        return holder.bind(listOptions[position])
    }


}
