/*
 * Shows the debug switches as a vertical list. onCreateView only inflates the layout.
 * onViewCreated then finds the RecyclerView and gives it a linear layout manager and a new
 * DebugAdapter. Because of this, the options are reflected again and their preferences re-read
 * each time the view is recreated.
 */
package io.galnovio.player.option.general

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.galnovio.player.option.R

class PlayerDebugGeneralFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance() = PlayerDebugGeneralFragment()
    }

    /**
     * Assigned only in onViewCreated; reading it before then throws an uninitialized-property
     * exception.
     */
    private lateinit var rvDebug: RecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_player_debug_general, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvDebug = view.findViewById(R.id.rvDebug)
        rvDebug.layoutManager = LinearLayoutManager(requireContext())
        rvDebug.adapter = DebugAdapter(requireContext())
    }
}
