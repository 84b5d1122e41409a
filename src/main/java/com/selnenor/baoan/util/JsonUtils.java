/*
 * Wraps one Gson instance whose field policy maps Java field names to upper camel case JSON keys,
 * for example returnCode to ReturnCode. It also offers helpers for deserializing generic types by
 * building or reading ParameterizedType values.
 */
package com.selnenor.baoan.util;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class JsonUtils {
    private static Gson gson;

    static {
        if (gson == null) gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE).create();
    }

    public static String toJson(Object object) {
        return gson == null ? null : gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        return gson == null ? null : gson.fromJson(json, cls);
    }

    public static <T> T fromJson(String json, Type typeOfT) {
        return gson == null ? null : gson.fromJson(json, typeOfT);
    }

    /**
     * Lets callers form a type such as BaseResponseBean<String> at runtime, which Gson needs in
     * order to fill a generic field; the owner type is null, as for a top-level class.
     */
    public static ParameterizedType parameterizedType(final Class raw, final Type... args) {
        return new ParameterizedType() {
            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type[] getActualTypeArguments() {
                return args;
            }

            @Override
            public Type getOwnerType() {
                return null;
            }
        };
    }

    public static Type getSuperTypeArgument(Class<?> clz) {
        Type type = clz.getGenericSuperclass();
        if (type instanceof ParameterizedType)
            return ((ParameterizedType) type).getActualTypeArguments()[0];

        // Without a type argument on the superclass, this yields String's generic superclass,
        // which is Object.
        return String.class.getGenericSuperclass();
    }
}
