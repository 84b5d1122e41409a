package com.selnenor.baoan.kshttp.push_bean;

import java.io.Serializable;

/**
 * 推送接口
 */
public interface  ISupportPush extends Serializable {
}
