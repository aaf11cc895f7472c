/*
 * Image button for picking the universe of the map's current venue. Assigning pellatroPlugin hooks
 * venue listeners. Entering a venue adds one row per venue universe and shows the button when
 * there are more than one; exiting clears the rows and hides it. A click inflates a dialog listing
 * those rows, and choosing one applies it to the current venue and dismisses the dialog.
 */
package io.galnovio.mod.pellatro.ui.view.universe

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.recyclerview.widget.RecyclerView
import io.pellatro.mapwizesdk.api.Venue
import io.pellatro.mapwizesdk.map.PellatroMap
import io.galnovio.mod.pellatro.R
import io.galnovio.utils.base.DisplayableItem

class UniversesButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): AppCompatImageButton(context, attrs, defStyleAttr) {

    /**
     * Rows collected from entered venues; only the exit listener resets them.
     */
    private var universes = mutableListOf<DisplayableItem>()

    private val venueEnterListener = object : PellatroMap.OnVenueEnterListener {
                override fun onVenueWillEnter(venue: Venue) {

                }

                override fun onVenueEnter(venue: Venue) {
                    for (universe in venue.universes) {
                        universes.add(UniversesItemRow(universe))
                    }
                    // With exactly one universe the button stays hidden, since there is nothing to
                    // choose.
                    showIfNeeded()
                }

                override fun onVenueEnterError(venue: Venue, p1: Throwable) {

                }
            }

    private val venueExitListener = PellatroMap.OnVenueExitListener {
                universes = mutableListOf()
                visibility = View.GONE
            }

    var pellatroPlugin: PellatroMap? = null
        set(value) {
            // Detach from the previous map first, so that a replaced map no longer drives this
            // button.
            field?.removeOnVenueEnterListener(venueEnterListener)
            field?.removeOnVenueExitListener(venueExitListener)
            field = value
            if (value == null) return
            value.addOnVenueEnterListener(venueEnterListener)
            value.addOnVenueExitListener(venueExitListener)
        }


    /**
     * Kept so that the adapter callback can dismiss the dialog opened by the latest click.
     */
    internal var alertDialog: AlertDialog? = null

    init {
        visibility = View.GONE
        setOnClickListener {
            val builder = AlertDialog.Builder(context)
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater?

            if (inflater != null) {
                val dialogView = inflater.inflate(R.layout.pellatro_universes_alert, null)
                val universesRecyclerView = dialogView.findViewById<RecyclerView>(R.id.pellatroUniversesList)

                // The venue is read when a row is tapped. With no current venue nothing is
                // applied, but the dialog is still dismissed.
                val adapter = UniversesAdapter {universe ->
                    pellatroPlugin?.venue?.let { venue ->
                        pellatroPlugin?.setUniverseForVenue(universe, venue)
                    }
                    alertDialog?.dismiss()
                }


                adapter.setItems(universes)
                universesRecyclerView.adapter = adapter

                builder.setView(dialogView)

                alertDialog = builder.create()
                alertDialog?.show()
            }
        }
    }

    fun showIfNeeded() {
        if (universes.size > 1) {
            visibility = View.VISIBLE
        }
    }

    fun hide() {
        visibility = View.GONE
    }



}
