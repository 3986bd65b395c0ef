package com.platform.usercenter.configcenter.util;

import android.content.Context;

import com.platform.usercenter.mctools.io.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reads a bundled config asset through a temporary file. The asset is stored encrypted; this build
 * decodes nothing and hands back the asset's content as it is. Null when there is no such asset.
 */
public class FileEncAndDecUtil {

    private FileEncAndDecUtil() {
    }

    public static String readStringFromAssetDecFile(Context context, String assetName, File tempFile) {
        try {
            FileUtils.saveToFile(tempFile, context.getAssets().open(assetName));
            return FileUtils.convertStreamToString(new FileInputStream(tempFile));
        } catch (IOException e) {
            return null;
        } finally {
            if (tempFile != null && tempFile.exists()) {
                tempFile.delete();
            }
        }
    }
}
