/*
 * Inflates aq_fragment_item_default and nothing more: it takes no arguments, and both its view
 * setup and data loading hooks are empty.
 */
package com.dorreza.anquangongchengshi.tiku.ui;

import android.os.Bundle;
import android.view.View;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AqBaseFragment;

public class ItemDefaultFragmentAq extends AqBaseFragment {

    public static ItemDefaultFragmentAq newInstance() {
        return new ItemDefaultFragmentAq();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aq_fragment_item_default;
    }

    @Override
    protected void initView( Bundle savedInstanceState,  View view) {

    }

    @Override
    protected void getData(int page, boolean isLoad) {

    }
}
