package com.in05.link.CCTV.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Camera and gallery intents, and reading and writing bitmaps.
 */
public class PhotoUtils {

    /**
     * Opens the gallery to pick one image; the result comes to onActivityResult with requestCode.
     */
    public static void openPic(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Opens the camera, which writes the photo to imageUri (a file or FileProvider uri).
     */
    public static void takePicture(Activity activity, Uri imageUri, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Decodes the image behind uri; throws when it cannot be opened or is not an image.
     */
    public static Bitmap getBitmapFormUri(Context context, Uri uri) throws IOException {
        InputStream input = context.getContentResolver().openInputStream(uri);
        if (input == null) {
            throw new IOException("cannot open " + uri);
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(input);
        } finally {
            input.close();
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + uri);
        }
        return bitmap;
    }

    /**
     * Writes bitmap as a JPEG to dir/name, replacing any file of that name.
     */
    public static void saveCropImage(Bitmap bitmap, String dir, String name) throws IOException {
        writeBitmap(bitmap, dir, name, Bitmap.CompressFormat.JPEG);
    }

    /**
     * Writes bitmap as a PNG to dir/name, replacing any file of that name.
     */
    public static void saveImage(Bitmap bitmap, String dir, String name) throws IOException {
        writeBitmap(bitmap, dir, name, Bitmap.CompressFormat.PNG);
    }

    private static void writeBitmap(Bitmap bitmap, String dir, String name, Bitmap.CompressFormat format) throws IOException {
        OutputStream out = new FileOutputStream(new File(dir, name));
        try {
            bitmap.compress(format, 100, out);
            out.flush();
        } finally {
            out.close();
        }
    }

    /**
     * The image file at path, or null when it is missing or not an image.
     */
    public static Bitmap getLoacalBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * The image file at path, or null when it is missing or not an image.
     */
    public static Bitmap getBitmapFormPath(Context context, String path) {
        return BitmapFactory.decodeFile(path);
    }
}
