/*
 * Plays one network video in a GSYVideoPlayer. The screen opens by route or through start with a
 * map of extras. initData calls init, which reads the "URL" extra and pushes RTSP-over-TCP and
 * buffering options to the shared GSYVideoManager. It then sets up the player and starts playback.
 * The pause, resume and back handlers use the player found in init, and onDestroy releases every
 * managed video.
 */
package com.calmeno.inquiry.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.inquiry.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能：视频播放
 */
@Route(path = "/inquiry/VideoDetail")
public class VideoDetailActivty extends BaseActivity {
    /**
     * Stream address read from the "URL" extra in init; it stays null if the intent lacks that
     * key, and that null is what reaches setUp.
     */
    private String url=null;

    /**
     * Copies every map entry into the intent's extras through ImagePreviewHelper and launches this
     * screen; callers put the stream under the key "URL", since that is the only extra init reads.
     */
    public static <T> void start(Context context, Map<String, T> keysValues) {
        Intent intent = new Intent(context, VideoDetailActivty.class);
        ImagePreviewHelper.putExtras(intent, keysValues);
        context.startActivity(intent);
    }
    @Override
    protected boolean isImmersionBarNeeded() {
        return true;
    }

    /**
     * Bound in init from R.id.videoPlayer; onPause, onResume and onBackPressed dereference it, so
     * they assume init has already run.
     */
    public StandardGSYVideoPlayer player;
    /**
     * Checked for null in onBackPressed and onDestroy before any use.
     */
    OrientationUtils orientationUtils;

    private void init(){
        url = getIntent().getStringExtra("URL");
        player = findViewById(R.id.videoPlayer);
        // 1 = format 选项，4 = player 选项
        VideoOptionModel rtspTransport = new VideoOptionModel(1, "rtsp_transport", "tcp");
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(rtspTransport);
        VideoOptionModel rtspFlags = new VideoOptionModel(1, "rtsp_flags", "prefer_tcp");
        list.add(rtspFlags);
        VideoOptionModel allowedMediaTypes = new VideoOptionModel(1, "allowed_media_types", "video");
        list.add(allowedMediaTypes);
        VideoOptionModel timeout = new VideoOptionModel(1, "timeout", 20000);
        list.add(timeout);
        //缓冲大小，根据视频码率自行调节值的大小
        VideoOptionModel buffer_size = new VideoOptionModel(1, "buffer_size", 1316);
        list.add(buffer_size);
        VideoOptionModel infbuf = new VideoOptionModel(1, "infbuf", 1);
        list.add(infbuf);
        //设置最大分析时长 单位:微秒
        VideoOptionModel analyzeDuration = new VideoOptionModel(1, "analyzemaxduration", 100);
        list.add(analyzeDuration);
        //设置探测的数据长度 单位:字节
        VideoOptionModel probesize = new VideoOptionModel(1, "probesize", 10240);
        list.add(probesize);
        //每处理一个packet之后刷新io上下文
        VideoOptionModel flushPackets = new VideoOptionModel(1, "flush_packets", 1);
        list.add(flushPackets);
        //关闭预缓冲
        VideoOptionModel packetBuffering = new VideoOptionModel(4, "packet-buffering", 0);
        list.add(packetBuffering);
        // The list is set on the GSYVideoManager singleton rather than on this player, and before
        // setUp and startPlayLogic, so the options are in place when the stream is opened.
        GSYVideoManager.instance().setOptionModelList(list);


        //网络视频
        String source1 = url;
        // The title is passed as an empty string and the title view is hidden right after, so
        // nothing shows above the video.
        player.setUp(source1, true, "");
        player.getTitleTextView().setVisibility(View.GONE);
        // 播放器开始播放
        player.startPlayLogic();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    protected void initData() {
        init();
    }

    @Override
    public void onBackPressed() {
        // Type 0 equals ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE; when the helper reports it,
        // back clicks the full-screen button and returns without closing the activity.
        if (orientationUtils != null && orientationUtils.getScreenType() == 0) {
            player.getFullscreenButton().performClick();
            return;
        }
        // Callbacks are detached before finishing, so player events fired during teardown no
        // longer reach the old listener.
        player.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and frees every video GSYVideoManager holds, not just this screen's, after the
        // base class has run its own teardown.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused with the activity; onResume below calls the player's matching resume.
        player.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        player.onVideoResume();
    }

    @Override
    protected BasePresenter createPresenter() {
        // Null means this screen runs without a presenter.
        return null;
    }
}
