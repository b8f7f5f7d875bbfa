package com.dorreza.anquangongchengshi.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorreza.anquangongchengshi.R;
import com.dorreza.anquangongchengshi.zixun.bean.ZixunBean;

import java.util.List;

/**
 * Course grid of the home tab: one cell per course, showing its title. Clicks are handled by
 * ShouYeAdapter.
 */
public class CourseAdapter extends BaseQuickAdapter<ZixunBean.CourseBean, BaseViewHolder> {

    public CourseAdapter(List<ZixunBean.CourseBean> data) {
        super(R.layout.aq_item_course, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ZixunBean.CourseBean item) {
        helper.setText(R.id.item_course_title, item.getTitle());
    }
}
