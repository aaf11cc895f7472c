/*
 * Debug tab that shows events in a RecyclerView through EventAdapter. Creating the view registers
 * the fragment with its view model, which sends each update of the event list back through
 * setEventList.
 */
package io.galnovio.player.option.event

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.dataprovider.event.model.GalnovioEvent
import io.galnovio.player.option.R
import io.galnovio.player.option.base.PlayerFragment

class PlayerDebugEventFragment :
    PlayerFragment<PlayerDebugEventContract.ViewModel>(),
    PlayerDebugEventContract.View {

    companion object {
        fun newInstance() = PlayerDebugEventFragment()
    }
    private lateinit var rvEvent: RecyclerView
    private lateinit var adapter: EventAdapter

    /**
     * Scoped to this fragment, so the same view model instance is reused across view recreation
     * for as long as the fragment lives.
     */
    override val viewModel by lazy {
        ViewModelProvider(this).get(PlayerDebugEventViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_player_debug_event, container, false)

        rvEvent = view.findViewById(R.id.rvEvent)
        adapter = EventAdapter(requireContext())
        rvEvent.layoutManager = LinearLayoutManager(requireContext())
        rvEvent.adapter = adapter
        rvEvent.setHasFixedSize(false)

        // setEventList writes into the adapter, so the adapter must be initialised before the view
        // model can deliver a list.
        viewModel.addObserver(this)

        return view
    }


    override fun setEventList(result: List<GalnovioEvent>?) {
        adapter.setItem(result)
    }
}
