/*
 * Receives each HTTP result Message that HttpHandler's handler delivers.
 */
package com.selnenor.baoan.interfac;

import android.os.Message;

public interface IKSHttpResult {
    int onKSHttpResult(Message msg);
}
