package com.dorreza.anquangongchengshi.tiku.tikubean;

import com.dorreza.anquangongchengshi.http.AqBaseResponseBean;

/**
 * 记录详情
 * The whole response, so it carries code and msg for AqJsonCallback as well as the data.
 */
public class ExamSubmitBean extends AqBaseResponseBean<ExamSubmitInfoBean> {
}
