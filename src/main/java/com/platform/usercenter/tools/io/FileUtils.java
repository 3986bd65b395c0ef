/*
 * Static pass-throughs to the toolkit's file helpers; each method hands its arguments straight on,
 * returns the same result and lets any IOException reach the caller.
 */
package com.platform.usercenter.tools.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The older name of the toolkit's FileUtils.
 */
public class FileUtils {

    /**
     * Private constructor: static methods only, no instances.
     */
    private FileUtils() {
    }

    public static String readStringFromFile(String path) throws IOException {
        return com.platform.usercenter.mctools.io.FileUtils.readStringFromFile(path);
    }

    public static boolean makeSureFileExist(String path) throws IOException {
        return com.platform.usercenter.mctools.io.FileUtils.makeSureFileExist(path);
    }

    public static void saveToFile(File file, InputStream inputStream) throws IOException {
        com.platform.usercenter.mctools.io.FileUtils.saveToFile(file, inputStream);
    }
}
