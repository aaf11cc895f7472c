/*
 * Shows a plan image for the plan id passed in the arguments, scales the plan's clickable zones
 * from the plan's original pixel size to the on-screen view, and reports taps on those zones to a
 * listener. getFragment builds the arguments and sets the listener, and onViewCreated reads the
 * plan id, binds the views, attaches the touch listener and calls refreshData. refreshData finds
 * the plan and starts the image load. When the image is ready, the callback rebuilds listRect,
 * which both the view's zone drawing and touch hit-testing read. Without a plan URL, the no-plan
 * message is shown instead.
 */
package com.galnovio.app.fragment.plan

import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import com.galnovio.app.view.PlanImageView
import dagger.hilt.android.AndroidEntryPoint
import io.realm.RealmList
import io.galnovio.core.R
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.app.content.Zone
import io.galnovio.genericui.layout.MARelativeLayout
import io.galnovio.genericui.view.MATextView
import io.galnovio.utils.Log
import javax.inject.Inject

@AndroidEntryPoint
class PlanZoomFragment: Hilt_PlanZoomFragment() {

    /**
     * Receives the current plan id together with the action string of the zone that was touched.
     */
    interface PlanListener {
        fun onZoneClicked(planId: Long, action: String)
    }

    @Inject lateinit var databaseAccess: DatabaseAccess

    private var imDetailPlan: PlanImageView? = null
    private var relativeContainer: MARelativeLayout? = null
    private var noPlanTv: MATextView? = null

    /**
     * Stays 0 until onViewCreated runs, and getLong also yields 0 if the key is absent.
     */
    private var planId : Long = 0
    /**
     * Each pair holds a zone rectangle in view pixels and its action. The list is replaced on
     * every image load, so taps before the first load find no zone.
     */
    private var listRect = ArrayList<Pair<RectF, String>>()

    /**
     * Assigned in getFragment. If it is null, touches inside zones are still consumed but nothing
     * is reported.
     */
    var listener: PlanListener? = null

