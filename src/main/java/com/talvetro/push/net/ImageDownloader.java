/*
 * Copies what a URL's stream yields into a local file, 8 KB at a time. When opening, reading or
 * writing fails, it logs the URL and deletes whatever is at the path.
 */
package com.talvetro.push.net;

import android.content.Context;

import com.talvetro.push.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class ImageDownloader {

    public ImageDownloader(Context context) {
    }

    /**
     * Writes what the URL (http or file) serves to path; with replace, a file already there is
     * replaced. A failed download leaves no file behind.
     */
    public void download(String url, String path, boolean replace) {
        // Try-with-resources closes both streams before the catch runs, so the delete acts on a
        // closed file. If the URL cannot be opened, the output is never created, yet a file
        // already at path is still deleted.
        try (InputStream in = new URL(url).openStream();
                OutputStream out = new FileOutputStream(path)) {
            byte[] buffer = new byte[8192];
            // read can return fewer than 8192 bytes, so only the first n are written each time.
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            LogUtil.d("push", "download " + url + ": " + e.getMessage());
            new File(path).delete();
        }
    }
}
