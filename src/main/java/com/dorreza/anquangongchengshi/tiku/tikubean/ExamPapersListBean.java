/*
 * Wraps a list of practice records; the list is null unless something fills it.
 */
package com.dorreza.anquangongchengshi.tiku.tikubean;

import java.util.ArrayList;

/**
 * 做题记录列表
 */
public class ExamPapersListBean {

    private ArrayList<ExamPapersItemBean> list;

    public ArrayList<ExamPapersItemBean> getList() {
        return list;
    }
}
