/*
 * Gates entry to DeviceManagerActivity behind a fingerprint check or the device lock-screen
 * credential. onCreate binds the views and reads the "isOpenFingerprint" flag from the private
 * "Fingerprint" preferences. Each onResume then either builds a FingerprintVerifyManager with the
 * shared callback or, when the flag is false, goes straight on. The callback and the password link
 * lead into passwordValidation, which opens the system credential screen under request code 0, and
 * onActivityResult continues on RESULT_OK. Every successful path ends in
 * gotoDeviceManagerActivity, which forwards the "AlarmPushMessage" extra and finishes this
 * activity.
 */
package com.in05.link.CCTV.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.in05.link.CCTV.R;
import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.biometricprompt.fingerprint.FingerprintCallback;
import com.in05.link.CCTV.biometricprompt.fingerprint.FingerprintVerifyManager;
import com.in05.link.CCTV.utils.UIUtils;

public class FingerprintActivity extends AppCompatActivity implements View.OnClickListener {

    @BindView(R.id.biometricprompt_ic_finger_img)
    ImageView biometricprompt_ic_finger_img;
    @BindView(R.id.biometricprompt_ic_finger_tv)
    TextView biometricprompt_ic_finger_tv;
    @BindView(R.id.biometricprompt_psw)
    TextView biometricprompt_psw;

    /**
     * Set once in onCreate; onResume uses it to choose between prompting and skipping
     * verification.
     */
    private boolean isOpenFingerprint = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finger_print);
        ButterKnife.bind(this);

        initViewListener();

        // Read in onCreate, so the first onResume already sees the stored value; a missing key
        // gives false, which skips verification.
        isOpenFingerprint = MyApplication.getContext().getSharedPreferences("Fingerprint", MyApplication.getContext().MODE_PRIVATE).getBoolean("isOpenFingerprint", false);
    }

    /**
     * 初始化控件点击事件
     */
    private void initViewListener() {
        biometricprompt_ic_finger_img.setOnClickListener(this);
        biometricprompt_ic_finger_tv.setOnClickListener(this);
        biometricprompt_psw.setOnClickListener(this);
    }

    /**
     * 点击事件
     *
     * @param view 事件源
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            // The fingerprint image and its label both start a new verification with the same
            // callback and colour that onResume uses.
            case R.id.biometricprompt_ic_finger_img:
                //指纹认证Manager配置
                new FingerprintVerifyManager.Builder(FingerprintActivity.this)
                        .callback(fingerprintCallback)
                        .fingerprintColor(ContextCompat.getColor(FingerprintActivity.this, R.color.colorPrimary))
                        .build();
                break;

            case R.id.biometricprompt_ic_finger_tv:
                //指纹认证Manager配置
                new FingerprintVerifyManager.Builder(FingerprintActivity.this)
                        .callback(fingerprintCallback)
                        .fingerprintColor(ContextCompat.getColor(FingerprintActivity.this, R.color.colorPrimary))
                        .build();
                break;

            // The password link skips fingerprint and goes straight to the device-credential
            // check.
            case R.id.biometricprompt_psw:

                passwordValidation();
                break;

            default:
                break;
        }
    }

    /**
     * 指纹验证回调
     */
    private FingerprintCallback fingerprintCallback = new FingerprintCallback() {
        @Override
        public void onSucceeded() {
            //验证成功，进入设备管理页面
            gotoDeviceManagerActivity();
        }

        // A failed match takes no action here, so the activity stays on screen.
        @Override
        public void onFailed() {
        }

        @Override
        public void onUsepwd() {
            //改用密码验证
            passwordValidation();
        }

        // With no secure lock screen there is no credential to confirm, so entry proceeds
        // directly.
        @Override
        public void onHwUnavailable() {
            //硬件不可用：有锁屏密码则用密码验证，否则直接进入
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager.isKeyguardSecure()) {
                passwordValidation();
            } else {
                gotoDeviceManagerActivity();
            }
        }

        @Override
        public void onNoneEnrolled() {
            //未录入指纹，提示去系统设置录入指纹
            KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
            // Only a device with a secure lock screen shows the enrolment dialog; otherwise entry
            // proceeds directly, as in onHwUnavailable.
            if (keyguardManager.isKeyguardSecure()) {
                new AlertDialog.Builder(FingerprintActivity.this)
                        .setTitle(UIUtils.getString(R.string.TK_BiometricpromptTip))
                        .setMessage(UIUtils.getString(R.string.TK_BiometricpromptFingerAdd))
                        // 是否取消对话框,这里不允许取消
                        .setCancelable(false)
                        .setNegativeButton(UIUtils.getString(R.string.TK_BiometricpromptFingerAddConfirm), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                // Explicit component in the system Settings package; if a device
                                // has no activity by that name, password validation is used instead.
                                ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.fingerprint.FingerprintSettingsActivity");
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setComponent(comp);
                                try {
                                    startActivity(intent);
                                } catch (ActivityNotFoundException e) {
                                    passwordValidation();
                                }
                            }
                        })
                        .setPositiveButton(UIUtils.getString(R.string.TK_Cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                                passwordValidation();
                            }
                        }).create().show();
            } else {
                gotoDeviceManagerActivity();
            }
        }

        // Cancelling leaves this activity open, and the user can tap the fingerprint again.
        @Override
        public void onCancel() {
        }
    };

    /**
     * 密码验证
     */
    private void passwordValidation() {
        // A secure lock screen sends the user to confirm the device credential; without one there
        // is nothing to confirm, so entry proceeds.
        KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        if (mKeyguardManager.isKeyguardSecure()) {
            Intent authIntent = mKeyguardManager.createConfirmDeviceCredentialIntent("title", "decription");
            // createConfirmDeviceCredentialIntent can return null, and in that case nothing is
            // launched.
            if (null != authIntent) {
                // Request code 0 must match the check in onActivityResult.
                startActivityForResult(authIntent, 0);
            }
        } else {
            gotoDeviceManagerActivity();
        }
    }

    // 系统密码验证页面返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is handled; a cancelled credential screen gives a result other than
        // RESULT_OK and leaves the user here.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                gotoDeviceManagerActivity();
            }
        }
    }

    private void gotoDeviceManagerActivity() {

        // Shared exit for every successful path: fingerprint match, confirmed credential, or a
        // device with no lock screen.
        Intent intent = new Intent(FingerprintActivity.this, DeviceManagerActivity.class);
        // Forwards the alarm push payload this activity was started with; if the extra is absent,
        // null is passed on.
        intent.putExtra("AlarmPushMessage", getIntent().getStringExtra("AlarmPushMessage"));
        startActivity(intent);
        // Finishing removes the gate from the back stack, so Back from the device manager does not
        // return here.
        finish();
    }

    /**
     * Runs each time the activity returns to the foreground, so coming back from the settings
     * screen starts another verification.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isOpenFingerprint) {
            //指纹认证Manager配置
            new FingerprintVerifyManager.Builder(FingerprintActivity.this)
                    .callback(fingerprintCallback)
                    .fingerprintColor(ContextCompat.getColor(FingerprintActivity.this, R.color.colorPrimary))
                    .build();
        } else {
            gotoDeviceManagerActivity();
        }
    }
}
