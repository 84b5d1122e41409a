/*
 * Callback pair for a choice with confirm and cancel outcomes.
 */
package com.selnenor.baoan.interfac;

public interface IKSOnClickListener {
    void onConfirm();
    void onCancel();
}
