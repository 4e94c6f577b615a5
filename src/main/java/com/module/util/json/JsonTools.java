package com.module.util.json;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON工具
 */
public class JsonTools {

    private static final Gson GSON = new Gson();

    /** 把JSON对象数组逐项转成cls */
    public static <T> List<T> jsonObjArray(JSONArray array, Class<T> cls) throws JSONException {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(GSON.fromJson(array.getJSONObject(i).toString(), cls));
        }
        return list;
    }
}
