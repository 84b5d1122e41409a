// Stand-in for the Alipay SDK (com.alipay.sdk.app): there is no Alipay here. Authorisation is refused
// (resultStatus "6001", cancelled by the user) unless a test has set an auth code with setAuthCode,
// which answers resultStatus "9000" and "success=true&result_code=200&auth_code=<code>".
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Map;

public class AuthTask {

    /** Test hook: the auth code the next authorisations grant; null = not authorised. */
    private static String authCode;

    public AuthTask(Activity activity) {
    }

    /** Test hook: makes authorisation succeed with this auth code (null: not authorised). */
    public static void setAuthCode(String code) {
        authCode = code;
    }

    public Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        return PayTask.answer(authCode != null ? "success=true&result_code=200&auth_code=" + authCode : null);
    }
}
