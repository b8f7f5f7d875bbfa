/*
 * Template for the app's activities: onCreate calls the subclass hooks in a fixed order (layout,
 * status bar, initView, then a first getData), and every onResume refreshes the user data.
 */
package com.dorreza.anquangongchengshi.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.main.Model.MainModel;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initActionBarLayout();
        initView(savedInstanceState);
        // The first load uses request code 1 and no loading dialog, and it runs after initView so
        // the views already exist.
        getData(1, false);
    }


    private void initActionBarLayout() {
        // A color of 0 from initActionBarColor falls back to the color_00000000 resource, and the
        // status bar font is dark.
        ImmersionBar.with(this)
                .statusBarColor(initActionBarColor() == 0 ? R.color.color_00000000 : initActionBarColor())
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.color_FFFAFA)
                .init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MainModel.getUserData(this);
    }

    protected abstract int getLayoutId();

    protected abstract int initActionBarColor();

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected abstract void getData(int requestCode, boolean isShowLoadingDialog);
}
