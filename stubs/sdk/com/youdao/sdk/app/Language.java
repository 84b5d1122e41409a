// Stand-in for the Youdao translation SDK (com.youdao.sdk.app): a language the translator knows.
package com.youdao.sdk.app;

public class Language {

    private final String name;
    private final String code;

    public Language(String name, String code) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
