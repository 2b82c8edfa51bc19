/*
 * Checks whether a fingerprint can be read and runs one check through FingerprintManager, turning
 * the platform's results into FingerprintCallback calls. canAuthenticate sends onHwUnavailable or
 * onNoneEnrolled itself and returns false; authenticate expects that check to have passed. The
 * static cancellationSignal is shared by all instances, so only the latest prompt keeps listening.
 */
package com.in05.link.CCTV.biometricprompt.fingerprint;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.in05.link.CCTV.biometricprompt.fingerprint.bean.VerificationDialogStyleBean;

/**
 * describe:Andr6.0 及以上的指纹验证（FingerprintManager）
 */
public class FingerprintAndrM implements IFingerprint {

	/** the listening session of the last prompt; a new prompt cancels it */
	private static CancellationSignal cancellationSignal;

	@Override
	public boolean canAuthenticate(Context context, FingerprintCallback callback) {
		FingerprintManager fingerprintManager = context.getSystemService(FingerprintManager.class);
		// A null manager is handled the same as a device without the sensor.
		if (fingerprintManager == null || !fingerprintManager.isHardwareDetected()) {
			callback.onHwUnavailable();
			return false;
		}
		if (!fingerprintManager.hasEnrolledFingerprints()) {
			callback.onNoneEnrolled();
			return false;
		}
		return true;
	}

	@Override
	public void authenticate(Activity activity, VerificationDialogStyleBean bean, final FingerprintCallback callback) {
		if (cancellationSignal != null) {
			cancellationSignal.cancel();
		}
		cancellationSignal = new CancellationSignal();
		FingerprintManager fingerprintManager = activity.getSystemService(FingerprintManager.class);
		// No CryptoObject, flags 0 and a null handler, so the callbacks arrive on the main
		// thread's looper.
		fingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
			@Override
			public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
				callback.onSucceeded();
			}

			@Override
			public void onAuthenticationFailed() {
				// A finger was read but not matched; the session keeps listening, so this can fire
				// several times before a success or an error.
				callback.onFailed();
			}

			@Override
			public void onAuthenticationError(int errorCode, CharSequence errString) {
				// Cancels by the system and by the user end alike as onCancel.
				if (errorCode == FingerprintManager.FINGERPRINT_ERROR_CANCELED || errorCode == FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED) {
					callback.onCancel();
				} else {
					//锁定等错误：改用密码验证
					callback.onUsepwd();
				}
			}
		}, null);
	}
}
