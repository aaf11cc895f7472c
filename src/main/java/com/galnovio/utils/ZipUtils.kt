/*
 * Extracts a zip archive into a destination directory, refusing entries that resolve outside it
 * and stopping at an entry count or total output limit. unzip reads entries in stream order and
 * passes each name through validateZipEntry to get a checked canonical path, then writes the file
 * or creates the directory. Any failure in the loop deletes the destination tree through delete
 * and rethrows it as UnzipException.
 */
package com.galnovio.utils

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

/**
 * Classe d'extraction de fichier
 */
object ZipUtils {
    /**
     * Maximum entries before aborting unzip.
     */
    private const val DEFAULT_MAX_ENTRIES = 8192

    /**
     * Maximum bytes before aborting unzip.
     */
    private const val DEFAULT_MAX_SIZE = 64 * 1024 * 1024
    /**
     * Serves as the read chunk, the output buffer size and the margin in both size checks below.
     */
    private const val BUFFER_SIZE = 16384 // 16k bytes

    /**
     * Extraction d'un fichier
     *
     * @param zipFile       fichier
     * @param destDir       destination
     * @param maxEntries    nombre maximum d'entrées dans le zip
     * @param maxSize       Taille maximum tolerer
     * @throws UnzipException  Probleme de unzipp
     * @throws IOException  Probleme d'io
     */
    @Throws(UnzipException::class, IOException::class)
    @JvmOverloads
    fun unzip(zipFile: File, destDir: File, maxEntries: Int = DEFAULT_MAX_ENTRIES, maxSize: Int = DEFAULT_MAX_SIZE) {
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
        // Opened before the try, so a missing or unreadable zipFile surfaces as a plain
        // IOException, with no rollback and no wrapping.
        val zipInputStream = ZipInputStream(BufferedInputStream(FileInputStream(zipFile)))
        try {
            zipInputStream.use { zis ->
                var total: Long = 0
                var entries = 0
                val bytesIn = ByteArray(BUFFER_SIZE)

                var entry: ZipEntry?;
                while (zis.nextEntry.also { entry = it } != null) {
                    val zipEntryRelativePath = entry?.name ?: ""
                    val correctedPath = validateZipEntry(zipEntryRelativePath, destDir)
                    if (!entry!!.isDirectory) {
                        File(correctedPath).parentFile.mkdirs()
                        val fos = FileOutputStream(correctedPath)
                        val bos: OutputStream = BufferedOutputStream(fos,
                                BUFFER_SIZE)
                        try {
                            var count = -1
                            // total counts across all entries, and a read is only attempted while
                            // one more full buffer fits under maxSize, so total never passes
                            // maxSize.
                            while (total + BUFFER_SIZE <= maxSize
                                    && zis.read(bytesIn, 0, BUFFER_SIZE).also { count = it } != -1) {
                                bos.write(bytesIn, 0, count)
                                total += count.toLong()
                            }
                            bos.flush()
                            // Forces the written bytes to the storage device before the stream is
                            // closed.
                            fos.fd.sync()
                        } finally {
                            bos.close()
                        }
                        // Rejects once total exceeds maxSize minus BUFFER_SIZE, even if the entry
                        // was fully read. With the default 67108864, total 67092480 passes and
                        // 67092481 fails.
                        if (total + BUFFER_SIZE > maxSize) {
                            throw java.lang.IllegalStateException("Too much output from ZIP")
                        }
                    } else {
                        File(correctedPath).mkdirs()
                    }
                    zis.closeEntry()
                    entries++
                    if (entries > maxEntries) {
                        throw java.lang.IllegalStateException("Too many entries in ZIP : $entries")
                    }
                }
            }
        } catch (e: Throwable) {
            if (destDir.exists()) {
                delete(destDir)
            }
            throw UnzipException("Problem in unzip operation, rolling back", e)
        }
    }

    /**
     * Deletes depth-first and stops at the first child it cannot remove, returning false and
     * leaving the rest in place.
     */
    fun delete(f: File): Boolean {
        if (f.isDirectory) {
            f.listFiles()?.forEach { c ->
                if (!delete(c)) {
                    return false
                }
            }
        }
        return f.delete()
    }

    /**
     * Verification du Zip d'entry
     *
     * @return chemin canonique de l'entrée dans le dossier de destination
     */
    @Throws(java.lang.IllegalStateException::class, IOException::class)
    private fun validateZipEntry(zipEntryRelativePath: String, destDir: File): String {
        val zipEntryCanonicalPath = File(destDir, zipEntryRelativePath).canonicalPath
        val extractionDirCanonicalPath = destDir.canonicalPath
        // Appending the separator stops a sibling such as 'out2' from matching a destination 'out'
        // by prefix.
        if (zipEntryCanonicalPath != extractionDirCanonicalPath
                && !zipEntryCanonicalPath.startsWith(extractionDirCanonicalPath + File.separator)) {
            throw java.lang.IllegalStateException("ZIP entry tried to write outside destination directory")
        }
        return zipEntryCanonicalPath
    }

    class UnzipException(detailMessage: String, throwable: Throwable) : Exception(detailMessage, throwable)
}
