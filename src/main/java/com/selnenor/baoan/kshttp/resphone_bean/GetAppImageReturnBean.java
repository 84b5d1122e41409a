package com.selnenor.baoan.kshttp.resphone_bean;

/**
 * One image the app shows (banner carousel).
 */
public class GetAppImageReturnBean implements ISupportResphoneBean {

    private static final long serialVersionUID = 308432547310821L;

    /** 图片地址 */
    private String ImageUrl;

    public String getImageUrl() {
        return ImageUrl;
    }
}
