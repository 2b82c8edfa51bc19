/*
 * Runs a fingerprint check straight from its constructor, so build() both creates the manager and
 * starts the prompt. When AndrVersionUtil.isAboveAndrM() is false it reports onHwUnavailable and
 * stops. Otherwise FingerprintAndrM checks the sensor and enrolment, sending any failure callback
 * itself, and only after that authenticates.
 */
package com.in05.link.CCTV.biometricprompt.fingerprint;

import android.app.Activity;

import com.in05.link.CCTV.biometricprompt.fingerprint.bean.VerificationDialogStyleBean;
import com.in05.link.CCTV.biometricprompt.uitls.AndrVersionUtil;

/**
 * describe:指纹验证管理：检查能否验证，然后开始验证，结果交给 FingerprintCallback
 */
public class FingerprintVerifyManager {

	public FingerprintVerifyManager(Builder builder) {
		if (!AndrVersionUtil.isAboveAndrM()) {
			// callback must be set before build(), since each path here calls it.
			builder.callback.onHwUnavailable();
			return;
		}
		IFingerprint fingerprint = new FingerprintAndrM();
		if (!fingerprint.canAuthenticate(builder.activity, builder.callback)) {
			return;
		}
		VerificationDialogStyleBean bean = new VerificationDialogStyleBean();
		fingerprint.authenticate(builder.activity, bean, builder.callback);
	}

	public static class Builder {

		private Activity activity;
		private FingerprintCallback callback;

		public Builder(Activity activity) {
			this.activity = activity;
		}

		public Builder callback(FingerprintCallback callback) {
			this.callback = callback;
			return this;
		}

		/** The prompt is the system's own: the color is not used. */
		public Builder fingerprintColor(int fingerprintColor) {
			return this;
		}

		public FingerprintVerifyManager build() {
			return new FingerprintVerifyManager(this);
		}
	}
}
