/*
 * Callbacks to switch fragments by index and to hand over a single order entry.
 */
package com.selnenor.baoan.interfac;

import com.selnenor.baoan.kshttp.resphone_bean.GetOrderByUserIndexReturnBean;

public interface IKSWorkCoreListener {

    void onConvertFragment(int i);

    void onKSCallback(GetOrderByUserIndexReturnBean.listOrder order);
}
