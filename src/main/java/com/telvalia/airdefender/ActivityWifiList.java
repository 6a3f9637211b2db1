/*
 * Lets the user pick a Wi-Fi network from a scan and returns that network's settings to the
 * caller. onCreate scans through WifiAdmin, fills scanResultList with updateListData and hands
 * that same list to WifiListAdapter. A pull-to-refresh posts a message to LocalHandler, which
 * rescans, refills the list in place and stops the refresh animation two seconds later. A tap on
 * an open network finishes at once, while a secured one first asks for a password in a dialog.
 * onSetResult then packs the SSID, password, security code and channel into the result intent.
 */
package com.telvalia.airdefender;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telvalia.airdefender.ui.fragment.DialogFragmentInputPassword;
import com.telvalia.airdefender.utils.CommonLog;
import com.telvalia.airdefender.utils.LogFactory;
import com.telvalia.airdefender.utils.ViewHolder;
import com.telvalia.airdefender.wifi.WifiAdmin;
import com.telvalia.airdefender.wifi.WifiUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.readystatesoftware.systembartint.SystemBarTintManager;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.maxwin.view.XListView;

/**
 * Serves as its own XListView listener and item-click listener; onLoadMore stays empty because
 * pull-to-load is switched off in onCreate.
 */
public class ActivityWifiList extends FragmentActivity implements XListView.IXListViewListener, AdapterView.OnItemClickListener {

	@ViewInject(R.id.xlv_activity_wifi_list)
	private XListView xListViewWifi;

	@ViewInject(R.id.ib_actionbar_right)
	private ImageButton imageButtonRight;

	@ViewInject(R.id.ib_actionbar_left)
	private ImageButton imageButtonBack;

	@ViewInject(R.id.tv_actionbar_title)
	private TextView textViewTitle;

	private WifiAdmin wifiAdmin;
	private WifiListAdapter wifiListAdapter;

	/**
	 * Message codes for LocalHandler: 1 rescans and redraws the list, 2 ends the refresh
	 * animation.
	 */
	private static final int MSG_UPDATE_WIFI_LIST = 1;
	private static final int MSG_SET_ONLOAD = 2;

	private LocalHandler handler = new LocalHandler(this);


	/**
	 * Runs on the main thread through LocalHandler. Any pending MSG_SET_ONLOAD is removed before a
	 * new one is posted, so a burst of refreshes ends in a single onLoad call, two seconds after
	 * the last rescan.
	 */
	private void handleMessage(Message msg)
	{
		switch(msg.what)
		{
			case MSG_UPDATE_WIFI_LIST:
				wifiAdmin.startScan();
				updateListData();
				if(wifiListAdapter != null)
				{
					wifiListAdapter.notifyDataSetChanged();
				}

				handler.removeMessages(MSG_SET_ONLOAD);
				handler.sendEmptyMessageDelayed(MSG_SET_ONLOAD,2000);
				break;
			case MSG_SET_ONLOAD:
				onLoad();
				break;
			default:
				break;
		}
	}

	/**
	 * Holds the activity only weakly, so a delayed message in the queue does not keep a finished
	 * activity in memory. Once the activity has been collected, messages are dropped.
	 */
	private static class LocalHandler extends Handler
	{

		private WeakReference<ActivityWifiList> ref = null;

		public LocalHandler(ActivityWifiList activity)
		{
			ref = new WeakReference<ActivityWifiList>(activity);
		}

		@Override
		public void handleMessage(Message msg)
		{
			ActivityWifiList activity = ref.get();
			if(activity != null)
			{
				activity.handleMessage(msg);
			}
		}
	}



	private CommonLog log = null;

	/**
	 * WifiListAdapter uses this same object, so it must be cleared and refilled in place and never
	 * replaced, or the adapter would keep drawing the old list.
	 */
	private List<ScanResult> scanResultList = new ArrayList<ScanResult>();

	/**
	 * Both come from the launching intent and may be null. connectedSSID marks the current network
	 * in the list, and selfSSID names the AIR@ network that is hidden.
	 */
	private String connectedSSID = null;
	private String selfSSID = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		log = LogFactory.createLog(getApplicationContext());

		connectedSSID = getIntent().getStringExtra("connected");
		selfSSID = getIntent().getStringExtra("self");

