package com.dorreza.anquangongchengshi.questionbank.bean;

import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.ChapterInfoDataBean;

/**
 * 章节题目（data.list 为题目）
 */
public class ChapterInfoBean extends AqBaseResponseBean<ChapterInfoDataBean> {
}
