/*
 * Sets up the drawer style of menu: rows sit in a vertical list, and each row shows the item's
 * text, a badge and an optional icon. setData fills the text at once. It starts the badge lookup
 * on the main dispatcher, and the icon loads through ImageProvider, so both finish after setData
 * returns. Before the icon loads, the configured shape type sets the icon's shape and border, and
 * decides whether the icon gets the margin that alternates by position. Selection state goes to
 * the row, the text and the icon together.
 */
package io.galnovio.core.menu.drawer

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galnovio.app.beans.NavigationItem
import com.galnovio.genericui.utils.ShapeHelper
import com.galnovio.utils.UIUtils
import com.galnovio.utils.drawableToBitmap
import com.galnovio.utils.punchAHoleInABitmap
import com.galnovio.utils.scaledByWidth
import io.galnovio.core.R
import io.galnovio.core.menu.IMenuGeneric
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.enums.EnumShapeIcon
import io.galnovio.domain.enums.MenuTypeEnum
import io.galnovio.genericui.view.DividerItemDecoration
import io.galnovio.genericui.view.MAShapeImageView
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MenuDrawerShape(menuType: MenuTypeEnum) : IMenuGeneric(menuType) {

    override fun getLayoutManager(aContext: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(aContext, RecyclerView.VERTICAL, false)
    }

    override fun getView(viewGroup: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.item_drawer_row_shape, viewGroup, false)

        return ViewHolder(view)
    }

    /**
     * Called for every bind, including rebinds of recycled holders, so each branch resets the icon
     * state that an earlier item may have left behind.
     */
    override fun setData(viewHolder: IMenuGeneric.ViewHolder, item: NavigationItem, position: Int, isSelected: Boolean) {
        viewHolder.textView.text = item.text

        // The badge is fetched again on each bind, and a null result is passed on to setBadgeParam
        // as null.
        GlobalScope.launch (Dispatchers.Main){

            val badges = Injection.provideGalnovioCoreRepository().getBadgeForSection(item.idSection)
            viewHolder.setBadgeParam(badges?.value)
        }

        if(item.icon!=null){

            // Shapes handled below keep their own layout; anything else gets the alternating margin
            var setDefaultMargin = true
            
            // When no shape type is configured, this block is skipped and the icon keeps the
            // alternating default margin.
            Injection.provideQuickDataAccess().typeShape?.let {
                // An uppercased name that matches no EnumShapeIcon constant gets the default shape.
                val typeShape = runCatching { EnumShapeIcon.valueOf(it.uppercase(Locale.ROOT)) }.getOrNull()

                // The border goes back to 0 on every bind so that a recycled CIRCLE row doesn't
                // keep its width-10 border.
                var borderWitdh = 0

                (viewHolder.drawable as MAShapeImageView).setShapeResId(ShapeHelper.getNotNoneShape(typeShape))
                (viewHolder.drawable as MAShapeImageView).setBorderWidth(borderWitdh)
                // Only CIRCLE, RECT, STAR and HEART turn off the default margin; CIRCLE also gets
                // a width-10 transparent border at full alpha.
                when (typeShape) {
                    EnumShapeIcon.CIRCLE -> {
                        borderWitdh = 10
                        (viewHolder.drawable as MAShapeImageView).setBorderWidth(borderWitdh)
                        (viewHolder.drawable as MAShapeImageView).setBorderAlpha(1f)
                        (viewHolder.drawable as MAShapeImageView).setBorderColor(Color.TRANSPARENT)

                        setDefaultMargin = false
                    }
                    EnumShapeIcon.RECT -> {
                        setDefaultMargin = false

                    }
                    EnumShapeIcon.STAR -> {
                        setDefaultMargin = false
                    }
                    EnumShapeIcon.HEART -> {
                        setDefaultMargin = false
                    }
                    else ->{

                    }
                }

            }

            // Odd positions get a 20dp left margin and even positions get none. For example,
            // position 3 gives 3 % 2 = 1, so 20dp, while position 4 gives 0. Each branch replaces
            // the icon's layout params with fresh WRAP_CONTENT params.
            if(setDefaultMargin){

                if((position) % 2 != 0){

                    val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )

                    params.setMargins(
                        UIUtils.dpToPx(
                            20f,
                            viewHolder.drawable.resources
                        ), 0, 0, 0
                    )
                    viewHolder.drawable.layoutParams = params
                }else{
                    val params: ConstraintLayout.LayoutParams = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    )

                    // The zero margin is needed because a recycled holder may still carry the 20dp
                    // margin from an odd position.
                    params.setMargins(0, 0, 0, 0)
                    viewHolder.drawable.layoutParams = params
                }

            }

            // item.icon was checked non-null above; the listener runs once the image is ready.
            ImageProvider.getPrivateIcon(
                Injection.requireAppConfig(),
                viewHolder.drawable.context,
                item.icon!!,
                object : ImageRequestListener<Drawable>() {

                    override fun onResourceReady(resource: Drawable) {
                        super.onResourceReady(resource)

                        // The drawable becomes a bitmap scaled to 80% of its intrinsic width, so a
                        // 100 px icon becomes 80 px wide. It then goes through punchAHoleInABitmap
                        // with white, 150 and true.
                        var bitmap = drawableToBitmap(resource)
                        bitmap = bitmap?.scaledByWidth(resource.intrinsicWidth*0.8f)
                        bitmap = bitmap.punchAHoleInABitmap(Color.WHITE, 150, true)


                        viewHolder.drawable.setImageBitmap(bitmap)

                        if(viewHolder.drawable is MAShapeImageView) (viewHolder.drawable as MAShapeImageView).refreshStyle(null)
                        viewHolder.drawable.refreshDrawableState()

                        // The icon becomes visible only once its image is ready, not when it is
                        // bound.
                        viewHolder.drawable.visibility = View.VISIBLE
                    }
                })
        }else{
            viewHolder.drawable.visibility = View.GONE
        }

        // Setting the flag on the row, the text and the icon together lets each view's selected
        // state follow the selection.
        viewHolder.item.isSelected = isSelected
        viewHolder.textView.isSelected = isSelected
        viewHolder.drawable.isSelected = isSelected
    }

    override fun getDecorator(context: Context): DividerItemDecoration {
        return DividerItemDecoration(context, RecyclerView.VERTICAL, 0, 0)
    }

    /**
     * Always true for this menu style.
     */
    override val isDrawer: Boolean
        get() = true
}
