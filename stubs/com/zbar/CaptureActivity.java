/*
 * Stands in for com.zbar.CaptureActivity, the zbar camera QR scanner screen, which can't be had.
 * Instead of a camera picture it reads the newest PNG in Util.RQPhotoPath (where the plugin's getRQ
 * writes its QR codes), decodes the QR code in it with zxing core as a pure code (the picture is the
 * code and its border, at any module size) and answers result code 1 with the text in extra
 * "UUIDStringResult", as the plugin's onActivityResult expects; with no readable code it answers
 * RESULT_CANCELED.
 */
package com.zbar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.in05.link.CCTV.utils.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = decode(readImage());
        if (text != null) {
            Intent intent = new Intent();
            intent.putExtra("UUIDStringResult", text);
            setResult(1, intent);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private static Bitmap readImage() {
        File newest = null;
        File[] files = new File(Util.RQPhotoPath).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".png") && (newest == null || file.lastModified() >= newest.lastModified())) {
                    newest = file;
                }
            }
        }
        if (newest == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(newest)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))),
                    Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
