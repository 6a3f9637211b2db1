/*
 * Shows a fixed placeholder layout in the lower main area, with no state, no events and no service
 * binding.
 */
package com.telvalia.airdefender.ui.fragment.down;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvalia.airdefender.R;

public class FragmentMainDownEmpty extends FragmentDown{

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_down_empty, null);

        return view;
    }

}
