package io.galnovio.core.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import hollowsoft.slidingdrawer.OnDrawerScrollListener
import hollowsoft.slidingdrawer.SlidingDrawer
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Gère les interactions de la barre de navigation
 */
class CustomSlidingDrawer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyle: Int = 0
) : SlidingDrawer(context, attrs, defStyle) {


    /**
     * Permet de gérer le changement d'opacité de la barre de navigation
     */
    private val handlerAlpha = 0.6f


    init {
        /**
         * Réduit l'opacité de la barre quand le panel est fermé
         */
        this.setOnDrawerCloseListener {
            this.handle.alpha = handlerAlpha
        }
        /*
         * Rend la barre entièrement opaque quand le panel est ouvert
         */
        this.setOnDrawerOpenListener {

            this.handle.alpha = 1.0f
        }

        /*
         * L'onglet est plus visible pendant qu'il bouge
         */
        this.setOnDrawerScrollListener(object : OnDrawerScrollListener {
            override fun onScrollStarted() {
                this@CustomSlidingDrawer.handle.alpha = 1.0f
            }

            override fun onScrollEnded() {
                /**
                 * Rétablit l'opacité réduite peu après la fin du défilement si le panel est fermé
                 */
                this@CustomSlidingDrawer.drawerScope.launch {
                    // A 50 ms pause lets the drawer settle its open or closed state before
                    // isOpened is read here.
                    delay(TimeUnit.MILLISECONDS.toMillis(50))
                    // Only a closed drawer returns to reduced opacity; an open one keeps the
                    // handle fully opaque.
                    if (!this@CustomSlidingDrawer.isOpened) {
                        handle.alpha = handlerAlpha
                    }
                }
            }
        })
    }

    /*
     * Place la poignée 100 px au-dessus du bas de la vue
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The handle is laid out again after the parent layout, using coordinates relative to this
        // view, so its bottom edge sits 100 px above the view's bottom (height 800 gives bottom
        // 700).
        this.handle.layout(
            this.handle.left,
            b - t - 100 - this.handle.height,
            this.handle.left + this.handle.width,
            b - t - 100
        )
        // Layout can run without an open or close event, so the opacity is set again here from the
        // current state.
        this.handle.alpha = if (this.isOpened) 1.0f else handlerAlpha
    }

    private var isShowing: Boolean = true
    /**
     * A SupervisorJob keeps one failed coroutine from cancelling the others started in this scope.
     */
    private val job = SupervisorJob()
    private val coroutineContext: CoroutineContext = Dispatchers.Main + job

    /*
     * Scope des coroutines du tiroir, sur le thread principal
     */
    private val drawerScope = CoroutineScope(coroutineContext)

    /**
     * Toggle la visibilité du handleView (Bouton barre de navigation)
     */
    fun toggleHandlerVisibility() {
        // isShowing starts true, so the first call hides the handle.
        if (this.isShowing) {
            this.dismissHandler()
        } else {
            this.showHandler()
        }
    }

    /**
     * Cache la poignée
     */
    private fun dismissHandler() {
        this.isShowing = false
        // GONE, unlike INVISIBLE, also takes the handle out of layout.
        this.handle.visibility = View.GONE
    }

    /**
     * Montre la poignée
     */
    private fun showHandler() {
        this.isShowing = true
        this.handle.visibility = View.VISIBLE
    }

}
