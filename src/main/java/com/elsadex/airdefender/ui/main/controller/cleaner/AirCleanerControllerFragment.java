/*
 * Hosts the air-cleaner control panel for one device, binding the layout to an
 * AirCleanerControllerViewModel through the vm variable. The factory stores the entity in the
 * fragment arguments under "entity". initData reads it back and hands it to the view model, which
 * starts all device tracking. The fragment also watches the view model's filter-error event and
 * turns each emitted value into a FilterMenuDialog.
 */
package com.elsadex.airdefender.ui.main.controller.cleaner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.elsadex.airdefender.BR;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.databinding.FragmentAirCleanerControllerBinding;
import com.elsadex.airdefender.model.entity.AirCleanerEntity;
import com.elsadex.airdefender.ui.dialog.filter.FilterMenuDialog;

import me.goldze.mvvmhabit.base.BaseFragment;

public class AirCleanerControllerFragment extends BaseFragment<FragmentAirCleanerControllerBinding, AirCleanerControllerViewModel> {

    /**
     * The entity goes into the arguments bundle instead of a field because Android restores
     * fragment arguments when it recreates the fragment.
     */
    public static AirCleanerControllerFragment getInstance(AirCleanerEntity entity) {
        AirCleanerControllerFragment fragment = new AirCleanerControllerFragment();
        Bundle b = new Bundle();
        b.putParcelable("entity", entity);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_air_cleaner_controller;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public void initData() {
        super.initData();
        // The key must match the one written in getInstance; getArguments() returns null if the
        // fragment was not created through getInstance.
        AirCleanerEntity e = (AirCleanerEntity) getArguments().getParcelable("entity");

        // setEntity registers the messenger listeners and starts the filter query, so without an
        // entity the panel keeps its default placeholders.
        if (e != null)
            viewModel.setEntity(e);
    }

    @Override
    public void initViewObservable() {
        // Each FilterErrorBean emitted opens its own dialog, all under the "filter" tag;
        // filterErrorCommand can emit up to three in one tap.
        viewModel.ucShowFilterErrorDialog.observe(this, vo -> {
            FilterMenuDialog.getInstance(vo.sn, vo.deviceId, vo.filterIndex, vo.filterDisplay, vo.filterState)
                    .show(getFragmentManager(), "filter");
        });
    }
}