    override fun onGalnovioCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_zoom_plan, container, false)

    /**
     * Uses the same key that getFragment writes, and gives -1 when the argument is missing.
     */
    override fun parseSectionId(): Long = requireArguments().getLong("PARAM_SECTION_ID", -1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = requireArguments()
        planId = args.getLong(PARAM_ID_PLAN)

        relativeContainer = view.findViewById(R.id.relativeContainer)
        imDetailPlan = view.findViewById(R.id.imDetailPlan)
        noPlanTv = view.findViewById(R.id.no_plan_msg)

        imDetailPlan?.setOnTouchListener(touchListener)

        refreshData()
    }

    override fun applySectionColor(section: Section) {
        relativeContainer?.applySection(section)
        noPlanTv?.applySection(section)
    }

    fun refreshData() {
        // If the direct lookup fails, the section's plans are scanned for the same id. The last
        // match in that list wins.
        var planFound = databaseAccess.getPlan(planId)
        if (planFound == null) {
            Log.e(false, LOG_TAG, "impossible de trouver diret le plan id = $planId")
            val plans = Injection.provideQuickDataAccess().getPlanForSection(sectionId)
            plans?.forEach {
                Log.e(false, LOG_TAG, "==> Il y a ça en mémoire comme plan id = ${it.id}")
                if (it.id == planId) {
                    Log.e(false, LOG_TAG, "==> On a trouver le bon = ${it.name!!}")
                    planFound = it
                }
            }
        }

        val planUrl = planFound?.planUrl

        if (planUrl != null) {
            val imageRequestListener: ImageRequestListener<Drawable> = object : ImageRequestListener<Drawable>() {
                override fun onResourceReady(resource: Drawable) {
                    super.onResourceReady(resource)

                    // These are the view's laid-out size. A null view gives 0, which collapses
                    // every zone to a point at the origin.
                    val imageWidth = imDetailPlan?.width?.toFloat() ?: 0.0f
                    val imageHeight = imDetailPlan?.height?.toFloat() ?: 0.0f

                    Log.d(false, LOG_TAG, "name= " + planFound?.name + "  url= " + planUrl.toString())
                    Log.d(false, LOG_TAG, "imWidth= $imageWidth  ressource width= " + resource.intrinsicWidth)
                    Log.d(false, LOG_TAG, "imHeight= $imageHeight  ressource height= " + resource.intrinsicHeight)

                    planFound?.let {
                        var sizeOriginWidth = it.width.toFloat() //on recupere la taille de l'image d'origine afin de pouvoir calculer les ratios par rapport au plan d'origine
                        var sizeOriginHeight = it.height.toFloat()
                        Log.d(false, LOG_TAG, "sizeOriginWidth=$sizeOriginWidth sizeOriginHeight=$sizeOriginHeight")

                        // Near-zero original sizes are replaced by 100 so the ratios below never
                        // divide by zero.
                        if (sizeOriginWidth <= 0.01f) { //securité car je ne veux pas de problème de division par zero.
                            sizeOriginWidth = 100f
                        }
                        if (sizeOriginHeight <= 0.01f) {
                            sizeOriginHeight = 100f
                        }

                        val listZone: RealmList<Zone>? = it.zones

                        listRect = ArrayList()

                        // Both axes are scaled by the width ratio: ratioEcranRecupere reduces to
                        // imageWidth / sizeOriginWidth, and the view height is not used. Example:
                        // original 2000x1000 and view width 500 give 0.25 for both ratios.
                        val ratioEcran = imageWidth / sizeOriginWidth
                        val ratioEcranRecupere = (sizeOriginHeight / sizeOriginWidth) * imageWidth / sizeOriginHeight
                        listZone?.forEach { zone ->
                            val x = zone.x * ratioEcran
                            // Continuing the example, a zone at x=400, y=200 with size 100x40
                            // becomes the rectangle 100,50 to 125,60.
                            val y = zone.y * ratioEcranRecupere
                            val width = zone.width * ratioEcran
                            val height = zone.height * ratioEcranRecupere

                            val rectangle = RectF()
                            // The indexed assignment calls RectF.set(left, top, right, bottom).
                            // Each bound is truncated toward zero through toInt.
                            rectangle[x.toInt().toFloat(), y.toInt().toFloat(), (x + width).toInt()
                                .toFloat()] = (y + height).toInt().toFloat()

                            listRect.add(
                                Pair(rectangle, zone.action ?: "")
                            )
                        }

                        // When there are zones, the new rectangles are handed to the view before
                        // the redraw. When there are none, the view is only invalidated.
                        if (listRect.size > 0) {
                            runOnUiThread { drawRect() }
                        } else {
                            runOnUiThread { imDetailPlan?.invalidate() }
                        }
                    }
                }
            }

            // Loads the plan image into imDetailPlan. The zone rectangles are built only once the
            // listener's onResourceReady fires.
            ImageProvider.getPrivate(Injection.requireAppConfig(), null, imDetailPlan, planUrl, imageRequestListener, false)
            noPlanTv?.visibility = View.GONE
        } else {
            noPlanTv?.visibility = View.VISIBLE
            Log.e(false, LOG_TAG, "Impossible d'afficher le détail du plan, car il n'y en a pas avec cet id=$planId")

            // Logs every plan known for the section, to help diagnose which id was expected.
            val plans = Injection.provideQuickDataAccess().getPlanForSection(sectionId)
            plans?.forEach {
                Log.e(false, LOG_TAG, " ==> plan connu : id=${it.id} name=${it.name}")
            }
        }
    }

    private fun drawRect() {
        // Passes only the rectangles. The actions stay in listRect for the touch listener.
        imDetailPlan?.setListRect(
            listRect.mapNotNull { it.first }
        )
        imDetailPlan?.invalidate()
    }

    private val touchListener: View.OnTouchListener = View.OnTouchListener { v, event ->
        listRect.forEach {
            Log.d(false, LOG_TAG, "event.getX() = " + event.x + " event.getY() = " + event.y)
            // Touch coordinates are truncated like the rectangle bounds, and the first matching
            // zone in list order wins. Any event inside a zone is consumed, but the listener is
            // called only on ACTION_DOWN. Touches outside every zone return false.
            if (it.first!!.contains(event.x.toInt().toFloat(), event.y.toInt().toFloat())) {
                val action = it.second
                if (action != null && event.action == MotionEvent.ACTION_DOWN) {
                    listener?.onZoneClicked(planId, action)
                }
                return@OnTouchListener true
            }
        }
        false
    }

    companion object {

        private val LOG_TAG = PlanZoomFragment::class.java.simpleName
        private const val PARAM_ID_PLAN = "ID_PLAN"

        /**
         * Stores both ids in the arguments under the keys read by parseSectionId and
         * onViewCreated.
         */
        fun getFragment(idSection: Long, idPlan: Long, aListener: PlanListener): PlanZoomFragment {
            val bundle = Bundle()
            bundle.putLong(PARAM_ID_PLAN, idPlan)
            bundle.putLong("PARAM_SECTION_ID", idSection)

            val f: PlanZoomFragment = PlanZoomFragment().apply {
                arguments = bundle
            }
            f.listener = aListener
            return f
        }
    }
}
