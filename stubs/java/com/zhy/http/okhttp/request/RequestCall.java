// Replacement for com.zhy.http.okhttp (not served): runs one built request and hands the answer to its callback.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class RequestCall {
    private final Request request;
    private final boolean reportsProgress;

    public RequestCall(Request request, boolean reportsProgress) {
        this.request = request;
        this.reportsProgress = reportsProgress;
    }

    /** Runs the request in the background; a 2xx answer goes to onResponse, anything else to onError, on the main thread. */
    public void execute(final StringCallback callback) {
        // Unlike the library, the callback gets no onBefore or onAfter call around the request.
        final OkHttpUtils utils = OkHttpUtils.getInstance();
        // The id handed to the callback is always 0 here, whereas the library passes the id given
        // on the request builder.
        final int id = 0;
        Request sent = request;
        if (reportsProgress) {
            sent = request.newBuilder().post(new ProgressBody(request.body(), callback, id)).build();
        }
        utils.getOkHttpClient().newCall(sent).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // A canceled call ends silently here; the library reports cancellation to the
                // callback's onError instead.
                if (call.isCanceled()) {
                    return;
                }
                utils.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(call, e, id);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        onFailure(call, new IOException("request failed, response's code is: " + response.code()));
                        return;
                    }
                    final String body = response.body().string();
                    if (call.isCanceled()) {
                        return;
                    }
                    utils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(body, id);
                        }
                    });
                } catch (IOException e) {
                    onFailure(call, e);
                } finally {
                    response.close();
                }
            }
        });
    }

    /** The upload body, counting the bytes written and telling the callback the fraction sent. */
    private static class ProgressBody extends RequestBody {
        private final RequestBody body;
        private final StringCallback callback;
        private final int id;

        ProgressBody(RequestBody body, StringCallback callback, int id) {
            this.body = body;
            this.callback = callback;
            this.id = id;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = contentLength();
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(okio.Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    final float progress = written * 1.0f / total;
                    OkHttpUtils.getInstance().runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            callback.inProgress(progress, total, id);
                        }
                    });
                }
            });
            body.writeTo(counting);
            counting.flush();
        }
    }
}
