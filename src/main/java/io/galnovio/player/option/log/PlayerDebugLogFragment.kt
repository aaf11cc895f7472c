/*
 * Hosts the debug log screen. onCreateView wires a LogAdapter into a vertical RecyclerView and
 * registers the fragment with the view model, which pushes each new log list through setEventLog
 * into the adapter. The clear button only forwards to the view model, and the fragment never edits
 * the list itself.
 */
package io.galnovio.player.option.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.galnovio.dataprovider.event.model.GalnovioLog
import io.galnovio.player.option.R
import io.galnovio.player.option.base.PlayerFragment

class PlayerDebugLogFragment : PlayerFragment<PlayerDebugLogContract.ViewModel>(), PlayerDebugLogContract.View {

    private lateinit var btClearLog: Button
    private lateinit var rvLog: RecyclerView
    private lateinit var adapter: LogAdapter

    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it outlives a recreated
     * view.
     */
    override val viewModel: PlayerDebugLogContract.ViewModel by lazy {
        ViewModelProvider(this).get(PlayerDebugLogViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? {

        val view = inflater.inflate(R.layout.fragment_player_debug_log, container, false)

        btClearLog = view.findViewById(R.id.btClearLog) as Button
        rvLog = view.findViewById(R.id.rvLog) as RecyclerView

        // The adapter must be assigned before addObserver below, because setEventLog reads the
        // lateinit adapter as soon as a list arrives.
        adapter = LogAdapter(requireContext())
        rvLog.layoutManager = LinearLayoutManager(requireContext())
        rvLog.adapter = adapter
        rvLog.setHasFixedSize(false)

        btClearLog.setOnClickListener {
            viewModel.clearLog()
        }

        // This runs on every onCreateView. The view model first drops this fragment's observers on
        // its current LiveData, so rebuilding the view does not stack them.
        viewModel.addObserver(this)

        return view
    }

    override fun setEventLog(result: List<GalnovioLog>?){
        adapter.setItem(result)
    }

    companion object {
        fun newInstance(): PlayerDebugLogFragment {
            return PlayerDebugLogFragment()
        }
    }
}
