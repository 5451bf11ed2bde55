/* Stand-in for OkGo's PostRequest: a form, or a multipart form when it carries files. */
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import java.io.File;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url);
    }

    @Override
    public String getMethod() {
        return "POST";
    }

    @Override
    protected okhttp3.Request build(HttpUrl url) {
        RequestBody body;
        if (params.fileParamsMap.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String key : params.urlParamsMap.keySet()) {
                for (String value : params.urlParamsMap.get(key)) form.add(key, value);
            }
            body = form.build();
        } else {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (String key : params.urlParamsMap.keySet()) {
                for (String value : params.urlParamsMap.get(key)) multipart.addFormDataPart(key, value);
            }
            for (String key : params.fileParamsMap.keySet()) {
                for (File file : params.fileParamsMap.get(key)) {
                    // Each file part here is always typed application/octet-stream, whereas OkGo
                    // guesses a file's content type from its name.
                    multipart.addFormDataPart(key, file.getName(),
                            RequestBody.create(MediaType.get("application/octet-stream"), file));
                }
            }
            body = multipart.build();
        }
        return new okhttp3.Request.Builder().url(url).post(body).build();
    }
}
