/*
 * Callbacks for a screen's create, resume and finish steps, plus a cancel-confirmation flag.
 */
package com.selnenor.baoan.interfac;

import android.os.Bundle;

public interface IKSAcitivityListener {
    void onKsCreate(Bundle savedInstanceState, int signal);
    void onKsResume();

    void onKsFinish();

    void setCancelAffirm(boolean b);
}
