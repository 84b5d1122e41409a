// Stand-in for the Youdao translation SDK (com.youdao.sdk.ydtranslate): hears the answer of a lookup.
package com.youdao.sdk.ydtranslate;

import java.util.List;

public interface TranslateListener {

    void onError(TranslateErrorCode code, String requestId);

    void onResult(Translate result, String input, String requestId);

    void onResult(List<Translate> results, List<String> inputs, List<TranslateErrorCode> errors, String requestId);
}