		// Tinting the status bar and navigation bar applies only from API level 19 upward.
		if (Build.VERSION.SDK_INT >= 19)
		{
			SystemBarTintManager tintManager = new SystemBarTintManager(this);
			tintManager.setStatusBarTintEnabled(true);
			tintManager.setStatusBarTintResource(R.color.bg_action_bar);//通知栏所需颜色
			tintManager.setNavigationBarTintEnabled(true);
			tintManager.setNavigationBarTintResource(R.color.bg_action_bar);
		}
		setContentView(R.layout.activity_wifi_list);
		setupActionbar();

		// Injection fills the @ViewInject fields and binds @OnClick, so it must come after
		// setContentView and before any of those fields is used.
		ViewUtils.inject(this);

		imageButtonBack.setImageResource(R.drawable.selector_btn_actionbar_back);
		imageButtonRight.setVisibility(View.INVISIBLE);
		textViewTitle.setText(getString(R.string.title_activity_select_wifi));

		xListViewWifi.setPullLoadEnable(false);
		xListViewWifi.setPullRefreshEnable(true);
		xListViewWifi.setXListViewListener(this);
		xListViewWifi.setOnItemClickListener(this);

		wifiAdmin = new WifiAdmin(this);
		wifiAdmin.startScan();

		// The list is filled before the adapter is created, so the first draw already shows the
		// scan.
		updateListData();

		wifiListAdapter = new WifiListAdapter(scanResultList);
		xListViewWifi.setAdapter(wifiListAdapter);

