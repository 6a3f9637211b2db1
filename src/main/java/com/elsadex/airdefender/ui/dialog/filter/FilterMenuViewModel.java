/*
 * Builds the filter alert dialog: from the low four bits of the display value it writes a
 * description and picks which of four buttons show and what they say. Button 1 sends a force-state
 * command over Messenger, and button 2 opens an address fetched in the background. Button 3 opens
 * the dialer with the service number, and button 4 only closes. Every close and activity launch
 * goes through the two SingleLiveEvent fields the dialog observes.
 */
package com.elsadex.airdefender.ui.dialog.filter;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;

import com.elsadex.airdefender.R;
import com.elsadex.airdefender.model.api.ApiElsadexService;
import com.elsadex.airdefender.model.api.IAirDefenderApi;
import com.elsadex.airdefender.model.bean.FilterForceState;
import com.elsadex.airdefender.model.constants.DeviceModelNo;
import com.elsadex.airdefender.model.service.smack.bean.FilterForceStateCommand;

import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.binding.command.BindingAction;
import me.goldze.mvvmhabit.binding.command.BindingCommand;
import me.goldze.mvvmhabit.bus.Messenger;
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.RxUtils;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class FilterMenuViewModel extends BaseViewModel {

	/**
	 * Keys passed to queryOnlineParam to look up the address that button 2 opens.
	 */
	private static final String KEY_URL_BUY_DB_FILTER = "url_db_buy_filter12";
	private static final String KEY_URL_BUY_XM_FILTER = "url_xm_buy_filter123";
	private static final String KEY_URL_CLEAN_FILTER3 = "url_clean_filter3";

	private String sn;
	private String deviceID;
	/**
	 * Filled asynchronously by loadUrl and stays null until a response arrives; button 2 writes
	 * the default address here on first use when it is empty.
	 */
	private String url;
	private int filterIndex; // 1，2，3 分别对应主过滤网、第二过滤网、第三过滤网
	private int filterDisplay; // 过滤网显示状态（数字）
	/**
	 * Raw state whose low four bits button 1 compares with 3 to choose the value sent for the
	 * third filter.
	 */
	private int filterState;

	public static final String TOKEN_SET_FILTER_FORCE_STATE = "token_set_filter_force_state";

	public SingleLiveEvent ucDismiss = new SingleLiveEvent();
	public SingleLiveEvent<Intent> ucStartActivity = new SingleLiveEvent<>();

	public FilterMenuViewModel(Application application) {
		super(application);
		arrErrorDes = getApplication().getResources().getStringArray(R.array.filter_error);
	}

	//text
	public final ObservableField<String> desc = new ObservableField<>("");
	public final ObservableField<String> textButton1 = new ObservableField<>("");
	public final ObservableField<String> textButton2 = new ObservableField<>("");
	public final ObservableField<String> textButton3 = new ObservableField<>("");
	public final ObservableField<String> textButton4 = new ObservableField<>("");

	//显示
	public final ObservableInt visibleButton1 = new ObservableInt(View.VISIBLE);
	public final ObservableInt visibleButton2 = new ObservableInt(View.VISIBLE);

	public final BindingCommand button1Command = new BindingCommand(new BindingAction() {
		@Override
		public void call() {
			// Only the field for the current filter is set; index 3 gets 5 when the masked state
			// is 3 and 1 otherwise, so state 0x13 masks to 3 and sends 5.
			FilterForceState state = new FilterForceState();
			if(filterIndex == 3){
				if(getRealFilterState(filterState) == 3) {
					state.setForcefilter3(5);
				}else {
					state.setForcefilter3(1);
				}
			}else if(filterIndex ==1) {
				state.setForcefilter1(1);
			}else if(filterIndex == 2){
				state.setForcefilter2(1);
			}else {
				// An unknown index shows an error and leaves the dialog open without sending
				// anything.
				ToastUtils.showShort(getApplication().getString(R.string.filter_message_some_error));
				return;
			}
			FilterForceStateCommand command = new FilterForceStateCommand(deviceID,state);
			Messenger.getDefault().send(command,TOKEN_SET_FILTER_FORCE_STATE);
			ucDismiss.call();
		}
	});

	public final BindingCommand button2Command = new BindingCommand(new BindingAction() {
		@Override
		public void call() {
			// If the lookup has not finished or returned an empty string, the default address is
			// used and kept in url for later clicks.
			if(TextUtils.isEmpty(url)){
				url = "http://shop.example";
			}
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(url);
			intent.setData(content_url);
			ucStartActivity.setValue(intent);
			ucDismiss.call();
		}
	});

	public final BindingCommand button3Command = new BindingCommand(() -> {
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:"+getApplication().getString(R.string.service_tel_400)));
		// ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ucStartActivity.setValue(intent);
		ucDismiss.call();
	});


	public final BindingCommand button4Command = new BindingCommand(() -> {
		ucDismiss.call();
	});

	/**
	 * Error texts loaded in the constructor and indexed by the masked display state in
	 * getErrorDescribe.
	 */
	private String[] arrErrorDes;

	public void setSn(String sn) {
		this.sn = sn;
		// An empty serial number closes the dialog at once, because the replace-button setup needs
		// it to pick the model.
		if(TextUtils.isEmpty(sn)){
			ToastUtils.showShort(R.string.error_unknow);
			ucDismiss.call();
		}
	}

	public void setFilterState(int filterState) {
		this.filterState = filterState;
		initData();
	}

	private void initData(){
		// Example: filterDisplay 0x12 masks to 2, so the text uses error entry 2 and the replace
		// buttons are set, while 0x11 gives the clean buttons. Any other low nibble, such as 0 or
		// 3, hides buttons 1 and 2 and keeps buttons 3 and 4.
		String content = String.format(getApplication().getString(R.string.dialog_content_filter_error), filterIndex, getErrorDescribe(getRealFilterState(filterDisplay)));;
		this.desc.set(content);
		if (getRealFilterState(filterDisplay) == 2) {
			initButtonForReplace();
		} else if (getRealFilterState(filterDisplay) == 1) {
			initButtonForClean();
		}
		if (getRealFilterState(filterDisplay) !=1 && getRealFilterState(filterDisplay) !=2){
			visibleButton1.set(View.GONE);
			visibleButton2.set(View.GONE);
		}
	}

	private void initButtonForClean() {
		textButton1.set(getApplication().getString(R.string.filter_error_dialog_btn_already_clean));
		textButton2.set(getApplication().getString(R.string.filter_error_dialog_btn_clean_video));
		textButton3.set(getApplication().getString(R.string.filter_error_dialog_btn_call_400));
		textButton4.set(getApplication().getString(R.string.filter_error_dialog_btn_known));
		loadUrl(KEY_URL_CLEAN_FILTER3);
	}

	private void initButtonForReplace() {
		textButton1.set(getApplication().getString(R.string.filter_error_dialog_btn_already_replace));
		textButton3.set(getApplication().getString(R.string.filter_error_dialog_btn_call_400));
		textButton4.set(getApplication().getString(R.string.filter_error_dialog_btn_known));
		// Only air cleaners get a buy button. An air cleaner of neither model loads no address, so
		// button 2 falls back to the default, and for other devices button 2 is hidden.
		if(DeviceModelNo.isAirCleaner(sn)){
			textButton2.set(getApplication().getString(R.string.filter_error_dialog_btn_buy_filter));
			if(DeviceModelNo.isDaBai(sn)) {
				loadUrl(KEY_URL_BUY_DB_FILTER);
			}else if(DeviceModelNo.isXiongMao(sn)) {
				loadUrl(KEY_URL_BUY_XM_FILTER);
			}
		}else {
			visibleButton2.set(View.GONE);
		}
	}

	private String getErrorDescribe(int index){
		// Masked values run from 0 to 15, so only the upper bound needs checking; indexes past the
		// array fall back to the unknown-error text.
		return index < arrErrorDes.length ? arrErrorDes[index] : getApplication().getString(R.string.error_unknow);
	}

	private void loadUrl(String key) {
		ApiElsadexService.getInstance().create(IAirDefenderApi.class)
				.queryOnlineParam(key)
				.map(listResultBean -> listResultBean.getCode() == 200 ? listResultBean.getData(): "")
				.compose(RxUtils.bindToLifecycle(getLifecycleProvider())) //显式生命周期
				.compose(RxUtils.schedulersTransformer()) //线程调度
				.compose(RxUtils.exceptionTransformer())
				.subscribe(s -> {
					url = s;
				},KLog::e
				);
	}

	private int getRealFilterState(int forceState) {
		// Keeps the low four bits, so 0x23 becomes 3.
		return forceState & 0x000F;
	}

	public void setDeviceID(String deviceID) {
		this.deviceID = deviceID;
	}

	public void setFilterDisplay(int filterDisplay) {
		this.filterDisplay = filterDisplay;
	}

	public void setFilterIndex(int filterIndex) {
		this.filterIndex = filterIndex;
	}
}
