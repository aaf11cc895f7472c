/*
 * Base view holder for section-based list items. Each holder resolves the section's spinner colour
 * and a font handler once, when it is constructed. Subclasses fill views in bindData and route
 * taps through manageClick, which passes the item view's context to ListUtils. It also sets image
 * aspect ratios inside ConstraintLayout cells, and its drag-and-drop callbacks do nothing.
 */
package io.galnovio.core.fragment.list

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.galnovio.genericui.helper.draganddrop.ItemTouchHelperViewHolder
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.EnumImageRatio

abstract class CommonGalnovioViewHolder(
    itemView: View,
    protected val section: Section
) : RecyclerView.ViewHolder(itemView), ItemTouchHelperViewHolder {
  /**
   * Computed per holder at construction, so a colour change needs new holders.
   */
  val colorSpinner: Int =
      StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ACTIVITY_INDICATOR)
  protected val fontHandler = Injection.provideFontHandler()

  /**
   * Called per position to fill this holder's views from the given item.
   */
  abstract fun bindData(
    context: Context,
    position: Int,
    genericItem: CommonSwContent
  )

  protected fun manageClick(
    genericItem: CommonSwContent? = null,
    mSectionId: Long,
      isCard: Boolean
  ) {
    ListUtils.manageClick(
        itemView.context,
        genericItem,
        mSectionId,
        isCard
    )
  }

  /**
   * Left empty, so dragged items get no visual feedback on select or release.
   */
  override fun onItemSelected() {
  }

  override fun onItemClear() {
  }

  companion object {
    val LOG_TAG: String = CommonGalnovioViewHolder::class.java.simpleName
  }

  /**
   * The image view must sit in a ConstraintLayout, or the cast throws ClassCastException. "H"
   * means the height is derived from the width: LANDSCAPE at 320 px wide gives 180 px tall,
   * PORTRAIT gives about 569 px, and DEFAULT gives 320 px.
   */
  protected fun updateImageRatio(
    imageRatio: EnumImageRatio,
    imageView: ImageView
  ) {
    when (imageRatio) {
      EnumImageRatio.DEFAULT -> {
        val params = imageView.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = "H,1:1"
        imageView.layoutParams = params
      }
      EnumImageRatio.PORTRAIT -> {
        val params = imageView.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = "H,9:16"
        imageView.layoutParams = params
      }
      EnumImageRatio.LANDSCAPE -> {
        val params = imageView.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = "H,16:9"
        imageView.layoutParams = params
      }
      else -> {
      }
    }
  }
}