		// Sets the first label for the last refresh time; onLoad replaces it with an HH:mm:ss time
		// after each refresh.
		xListViewWifi.setRefreshTime("刚刚");

	}

	@OnClick(R.id.ib_actionbar_left)
	public void onBackClicked(View v)
	{
		this.finish();
	}

	private void setupActionbar(){
	}

	/**
	 * Rebuilds scanResultList from the latest results and keeps only the first result for each
	 * trimmed SSID. For example, the results "Home", "Home " and "Cafe" give two rows, "Home" and
	 * "Cafe".
	 */
	private void updateListData()
	{
		scanResultList.clear();
		List<ScanResult> scanResults = wifiAdmin.getWifiList();
		for(ScanResult result:scanResults)
		{
			String name = result.SSID.trim();
			// Blank SSIDs, "ELSADEX@" networks and this device's own "AIR@" + selfSSID network are
			// left out of the list.
			if(TextUtils.isEmpty(name) || name.startsWith("ELSADEX@") || name.startsWith("AIR@"+selfSSID))
			{
				log.info("AP: " + name + " is not match for us.");
			}
			else
			{
				boolean exist = false;
				for(ScanResult ap:scanResultList)
				{
					if(ap.SSID.trim().equals(name.trim())) exist = true;
				}
				if(!exist) scanResultList.add(result);
			}
		}
	}

	/**
	 * Stops the pull header's animation and shows the current time as the last refresh.
	 */
	private void onLoad() {
		xListViewWifi.stopRefresh();
		xListViewWifi.stopLoadMore();
		SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
		xListViewWifi.setRefreshTime(dateFormat.format(new java.util.Date()));
	}

	@Override
	public void onRefresh()
	{
		// Drops a queued rescan first, so repeated pulls leave only one update pending.
		handler.removeMessages(MSG_UPDATE_WIFI_LIST);
		handler.sendEmptyMessage(MSG_UPDATE_WIFI_LIST);
	}

	@Override
	public void onLoadMore()
	{
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// Position 0 is not treated as an item: item i of scanResultList sits at position i+1.
		if(position < 1)
		{
			return;
		}
		// Kept in a field because the password dialog's callback and onSetResult read it later.
		selectedScanResult = scanResultList.get(position-1);
		if(needPassword(selectedScanResult))
		{
			showInputPasswordDialog(selectedScanResult.SSID.trim());
		}
		else
		{
			onSetResult("");
		}
	}

	/**
	 * A result code of -1 is Activity.RESULT_OK. sec holds the getSecMode code and ch the channel
	 * that WifiUtils works out from the frequency. An open network passes an empty psk.
	 */
	private void onSetResult(String password)
	{
		Intent intentResult = new Intent(this,ActivityAddDeviceEdit.class);
		intentResult.putExtra("ssid", selectedScanResult.SSID.trim());
		intentResult.putExtra("psk", password);
		intentResult.putExtra("sec", getSecMode(selectedScanResult));
		intentResult.putExtra("ch", WifiUtils.getChannel(selectedScanResult.frequency));
		setResult(-1,intentResult);
		finish();
	}

	private void showInputPasswordDialog(String wifiName) {
		DialogFragmentInputPassword dialog = DialogFragmentInputPassword.getInstance(getString(R.string.dialog_title_input_wifi_password)+"("+wifiName+")");
		dialog.setOnOkClickListener(new DialogFragmentInputPassword.OnOkClickListener() {
			@Override
			public void onOkClicked(String data) {
				// An empty entry is accepted only for AIR@ networks, which then get the fixed
				// all-zero eight-digit password. For any other network a message appears and the
				// dialog opens again until a password is typed.
				if(TextUtils.isEmpty(data))
				{
					if(selectedScanResult.SSID.trim().startsWith("AIR@"))
					{
						onSetResult("00000000");
					}
					else
					{
						Toast.makeText(ActivityWifiList.this, "密码不能为空，请重新输入！", Toast.LENGTH_SHORT).show();
						showInputPasswordDialog(selectedScanResult.SSID.trim());
					}
				}
				else
				{
					onSetResult(data);
				}
			}
		});
		dialog.show(getSupportFragmentManager(),null);
	}

	private ScanResult selectedScanResult;
	/**
	 * Any capability string that names WEP or WPA counts as secured. For example, "[ESS]" alone
	 * gives false, and that network is picked without a password.
	 */
	private boolean needPassword(ScanResult scanResult)
	{
		String cap = scanResult.capabilities.toLowerCase();
		return cap.contains("wep") || cap.contains("wpa");
	}

	/**
	 * Maps capabilities to a code: 0 open, 1 WEP, 2 one WPA entry without wpa2, 3 one wpa2 entry,
	 * 4 more than one WPA entry. "[wpa-psk-ccmp][wpa2-psk-ccmp]" has "wpa" at index 1 and again at
	 * 15 inside "wpa2", so the count is 2 and the code is 4. "[wpa2-psk-ccmp]" counts 1 and
	 * contains wpa2, which gives 3.
	 */
	private int getSecMode(ScanResult scanResult)
	{
		int secMode = 0;
		String cap = scanResult.capabilities.toLowerCase();
		if(cap.contains("wpa"))
		{
			int wpaCount = 0;
			int pos = 0;
			while(cap.indexOf("wpa",pos)>0 && pos<cap.length())
			{
				wpaCount ++;
				pos = cap.indexOf("wpa",pos)+"wpa".length();
			}
			if(wpaCount == 1)
			{
				if(cap.contains("wpa2"))
				{
					secMode = 3;
				}
				else
				{
					secMode = 2;
				}
			}
			else
			{
				secMode = 4;
			}
		}
		else if(cap.contains("wep"))
		{
			secMode = 1;
		}

		return secMode;
	}

	/**
	 * Draws rows straight from the list it was given, which is the activity's scanResultList, so
	 * calling notifyDataSetChanged after updateListData is enough to refresh it.
	 */
	private class WifiListAdapter extends BaseAdapter
	{
		private List<ScanResult> scanResults;

		public WifiListAdapter(List<ScanResult> list)
		{
			scanResults = list;
		}

		@Override
		public int getCount()
		{
			return scanResults.size();
		}

		@Override
		public Object getItem(int position)
		{
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Rows are recycled: a view is inflated only when the list has none to reuse, and its
			// child views are then fetched with ViewHolder.get.
			if(convertView == null)
			{
				convertView = LayoutInflater.from(ActivityWifiList.this).inflate(R.layout.item_wifi,parent,false);
			}

			ScanResult scanResult = scanResults.get(position);
			TextView textViewName = (TextView) ViewHolder.get(convertView,R.id.tv_item_wifi_name);

			// Compares against the raw SSID, not the trimmed one; a match gets the connected
			// suffix string added to its name.
			if(scanResult.SSID.equals(connectedSSID))
			{
				textViewName.setText(scanResult.SSID + getString(R.string.wifi_item_end_connected));
			}
			else
			{
				textViewName.setText(scanResult.SSID);
			}

			ImageView imageViewLock = (ImageView) ViewHolder.get(convertView,R.id.tv_item_wifi_lock);
			if(needPassword(scanResult))
			{
				imageViewLock.setVisibility(View.VISIBLE);
			}
			else
			{
				imageViewLock.setVisibility(View.INVISIBLE);
			}

			ImageView imageViewSignal = (ImageView) ViewHolder.get(convertView,R.id.tv_item_wifi_signal);
			// Every row shows the same signal icon; the scan's signal level is not used.
			imageViewSignal.setImageResource(R.drawable.single_3);

			return convertView;
		}
	}

}
