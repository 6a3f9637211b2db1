/*
 * Creates the fresh-air controller screen for one device and connects it to its view model.
 * getInstance puts the device entity into the argument bundle, and initData reads it back and
 * passes it on. initData also sets the scale of the circular wind-speed bar. initViewObservable
 * opens a filter dialog each time the view model asks for one.
 */
package com.elsadex.airdefender.ui.main.controller.fas;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elsadex.airdefender.BR;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.databinding.FragmentFreshAirSystemControllerBinding;
import com.elsadex.airdefender.model.entity.AirFreshEntity;
import com.elsadex.airdefender.ui.dialog.filter.FilterMenuDialog;

import me.goldze.mvvmhabit.base.BaseFragment;

public class FreshAirSystemControllerFragment extends BaseFragment<FragmentFreshAirSystemControllerBinding, FreshAirSystemControllerViewModel> {

    /**
     * The entity goes under the "entity" key, which initData reads; fragments built any other way
     * have no arguments bundle for initData to read.
     */
    public static FreshAirSystemControllerFragment getInstance(AirFreshEntity entity){
        FreshAirSystemControllerFragment fragment = new FreshAirSystemControllerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_fresh_air_system_controller;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initData() {
        super.initData();
        Bundle bundle = this.getArguments();
        AirFreshEntity entity = bundle.getParcelable("entity");
        // If the entity is null, setEntity is skipped, so the view model never registers its
        // device listeners and the panel stays offline.
        if (entity != null){
            viewModel.setEntity(entity);
        }

        // The view model caps windPercent at 100 outside top-speed mode and sets it to 150 in
        // top-speed mode; the bar's own scaling decides how those values map onto 320 and 480.
        binding.cpbMainDownDeviceWindSpeed.setMaxValue(320);
        binding.cpbMainDownDeviceWindSpeed.setTurboValue(480);
        binding.cpbMainDownDeviceWindSpeed.setSecondUnit("m³/h");
        binding.cpbMainDownDeviceWindSpeed.setHaveSecondProgress(true);
    }

    @Override
    public void initViewObservable() {
        // Each event opens its own dialog tagged "filter", and one filter click can send up to
        // three events, one for each faulty filter.
        viewModel.ucShowFilterErrorDialog.observe(this, bean ->
            FilterMenuDialog.getInstance(bean.sn, bean.deviceId, bean.filterIndex, bean.filterDisplay, bean.filterState).show(this.getFragmentManager(), "filter")
        );
    }
}
