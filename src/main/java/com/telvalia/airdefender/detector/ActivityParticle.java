/*
 * Shows a full-screen particle animation with PM10, PM2.5 and AQI readings from the detector
 * service. While the activity is resumed, a handler loop reads the service's latest values every
 * five seconds and pushes them to the renderer and the text views. Accelerometer and magnetometer
 * events are combined into an orientation; its angles are smoothed over a 30-sample moving average
 * and used to tilt the renderer. The service is bound only when BLE is supported, and onDestroy
 * unbinds under the same check.
 */
package com.telvalia.airdefender.detector;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.telvalia.airdefender.App;
import com.telvalia.airdefender.R;
import com.telvalia.airdefender.detector.modle.DDVaribInfo;
import com.telvalia.airdefender.detector.particle.ParticleRenderer;
import com.telvalia.airdefender.detector.particle.ParticleSurfaceView;
import com.telvalia.airdefender.detector.service.DetectorService;
import com.telvalia.airdefender.detector.utils.CommonLog;
import com.telvalia.airdefender.detector.utils.LogFactory;
import com.telvalia.airdefender.view.VerticalTextViewLeft;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActivityParticle extends FragmentActivity
implements SensorEventListener, ServiceConnection {

	/**
	 * Message code for the five-second polling loop.
	 */
	private static final int MSG_READ_INFO = 1;
	/**
	 * Window size of the moving average over orientation angles.
	 */
	private static final int AVG_COUNT = 30;
	
	@ViewInject(R.id.vtv_activity_particle_value_pm10)
	private VerticalTextViewLeft valuePm10Count;
	@ViewInject(R.id.ib_activity_particle_close)
	private ImageButton imageButtonClose;
	@ViewInject(R.id.vtv_activity_particle_value_pm25)
	private VerticalTextViewLeft valuePm25Count;
	@ViewInject(R.id.vtv_activity_particle_value_aqi)
	private VerticalTextViewLeft valueAqi;
	@ViewInject(R.id.psv_activity_particle)
	private ParticleSurfaceView particleSurfaceView;
	private ParticleRenderer particleRenderer;
	private CommonLog log;
	
	private DetectorService detectorService;
	
	private SensorManager sensorManager;
	private Sensor aSensor = null;
	private Sensor mSensor = null;

	/**
	 * Latest readings of each sensor; every event from either sensor recombines them with the
	 * other's last value.
	 */
	private float[] accelerometerValues = new float[3];
	private float[] magneticFieldValues = new float[3];

	/**
	 * Azimuth, pitch and roll; radians from getOrientation, then converted to degrees.
	 */
	private float[] values = new float[3];
	/**
	 * 3x3 rotation matrix stored in 9 elements, as getRotationMatrix expects.
	 */
	private float[] RS = new float[9];
	
	private DDVaribInfo ddVaribInfo = null;
	
	/**
	 * The handler keeps only a weak reference to the activity, so queued messages do not keep a
	 * destroyed activity alive.
	 */
	private LocalHandle handle = new LocalHandle(this);
	
	/**
	 * Scratch sums, reset to zero at the end of each calculateOrientation call.
	 */
	private float sumA = .0f;
	private float sumP = .0f;
	private float sumR = .0f;
	/**
	 * Newest angle sits at index 0 and the oldest at the end, which is the one removed.
	 */
	private ArrayList<Float> avgArrA = new ArrayList<Float>();
	private ArrayList<Float> avgArrP = new ArrayList<Float>();
	private ArrayList<Float> avgArrR = new ArrayList<Float>();
	
	private void handleMessage(Message msg) {	    
	    switch (msg.what) {
	    case MSG_READ_INFO:
	    {
	    	// Before the service is bound, the last fetched values stay in use.
	    	if(detectorService != null){
	    		ddVaribInfo = detectorService.getDdVaribInfo();
	    	}
	    	
	    	if(particleRenderer != null && ddVaribInfo != null){
	    		// The dust value drives both the particle count and the PM10 text.
	    		particleRenderer.setParticleCount(ddVaribInfo.getDustValue());
	    		valuePm10Count.setText(ddVaribInfo.getDustValue() + "");
	    		valuePm25Count.setText(ddVaribInfo.getPm25Value() + "");
	    		valueAqi.setText(ddVaribInfo.getAQIValue() + "");
	    	}
	    	
			// Rescheduled whether or not data was available, so polling runs until onPause removes
			// the message.
			handle.sendEmptyMessageDelayed(MSG_READ_INFO, 5000);
			
	    } break;
	    }
	}
	
	@Override
	public void onServiceConnected(ComponentName componentName, IBinder binder) {
		
		// The binder is cast to the service's own binder type to reach the service instance.
		detectorService = ((DetectorService.DetectorServiceBinder)binder).getService();
	}
	
	@Override
	public void onServiceDisconnected(ComponentName componentName) {
		detectorService = null;
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
	    	SystemBarTintManager tintManager = new SystemBarTintManager(this);    	    	        
	    	tintManager.setStatusBarTintEnabled(true);
	    	tintManager.setStatusBarTintResource(R.color.bg_action_bar);
	    	tintManager.setNavigationBarTintEnabled(true);
	    	tintManager.setNavigationBarTintResource(R.color.bg_action_bar);
	    }
		
		log = LogFactory.createLog(this);
		
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_particle);
		// Injection runs after setContentView so the annotated fields resolve against the inflated
		// layout.
		ViewUtils.inject(this);
		
		particleRenderer = new ParticleRenderer(this);
		particleSurfaceView.setRenderer(particleRenderer);		
		
		sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
		aSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		mSensor = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
				
		// Both sensors feed onSensorChanged at game rate until onDestroy unregisters them.
		sensorManager.registerListener(this, aSensor, SensorManager.SENSOR_DELAY_GAME);
		sensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);

		if(App.isIsSupportBLE()){
			Intent intent = new Intent(this, DetectorService.class);
			bindService(intent, this, BIND_AUTO_CREATE);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();

		// Starts polling at once; each handled message queues the next.
		handle.sendEmptyMessage(MSG_READ_INFO);
	}
	
	@Override
	protected void onPause() {
		
		super.onPause();
		
		// Drops the pending poll so no reads happen in the background.
		handle.removeMessages(MSG_READ_INFO);
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		if(App.isIsSupportBLE()){
			unbindService(this);
		}
		sensorManager.unregisterListener(this);
	}
	
	@OnClick(R.id.ib_activity_particle_close) public void onCloseClicked(View view) {
		finish();
	}
	
	/**
	 * Smoothing works as a sliding window: on the first call the list is empty, so the while loop
	 * adds 30 copies of the current angle and the average equals it; each later call finds 29
	 * entries, adds one new angle at the front, averages 30, then drops the oldest.
	 */
	private void calculateOrientation() {
		SensorManager.getRotationMatrix(RS, null, accelerometerValues,
				magneticFieldValues);
		SensorManager.getOrientation(RS, values);
		// 0:azimuth 方向角 沿着Z轴旋转所形成的角
		// 1:pitch 倾斜角 沿着X轴旋转所形成的角
		// 2:roll 旋转角 沿着Y轴旋转所形成的角
		
		values[0] = (float) Math.toDegrees(values[0]);
		values[1] = (float) Math.toDegrees(values[1]);
		values[2] = (float) Math.toDegrees(values[2]);
	
		// 计算移动平均值
		while (avgArrA.size() < AVG_COUNT) {
			avgArrA.add(0, values[0]);
			avgArrP.add(0, values[1]);
			avgArrR.add(0, values[2]);
		}
		
		// Sums start from zero because the previous call reset them.
		for (float i : avgArrA) {
			sumA += i;
		}
		for (float i : avgArrP) {
			sumP += i;
		}
		for (float i : avgArrR) {
			sumR += i;
		}
		
		// Each list holds exactly AVG_COUNT entries here, so this divides by 30.
		float angleA = sumA / avgArrA.size();
		float angleP = sumP / avgArrP.size();
		float angleR = sumR / avgArrR.size();

		if (particleRenderer != null) {
			// Angles go to the renderer in roll, pitch, azimuth order.
			particleRenderer.setAngle(angleR, angleP, angleA);
		}
        // Trimming back to 29 makes the next call's while loop add exactly one fresh sample.
        avgArrR.remove(avgArrR.size() - 1);
        avgArrP.remove(avgArrP.size() - 1);
        avgArrA.remove(avgArrA.size() - 1);
        
        sumA = .0f;
        sumP = .0f;
        sumR = .0f;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}
	
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			accelerometerValues = event.values;
		}
		if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
			magneticFieldValues = event.values;
		}
		// Recomputed on every event from either sensor.
		calculateOrientation();
	}
	
	/**
	 * Forwards messages to the activity only while it is still reachable.
	 */
	private static class LocalHandle extends Handler {
		private WeakReference<ActivityParticle> ref = null;
		
		public LocalHandle(ActivityParticle activity) {
			super();
			ref = new WeakReference<ActivityParticle>(activity);
		}
		
		@Override
		public void handleMessage(Message msg) {
			ActivityParticle activity = ref.get();
			if (activity != null) {
				activity.handleMessage(msg);
			}
		}
	}
}
