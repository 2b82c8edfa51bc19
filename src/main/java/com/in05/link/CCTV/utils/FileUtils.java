package com.in05.link.CCTV.utils;

import java.io.File;
import java.io.IOException;

/**
 * File and folder helpers taking plain paths.
 */
public class FileUtils {

    /**
     * Makes the folder and any missing parents; true when it exists afterwards.
     */
    public static boolean createDirs(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.isDirectory();
    }

    /**
     * Deletes the folder with everything in it; true when it is gone afterwards.
     */
    public static boolean deleteDirectory(String dirPath) {
        return deleteRecursively(new File(dirPath));
    }

    private static boolean deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        return file.delete() || !file.exists();
    }

    /**
     * Deletes one file; false when it was not there or could not be deleted.
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        return file.isFile() && file.delete();
    }

    /**
     * Returns the file, first trying to create it empty (with its folders) when it does not exist.
     * A failure is printed and the file is returned anyway, so it may still be missing.
     */
    public static File getFile(String filePath) {
        File file = new File(filePath);
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Whether the file can be written.
     */
    public static boolean isWriteable(String filePath) {
        return new File(filePath).canWrite();
    }
}
