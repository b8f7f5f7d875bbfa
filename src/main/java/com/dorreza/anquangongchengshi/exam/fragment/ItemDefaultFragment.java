/*
 * A page that only supplies a layout: initView and getData do nothing, and no question data is
 * passed in.
 */
package com.dorreza.anquangongchengshi.exam.fragment;

import android.os.Bundle;
import android.view.View;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.BaseFragment;

public class ItemDefaultFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_item_default;
    }


    @Override
    protected void initView(Bundle savedInstanceState, View view) {




    }

    public ItemDefaultFragment() {
    }

    /**
     * Sets no arguments, so on recreation there is no bean to restore.
     */
    public static ItemDefaultFragment newInstance() {
        return new ItemDefaultFragment();
    }


    @Override
    protected void getData(int tag, boolean isReferesh) {

    }

}
