/*
 * Lazily created singleton that listens to the rotation-vector sensor at game rate. It turns each
 * reading into a 16-element rotation matrix adjusted for display rotation and hands it to the
 * registered PanoramicPlay. A gyroscope branch instead integrates angular rate into mxAngle and
 * myAngle. registerSensor and unregisterSensor toggle the subscription.
 */
package com.in05.link.CCTV.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.WindowManager;

import com.in05.link.CCTV.base.MyApplication;
import com.in05.link.CCTV.utils.SensorUtils;

public class SunellSensorManager implements SensorEventListener {

	private static SunellSensorManager mSunellSensorManager = null;

	private SensorManager mSensorManager = null;
	private Sensor mGyroscopeSensor = null;
	private float timestamp;
	private float[] angle = new float[3];
	/**
	 * One array is reused on every event, so a listener that keeps the values must copy them.
	 */
	private float[] rotationMatrix = new float[16];

	private float mPreviousX = 0;
	private float mPreviousY = 0;

	private PanoramicPlay mPanoramicPlay;


	public float mxAngle = 0, myAngle = 0;
	private boolean isRegister = false;
	
	private Context context;

	
	private SunellSensorManager() {
	}

	public static SunellSensorManager getSunellSensorManager() {
		if (mSunellSensorManager == null) {
			mSunellSensorManager = new SunellSensorManager();
		}
		return mSunellSensorManager;
	}

	public void registerSensor(Context context) {
		// Repeated calls are no-ops until unregisterSensor clears the flag; the manager and sensor
		// are looked up once.
		if (isRegister) {
			return;
		}
		this.context = context;
		if(mSensorManager == null){
			mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		}
		if(mGyroscopeSensor ==null){
			mGyroscopeSensor  = mSensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
		}
		
		mSensorManager.registerListener(this, mGyroscopeSensor, SensorManager.SENSOR_DELAY_GAME);
		isRegister = true;

	}

	public void unregisterSensor() {
		if (mSensorManager == null) {
			return;
		}

		mSensorManager.unregisterListener(this);
		isRegister = false;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {

		if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
			// The first gyroscope event only records its timestamp.
			if (timestamp != 0) {
				// 纳秒转换为秒
				final float dT = (event.timestamp - timestamp) * 1e-09F;
				// Rate in rad/s times seconds adds radians, e.g. 0.5 rad/s over 0.02 s adds 0.01
				// rad, about 0.573°, so myAngle grows by 1.146.
				angle[0] += event.values[0] * dT;
				angle[1] += event.values[1] * dT;
				angle[2] += event.values[2] * dT;

				float angleX = (float) Math.toDegrees(angle[0]); // 获得X轴转过的角度
				float angleY = (float) Math.toDegrees(angle[1]); // 获得Y轴转过的角度
				float angleZ = (float) Math.toDegrees(angle[2]); // 获得Z轴转过的角度
				//使用陀螺传感器要小心
				float dy = angleY - mPreviousY;
				float dx = angleX - mPreviousX;

				// myAngle gets twice the X change and mxAngle half the Y change.
				myAngle += 2 * dx;
				mxAngle += 0.5F * dy;
				mPreviousY = angleY;
				mPreviousX = angleX;
			}
			timestamp = event.timestamp;
		} else if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {

			SensorUtils.sensorRotationVectorToMatrix(event,
					((WindowManager) MyApplication.getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation(),
					rotationMatrix);
			
			if (mPanoramicPlay != null) {
				mPanoramicPlay.handleRoateMatrix(rotationMatrix);
			}
		}

	}

	public void setPanoramicPlayListener(PanoramicPlay listener) {

		mPanoramicPlay = listener;
	}

	
	
	// 旋转矩阵更新的回调接口
	public interface PanoramicPlay {
		public void handleRoateMatrix(float[] rotationMatrix);
	}

}
