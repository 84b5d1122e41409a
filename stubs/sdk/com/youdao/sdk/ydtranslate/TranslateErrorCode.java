// Stand-in for the Youdao translation SDK (com.youdao.sdk.ydtranslate): why a lookup failed.
package com.youdao.sdk.ydtranslate;

public enum TranslateErrorCode {

    HTTP_REQUEST_ERROR(1);

    private final int code;

    TranslateErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
