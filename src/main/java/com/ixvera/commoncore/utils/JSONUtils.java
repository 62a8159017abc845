package com.ixvera.commoncore.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * fastjson helpers. The bean readers answer null for empty or unparsable text.
 */
public class JSONUtils {

    /**
     * The value under key as text (an object or array as its JSON), or null when the text is
     * empty or the key is absent. Text that is not a JSON object throws, which OkHttpManager
     * reports as a failure.
     */
    public static String getNoteJson(String json, String key) {
        if (StringUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json).getString(key);
    }

    public static <T> T jsonString2Bean(String json, Class<T> clazz) {
        try {
            return JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> jsonString2Beans(String json, Class<T> clazz) {
        try {
            return JSON.parseArray(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJsonString(Object object) {
        return JSON.toJSONString(object);
    }
}
