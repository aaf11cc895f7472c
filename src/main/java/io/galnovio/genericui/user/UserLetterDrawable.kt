/*
 * Builds a round text drawable from a name's initials, 30 dp square by default after conversion to
 * pixels. Its colour is chosen by ColorGenerator from the initials string.
 */
package io.galnovio.genericui.user

import android.content.Context
import android.graphics.drawable.Drawable

import com.galnovio.utils.UIUtils

import io.galnovio.genericui.view.TextDrawable
import io.galnovio.genericui.view.utils.ColorGenerator

class UserLetterDrawable {

    companion object {

        fun getDrawable(
            context: Context,
            name: String, size: Int = UIUtils.dpToPx(30f, context.resources)
        ): Drawable {
            var initials = ""
            // Each nonblank space-separated word gives its first uppercased character, so "ada
            // lovelace" yields "AL". A blank name yields empty initials.
            val split =  name.trim().split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (i in split.indices) {
                if (split[i].isNotBlank()) {
                    initials += split[i].toUpperCase()[0]
                }
            }
            return TextDrawable.builder().beginConfig().height(size).width(size).endConfig().buildRound(
                initials,
                ColorGenerator.DEFAULT.getRandomColor(initials)
            )
        }

    }
}
