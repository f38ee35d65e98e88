package com.calmeno.base.net;

import static com.calmeno.testing.AppTesting.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.base.BaseApplication;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.config.ConfigUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.TryUnReadNum;
import com.calmeno.common.entity.UploadResultBean;
import com.calmeno.testing.TestBackend;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.file.Files;
import java.util.HashMap;

import cn.droidlover.xdroidmvp.kit.Codec;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Call;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HttpClientTest {

    private final Gson gson = new Gson();

    @Before
    public void setUp() throws IOException {
        if (System.getProperty("renrenchong.api.host") == null) {
            System.setProperty("renrenchong.api.host", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + freePort() + "/");
        }
        TestBackend.start();
        ConfigUtils.init(RuntimeEnvironment.getApplication()).withApiHost(ApiConfig.API_HOST).withLoaderDelay(0L).init();
    }

    @Test
    public void formPostWithActReachesBackendAndDataReachesCallback() {
        String body = postNewTrial(HttpClient.builder().params("userid", 7));
        BaseResponse response = gson.fromJson(body, BaseResponse.class);
        assertTrue(body, response.isOk());
        TryUnReadNum unread = gson.fromJson(new String(Codec.BASE64.decode(response.getData())), TryUnReadNum.class);
        assertTrue(Integer.parseInt(unread.getNum()) > 0);
    }

    @Test
    public void errorReplyReachesCallerAsResultCodeAndTransportFailureReachesErrorCallback() throws IOException {
        BaseResponse response = gson.fromJson(postNewTrial(HttpClient.builder()), BaseResponse.class);
        assertFalse(response.isOk());
        assertEquals(901, response.getResult());
        assertNull(response.getData());

        int[] errorCode = new int[1];
        URI base = URI.create(ApiConfig.BASE_URL);
        HttpClient.builder()
                .url("http://" + base.getHost() + ":" + freePort() + "/" + UrlConstants.API_PATH)
                .params("act", "new_trial")
                .success(r -> errorCode[0] = -1)
                .error((code, msg) -> errorCode[0] = code)
                .build()
                .post();

        await(() -> errorCode[0] != 0);
        assertEquals(ExceptionHandle.handleException(new java.net.ConnectException()).code, errorCode[0]);
    }

    @Test
    public void anUploadBodyWrittenASecondTimeSendsTheWholeFileAgain() throws IOException {
        File video = File.createTempFile("video", ".mp4");
        Files.write(video.toPath(), new byte[]{1, 2, 3, 4});
        RequestBody body = RequestBodyUtils.getFilesRequests(video.getPath(), "file", new HashMap<>(), new UploadCallback<UploadResultBean>() {
            @Override
            public void onSuccess(Call<UploadResultBean> call, Response<UploadResultBean> response) {
            }

            @Override
            public void onFailure(Call<UploadResultBean> call, Throwable t) {
            }
        }, RequestBodyUtils.videotype);
        Buffer first = new Buffer();
        Buffer retry = new Buffer();
        body.writeTo(first);
        body.writeTo(retry);
        assertEquals(first.readUtf8(), retry.readUtf8());
    }

    /** Posts act=new_trial with the request's other params and answers the reply, or "error code msg". */
    private static String postNewTrial(HttpClient.Builder request) {
        String[] body = new String[1];
        request.url(UrlConstants.API_URL)
                .params("act", "new_trial")
                .success(response -> body[0] = response)
                .error((code, msg) -> body[0] = "error " + code + " " + msg)
                .build()
                .post();
        await(() -> body[0] != null);
        return body[0];
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
