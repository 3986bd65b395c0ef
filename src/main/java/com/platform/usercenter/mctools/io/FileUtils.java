/*
 * Stream, file and folder helpers, built on plain java.io, with UTF-8 for all text. The text
 * readers and the copy helpers close the streams they are given, so callers must not reuse them.
 */
package com.platform.usercenter.mctools.io;

import android.content.Context;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File and stream helpers.
 */
public class FileUtils {

    private FileUtils() {
    }

    public static String convertStreamToString(InputStream inputStream) throws IOException {
        // Closes the stream it is handed, even when a read fails.
        try (InputStream in = inputStream; ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decodes once at the end, so a multi-byte UTF-8 character split across two 8192-byte
            // reads still comes out whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * The text of an asset; "" when it can't be read.
     */
    public static String readStringFromAssert(Context context, String fileName) {
        try {
            // An asset that is missing or unreadable throws IOException, which the catch below
            // turns into "".
            return convertStreamToString(context.getAssets().open(fileName));
        } catch (IOException e) {
            return "";
        }
    }

    public static String readStringFromFile(String path) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line gets a '\n', the last one too, and "\r\n" endings come back as '\n'.
                // For example, the text "a\r\nb" gives "a\nb\n".
                sb.append(line).append('\n');
            }
        }
        return sb.toString();
    }

    public static boolean makeSureFileExist(String path) throws IOException {
        return makeSureFileExist(new File(path));
    }

    /**
     * Creates the file and its folders when missing; true when the file exists afterwards.
     */
    public static boolean makeSureFileExist(File file) throws IOException {
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        // The folders are made first, because createNewFile fails when the parent does not exist.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        // Gives false when another thread or process made the file between the exists check and
        // this call.
        return file.createNewFile();
    }

    public static void saveToFile(File file, InputStream inputStream) throws IOException {
        // FileOutputStream replaces any content the target already had. The input stream is closed
        // here as well.
        try (InputStream in = inputStream; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    public static void copyFile(File source, File target) throws IOException {
        // The source stream is opened here and closed by saveToFile.
        saveToFile(target, new FileInputStream(source));
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static boolean deleteDir(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles gives null for a plain file, so a file skips the loop and is deleted directly.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children go first because a folder can only be deleted once it is empty. Their
                // results are ignored, so only the final delete decides the return value.
                deleteDir(child);
            }
        }
        return file.delete();
    }

    /**
     * A file of that name in the app's files folder.
     */
    public static File getFileDirPatch(Context context, String fileName) {
        // Only builds the path; the file is not created.
        return new File(context.getFilesDir(), fileName);
    }
}
