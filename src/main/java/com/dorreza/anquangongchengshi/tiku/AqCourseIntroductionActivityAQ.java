/*
 * Shows a course image in a vertical list and lets the user phone a contact number. actionStart
 * puts the number and the image URL into the intent, and initView reads both back. Tapping the
 * contact button requests the CALL_PHONE permission through PermissionX and dials the stored
 * number only when it is granted. If the permission is refused, a toast is shown instead.
 */
package com.dorreza.anquangongchengshi.tiku;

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
import com.dorreza.anquangongchengshi.utils.AqToastUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;

import java.util.ArrayList;
import java.util.List;

public class AqCourseIntroductionActivityAQ extends AQBaseActivity implements View.OnClickListener {
    /**
     * Read from the "PHONE" extra in initView and used when the permission callback places the
     * call.
     */
    private String phone;

    /**
     * The extra keys "PHONE" and "IMAGE_URL" must match the ones read in initView.
     */
    public static void actionStart(Context context, String phone, String image_url) {
        Intent intent = new Intent(context, AqCourseIntroductionActivityAQ.class);
        intent.putExtra("PHONE", phone);
        intent.putExtra("IMAGE_URL", image_url);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        findViewById(R.id.view_back).setOnClickListener(this);
        findViewById(R.id.action_zixun).setOnClickListener(this);
        phone = getIntent().getStringExtra("PHONE");
        String image_url = getIntent().getStringExtra("IMAGE_URL");

        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<String> data = new ArrayList<>();
        // The list holds exactly one entry, the image URL, so the adapter shows a single long
        // image.
        data.add(image_url);

        recyclerView.setAdapter(new LongImageAdapter(data));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aq_activity_course_introduction;
    }

    @Override
    protected void getData(int page, boolean isShowDialog) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.view_back:
                finish();
                break;
            case R.id.action_zixun:
                // The call is made from the asynchronous permission result, not directly from the
                // click.
                PermissionX.init(this).permissions(Manifest.permission.CALL_PHONE)
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                                if (allGranted) {
                                    callPhone(phone);
                                } else {
                                    AqToastUtils.show(AqCourseIntroductionActivityAQ.this, "您拒绝了拨打电话权限");
                                }
                            }
                        });
                break;
            default:

                break;
        }
    }

    public void callPhone(String phoneNumber) {
        // ACTION_CALL places the call without going through the dialer screen. It needs
        // CALL_PHONE, which is why it only runs after the permission is granted.
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }
}
