/*
 * Shows app, device and session identifiers and lets the user share them. The fragment registers
 * as an observer of its view model in onCreate, before any view exists. LiveData only delivers
 * while the lifecycle is at least started, and by then onCreateView has looked up the text views,
 * so each setter writes into existing views. onResume asks the view model to reload, and the share
 * button hands off to sendInfo.
 */
package io.galnovio.player.option.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import io.galnovio.player.option.R
import io.galnovio.player.option.base.PlayerFragment

class PlayerDebugInfoFragment : PlayerFragment<PlayerDebugInfoContract.ViewModel>(),
    PlayerDebugInfoContract.View {
    companion object {
        fun newInstance(): PlayerDebugInfoFragment = PlayerDebugInfoFragment()
    }
    /**
     * Scoped to this fragment, so it is created on first access in onCreate and kept across
     * configuration changes.
     */
    override val viewModel: PlayerDebugInfoContract.ViewModel by lazy {
        ViewModelProvider(this).get(PlayerDebugInfoViewModel::class.java)
    }
    /**
     * These views are nullable and set with ?., so a setter called before onCreateView does
     * nothing instead of crashing.
     */
    private var tvAppName: TextView? = null
    private var tvProjectId: TextView? = null
    private var tvAppId: TextView? = null
    private var tvDeviceId: TextView? = null
    private var tvPushId: TextView? = null
    private var tvTokenJwt: TextView? = null
    private var tvUserId: TextView? = null
    private var tvSpaceId: TextView? = null
    private var btShare: Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered once per fragment instance rather than per view, with the fragment itself as
        // the lifecycle owner.
        this.viewModel?.addObserver(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_player_debug_info, container, false)
        this.tvAppName = view.findViewById(R.id.tvAppName)
        this.tvProjectId = view.findViewById(R.id.tvProjectId)
        this.tvAppId = view.findViewById(R.id.tvAppId)
        this.tvDeviceId = view.findViewById(R.id.tvDeviceId)
        this.tvPushId = view.findViewById(R.id.tvPushId)
        this.tvUserId = view.findViewById(R.id.tvUserId)
        this.tvSpaceId = view.findViewById(R.id.tvSpaceId)
        this.tvTokenJwt = view.findViewById(R.id.tvTokenJwt)

        this.btShare = view.findViewById(R.id.btShare)
        this.btShare?.setOnClickListener { onClickShare() }
        return view
    }

    override fun onResume() {
        super.onResume()
        // The view model reloads on every resume, so values changed while the screen was hidden
        // appear when it returns.
        viewModel?.onInit(requireContext())
    }

    override fun setAppName(value: String?) {
        this.tvAppName?.text = this.getString(io.galnovio.player.option.R.string.debug_general_app_name, value)
    }

    override fun setProjectId(value: Long) {
        // Numbers are turned into text before formatting, e.g. 42 becomes "42".
        this.tvProjectId?.text = this.getString(io.galnovio.player.option.R.string.debug_general_project_id, "$value")
    }

    override fun setAppId(value: Long) {
        this.tvAppId?.text = this.getString(io.galnovio.player.option.R.string.debug_general_app_id, "$value")
    }

    override fun setDeviceId(value: String) {
        this.tvDeviceId?.text = this.getString(io.galnovio.player.option.R.string.debug_general_device_id, value)
    }

    override fun setPushId(value: String) {
        this.tvPushId?.text = this.getString(io.galnovio.player.option.R.string.debug_general_push_id, value)
    }

    override fun setTokenJwt(value: String?) {
        this.tvTokenJwt?.text =
            this.getString(io.galnovio.player.option.R.string.debug_general_token_jwt, "${value ?: "Aucun"}")
    }

    override fun setUserId(value: Long?) {
        // Null here shows its own fallback text, so a missing user is visibly different from a
        // numeric id.
        this.tvUserId?.text =
            this.getString(io.galnovio.player.option.R.string.debug_general_user_id, "${value ?: "Pas authentifié"}")
    }

    override fun setSpaceId(value: Long?) {
        this.tvSpaceId?.text =
            this.getString(io.galnovio.player.option.R.string.debug_general_space_id, "${value ?: "Aucun space"}")
    }

    private fun onClickShare() {
        // requireContext throws if the fragment is detached; the click can only arrive while the
        // view, and so the fragment, is attached.
        viewModel?.sendInfo(requireContext())
    }
}
