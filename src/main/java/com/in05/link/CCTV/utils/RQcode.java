/*
 * Encodes a string as a QR code and saves it as an image. ZXing builds a bit matrix from the text,
 * the method paints each module black or white into an ARGB pixel array, wraps that array in a
 * Bitmap and passes it to PhotoUtils.saveImage with the given folder and file name.
 */
package com.in05.link.CCTV.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class RQcode {
    private static final int BLACK = 0xff000000;
    private static final int WHITE = 0xFFFFFFFF;
    private static final int QRCODE_SIZE = 200;//像素
    private static final String CHARSET = "utf-8";

    /***
     * 生成二维码并保存为图片
     * @param url
     * @param filePath
     * @param fileName
     */
    public static void getRQcode(String url, String filePath, String fileName) {
        // Level H error correction lets the code still scan when partly damaged, and the UTF-8
        // charset lets non-ASCII text be encoded.
        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, CHARSET);
        /*生成二维码的空白边框（值越小，生成的二维码空白边框也越小）*/
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            // 生成二维码
            BitMatrix bitMatrix = new MultiFormatWriter().encode(url, BarcodeFormat.QR_CODE, QRCODE_SIZE, QRCODE_SIZE, hints);
            // Pixels are stored row by row, so module (x, y) goes to index y * width + x; in a
            // 200-wide matrix, (3, 2) lands at 403.
            int[] pixels = new int[bitMatrix.getWidth() * bitMatrix.getHeight()];
            for (int y = 0; y < bitMatrix.getHeight(); y++) {
                for (int x = 0; x < bitMatrix.getWidth(); x++) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * bitMatrix.getWidth() + x] = BLACK;
                    } else {
                        pixels[y * bitMatrix.getWidth() + x] = WHITE;
                    }

                }
            }
            Bitmap qrBitmap = Bitmap.createBitmap(bitMatrix.getWidth(), bitMatrix.getHeight(), Bitmap.Config.ARGB_8888);
            qrBitmap.setPixels(pixels, 0, bitMatrix.getWidth(), 0, 0, bitMatrix.getWidth(), bitMatrix.getHeight());
            PhotoUtils.saveImage(qrBitmap, filePath, fileName);
        } catch (Exception e) {
            // Any failure in encoding or saving is only printed, so no image is written and the
            // caller is not told.
            e.printStackTrace();
        }
    }
}
