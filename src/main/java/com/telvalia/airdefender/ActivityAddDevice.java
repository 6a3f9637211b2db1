/*
 * Lists devices reported by a bound DeviceControlService and lets the user connect to one that is
 * not yet added. onCreate binds the service. When binding completes, the activity registers for
 * found and missed callbacks and posts a search 1500 ms later. The service callbacks only post
 * messages, and handleMessage applies them to deviceList, which the adapter shares. A click starts
 * TaskConnectDevice, and a good result chains into TaskGetProductInfo, which opens
 * ActivityAddDeviceEdit. A password reply asks for a password, saves it and reconnects.
 */
package com.telvalia.airdefender;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.telvalia.airdefender.detector.utils.ViewHolder;
import com.telvalia.airdefender.entity.ProductInfo;
import com.telvalia.airdefender.model.Device;
import com.telvalia.airdefender.qr.ActivityInputSnManual;
import com.telvalia.airdefender.service.DeviceControlService;
import com.telvalia.airdefender.thread.ThreadPool;
import com.telvalia.airdefender.ui.fragment.DialogFragmentInputPassword;
import com.telvalia.airdefender.utils.CommonLog;
import com.telvalia.airdefender.utils.DeviceDBUtils;
import com.telvalia.airdefender.utils.LogFactory;
import com.telvalia.airdefender.utils.ToastUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lidroid.xutils.view.annotation.event.OnItemClick;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.maxwin.view.XListView;

