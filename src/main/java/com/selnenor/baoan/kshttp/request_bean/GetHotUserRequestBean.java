package com.selnenor.baoan.kshttp.request_bean;

/**
 * Request of a page of the hot-guard list: a list page like the others.
 */
public class GetHotUserRequestBean extends GetListRequestBean {

    private static final long serialVersionUID = 6025486680165812023L;
}
