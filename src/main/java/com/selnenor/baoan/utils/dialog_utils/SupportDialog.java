/*
 * Base class for the popup helpers, holding one flag for whether a dialog may be dismissed, false
 * until set.
 */
package com.selnenor.baoan.utils.dialog_utils;

public class SupportDialog {
    private boolean CanCancel;

    /**
     * 判断弹窗是否可以消失
     * @return
     */
    public boolean isCanCancel() {
        return CanCancel;
    }

    /**
     * 设置弹窗是否可以消失
     * @param canCancel
     */
    public void setCanCancel(boolean canCancel) {
        CanCancel = canCancel;
    }
}
