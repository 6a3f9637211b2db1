/*
 * Shows the weather for one city. The factory packs a CityEntity into the fragment arguments under
 * "entity". initData reads it back and passes it to the view model, which starts loading the data.
 */
package com.elsadex.airdefender.ui.main.controller.city;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.elsadex.airdefender.BR;
import com.elsadex.airdefender.R;
import com.elsadex.airdefender.databinding.FragmentCityWeatherBinding;
import com.elsadex.airdefender.model.entity.CityEntity;

import me.goldze.mvvmhabit.base.BaseFragment;

public class CityWeatherFragment extends BaseFragment<FragmentCityWeatherBinding, CityWeatherViewModel> {
    /**
     * Build fragments through this factory: initData calls getArguments() without a null check, so
     * a fragment created without arguments fails there.
     */
    public static CityWeatherFragment getInstance(CityEntity entity) {
        CityWeatherFragment fragment = new CityWeatherFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("entity", entity);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_city_weather;
    }

    @Override
    public int initVariableId() {
        // data binding variable id of the view model
        return BR.vm;
    }

    @Override
    public void initData() {
        super.initData();
        CityEntity entity = getArguments().getParcelable("entity");
        // If the entity is missing, the view model is never given a city and the layout keeps its
        // placeholder values.
        if (null != entity) {
            viewModel.setEntity(entity);
        }
    }
}
