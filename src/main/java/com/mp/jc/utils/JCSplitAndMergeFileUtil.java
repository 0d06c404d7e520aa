/*
 * Rebuilds a large file that ships in pieces. copyAssetsFileToExtStore copies an asset to a path,
 * mergePartFiles joins the matching part files of a directory in name order, and getFileMD5 hashes
 * the result so it can be checked. A static Handler, set through setHandler, gets one progress
 * message per merged part, which lets a screen step a bar while merging runs. Every stream is
 * closed in a finally block through closeQuietly, which prints close errors and does not throw
 * them.
 */
package com.mp.jc.utils;

import android.content.Context;
import android.os.Handler;

import com.mp.jc.LoadResActivity;

import java.io.Closeable;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Copies the obb split parts out of the assets, merges them back into one file and gives its MD5.
 */
public class JCSplitAndMergeFileUtil {

    /**
     * Static and shared by every caller; while it is null, no progress messages are sent.
     */
    private static Handler sHandler;

    /**
     * The handler that mergePartFiles tells of each merged part.
     */
    public static void setHandler(Handler handler) {
        sHandler = handler;
    }

    /**
     * 拷贝assets中的文件到存储目录
     */
    public static void copyAssetsFileToExtStore(Context context, String assetPath, String destPath) {
        InputStream in = null;
        OutputStream out = null;
        // Failures here are printed, not thrown, and a partly written destination stays in place.
        try {
            in = context.getAssets().open(assetPath);
            // FileOutputStream truncates any file already at destPath.
            out = new FileOutputStream(destPath);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * 合并分包文件: the files of dir ending with suffix, in name order, go into mergePath. Each
     * merged part sends CODE_UPDATE_PROGRESS_BAR_PROGRESS to the handler.
     *
     * @param partSize the size of a part, used as the copy buffer size
     */
    public static void mergePartFiles(String dir, final String suffix, int partSize, String mergePath)
            throws IOException {
        File[] parts = new File(dir).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile() && file.getName().endsWith(suffix);
            }
        });
        // listFiles gives null when dir is missing or not a directory; an existing empty directory
        // gives an empty array and so an empty merged file.
        if (parts == null) {
            throw new IOException(dir + " is not a directory");
        }
        Arrays.sort(parts, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                // Plain string order, so part10 sorts before part2; part names need equal-length
                // numbering to merge in sequence.
                return a.getName().compareTo(b.getName());
            }
        });
        // Opened only after the listing succeeds, so a bad dir leaves no output file; an earlier
        // merge at this path is truncated.
        OutputStream out = new FileOutputStream(mergePath);
        try {
            // partSize only sizes the buffer; a read may return fewer bytes, and len bounds each
            // write.
            byte[] buffer = new byte[partSize];
            for (File part : parts) {
                InputStream in = new FileInputStream(part);
                try {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    closeQuietly(in);
                }
                // Sent after a part is fully written, so merging three parts sends three messages.
                if (sHandler != null) {
                    sHandler.sendEmptyMessage(LoadResActivity.CODE_UPDATE_PROGRESS_BAR_PROGRESS);
                }
            }
            out.flush();
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * 获取文件md5, 32位小写16进制; null when the file can't be read
     */
    public static String getFileMD5(File file) {
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                // OR-ing with 0x100 adds a ninth bit, so each byte prints as three hex digits and
                // substring drops the first, keeping any leading zero: 0x0a becomes 10a and then
                // 0a, and 16 bytes give 32 characters.
                sb.append(Integer.toHexString(0x100 | (b & 0xFF)).substring(1));
            }
            return sb.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
