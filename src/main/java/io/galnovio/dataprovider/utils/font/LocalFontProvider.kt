/*
 * Resolves font files for each FontStyle by joining the app's font folder with the file names
 * stored in the application structure, then loads them as Typefaces. The folder, font name and
 * file names are read once, at construction. getTypeface builds a path through getPathTypeface,
 * then serves the Typeface from an in-memory cache or loads it from disk. isComplete checks that
 * the bold, regular and italic files all exist.
 */
package io.galnovio.dataprovider.utils.font

import android.content.Context
import android.graphics.Typeface

import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.domain.app.structure.Font
import io.galnovio.utils.AppUtils

import java.io.File

import javax.inject.Inject

class LocalFontProvider @Inject constructor(databaseAccess: DatabaseAccess) : FontProvider {

    private val config = Injection.provideAppConfig()
    private val folder = config?.run{ AppUtils.getAppPackageFontPath(this).absolutePath }

    private val font: Font? = databaseAccess.applicationStructure?.font
    private val name: String? = font?.name
    private val bold: String? = font?.boldName
    private val regular: String? = font?.regularName
    private val italic: String? = font?.italicName

    /**
     * Keyed by full path. Only files that loaded are stored, so a missing file is checked on disk
     * again on every call.
     */
    private val cache = HashMap<String, Typeface>()

    override fun getTypeface(context: Context, fontStyleName: FontHandler.FontStyle): Typeface? {
        var font: Typeface? = null

        val path = getPathTypeface(context, fontStyleName)

        if (path != null) {
            if (cache[path] != null)
                font = cache[path]
            else if (File(path).exists())
                cache[path] = Typeface.createFromFile(path).also { font = it }
        }

        return font
    }

    override fun getPathTypeface(context: Context, fontStyleName: FontHandler.FontStyle): String? {
        val folder = getFolder()
        val file = getFile(fontStyleName)
        // For example, folder "/fonts/" and bold file "Bold.ttf" give "/fonts/Bold.ttf"; if either
        // part is null the result is null.
        return if (folder != null && file != null) folder + file else null
    }

    private fun getFile(fontStyleName: FontHandler.FontStyle): String? {
        return when (fontStyleName) {
            FontHandler.FontStyle.BOLD -> bold
            FontHandler.FontStyle.ITALIC -> italic
            FontHandler.FontStyle.REGULAR -> regular
        }
    }

    private fun getFolder(): String? {
        var folder: String? = null
        // A path needs both a non-blank folder and a non-blank font name; a trailing slash is
        // added if it is absent.
        if (this.folder.isNullOrBlank().not() && name.isNullOrBlank().not())
            folder = if (this.folder!!.last() == '/') this.folder else "${this.folder}/"
        return folder
    }

    override fun isComplete(): Boolean {
        getFolder()?.let {
            val fBold = File(it + bold)
            val fRegular = File(it + regular)
            val fItalic = File(it + italic)
            return fBold.exists() && fRegular.exists() && fItalic.exists()
        }
        return false
    }
}
