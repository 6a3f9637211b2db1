package com.telvalia.airdefender.ui.fragment.down;

import androidx.fragment.app.Fragment;

/**
 * 所有下方，需要显示天气的详情，需继承这个Fragment类
 */
public class FragmentDown extends Fragment
{

}
