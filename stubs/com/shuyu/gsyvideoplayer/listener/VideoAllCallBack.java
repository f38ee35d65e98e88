// Stand-in for GSYVideoPlayer's VideoAllCallBack (not served): the app only clears it (null); the
// stand-in player reports no playback events.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
