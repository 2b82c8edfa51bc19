/*
 * Declares six no-argument void callback methods, all of which an implementer must provide.
 */
package com.in05.link.CCTV.biometricprompt.fingerprint;

public interface FingerprintCallback {

    void onSucceeded();

    void onFailed();

    void onNoneEnrolled();

    void onHwUnavailable();

    void onUsepwd();

    void onCancel();
}
