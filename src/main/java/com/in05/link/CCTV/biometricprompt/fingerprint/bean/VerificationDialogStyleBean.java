package com.in05.link.CCTV.biometricprompt.fingerprint.bean;

/**
 * describe:指纹验证的样式
 */
public class VerificationDialogStyleBean {
}
