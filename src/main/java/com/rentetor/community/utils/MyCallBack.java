/*
 * Turns each OkGo reply into either decoded data or an error pair: convertResponse rejects 5xx
 * statuses, parses the {code, msg, data} envelope, throws ApiException for bad JSON or a failing
 * code, and passes data to decode. onError(Response) maps a thrown ApiException to its code and
 * message, and any other failure to NET_WORK_ERROR, so callers implement just the two abstract
 * methods.
 */
package com.rentetor.community.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.rentetor.community.R;
import com.rentetor.community.global.ResultCode;
import com.rentetor.community.model.entity.BaseResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the server's {code, msg, data} reply: data decoded as T when code is
 * ResultCode.SUCCESS, else the server's code and message. Both land on the main thread.
 */
public abstract class MyCallBack<T> extends AbsCallback<T> {
    private static final Gson GSON = new Gson();

    public abstract void onSuccess(T data);

    public abstract void onError(int code, String msg);

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        // A 4xx reply is still parsed, so a message in its body can reach onError.
        if (response.code() >= 500) {
            throw new ApiException(ResultCode.SERVER_ERROR, UIUtils.getString(R.string.server_error));
        }
        BaseResponse baseResponse;
        try {
            baseResponse = GSON.fromJson(response.body().string(), BaseResponse.class);
        } catch (JsonParseException e) {
            throw new ApiException(ResultCode.JSON_FORMAT_ERROR, UIUtils.getString(R.string.json_format_error));
        }
        if (baseResponse == null) {
            // An empty body makes Gson return null instead of throwing, so this second check is
            // needed.
            throw new ApiException(ResultCode.JSON_FORMAT_ERROR, UIUtils.getString(R.string.json_format_error));
        }
        if (baseResponse.code != ResultCode.SUCCESS) {
            // A missing msg falls back to the generic server error text.
            throw new ApiException(baseResponse.code, baseResponse.msg == null ? UIUtils.getString(R.string.server_error) : baseResponse.msg);
        }
        return decode(baseResponse.data);
    }

    @SuppressWarnings("unchecked")
    private T decode(JsonElement data) {
        // T is read from the direct superclass, so the callback must be a subclass that names T
        // itself, as in new MyCallBack<List<User>>() {}; there, type is List<User> and raw is
        // List.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        if (data == null || data.isJsonNull()) {
            // Null data gives an empty list when T is a List, else null.
            return List.class.isAssignableFrom(raw) ? (T) new ArrayList<>() : null;
        }
        if (raw == String.class) {
            // For T = String, the data "abc" gives abc, while the object {"a":1} gives its JSON
            // text.
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        if (raw == Object.class) {
            // T = Object returns the JsonElement itself, unparsed.
            return (T) data;
        }
        try {
            return GSON.fromJson(data, type);
        } catch (JsonParseException e) {
            throw new ApiException(ResultCode.JSON_FORMAT_ERROR, UIUtils.getString(R.string.json_format_error));
        }
    }

    @Override
    public void onSuccess(Response<T> response) {
        onSuccess(response.body());
    }

    @Override
    public void onError(Response<T> response) {
        Throwable exception = response.getException();
        if (exception instanceof ApiException) {
            onError(((ApiException) exception).code, exception.getMessage());
        } else {
            onError(ResultCode.NET_WORK_ERROR, UIUtils.getString(R.string.net_work_error));
        }
    }

    private static class ApiException extends RuntimeException {
        final int code;

        ApiException(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
