/*
 * Scans for BLE air detectors, lists them and lets the user pick one. The scan button clears the
 * list, starts the service scan and switches the UI into scanning state; the service reports each
 * device through onFindDevice and the end through onScanStop. Both UI state changes go through
 * handler messages. Picking a device connects it, opens the particle screen and stores the
 * detector in the database once, posting an event when a new one is added.
 */
package com.telvalia.airdefender.detector;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.telvalia.airdefender.App;
import com.telvalia.airdefender.R;
import com.telvalia.airdefender.detector.service.DetectorService;
import com.telvalia.airdefender.detector.utils.CommonLog;
import com.telvalia.airdefender.detector.utils.LogFactory;
import com.telvalia.airdefender.detector.utils.ViewHolder;
import com.telvalia.airdefender.entity.AirDetector;
import com.telvalia.airdefender.event.EventAddOrDeleteAirDetector;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BlueDeviceSearchActivity extends FragmentActivity implements ServiceConnection, 
	DetectorService.OnScanningDeviceListener, AdapterView.OnItemClickListener{
	
	/**
	 * Handler messages that switch the scan UI into and out of scanning state.
	 */
	public static final int MSG_SCAN_START = 1;
	public static final int MSG_SCAN_STOP = 2;

	@ViewInject(R.id.ib_actionbar_right) private ImageButton imageButtonRight;
	@ViewInject(R.id.tv_actionbar_title) private TextView textViewTitle;
	@ViewInject(R.id.ib_actionbar_left) private ImageButton imageButtonBack;
	@ViewInject(R.id.pb_activity_bt_search) private ProgressBar progressBar;
	@ViewInject(R.id.bt_activity_bt_search_refresh) private Button buttonScan;
	@ViewInject(R.id.tv_activity_bt_search_scan_state) private TextView textViewScanState;
	@ViewInject(R.id.lv_activity_bt_search) private ListView listViewBTDevice;
	private CommonLog log;
	private DetectorService detectorService = null;
	/**
	 * Backs the list adapter; filled by onFindDevice and cleared at the start of each scan.
	 */
	private List<BluetoothDevice> bluetoothDeviceList = null;
	private BTDeviceAdapter btDeviceAdapter = null;
	private DbUtils dbUtils;
	
	private BluetoothAdapter bluetoothAdapter;
	/**
	 * Created with the activity on the main thread, so messages are handled there.
	 */
	private LocaleHandle handle = new LocaleHandle(this);
	
	private void handleMessage(Message message){
		switch(message.what){
		case MSG_SCAN_START:
		{
			log.info("MSG_SCAN_START");
			setStartScan();
		}break;
		
		case MSG_SCAN_STOP:
		{
			log.info("MSG_SCAN_STOP");
			setStopScan();
		}
		}
	}
	
	@TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.bg_action_bar);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setNavigationBarTintResource(R.color.bg_action_bar);
        }
        
		log = LogFactory.createLog(this);
		log.info("++");
		dbUtils = App.getDbUtils();
		
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		
		// Layout is set before injection so the annotated views can be found.
		setContentView(R.layout.activity_bt_search);
		
		setupActionbar();
		
        ViewUtils.inject(this);
        
        // Starts in stopped state until the user requests a scan.
        progressBar.setVisibility(View.GONE);
        textViewScanState.setText(R.string.scan_stop);
        
		bluetoothDeviceList = new ArrayList<BluetoothDevice>();		
		btDeviceAdapter = new BTDeviceAdapter();		
		listViewBTDevice.setAdapter(btDeviceAdapter);
		listViewBTDevice.setOnItemClickListener(this);
		
        imageButtonBack.setImageResource(R.drawable.selector_btn_actionbar_back);

    	imageButtonRight.setVisibility(View.INVISIBLE);
    	
    	textViewTitle.setText(R.string.title_activity_search_detector);
		// Bound only when BLE is supported; onDestroy unbinds under the same check.
		if(App.isIsSupportBLE()){
			Intent intent = new Intent(this, DetectorService.class);
			bindService(intent, this, BIND_AUTO_CREATE);
		}
    }
	
	private void setupActionbar(){
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause(){
		super.onPause();
		
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
		if(App.isIsSupportBLE()){
			unbindService(this);
		}
	}
	
	@OnClick(R.id.ib_actionbar_left) public void onBackClicked(View v) {
		log.i("++");
		finish();
	}
	
	@Override
	public void onServiceConnected(ComponentName componentName, IBinder binder) {
		detectorService = ((DetectorService.DetectorServiceBinder)binder).getService();
		// Registers this activity to receive found devices and scan start and stop events.
		detectorService.setOnScanningDeviceListener(this);
	}

	@Override
	public void onServiceDisconnected(ComponentName componentName) {
		detectorService = null;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret;
		
		// A press on an area no child view handles triggers the service send call and consumes the
		// event; other actions keep default handling.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (detectorService != null) {
				detectorService.send();
			}
			ret = true;
		} else {
			ret = super.onTouchEvent(event);
		}
		
		return ret;
	}
	
	@OnClick(R.id.bt_activity_bt_search_refresh) public void onScanBtnClicked(View view) {
		// Before the service is bound, the button does nothing.
		if(detectorService != null){
			if(!bluetoothAdapter.isEnabled()){
				// Turns the adapter on if it is off before starting the scan.
				bluetoothAdapter.enable();
			}
			// Clearing first means the list shows only devices from this scan.
			bluetoothDeviceList.clear();
			btDeviceAdapter.notifyDataSetChanged();
			detectorService.startScanDevice();
			handle.sendEmptyMessage(MSG_SCAN_START);
		}
	}
	
	private void setStartScan(){
		buttonScan.setEnabled(false);
		progressBar.setVisibility(View.VISIBLE);
		textViewScanState.setText(R.string.scanning);
	}
	
	private void setStopScan(){
		buttonScan.setEnabled(true);
		progressBar.setVisibility(View.GONE);
		textViewScanState.setText(R.string.scan_stop);
	}
	
	@Override
	public void onScanStart() {
		
	}

	@Override
	public void onScanStop() {
		// Sent through the handler so the views are updated on the handler's thread.
		handle.sendEmptyMessage(MSG_SCAN_STOP);
	}

	@Override
	public void onFindDevice(BluetoothDevice device) {
		// Devices are appended as reported, with no duplicate check here.
		bluetoothDeviceList.add(device);
		btDeviceAdapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The list position maps directly to bluetoothDeviceList, the adapter's backing list.
		BluetoothDevice device = bluetoothDeviceList.get(position);
		// Without a bound service, the tap does nothing: no connect, no navigation, no record.
		if(detectorService != null){
			detectorService.connect(device);
			Intent intent = new Intent(this, ActivityParticle.class);
			startActivity(intent);
			saveDeviceRecord(device);
		}
	}
	
	/**
	 * Uses the device's Bluetooth address as the serial number; a row is saved and an event posted
	 * only when no stored detector has that address.
	 */
	private void saveDeviceRecord(BluetoothDevice device){
		String sn = device.getAddress();
		boolean isExistDetector = false;
		try {
			List<AirDetector> detectorList = dbUtils.findAll(AirDetector.class);
			if(detectorList != null && detectorList.size() > 0){
				for(AirDetector detector : detectorList){
					// Every stored detector must have a non-null serial, or equals throws here.
					if(detector.getSn().equals(sn)){
						isExistDetector = true;
					}
				}
			}
			if(!isExistDetector){
				AirDetector detector = new AirDetector();
				detector.setSn(sn);
				detector.setName(device.getName());
				dbUtils.save(detector);
				// notify listeners of the new detector
				EventAddOrDeleteAirDetector event = new EventAddOrDeleteAirDetector(detector);
				EventBus.getDefault().post(event);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads bluetoothDeviceList directly, so each change to it needs notifyDataSetChanged.
	 */
	private class BTDeviceAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return bluetoothDeviceList.size();
		}

		@Override
		public Object getItem(int position) {
			// Returns the position, not the device.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when given one and inflates only when none is available.
			if(convertView == null){
				convertView = LayoutInflater.from(BlueDeviceSearchActivity.this).inflate(R.layout.item_list_add_device, parent, false);
			}
			BluetoothDevice device = bluetoothDeviceList.get(position);
			TextView tvName = (TextView) ViewHolder.get(convertView, R.id.tv_item_add_device_name);
			tvName.setText(device.getName());
			return convertView;
		}
		
	}
	
	/**
	 * Weakly references the activity so delayed messages cannot hold it after it is destroyed.
	 */
	private static class LocaleHandle extends Handler{
		private WeakReference<BlueDeviceSearchActivity> ref = null;
		
		public LocaleHandle(BlueDeviceSearchActivity activity){
			super();
			ref = new WeakReference<BlueDeviceSearchActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			BlueDeviceSearchActivity activity = ref.get();
			if(activity != null){
				activity.handleMessage(msg);
			}
		}
	}
}
