package com.dorreza.anquangongchengshi.questionbank.bean;

import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;

/**
 * 章节列表（data.list 为一级章节）
 */
public class ChapterBean extends AqBaseResponseBean<com.dorreza.anquangongchengshi.tiku.tikubean.ChapterBean> {
}
