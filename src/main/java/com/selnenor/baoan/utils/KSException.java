/*
 * Exception whose printStackTrace also shows its message as a short toast.
 */
package com.selnenor.baoan.utils;

public class KSException extends Exception {

    private static final long serialVersionUID = 1L;

    public KSException(String message) {
        super(message);
    }

    @Override
    public void printStackTrace() {
        super.printStackTrace();
        TranceUtil.ShowToast(this.getMessage());
    }
}
