/* Stand-in for OkGo's GetRequest: the fields go into the query. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.HttpUrl;

public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    public String getMethod() {
        return "GET";
    }

    @Override
    protected okhttp3.Request build(HttpUrl url) {
        HttpUrl.Builder builder = url.newBuilder();
        for (String key : params.urlParamsMap.keySet()) {
            for (String value : params.urlParamsMap.get(key)) builder.addQueryParameter(key, value);
        }
        return new okhttp3.Request.Builder().url(builder.build()).get().build();
    }
}
