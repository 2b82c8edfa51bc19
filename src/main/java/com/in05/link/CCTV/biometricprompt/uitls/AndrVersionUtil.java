package com.in05.link.CCTV.biometricprompt.uitls;

import android.os.Build;

/**
 * describe:安卓版本的判断
 */
public class AndrVersionUtil {

	/**
	 * 判断当前Andr版本是否大于或等于Andr9.0
	 *
	 * @return True 是, False 不是
	 */
	public static boolean isAboveAndrP() {
		// True on API 28 and later, 28 included.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
	}

	/**
	 * andr6.0 以上（23）
	 *
	 * @return True 是, False 不是
	 */
	public static boolean isAboveAndrM() {
		// True on API 23 and later, 23 included.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}
}
