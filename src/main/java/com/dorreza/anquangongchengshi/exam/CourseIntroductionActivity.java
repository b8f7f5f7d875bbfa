/*
 * Shows a course introduction as one long image and offers a button that phones a number, both
 * passed in by actionStart. initView reads the two extras and wraps the image URL in a one-item
 * list for LongImageAdapter. The call button requests CALL_PHONE through PermissionX and dials
 * only when the permission is granted. getData is empty because all content comes from the Intent.
 */
package com.dorreza.anquangongchengshi.exam;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.base.AQBaseActivity;
import com.dorreza.anquangongchengshi.tiku.tikuadapter.LongImageAdapter;
import com.dorreza.anquangongchengshi.utils.ToastUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class CourseIntroductionActivity extends AQBaseActivity implements View.OnClickListener {

    public static void actionStart(Context context, String phone, String imageUrl) {
        Intent intent = new Intent(context, CourseIntroductionActivity.class);
        intent.putExtra("PHONE", phone);
        intent.putExtra("IMAGE_URL", imageUrl);
        context.startActivity(intent);
    }

    /**
     * Kept from initView so the permission callback, which runs later, can dial it.
     */
    private String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_introduction;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.view_back).setOnClickListener(this);
        findViewById(R.id.action_zixun).setOnClickListener(this);
        phone = getIntent().getStringExtra("PHONE");

        String imageUrl = getIntent().getStringExtra("IMAGE_URL");
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // The list always has exactly one entry; a missing IMAGE_URL extra puts null into it.
        List<String> imageList = new ArrayList<>();
        imageList.add(imageUrl);

        LongImageAdapter longImageAdapter = new LongImageAdapter(imageList);
        recyclerView.setAdapter(longImageAdapter);
    }

    @Override
    protected void getData(int page, boolean isRefresh) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_back:
                finish();
                break;

            case R.id.action_zixun:

                // The permission is requested at click time because callPhone uses ACTION_CALL,
                // which needs CALL_PHONE; a denial only shows a toast.
                PermissionX.init(this)
                        .permissions(Manifest.permission.CALL_PHONE)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    callPhone(phone);
                                } else {
                                    ToastUtils.show(CourseIntroductionActivity.this, "您拒绝了拨打电话权限");
                                }
                            }
                        });
                break;
        }
    }

    /**
     * 拨打电话（直接拨打）
     *
     * @param phoneNum 电话号码
     */
    public void callPhone(String phoneNum) {
        // ACTION_CALL starts the call without going through the dialer, which is why it is only
        // reached from the granted branch above.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phoneNum);
        intent.setData(data);
        startActivity(intent);
    }
}
