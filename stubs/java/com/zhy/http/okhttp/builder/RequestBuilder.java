// Replacement for com.zhy.http.okhttp (not served): collects url, tag, params and files of one request.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

public class RequestBuilder {
    private final boolean post;
    private String url;
    private Object tag;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final MultipartBody.Builder files = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private boolean hasFile;

    public RequestBuilder(boolean post) {
        this.post = post;
    }

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** A null value is left out. */
    public RequestBuilder addParams(String key, String value) {
        if (value != null) {
            params.put(key, value);
        }
        return this;
    }

    public RequestBuilder params(Map<String, String> params) {
        this.params.putAll(params);
        return this;
    }

    public RequestBuilder addFile(String name, String filename, File file) {
        String type = URLConnection.guessContentTypeFromName(filename);
        files.addFormDataPart(name, filename,
                RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file));
        hasFile = true;
        return this;
    }

    public RequestCall build() {
        Request.Builder request = new Request.Builder().tag(tag);
        if (!post) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                query.addQueryParameter(param.getKey(), param.getValue());
            }
            return new RequestCall(request.url(query.build()).get().build(), false);
        }
        if (hasFile) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                files.addFormDataPart(param.getKey(), param.getValue());
            }
            return new RequestCall(request.url(url).post(files.build()).build(), true);
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        return new RequestCall(request.url(url).post(form.build()).build(), false);
    }
}
