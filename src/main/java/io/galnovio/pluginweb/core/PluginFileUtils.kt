package io.galnovio.pluginweb.core

import io.galnovio.domain.enums.WidgetDimensionEnum
import io.galnovio.pluginweb.PluginWebModule
import io.galnovio.utils.AppUtils
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.config.IConfig
import java.io.File

private const val LOG_TAG = "PluginFileUtils"

/*Path correspond au dossier dédié à une section*/
fun IConfig.getPathPluginBase(sectionId: Long): String = run {
    File(AppUtils.getRootPathPlugin(this) + File.separator + sectionId).run {
        if (!exists()) {
            mkdirs()
        }
        absolutePath
    }
}

/*Path correspond au dossier qui contient les fichiers preview*/
fun IConfig.getPathPluginBizDir(sectionId: Long): String = run {
    // Result ends with a separator so file names can be appended directly.
    File(getPathPluginBase(sectionId) + File.separator + "bizdir" + File.separator).run {
        if (!exists()) {
            mkdirs()
        }
        absolutePath
    } + File.separator
}

/*Path correspond au chemin exact d'un fichier (zip ou preview html)*/
fun IConfig.getPathPlugin(
    sectionId: Long,
    modification: Long,
    fileName: String?,
): String = run {
    // Layout is <root>/<sectionId>/<modification>/<fileName>, so each modification date gets its
    // own folder; e.g. section 12, modification 1700 gives .../12/1700/plugin.zip.
    File(getPathPluginBase(sectionId) + File.separator + modification + File.separator).run {
        if (!exists()) {
            mkdirs()
        }
        absolutePath
    } + File.separator + fileName
}

/*Date du dossier dézippé du plugin, -1 s'il n'existe pas*/
fun IConfig.getDatePluginUnzip(
    sectionId: Long,
    modification: Long,
    fileName: String
): Long {
    // The unzip folder is the file path plus "_unzip"; its lastModified() is returned, or -1 when
    // absent.
    File(getPathPlugin(sectionId, modification, fileName) + "_unzip" + File.separator).run {
        return if (exists()) {
            lastModified()
        } else {
            -1
        }
    }
}

/*Path correspond au chemin ou a été dézipper le plugin*/
fun IConfig.getPathPluginUnzip(
    sectionId: Long,
    modification: Long,
    fileName: String?,
): String = run {
    getPathPlugin(sectionId, modification, fileName) + "_unzip" + File.separator
}

/*Path correspond au chemin de la page preview pour un fichier (zip ou preview html)*/
fun IConfig.getPreviewHtml(sectionId: Long): String? {
    // Negative ids never have a config, so the lookup is skipped.
    if (sectionId > -1) {
        val module =
            ModuleManager.getModule("PLUGIN") as PluginWebModule
        module.getConfig(sectionId)?.apply {
            File(
                this@getPreviewHtml.getPathPluginUnzip(
                    idSection,
                    lastModification,
                    filename
                ) + "preview.html"
            )
                .run {
                    if (exists()) {
                        // Non-local return from inside apply, so a found file ends the function
                        // here.
                        return absolutePath
                    } else {
                        Log.d(
                            false,
                            LOG_TAG,
                            "getPreviewHtml : Le fichier preview html n'existe pas : $path"
                        )
                        // This null is only the value of run; falling through reaches the final
                        // return null.
                        null
                    }
                }
        } ?: run {
            Log.d(false, LOG_TAG, "getPreviewHtml : pas de config pour cette section $sectionId")
        }
    } else {
        Log.d(false, LOG_TAG, "getPreviewHtml : section inconnu : $sectionId")
    }

    return null
}

/* Search applied following preview file hierarchy:
*  - BizDir
*  - Unzipped folder
*  Naming convention :
*  - Preview image with lang and type : preview_[dimension]_[lang].png
*  - Preview image with type : preview_[dimension].png
*  - Preview image with lang : preview_[lang].png
*  - Preview image with : preview.png
*/
fun IConfig.getPreview(
    sectionId: Long,
    dimens: WidgetDimensionEnum
): String? {
    val type = when (dimens) {
        WidgetDimensionEnum.LARGE -> {
            WidgetDimensionEnum.LARGE.name.lowercase()
        }

        WidgetDimensionEnum.MEDIUM -> {
            WidgetDimensionEnum.MEDIUM.name.lowercase()
        }

        WidgetDimensionEnum.SMALL -> {
            WidgetDimensionEnum.SMALL.name.lowercase()
        }

        WidgetDimensionEnum.XSMALL -> {
            WidgetDimensionEnum.XSMALL.name.lowercase()
        }
    }

    val lang = this.lang
    val nameSizeLang = "preview_${type}_${lang}.png"
    val nameSize = "preview_${type}.png"
    val nameLang = "preview_${lang}.png"
    val name = "preview.png"

    // Called even for negative ids, so it creates a bizdir folder for that id.
    val bizDirPath = getPathPluginBizDir(sectionId)

    // An empty unzip path makes the last four candidates plain file names, looked up relative to
    // the working directory.
    val unzipPath = if (sectionId > -1) {
        val module =
            ModuleManager.getModule("PLUGIN") as PluginWebModule
        module.getConfig(sectionId)?.let { config ->
            this.getPathPluginUnzip(
                config.idSection,
                config.lastModification,
                config.filename
            )
        } ?: ""
    } else {
        ""
    }

    // Order is the priority: bizdir before unzipped folder, and within each, size plus language,
    // size, language, then the bare name.
    val sources = listOf(
        "$bizDirPath$nameSizeLang",
        "$bizDirPath$nameSize",
        "$bizDirPath$nameLang",
        "$bizDirPath$name",
        "$unzipPath$nameSizeLang",
        "$unzipPath$nameSize",
        "$unzipPath$nameLang",
        "$unzipPath$name"
    )

    // Returns the first existing file, or null when none exist.
    return sources.find { File(it).exists() }.also {
        Log.d(false, LOG_TAG, "getPreview : Trouvé : $it")
    }
}
