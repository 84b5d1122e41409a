/*
 * Thin Gson wrappers that turn objects into JSON and JSON back into objects, each call using a new
 * Gson. type() builds a ParameterizedType at runtime, so generic envelopes such as
 * SupportResphoneBean<List<T>> can be parsed despite type erasure.
 */
package com.selnenor.baoan.utils;

import com.google.gson.Gson;
import com.selnenor.baoan.kshttp.resphone_bean.SupportResphoneBean;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

public class JsonUtils {

    public static <T> String getJsonStrByObject(T obj) {
        Gson gs = new Gson();
        return gs.toJson(obj);
    }

    public static <T> T paraseStrToObject(String jsonStr, Class<T> objClass) {
        Gson gs = new Gson();
        return gs.fromJson(jsonStr, objClass);
    }

    /**
     * The result is unchecked: the caller's T must match the Type passed, or a ClassCastException
     * appears at the caller.
     */
    public static <T> T ParaseStrToObject(String jsonStr, Type type) {
        Gson gs = new Gson();
        return gs.fromJson(jsonStr, type);
    }

    public static String GsonString(Object obj) {
        Gson gs = new Gson();
        return gs.toJson(obj);
    }

    public static <T> SupportResphoneBean<List<T>> ResphoneFromJsonList(
            String jsonStr, Class<T> data) {
        Gson gs = new Gson();
        // With data = Foo.class this builds SupportResphoneBean<List<Foo>>, so each list element
        // is parsed as a Foo.
        Type type = type(SupportResphoneBean.class,
                type(List.class, data));
        return gs.fromJson(jsonStr, type);
    }

    public static ParameterizedType type(final Class raw, final Type... args) {
        return new ParameterizedType() {
            public Type getRawType() {
                return raw;
            }

            public Type[] getActualTypeArguments() {
                return args;
            }

            public Type getOwnerType() {
                // A null owner marks the raw type as top-level rather than nested.
                return null;
            }
        };
    }

}
