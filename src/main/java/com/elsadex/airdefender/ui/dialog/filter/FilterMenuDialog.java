/*
 * Dialog fragment that shows the filter menu bound to FilterMenuViewModel. getInstance packs
 * serial number, device ID, filter index, display value and state into the arguments. initData
 * copies them into the view model, which builds the text and buttons. The dialog then closes
 * itself or starts an activity when the view model fires its two events.
 */
package com.elsadex.airdefender.ui.dialog.filter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elsadex.airdefender.BR;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.databinding.DialogFilterMenuBinding;
import com.elsadex.airdefender.ui.base.BaseDialogFragment;

public class FilterMenuDialog extends BaseDialogFragment<DialogFilterMenuBinding,FilterMenuViewModel> {

	@Override
	public int initVariableId() {
		return BR.vm;
	}

	@Override
	public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return R.layout.dialog_filter_menu;
	}

	@Override
	public void initData() {
		Bundle bundle = getArguments();
		if(bundle != null) {
			// setFilterState is called last because it runs the view model's text and button
			// setup, which reads the sn, index and display values set just before it.
			viewModel.setSn(bundle.getString("sn"));
			viewModel.setDeviceID(bundle.getString("id"));
			viewModel.setFilterIndex(bundle.getInt("index"));
			viewModel.setFilterDisplay(bundle.getInt("display"));
			viewModel.setFilterState(bundle.getInt("state"));
		}
	}

	@Override
	public void initViewObservable() {
		viewModel.ucDismiss.observe(this,o -> dismiss());
		viewModel.ucStartActivity.observe(this,intent -> startActivity(intent));
	}

	public static FilterMenuDialog getInstance(String sn, String deviceID, int index,
	                                           int forceState, int state) {
		FilterMenuDialog dialog = new FilterMenuDialog();
		Bundle bundle = new Bundle();
		bundle.putString("sn",sn);
		bundle.putString("id",deviceID);
		bundle.putInt("index",index);
		// The forceState parameter is stored under the display key and becomes the view model's
		// filterDisplay.
		bundle.putInt("display",forceState);
		bundle.putInt("state",state);
		dialog.setArguments(bundle);
		return dialog;
	}
}
