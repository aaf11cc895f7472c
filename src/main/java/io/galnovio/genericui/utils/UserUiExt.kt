/*
 * Shows a user's avatar by first setting an initials drawable at a fixed 100dp size, then
 * replacing it with a circular picture if one loads. The picture comes from the user's image
 * content when present, or else from a photo name derived from a positive user id. With neither,
 * only the initials remain. The update callback reapplies the same size limits before setting the
 * loaded drawable.
 */
package io.galnovio.genericui.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.galnovio.utils.UIUtils
import com.galnovio.utils.drawableToBitmap
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.WSUser
import io.galnovio.genericui.view.TextDrawable
import io.galnovio.genericui.view.utils.ColorGenerator
import java.util.Locale

// Fill the user header view
fun WSUser.displayUserHeader(resources: Resources, userLabel: TextView?, userPicture: ImageView) {
    userLabel?.text = this.displayName
    // One pixel size, converted from 100dp for this display, is used both for the initials
    // drawable and for all four view bounds.
    val minimalImageSize = UIUtils.dpToPx(100F, resources)
    val initialDrawable = getInitialDrawable(minimalImageSize)
    userPicture.setImageDrawable(initialDrawable)
    userPicture.minimumWidth = minimalImageSize
    userPicture.minimumHeight = minimalImageSize
    userPicture.maxHeight = minimalImageSize
    userPicture.maxWidth = minimalImageSize

    // This callback runs only from onResourceReady, so the initials stay in place whenever no
    // picture loads.
    getUserPicture(userPicture.context,
            update = { drawable ->
                userPicture.minimumWidth = minimalImageSize
                userPicture.minimumHeight = minimalImageSize
                userPicture.maxHeight = minimalImageSize
                userPicture.maxWidth = minimalImageSize
                userPicture.setImageDrawable(drawable)
            })
}


// Loads the user picture as a circular drawable, from its image content or else from its id-based profile photo
fun WSUser.getUserPicture (context: Context, update: (RoundedBitmapDrawable) -> Unit ) {
    val userID = id
    val url = imageUrl
    // Image content takes precedence, so the id is ignored whenever imageUrl is non-null.
    if (url != null) {
        val config = Injection.requireAppConfig()
        ImageProvider.getPrivate(config, context, simpleSwContent = url, listener = object : ImageRequestListener<Drawable>() {
            override fun onResourceReady(resource: Drawable) {
                super.onResourceReady(resource)
                // The drawable becomes a bitmap so that RoundedBitmapDrawable can wrap it and clip
                // it to a circle.
                val bitmap = drawableToBitmap(resource)
                val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, bitmap)
                roundedBitmapDrawable.isCircular = true
                update(roundedBitmapDrawable)
            }
        })
    } else if (userID != null && userID > 0) {
        val config = Injection.requireAppConfig()
        val localName = config.getPhotoLocalName(userID)
        val fileProfilName = config.getPhotoProfilUser(userID.toString())

        ImageProvider.getPrivate(config, context, null,
                localName, fileProfilName,
                object : ImageRequestListener<Drawable>() {
                    override fun onResourceReady(resource: Drawable) {
                        super.onResourceReady(resource)
                        val bitmap = drawableToBitmap(resource)
                        val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, bitmap)
                        roundedBitmapDrawable.isCircular = true
                        update(roundedBitmapDrawable)
                    }
                })
    }
}

fun WSUser.getInitialDrawable(size: Int): TextDrawable {
    // Each name gives its first letter, uppercased in the default locale, so "anna" and "lee" give
    // "AL".
    val firstCharFirstName = firstname?.uppercase(Locale.getDefault())?.toCharArray()?.firstOrNull()
    // A null or empty last name adds nothing, which leaves a single initial.
    val firstCharLastName = if (lastname.isNullOrEmpty()) "" else lastname?.uppercase(Locale.getDefault())?.toCharArray()?.first()
    var initialsStr = ""
    // Without a first letter, each space-separated word of the last name gives one initial, so
    // "van der berg" gives "VDB". Empty pieces from repeated spaces are skipped.
    if (firstCharFirstName == null) {
        lastname?.split(" ")?.filter { it.isNotEmpty() }?.forEach {
            initialsStr += it.uppercase(Locale.getDefault())[0]
        }
    } else {
        initialsStr = "$firstCharFirstName$firstCharLastName"
    }
    // The drawable is square at the given size and drawn round, with its colour chosen from the
    // initials string.
    return TextDrawable.builder().beginConfig().height(size).width(size).endConfig()
        .buildRound(initialsStr, ColorGenerator.DEFAULT.getRandomColor(initialsStr))
}
