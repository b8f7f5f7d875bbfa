package com.dorreza.anquangongchengshi.utils;

/**
 * @description 把 HTML 片段包成完整页面，图片按屏幕宽度缩放
 */
public class AqHtmlUtils {

    /**
     * @param bodyHtml HTML 片段
     * @param stem     题型名称，显示在内容前；为 null 时不显示
     */
    public static String getHtmlData(String bodyHtml, String stem) {
        // Images never grow wider than the WebView and keep their aspect ratio.
        String head = "<head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100% !important;height:auto !important;}"
                + "body{margin:0;padding:0;word-wrap:break-word;}"
                + ".stem{color:#FFFFFF;background:#3C7CFC;border-radius:3px;padding:1px 4px;margin-right:5px;font-size:12px;}</style>"
                + "</head>";
        String stemHtml = stem == null ? "" : "<span class=\"stem\">" + stem + "</span>";
        return "<html>" + head + "<body>" + stemHtml + (bodyHtml == null ? "" : bodyHtml) + "</body></html>";
    }
}
