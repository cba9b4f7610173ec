/*
 * Fragment that only inflates a static empty-state layout; it has no fields, arguments or
 * listeners, so it depends on nothing from its host.
 */
package com.mivatro.wordshow_app.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivatro.wordshow_app.R;

/**
 * 添加好友：没有可显示的好友时的页面（center_addfriends 的 QQ 好友选项卡）
 */
public class center_addfridnds_is_empty extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_addfriends_is_empty_layout, container, false);
    }
}
