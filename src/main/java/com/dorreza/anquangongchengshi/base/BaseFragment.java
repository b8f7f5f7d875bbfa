/*
 * Fragment counterpart of the activity template: onCreateView inflates the subclass layout, lets
 * initView bind it, then starts the first load with request code 1 and no dialog.
 */
package com.dorreza.anquangongchengshi.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(savedInstanceState, view);
        getData(1, false);
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(@Nullable Bundle savedInstanceState, @NonNull View view);

    protected abstract void getData(int requestCode, boolean showLoadingDialog);

}
