/*
 * Callback that reports which image position was clicked.
 */
package com.selnenor.baoan.interfac;

public interface IKSOnImageListener {
    void OnImageClick(int position);
}
