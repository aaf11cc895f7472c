/*
 * Chooses the timestamp to show for a content and writes it as a short date into a TextView, using
 * a faded version of the view's current text colour.
 */
package io.galnovio.core.fragment.dashboard.flow.item.tagged

import android.graphics.Color
import android.widget.TextView
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.utils.time.DateUtils
import java.util.Date

fun CommonSwContent.updateDate(dateTextView:TextView){
    // Zero counts as unset, so publication is used first, then modification, then creation.
    val date = if (publication!=0.toLong()){
        publication
    }else if (modification!=0.toLong()){
        modification
    }else {
        creation
    }
    // A negative chosen value falls back to creation.
    val finalDate = if (date> 0.toLong()) date else creation
    // The stored seconds are multiplied by 1000 to get the milliseconds that Date expects.
    val dateToDisplay = Date(finalDate * 1000)

    val shortDate = DateUtils.formatedDateMonthReduceYear(dateToDisplay)

    val colorPrimaryTxt = dateTextView.currentTextColor
    // The alpha is set to 125 out of 255, not multiplied, so binding the same view again does not
    // fade it further.
    val light = Color.argb(125, Color.red(colorPrimaryTxt), Color.green(colorPrimaryTxt), Color.blue(colorPrimaryTxt))
    dateTextView.setTextColor(light)
    dateTextView.text = shortDate
}
