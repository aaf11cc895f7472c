/*
 * Edits two stored values, one for chat and one for planner. On each onResume, onInit loads them,
 * and the view model's LiveData fills the two text fields. The validate button reads both fields
 * and passes them to saveInfo.
 */
package io.galnovio.player.option.ms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import androidx.lifecycle.ViewModelProvider

import io.galnovio.player.option.R
import io.galnovio.player.option.base.PlayerFragment

class PlayerDebugMsFragment : PlayerFragment<PlayerDebugMsContract.ViewModel>(), PlayerDebugMsContract.View {

    private var btValiderMs : Button? = null
    private var edMSChat: EditText? = null
    private var edMSPlanner: EditText? = null
    /**
     * Unlike the views, this flag survives view recreation on the same instance, so the observers
     * are registered only once. They keep writing to whichever EditTexts the fields hold at that
     * time.
     */
    private var observerAdded = false

    override val viewModel: PlayerDebugMsContract.ViewModel by lazy {
        ViewModelProvider(this).get(PlayerDebugMsViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {

        val view = inflater.inflate(R.layout.fragment_player_debug_ms, container, false)

        edMSChat = view.findViewById(R.id.edMSChat) as EditText?
        edMSPlanner = view.findViewById(R.id.edMSPlanner) as EditText?

        btValiderMs = view.findViewById(R.id.btValiderMs)
        btValiderMs?.setOnClickListener { onClickValider() }

        if (!observerAdded) {
            viewModel.addObserver(this)
            observerAdded = true
        }

        return view
    }

    override fun onResume() {

        super.onResume()
        // Reloading on each resume replaces any typed but unsaved text with the stored values.
        viewModel.onInit(requireContext())
    }

    override fun setChatMS(value: String?){
        edMSChat?.setText(value)
    }

    override fun setPlannerMS(value: String?){
        edMSPlanner?.setText(value)
    }

    private fun onClickValider() {

        // An empty field is sent as an empty string, not null.
        val chatMs = edMSChat?.text.toString()
        val plannerMs = edMSPlanner?.text.toString()

        viewModel.saveInfo(requireContext(), chatMs, plannerMs)
    }

    companion object {
        fun newInstance(): PlayerDebugMsFragment {
            return PlayerDebugMsFragment()
        }
    }
}
