package com.calmeno.base.net;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class UploadRequestBody<T> extends RequestBody{

    //实际请求体对象
    private RequestBody requestBody;

    //使用okio的bufferSink
    private BufferedSink bufferedSink;

    /**
     * Receives onLoading for every chunk written; it must not be null, because the sink calls it
     * without a check.
     */
    private UploadCallback<T> uploadCallback;

    public UploadRequestBody(RequestBody requestBody, UploadCallback<T> uploadCallback) {
        this.requestBody = requestBody;
        this.uploadCallback = uploadCallback;
    }

    /**
     * 返回实际请求体的类型
     */
    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    /**
     * 返回实际请求体的大小，用于计算上传进度
     */
    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    /**
     * 通过包装的BufferedSink写入请求体，以便获取上传进度
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The wrapping sink is built for each call, so a second writeTo call (a retry) writes to
        // the sink it is given and counts its progress afresh.
        bufferedSink = Okio.buffer(sink(sink));
        // The real body writes into the counting sink, which forwards every chunk to the network
        // sink and reports progress as it goes.
        requestBody.writeTo(bufferedSink);
        //刷新缓冲，把数据写出
        bufferedSink.flush();
    }

    /**
     * 自定义Sink，用来说明进度
     */
    private Sink sink(Sink sink){
        // The total is fetched lazily on the first write; if contentLength() returns 0 or -1
        // (unknown), onLoading receives that value as the total.
        return new ForwardingSink(sink) {
            //已写入的总长度
            long bytesWritten = 0L;
            //总长度
            long contentLength = 0L;
            //写入数据
            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Progress is counted only after the bytes are forwarded, so a failed write never
                // advances bytesWritten.
                super.write(source, byteCount);
                if (contentLength ==0){
                    //获得总长度
                    contentLength = contentLength();
                }
                //增加当前长度
                bytesWritten+=byteCount;
                //回调
                uploadCallback.onLoading(contentLength,bytesWritten);
            }
        };
    }
}
