/*
 * Shows a list of application previews in a RecyclerView, one row per entry of listApp, with name,
 * owner avatar, version count, default version, session and favorite state. Each ViewHolder fills
 * its row through the companion setData and then attaches click and favorite listeners that report
 * to the AppListListener. Those listeners resolve the row's index by projectId when the event
 * fires, not when the row was bound. updateListApp swaps the list's contents in place after
 * diffing, so RecyclerView updates only the rows that changed.
 */
package io.galnovio.player.home.listapp.adapter

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.like.LikeButton
import com.like.OnLikeListener

import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.utils.diff.PlayerApplicationPreviewDiffCallback
import io.galnovio.domain.player.PlayerApplicationPreview
import io.galnovio.genericui.view.TextDrawable
import io.galnovio.genericui.view.utils.ColorGenerator
import io.galnovio.player.R
import io.galnovio.player.databinding.ItemListAppBinding

class ListAppAdapter(
    var listApp: MutableList<PlayerApplicationPreview>,
    private val listener: AppListListener
) : RecyclerView.Adapter<ListAppAdapter.ViewHolder>() {

    /**
     * Reassigned on every inflation, so it holds only the most recently created row.
     */
    private lateinit var binding: ItemListAppBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        binding = ItemListAppBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding.root)
    }

    override fun getItemCount(): Int {
        return listApp.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(listApp[position], listener)
    }

    /**
     * The diff must be computed before clear(), while listApp still holds the old contents;
     * diffing afterwards would compare against an empty list. The same mutable list instance is
     * kept, so holders' listeners see the new contents.
     */
    fun updateListApp(newList: List<PlayerApplicationPreview>) {
        val diffCallback = PlayerApplicationPreviewDiffCallback(listApp, newList)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        listApp.clear()
        listApp.addAll(newList)
        diffResult.dispatchUpdatesTo(this)
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Binding of this holder's own row, not the last one inflated by the adapter
        private val binding = ItemListAppBinding.bind(itemView)

        fun bind(app: PlayerApplicationPreview, listener: AppListListener) {
            itemView.apply {
                // For example, a row at adapter position 3 gets "card_transition_3".
                transitionName = "card_transition_$bindingAdapterPosition"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    binding.lbListAppFav.setIconSizeDp(8)
                }
                // Detached first so the previous binding's listener is not attached while setData
                // sets isLiked for the new app.
                binding.lbListAppFav.onLikeListener = null
                setData(app, this)
                binding.lbListAppFav.onLikeListener = object : OnLikeListener {
                    override fun liked(likeButton: LikeButton?) {
                        // The index is looked up again from projectId because rows may have moved
                        // since binding. If the app is no longer in listApp, indexOfFirst gives -1
                        // and no callback is made.
                        listApp.indexOfFirst { app.projectId == it.projectId }.takeIf { it != -1 }
                            ?.let {
                                listener.appFavSelected(it, true)
                            }
                    }

                    override fun unLiked(likeButton: LikeButton?) {
                        listApp.indexOfFirst { app.projectId == it.projectId }.takeIf { it != -1 }
                            ?.let {
                                listener.appFavSelected(it, false)
                            }
                    }

                }
                binding.vListAppGoToDetail.setOnClickListener { _ ->
                    listApp.indexOfFirst { app.projectId == it.projectId }.takeIf { it != -1 }?.let {
                        // Passes this row's own view together with the app's current index.
                        listener.appSettingSelected(this@ViewHolder.itemView, it)
                    }
                }
                setOnClickListener {
                    listApp.indexOfFirst { app.projectId == it.projectId }.takeIf { it != -1 }
                        ?.let {
                            listener.appSelected(it)
                        }
                }
            }
        }
    }

    companion object {
        /**
         * Finds every child view by id on the given view, so it works on any view containing these
         * ids, not only on a holder's row.
         */
        fun setData(app: PlayerApplicationPreview, view: View) {
            // Version shown: the app itself if default, else its default child, else the app
            val defaultApp =
                app.takeIf { it.isDefault } ?: app.children?.find { child -> child?.isDefault == true }
                ?: app
            val listAppIconOwner = view.findViewById<ImageView>(R.id.ivListAppOwner)
            val listAppOwner = view.findViewById<TextView>(R.id.tvListAppOwner)
            val listAppName = view.findViewById<TextView>(R.id.tvListAppTitle)
            val listAppNumberVersion = view.findViewById<TextView>(R.id.tvListAppNumberVersion)
            val listAppVersion = view.findViewById<TextView>(R.id.tvListAppDefaultVersion)
            val listAppSession = view.findViewById<TextView>(R.id.tvListAppDefaultSession)
            val listAppIcon = view.findViewById<ImageView>(R.id.ivListAppIcon)
            val listAppFav = view.findViewById<LikeButton>(R.id.lbListAppFav)

            // Counts the app plus its children: two children give 3, and null children give 1.
            val numberVersion = 1 + (app.children?.size ?: 0)

            listAppName.text = defaultApp.appName
            listAppNumberVersion.text =
                view.context?.getString(R.string.item_list_app_number_version, numberVersion)
            listAppOwner.text = "${app.ownerFirstName} ${app.ownerLastName}"
            // Takes the uppercased first letter of each name. A missing name adds no letter, so
            // "ada" and "lovelace" give "AL", while "ada" with no last name gives "A".
            val initials = "${app.ownerFirstName?.firstOrNull()?.uppercaseChar() ?: ""}${
                app.ownerLastName?.firstOrNull()?.uppercaseChar() ?: ""
            }"
            // Builds a round 60 by 60 drawable of the initials, passing the initials as the key
            // for the colour.
            val drawable: TextDrawable = TextDrawable.builder()
                .beginConfig()
                .height(60)
                .width(60)
                .endConfig()
                .buildRound(
                    initials,
                    ColorGenerator.DEFAULT.getRandomColor(initials)
                )
            listAppIconOwner.setImageDrawable(drawable)

            listAppVersion.text =
                view.context?.getString(R.string.item_list_app_version, defaultApp.version)
            // A logo URL on the shown version is loaded through ImageProvider. With no logo or no
            // URL, the fixed placeholder icon is shown instead.
            defaultApp.logo?.url?.let {
                ImageProvider.getPrivateFromViewer(
                    aView = listAppIcon,
                    url = it
                )
            } ?: run { listAppIcon.setImageResource(R.drawable.ic_galnovio_square) }

            // A null or blank session shows the "session empty" string instead.
            listAppSession.text = app.loginSession?.takeIf { session ->
                session.isNotBlank()
            } ?: run {
                view.context?.getString(R.string.app_setting_application_session_empty)
            }
            // Uses the parent app's favorite flag, even when a child version is the one displayed.
            listAppFav.isLiked = app.isFavorite
        }
    }
}
