/*
 * Two static helpers with no shared state: one maps the active network to one of three constants,
 * the other streams an HTTP GET body into a file and blocks its caller while it does.
 */
package com.in05.link.CCTV.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network state and plain HTTP downloads.
 */
public class NetUtils {

    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;

    /**
     * NETWORK_WIFI (1) on Wi-Fi, NETWORK_MOBILE (2) on any other connected network, NETWORK_NONE
     * (0) when not connected.
     */
    public static int getNetworkState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null info means there is no active network; the isConnected check also sends a network
        // that is still connecting to NETWORK_NONE.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return NETWORK_NONE;
        }
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        return NETWORK_MOBILE;
    }

    /**
     * Downloads url into filePath with a GET on the calling thread; true when the server answered
     * 200 and the whole body was written.
     */
    public static boolean downloadImg(String url, String filePath) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("GET");
            // Any code but 200 returns false before the output file is opened, so a file already
            // at filePath is left untouched.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            InputStream in = connection.getInputStream();
            // Opening the stream truncates the file, so an IOException while copying returns false
            // with part of the body already written.
            OutputStream out = new FileOutputStream(new File(filePath));
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // Both streams close even when a read fails; that exception then reaches the catch
                // below.
                out.close();
                in.close();
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // This runs on every return path, including the early false for a non-200 answer.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
