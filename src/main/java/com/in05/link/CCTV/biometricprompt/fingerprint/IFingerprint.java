package com.in05.link.CCTV.biometricprompt.fingerprint;

import android.app.Activity;
import android.content.Context;

import com.in05.link.CCTV.biometricprompt.fingerprint.bean.VerificationDialogStyleBean;

/**
 * describe:指纹函数接口
 *
 */
public interface IFingerprint {
	/**
	 * 指纹初始化
	 *
	 * @param context context
	 * @param callback callback
	 * @return 是否可以使用指纹功能
	 */
	boolean canAuthenticate(Context context, FingerprintCallback callback);

	/**
	 * 开始验证
	 *
	 * @param activity activity
	 * @param bean bean
	 * @param callback callback
	 */
	void authenticate(
			Activity activity, VerificationDialogStyleBean bean, FingerprintCallback callback);
}
