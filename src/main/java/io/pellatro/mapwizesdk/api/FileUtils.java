/*
 * Static file helpers for extracting a zip archive into a directory and for deleting or copying
 * file trees. unzip streams each entry to disk, skips "__MACOSX" entries, rejects any entry whose
 * canonical path leaves the output directory, and first clears any existing file at the first
 * extracted entry's path; it returns that path. copyRecursively walks directories and hands each
 * plain file to copyFile.
 */
package io.pellatro.mapwizesdk.api;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class FileUtils {

    /**
     * A path that does not exist counts as success. Children are deleted depth-first and their
     * results are ignored, so the return value comes only from deleting this path, which fails if
     * a child could not be removed.
     */
    static boolean deleteRecursively(File directory) {
        if (!directory.exists()) {
            return true;
        }
        if (directory.isDirectory()) {
            for (File child : directory.listFiles()) {
                deleteRecursively(child);
            }
        }
        return directory.delete();
    }

    /**
     * Returns the output directory joined with the first accepted entry name, often the archive's
     * top folder, or null if the archive has no accepted entry.
     */
    static String unzip(String path, String outputDirectoryPath) throws Exception {
        String result = null;

        FileInputStream is;
        ZipInputStream zis;
        is = new FileInputStream(path);
        zis = new ZipInputStream(is);
        ZipEntry ze;
        byte[] buffer = new byte[1024];
        int count;

        try {
            while ((ze = zis.getNextEntry()) != null) {
                // Any entry whose joined path contains "__MACOSX" is skipped before it is checked,
                // deleted or written.
                if ((outputDirectoryPath + ze.getName()).contains("__MACOSX")) {
                    continue;
                }
                // Runs before anything is deleted or written, so a single entry that resolves
                // outside the output directory stops the extraction with an IOException.
                checkEntryInsideDirectory(outputDirectoryPath, ze.getName());
                // Only the first accepted entry sets result; an existing file or tree at that path
                // is removed so old content does not mix with the new files.
                if (result == null) {
                    result = outputDirectoryPath + ze.getName();
                    File f = new File(result);
                    if (f.exists()) {
                        deleteRecursively(f);
                    }
                }

                if (ze.isDirectory()) {
                    createDirectory(outputDirectoryPath, ze.getName());
                    continue;
                }

                FileOutputStream fout = new FileOutputStream(outputDirectoryPath + "/" + ze.getName());
                BufferedOutputStream bufout = new BufferedOutputStream(fout);

                try {
                    // Copies the current entry in 1 KB chunks until read returns -1 at the end of
                    // that entry.
                    while ((count = zis.read(buffer)) != -1) {
                        bufout.write(buffer, 0, count);
                    }

                    zis.closeEntry();
                } finally {
                    bufout.close();
                    fout.close();
                }
            }
        } finally {
            // Closing the zip stream also closes the FileInputStream it wraps.
            zis.close();
        }
        return result;
    }

    /**
     * Compares canonical paths, so ".." and symbolic links are resolved. With base /out, "a/b"
     * resolves to /out/a/b and passes, while "../x" resolves to /x and throws. The separator is
     * appended so that a sibling such as /out2 is not taken to be inside /out. An empty output
     * path means the current directory.
     */
    private static void checkEntryInsideDirectory(String outputDirectoryPath, String entryName) throws IOException {
        File base = new File(outputDirectoryPath.isEmpty() ? "." : outputDirectoryPath);
        String basePath = base.getCanonicalPath();
        String entryPath = new File(base, entryName).getCanonicalPath();
        if (!entryPath.equals(basePath) && !entryPath.startsWith(basePath + File.separator)) {
            throw new IOException("Zip entry is outside of the output directory: " + entryName);
        }
    }

    private static void createDirectory(String outputDirectoryPath, String directoryName) {
        File directory = new File(outputDirectoryPath + directoryName);
        // if the output directory doesn't exist, create it
        if (!directory.isDirectory())
            directory.mkdirs();
    }

    /**
     * Creates a missing destination directory and copies each child under the same name; a source
     * that is not a directory is copied as one file over dst.
     */
    static void copyRecursively(File src, File dst) throws IOException {

        if (src.isDirectory()) {
            if (!dst.exists()) {
                dst.mkdirs();
            }

            String files[] = src.list();

            for (int i = 0; i < files.length; i++) {
                File srcFile = new File(src, files[i]);
                File dstFile = new File(dst, files[i]);
                copyRecursively(srcFile, dstFile);
            }
        } else {
            copyFile(src, dst);
        }
    }

   /**
    * Copies in 1 KB chunks. The nested try blocks close the output and then the input, even if a
    * read or write throws.
    */
   static void copyFile(File source, File target) throws FileNotFoundException, IOException {
        InputStream in = new FileInputStream(source);
        try {
            OutputStream out = new FileOutputStream(target);
            try {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
