/* Stand-in for OkGo's HttpParams: form fields and files, in the order they were put. */
package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams {
    public final LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    /**
     * Holds plain File objects, whereas OkGo wraps each file with its name and content type.
     */
    public final LinkedHashMap<String, List<File>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value, boolean... isReplace) {
        if (isReplace.length == 0 || isReplace[0]) urlParamsMap.remove(key);
        List<String> values = urlParamsMap.get(key);
        if (values == null) urlParamsMap.put(key, values = new ArrayList<>());
        // A null value is stored here as an empty string, whereas OkGo skips the pair.
        values.add(value == null ? "" : value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, long value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, double value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, File file) {
        List<File> files = fileParamsMap.get(key);
        if (files == null) fileParamsMap.put(key, files = new ArrayList<>());
        files.add(file);
    }

    public void put(HttpParams params) {
        for (String key : params.urlParamsMap.keySet()) {
            for (String value : params.urlParamsMap.get(key)) put(key, value, false);
        }
        for (String key : params.fileParamsMap.keySet()) {
            for (File file : params.fileParamsMap.get(key)) put(key, file);
        }
    }

    @Override
    public String toString() {
        return urlParamsMap + " " + fileParamsMap;
    }
}