public class ActivityAddDevice extends FragmentActivity implements
		ServiceConnection, DeviceControlService.OnDeviceFindListener, XListView.IXListViewListener
{
	/**
	 * Message codes read by handleMessage. ADD and DEL carry the Device in msg.obj, while SEARCH
	 * carries nothing.
	 */
	private static final int MSG_ADD_DEVICE = 1;
	private static final int MSG_DEL_DEVICE = 2;
	private static final int MSG_SEARCH_DEVICE = 3;

	/**
	 * Fetches product info for a connected device behind a non-cancelable dialog, then hands id,
	 * SN and name on to the edit screen.
	 */
	private class TaskGetProductInfo extends
			AsyncTask<Integer, Integer, ProductInfo> {

		private ProgressDialog dialog;
		private Device device;

		public TaskGetProductInfo(Device _device) {
			this.device = _device;
		}

		@Override
		protected void onPreExecute() {

			dialog = new ProgressDialog(ActivityAddDevice.this);
			dialog.setCancelable(false);
			dialog.setMessage(getString(R.string.dlg_message_get_productinfo));
			dialog.show();
		}

		@Override
		protected ProductInfo doInBackground(Integer... params) {
			// retry the product info request a few times
			ProductInfo info = null;
			if (device != null) {
				// i counts down 3, 2, 1, 0 and the loop runs while i >= 0, so there are at most
				// four requests. It stops at the first non-null reply.
				int i = 3;
				while (info == null && i >= 0) {
					info = device.getProductInfoReq();
					i--;
				}
			} else
				info = null;
			return info;
		}

		@Override
		protected void onPostExecute(ProductInfo result) {

			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
			if (result != null) {
				log.info("NAME:" + device.getName() + "   SN:"
						+ result.getProductSN());
				Intent geneData = new Intent(ActivityAddDevice.this,
						ActivityAddDeviceEdit.class);
				// The id and SN come from the product info reply, but the name comes from the
				// Device. finish() drops this screen, so going back from the edit screen skips it.
				geneData.putExtra("id", result.getProductID());
				geneData.putExtra("sn", result.getProductSN());
				geneData.putExtra("name", device.getName());

				startActivity(geneData);
				finish();
			} else {
				// When every attempt fails, the toast depends on whether the device reports itself
				// busy.
				if (device.isSystemBusy()) {
					Toast.makeText(ActivityAddDevice.this,
							"设备正忙，查询产品信息失败！", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(ActivityAddDevice.this,
							getString(R.string.toast_get_productinfo_failed),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	/**
	 * Connects to one device off the UI thread. Result codes: -1 means no device or a failed
	 * connect, 0 or 2 continue to product info, and 1 means a password is needed. Any other value
	 * only dismisses the dialog.
	 */
	private class TaskConnectDevice extends AsyncTask<Integer, Integer, Integer> {

		private ProgressDialog dialog;
		private Device device;

		public TaskConnectDevice(Device device) {
			this.device = device;
		}

		@Override
		protected void onPreExecute() {

			dialog = new ProgressDialog(ActivityAddDevice.this);
			dialog.setCancelable(false);
			dialog.setMessage(getString(R.string.dlg_message_connect_device));
			dialog.show();
		}

		@Override
		protected Integer doInBackground(Integer... params) {
			if (device != null)
				return device.connect();
			else
				return -1;
		}

		@Override
		protected void onPostExecute(Integer result) {
			// 去掉等待对话框
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
				dialog = null;
			}
			if (result == 0 || result == 2) {
				AsyncTask<Integer, Integer, ProductInfo> task = new TaskGetProductInfo(
						device);
				ThreadPool.addTaskInPool(task, 0);
			} else if (result == -1) {
				Toast.makeText(ActivityAddDevice.this,
						getString(R.string.toast_device_connect_failed),
						Toast.LENGTH_SHORT).show();
			}else if (result == 1)
			{
				// The password callback reruns this task. Connect, prompt and retry can therefore
				// repeat until connect returns something other than 1.
				showPasswordInputDialog(device.getName());
			}
		}
	}

	@ViewInject(R.id.ib_actionbar_left)
	private ImageButton imageButtonBack;
	@ViewInject(R.id.tv_actionbar_title)
	private TextView textViewTitle;
	@ViewInject(R.id.ib_actionbar_right)
	private ImageButton imageButtonRight;

	@ViewInject(R.id.tv_activity_add_device_by_sn)
	private TextView textViewInputSn;

	/**
	 * Set in onServiceConnected and cleared on disconnect or destroy. Every use checks for null,
	 * because binding completes asynchronously.
	 */
	private DeviceControlService service;

	@ViewInject(R.id.xlv_activity_add_device)
	private XListView xListViewDevices;

	/**
	 * This list is the adapter's backing list, not a copy. It must only be changed in
	 * handleMessage, followed by notifyDataSetChanged.
	 */
	private List<Device> deviceList = new ArrayList<Device>();

	private ListViewAdapter adapter;

	private CommonLog log;

	/**
	 * The device clicked most recently. The password dialog callback reads this field, not a
	 * captured copy.
	 */
	private Device device;

	private Handler handler = new LocalHandler(this);

	/**
	 * Holds the activity weakly, so a pending delayed message cannot keep a destroyed activity
	 * alive. Messages that arrive after it is collected are dropped.
	 */
	private static class LocalHandler extends Handler {
		private WeakReference<ActivityAddDevice> ref;

		public LocalHandler(ActivityAddDevice activity) {
			ref = new WeakReference<ActivityAddDevice>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			ActivityAddDevice activity = ref.get();
			if (activity != null) {
				activity.handleMessage(msg);
			}
		}
	}

	@SuppressWarnings("incomplete-switch")
	private void handleMessage(Message msg) {

		switch (msg.what) {
		case MSG_ADD_DEVICE: {
			log.info("MSG_ADD_DEVICE");
			Device device = (Device) msg.obj;
			
			// A device counts as added if the App instance knows its SN or the local database has
			// it. The database is only queried when the first check says no.
			boolean isAdded = App.instance.isAirCleanerExist(device.getSn());
			if (!isAdded)
			{
				isAdded = DeviceDBUtils.getInstance().isExist(device.getSn());
			}
			device.setAdded(isAdded);
			
			// Removing then re-adding moves a known device to the end and replaces the stored
			// instance with the new one. contains and remove depend on Device.equals.
			if (!deviceList.contains(device)) {
				deviceList.add(device);
				
			} else {
				deviceList.remove(device);
				deviceList.add(device);
			}
			adapter.notifyDataSetChanged();
		}
			break;
		case MSG_DEL_DEVICE: {
			log.info("MSG_DEL_DEVICE");
			Device device = (Device) msg.obj;
			if (deviceList.contains(device)) {
				deviceList.remove(device);
				adapter.notifyDataSetChanged();
			}
		}
			break;
		// Posted 1500 ms after binding, so the first scan after connection starts once the service
		// listener is set.
		case MSG_SEARCH_DEVICE: {
			if (xListViewDevices != null) {
				xListViewDevices.startPulledRefresh();
			}
		}
			break;
		}
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			// enable status bar tint
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.bg_action_bar);
			tintManager.setNavigationBarTintEnabled(true);
			tintManager.setNavigationBarTintResource(R.color.bg_action_bar);
		}
		log = LogFactory.createLog(getApplicationContext());
		log.info("++");
		setContentView(R.layout.activity_add_device);
		setupActionbar();

		// Injection has to run after setContentView and before the injected views are used below,
		// otherwise those fields are still null.
		ViewUtils.inject(this);

		imageButtonBack.setImageResource(R.drawable.selector_btn_actionbar_back);
		imageButtonRight.setImageResource(R.drawable.selector_refresh);
		textViewTitle.setText(getString(R.string.title_activity_add_cleaner));

		adapter = new ListViewAdapter(deviceList);
		xListViewDevices.setAdapter(adapter);

		xListViewDevices.setPullLoadEnable(false);
		xListViewDevices.setPullRefreshEnable(true);
		xListViewDevices.setXListViewListener(this);
		// Initial label only. onLoad replaces it with an HH:mm:ss stamp after each scan.
		xListViewDevices.setRefreshTime("刚刚");

		Intent intent = new Intent(this, DeviceControlService.class);
		// Binding is asynchronous, so service stays null until onServiceConnected.
		bindService(intent, this, BIND_AUTO_CREATE);

	}

	protected void onDestroy() {
		super.onDestroy();
		// Unbinding only happens while a service reference is held. After a disconnect callback
		// has cleared it, no unbind happens here.
		if (service != null) {
			unbindService(this);
			service = null;
		}

	}

	@OnClick(R.id.ib_actionbar_left)
	public void onBackClicked(View v) {
		log.i("++");
		finish();
	}

	@OnClick(R.id.ib_actionbar_right)
	public void onRightBtnClicked(View view) {

		if (xListViewDevices != null) {
			xListViewDevices.startPulledRefresh();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// A refresh is started every time the screen resumes. On the first resume the service may
		// not be bound yet, and then that scan is skipped but the 3 s wait still runs.
		if (xListViewDevices != null) {
			xListViewDevices.startPulledRefresh();
		}
	}

	private void setupActionbar() {

	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		log.info("++");
		service = ((DeviceControlService.AddDeviceBinder) binder).getService();
		service.setOnDeviceFindListener(this);
		handler.sendEmptyMessageDelayed(MSG_SEARCH_DEVICE, 1500);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		log.info("++");
		service = null;
	}

	@Override
	public void onDeviceFound(Device device) {
		log.info("++");
		// Found and missed callbacks only post messages. The list is changed in handleMessage on
		// the handler's thread.
		handler.obtainMessage(MSG_ADD_DEVICE, device).sendToTarget();
	}

	@Override
	public void onDeviceMissed(Device device) {
		log.info("++");
		handler.obtainMessage(MSG_DEL_DEVICE, device).sendToTarget();
	}

	@OnClick(R.id.tv_activity_add_device_by_sn)
	public void onSNBindClicked(View v) {
		log.info("++");
		Intent intent = new Intent(this, ActivityInputSnManual.class);
		startActivity(intent);

	}

	@OnItemClick(R.id.xlv_activity_add_device)
	public void onListItemClicked(AdapterView<?> parent, View view,
			int position, long id) {
		// position 0 is the list header
		if (position == 0) {
			return;
		}
		device = deviceList.get(position - 1);
		// Devices already added only show a toast and are never reconnected.
		if (device.isAdded()) {
			ToastUtils.showToast(this,
					getString(R.string.toast_device_already_exist),
					Toast.LENGTH_SHORT);
		} else {
			if (service != null) {
				service.setCurrentSelectedDevice(device);
			}
			
			TaskConnectDevice task = new TaskConnectDevice(device);
			ThreadPool.addTaskInPool(task, 0);

		}
	}

	@Override
	public void onRefresh() {
		// Asks the service to scan, then waits a fixed 3 s as the scan window before onPostExecute
		// calls onLoad. Devices found meanwhile arrive through the found and missed callbacks.
		AsyncTask task = new AsyncTask<Integer, Integer, Integer>() {

			@Override
			protected Integer doInBackground(Integer... params) {
				if (service != null) {
					service.scanDevice();
				}
				SystemClock.sleep(3000);
				return 0;
			}
			
			@Override
			protected void onPostExecute(Integer result) {
				onLoad();
			}
		};
		
		ThreadPool.addTaskInPool(task, 0);
	}

	@Override
	public void onLoadMore() {
	}

	/**
	 * Called from onPostExecute, so it runs on the UI thread. It ends both refresh and load-more
	 * states, then stamps the current time.
	 */
	private void onLoad() {
		xListViewDevices.stopRefresh();
		xListViewDevices.stopLoadMore();
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		xListViewDevices.setRefreshTime(sdf.format(new Date()));
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				adapter.notifyDataSetChanged();

			}
		});
	}

	private class ListViewAdapter extends BaseAdapter {

		private List<Device> devices;

		public ListViewAdapter(List<Device> devices) {
			this.devices = devices;
		}

		@Override
		public int getCount() {
			return devices.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Rows are recycled. ViewHolder.get returns a child view of the row by id.
			if (convertView == null) {
				convertView = LayoutInflater.from(ActivityAddDevice.this)
						.inflate(R.layout.item_list_add_device, parent, false);
			}

			Device device = devices.get(position);

			TextView titleView = ViewHolder
					.get(convertView, R.id.tv_item_add_device_name);
			titleView.setText(device.getName());

			TextView stateView = ViewHolder.get(convertView,
					R.id.tv_item_add_device_state);

			// For added devices, the SN is mapped to its stored SN, and the friendly name saved
			// for it becomes the title. The state line shows the device's own name instead.
			if (device.isAdded()) {
				stateView.setVisibility(View.VISIBLE);
				
				String realSN = (DeviceDBUtils.getInstance().getRealSN(device.getSn()));
				String fname = DeviceDBUtils.getInstance().getFriendlyName(realSN);
				
				stateView.setText("已添加：" + device.getName());
				titleView.setText(fname);
			} else {
				// A recycled row may still show the state line from an added device, so it is
				// hidden explicitly.
				stateView.setVisibility(View.GONE);
			}

			return convertView;
		}
	}

	private void showPasswordInputDialog(String name) {
		// The device name goes on a second line under the title text.
		DialogFragmentInputPassword dialog = DialogFragmentInputPassword
				.getInstance(getString(R.string.dlg_title_input_password)
						+ "\n" + name);
		dialog.setOnOkClickListener(new DialogFragmentInputPassword.OnOkClickListener() {

			@Override
			public void onOkClicked(String data) {
				if (TextUtils.isEmpty(data)) {
					ToastUtils.showToast(ActivityAddDevice.this,
							"密码不能为空，请重新输入！", Toast.LENGTH_SHORT);
					// Invalid input shows a toast and opens a fresh dialog for the same name.
					showPasswordInputDialog(name);
					return;
				}
				// Exactly six characters are required. For example, "12345" and "1234567" are both
				// rejected.
				if (data.length() != 6) {
					ToastUtils.showToast(ActivityAddDevice.this,
							"密码长度必须为6位！", Toast.LENGTH_SHORT);
					showPasswordInputDialog(name);
					return;
				}
				// The password is saved on the current device field before the reconnect, which is
				// then run with the same device.
				device.savePassword(data);
				TaskConnectDevice task = new TaskConnectDevice(device);
				ThreadPool.addTaskInPool(task, 0);

			}
		});
		dialog.show(getSupportFragmentManager(), null);
	}
}
