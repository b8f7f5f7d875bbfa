package com.dorreza.anquangongchengshi.questionbank.bean;

import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;
import com.dorreza.anquangongchengshi.tiku.tikubean.TabLayoutBean;

/**
 * 章节分类（data.list 为分类）
 */
public class ChapterTopBean extends AqBaseResponseBean<TabLayoutBean> {
}
