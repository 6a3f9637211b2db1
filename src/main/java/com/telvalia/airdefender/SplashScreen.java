/*
 * Shows the splash layout while the database is created or updated on a background thread, then
 * opens ActivityMain once at least three seconds have passed since that work began. The background
 * task's completion posts a delayed message to the activity's handler, and handleMessage then
 * launches the main screen and finishes the splash. Pressing back once arms a two-second exit
 * window; pressing it again inside that window cancels the pending launch and closes the splash.
 * Analytics sessions are tracked in onResume and onPause.
 */
package com.telvalia.airdefender;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.widget.Toast;

import com.telvalia.airdefender.utils.CommonLog;
import com.telvalia.airdefender.utils.LogFactory;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

public class SplashScreen extends FragmentActivity {

	private CommonLog log;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Navigation bar tinting is applied only from API level 19 upward; older devices keep
		// their default bar.
		if (android.os.Build.VERSION.SDK_INT >= 19) {
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setNavigationBarTintEnabled(true);
			tintManager.setNavigationBarTintResource(R.color.white);
		}

		log = LogFactory.createLog(getApplicationContext());
		MobclickAgent.updateOnlineConfig(getApplicationContext());
		setContentView(R.layout.activity_splash_screen);

		// Starting the task here is what eventually opens the main screen, because only its
		// onPostExecute schedules MSG_OPEN_MAIN.
		new TaskInitCityDB().execute(0);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * True only during the two seconds after a first back press; a delayed MSG_EXIT clears it.
	 */
	private boolean isExit = false;
	/**
	 * The handler holds the activity through a weak reference, so its delayed messages do not keep
	 * a destroyed activity reachable.
	 */
	private LocalHandler mHandler = new LocalHandler(this);

	private final int MSG_OPEN_MAIN = 1;
	private final int MSG_EXIT = 2;

	private void handleMessage(Message msg) {
		switch (msg.what) {
		case MSG_OPEN_MAIN:
			Intent i = new Intent(SplashScreen.this, ActivityMain.class);
			startActivity(i);
			finish();
			break;
		case MSG_EXIT:
			isExit = false;
			break;
		}
	}

	private static class LocalHandler extends Handler {
		private WeakReference<SplashScreen> ref = null;

		public LocalHandler(SplashScreen activity) {
			ref = new WeakReference<SplashScreen>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			SplashScreen activity = ref.get();
			if (activity != null)
				activity.handleMessage(msg);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean res = true;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			if (!isExit) {
				isExit = true;
				Toast.makeText(this, R.string.exit_press_again,
						Toast.LENGTH_SHORT).show();
				mHandler.sendEmptyMessageDelayed(MSG_EXIT, 2000);
			} else {
				// Dropping the queued launch message keeps ActivityMain from opening after the
				// user has already chosen to leave.
				mHandler.removeMessages(MSG_OPEN_MAIN);
				finish();
			}
		}else{
			res = super.onKeyDown(keyCode, event);
		}
		return res;
	}

	class TaskInitCityDB extends AsyncTask<Integer, Integer, Integer> {
		private long startTime;

		@Override
		protected void onPreExecute() {
			startTime = System.currentTimeMillis();
		}

		@Override
		protected void onPostExecute(Integer integer) {
			long endTime = System.currentTimeMillis();
			long cost = endTime - startTime;
			// Pads the splash to three seconds in total: work taking 1200 ms leaves an 1800 ms
			// delay, while work taking 3500 ms gives a negative remainder and the launch is sent
			// at once.
			long remain  = 3000 - cost;

			if (remain > 0) {
				mHandler.sendEmptyMessageDelayed(MSG_OPEN_MAIN, remain);
			} else {
				mHandler.sendEmptyMessage(MSG_OPEN_MAIN);
			}
		}

		@Override
		protected Integer doInBackground(Integer... integers) {
			// Runs on the task's worker thread, so the database call does not block the UI.
			log.info("Start createOrUpdateDB~");
			App.instance.createOrUpdateDB();
			return 0;
		}
	}
}
