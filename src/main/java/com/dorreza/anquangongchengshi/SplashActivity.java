/*
 * Makes the system bars transparent and at once launches the main screen, without setting any
 * layout of its own.
 */
package com.dorreza.anquangongchengshi;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.dorreza.anquangongchengshi.main.MainActivity;

public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).transparentBar().init();
        MainActivity.actionStart(this);
    }
}
