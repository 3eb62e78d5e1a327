/*
 * Gives the push code a fixed image cache directory under the external storage root.
 * PushServiceTest finds fetched ad pictures there, named by their URL's hashCode.
 */
package com.talvetro.push.util;

import android.os.Environment;

import java.io.File;

public final class PathUtil {
    /**
     * The push image cache on external storage, made when missing.
     */
    public static String getImageCacheDir() {
        File dir = new File(Environment.getExternalStorageDirectory(), "talvetro/push/images");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
