/*
 * Reads and sizes files: loads an asset as UTF-8 text, takes the extension from a name, measures a
 * file or a folder tree in kilobytes, and copies a stream into a file. IO errors are printed and
 * turned into null, 0 or false rather than thrown.
 */
package org.syririx.baselib.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    /**
     * 读取asset中的文件
     */
    public static String readAssetsFile(Context context, String fileName) {
        try {
             InputStream in = context.getAssets().open(fileName);
            // The buffer is sized by available() and filled with one read call.
            int len = in.available();
            byte[] buffer = new byte[len];
            in.read(buffer);
            in.close();
            return new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取文件类型
     */
    public static String getFileType(String FileName) {
        if (TextUtils.isEmpty(FileName)) {
            return "";
        } else {
            // Uses the last dot, so "a.tar.gz" gives "gz"; a name ending in a dot or with no dot
            // gives "".
            int dotIndex = FileName.lastIndexOf('.');
            if (dotIndex > -1) {
                return FileName.substring(dotIndex + 1);
            } else {
                return "";
            }
        }
    }

    /**
     * 获取单个文件的大小
     *
     * @param f 文件
     * @return 文件大小kb
     */
    public static long getFileSize(File f) {
        long longSize = 0;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(f);
            longSize = fis.available();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Integer division truncates, so a 1500-byte file reports 1 and anything under 1024 bytes
        // reports 0.
        return longSize / 1024;
    }

    /**
     * 获取所有文件的总大小
     *
     * @param f 文件夹
     * @return 文件大小kb
     */
    public static long getFileSizes(File f) {
        long longSize = 0;
        if (f == null) return longSize;
        if (f.exists()) {
            File[] childFiles = f.listFiles();
            // Null for a plain file or an unreadable folder
            if (childFiles == null) return longSize;
            // Files are summed in bytes and turned into kb once per folder
            for (File childFile : childFiles) {
                if (childFile == null || !childFile.exists()) continue;
                // A subfolder's result comes back in kb, so it is multiplied by 1024 to be added
                // to byte counts, keeping its own rounding; e.g. a subfolder of 3000 bytes adds
                // 2048.
                longSize += childFile.isDirectory() ? getFileSizes(childFile) * 1024 : childFile.length();
            }
        }
        return longSize / 1024;
    }

    /**
     * 写入文件
     *
     * @param inputStream 输入流
     * @param file        文件及其路径
     * @return 是否成功
     */
    public static boolean writeFile(InputStream inputStream, File file) {
        File dir = file.getParentFile();
        // Missing parent folders are created; the write fails if they cannot be made.
        if (!dir.exists() && !dir.mkdirs()) return false;
        // An existing file is deleted first so the copy replaces it; if it cannot be deleted
        // nothing is written.
        if (file.exists() && !file.delete()) return false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            int len;
            byte[] buff = new byte[1024];
            // Copies in 1 KB chunks until read returns -1 at end of stream.
            while ((len = inputStream.read(buff)) != -1) {
                out.write(buff, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The caller's stream is closed here whether or not the copy succeeds, so it cannot be
            // reused afterwards.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


}
