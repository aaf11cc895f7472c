package com.galnovio.dataprovider

import android.content.Context
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.utils.IFileProvided
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.app.datasource.DataFile
import io.galnovio.domain.app.datasource.DataFileEntry
import io.galnovio.domain.app.structure.ApplicationContent
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.AppUtils
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lookups in the app's content and its local files.
 */
object DataHelper {

    /**
     * The first section of this type.
     */
    @JvmStatic
    fun getSection(type: SectionTypeEnum): Section? =
        Injection.provideQuickDataAccess().getSectionType(type)?.firstOrNull()

    @JvmStatic
    fun findSection(content: ApplicationContent?, idSection: Long): Section? =
        content?.sections?.firstOrNull { it.id == idSection }

    /**
     * Where the entry of a file datasource is kept on the device.
     */
    @JvmStatic
    fun getPathForFile(context: Context, dataFile: DataFile, entry: DataFileEntry): String =
        AppUtils.getPathDataSource(Injection.requireAppConfig(), dataFile.folderName) + File.separator + entry.filename

    /**
     * Downloads the PDF of the content once, then hands its local path on (on the main thread).
     */
    @JvmStatic
    fun syncPDF(context: Context, content: SimpleSwContent?, callback: IFileProvided) {
        val url = content?.url
        val id = content?.id
        if (url == null || id == null) {
            callback.onFileDownloaded(IFileProvided.ERROR, "")
            return
        }
        val path = AppUtils.getPathPdf(context, id)
        if (File(path).exists()) {
            callback.onFileDownloaded(IFileProvided.NO_ERROR, path)
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            val result = Injection.provideGalnovioCoreRepository().downloadUrl(url, path, true)
            val ok = result.status == Status.SUCCESS && result.data == true
            callback.onFileDownloaded(if (ok) IFileProvided.NO_ERROR else IFileProvided.ERROR, path)
        }
    }
}
