/*
 * Shows stored push records in a vertical list. Creating the view inflates the layout and attaches
 * a PushAdapter to the RecyclerView. Only after that does the fragment register itself with the
 * view model, which calls setPushList each time the query result changes.
 */
package io.galnovio.player.option.push

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.dataprovider.event.model.GalnovioPush
import io.galnovio.player.option.R
import io.galnovio.player.option.base.PlayerFragment

class PlayerDebugPushFragment : PlayerFragment<PlayerDebugPushContract.ViewModel>(), PlayerDebugPushContract.View {

    private lateinit var rvPush: RecyclerView
    private lateinit var adapter: PushAdapter

    companion object {
        fun newInstance(): PlayerDebugPushFragment {
            return PlayerDebugPushFragment()
        }
    }

    /**
     * Resolved lazily through a ViewModelProvider scoped to this fragment, so the same
     * PlayerDebugPushViewModel survives configuration changes.
     */
    override val viewModel: PlayerDebugPushContract.ViewModel by lazy {
        ViewModelProvider(this).get(PlayerDebugPushViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        val view = inflater.inflate(R.layout.fragment_player_debug_push, container, false)
        rvPush = view.findViewById(R.id.rvPush)
        adapter = PushAdapter(requireContext())
        rvPush.layoutManager = LinearLayoutManager(requireContext())
        rvPush.adapter = adapter
        rvPush.setHasFixedSize(false)
        // Registration must come after the adapter is set, because setPushList reads the lateinit
        // adapter and would throw if it were still unset.
        viewModel.addObserver(this)
        return view
    }

    override fun setPushList(result: List<GalnovioPush>?) {
        adapter.setItem(result)
    }

}
