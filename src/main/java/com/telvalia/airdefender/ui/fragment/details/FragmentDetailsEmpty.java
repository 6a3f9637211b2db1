/*
 * Placeholder details screen shown while no device is selected: it hands the item to
 * FragmentDetailsBase and inflates one fixed empty layout.
 */
package com.telvalia.airdefender.ui.fragment.details;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvalia.airdefender.R;
import com.telvalia.airdefender.model.item.ItemBase;

/**
 * 在没有选择设备的情况下等待选择设备
 */
@SuppressLint("ValidFragment")
public class FragmentDetailsEmpty extends FragmentDetailsBase
{
    /**
     * 构造函数
     */
    public FragmentDetailsEmpty(ItemBase item)
    {
        super(item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflated with a null parent, so the root's layout attributes in fragment_main_up_empty
        // are not resolved against container.
        View view = inflater.inflate(R.layout.fragment_main_up_empty, null);
        return view;
    }
}
