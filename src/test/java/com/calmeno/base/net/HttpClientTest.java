package com.calmeno.base.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.calmeno.backend.BackendServer;
import com.calmeno.base.api.ApiConfig;
import com.calmeno.base.base.BaseResponse;
import com.calmeno.base.config.ConfigUtils;
import com.calmeno.base.utils.UrlConstants;
import com.calmeno.common.entity.TryUnReadNum;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.util.function.BooleanSupplier;

import cn.droidlover.xdroidmvp.kit.Codec;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpClientTest {

    private final Gson gson = new Gson();

    @Before
    public void setUp() throws IOException {
        if (System.getProperty("renrenchong.api.host") == null) {
            System.setProperty("renrenchong.api.host", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + freePort() + "/");
        }
        try {
            BackendServer.start(URI.create(ApiConfig.BASE_URL).getPort());
        } catch (BindException alreadyServed) {
            // another test sandbox runs the backend on this port
        }
        ConfigUtils.init(RuntimeEnvironment.getApplication()).withApiHost(ApiConfig.API_HOST).withLoaderDelay(0L).init();
    }

    @Test
    public void formPostWithActReachesBackendAndDataReachesCallback() {
        String[] body = new String[1];
        HttpClient.builder()
                .url(UrlConstants.API_URL)
                .params("act", "new_trial")
                .params("userid", 7)
                .success(response -> body[0] = response)
                .error((code, msg) -> body[0] = "error " + code + " " + msg)
                .build()
                .post();

        await(() -> body[0] != null);
        BaseResponse response = gson.fromJson(body[0], BaseResponse.class);
        assertTrue(body[0], response.isOk());
        TryUnReadNum unread = gson.fromJson(new String(Codec.BASE64.decode(response.getData())), TryUnReadNum.class);
        assertTrue(Integer.parseInt(unread.getNum()) > 0);
    }

    @Test
    public void errorReplyReachesCallerAsResultCodeAndTransportFailureReachesErrorCallback() throws IOException {
        String[] body = new String[1];
        HttpClient.builder()
                .url(UrlConstants.API_URL)
                .params("act", "new_trial")
                .success(response -> body[0] = response)
                .error((code, msg) -> body[0] = "error " + code + " " + msg)
                .build()
                .post();

        await(() -> body[0] != null);
        BaseResponse response = gson.fromJson(body[0], BaseResponse.class);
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

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    private static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        assertTrue("no reply within 10 s", done.getAsBoolean());
    }
}
