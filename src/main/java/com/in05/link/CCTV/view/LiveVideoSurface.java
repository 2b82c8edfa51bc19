/*
 * A SurfaceView that hands out its drawing canvas in two steps. prepare locks the holder's canvas
 * and keeps it in a field, and showSurface posts that canvas, so the two must be called in that
 * order. The SurfaceHolder callbacks only log.
 */
package com.in05.link.CCTV.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class LiveVideoSurface extends SurfaceView implements SurfaceHolder.Callback{
	
	private static final String LOG_TAG = "LiveVideoSurface";
	public SurfaceHolder sfh = null;
	private final String TAG = "gldraw";
	private Canvas canvas;
	public LiveVideoSurface(Context context) {
		this(context, null);
	}
	public LiveVideoSurface(Context context, AttributeSet attrs) {
		super(context, attrs);		
		sfh = getHolder();
		sfh.addCallback(this);
	}
	
	public void prepare()
	{	
		Log.i(TAG, "prepare 111 time :" + System.currentTimeMillis());
		// lockCanvas returns null while the surface is not ready; the null is kept and showSurface
		// then posts nothing.
		canvas= sfh.lockCanvas();
	}
	
	public void showSurface(){
		Log.i(TAG, "showSurface time :" + System.currentTimeMillis());
		if(canvas!=null){
			// Posts the canvas held from the latest prepare; the field is not cleared after
			// posting.
			sfh.unlockCanvasAndPost(canvas);
		}
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.d(TAG, "surfaceChanged: surfaceChanged");
	}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		Log.d(TAG, "surfaceChanged: surfaceCreated");
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d(TAG, "surfaceChanged: surfaceDestroyed");
	}
	
}
