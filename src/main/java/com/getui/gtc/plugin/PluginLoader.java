package com.getui.gtc.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Pair;

import com.getui.gtc.core.log.Logger;
import com.igexin.push.GtPushInterface;

public final class PluginLoader {
    Handler           handler;
    public GtPushInterface pushInterface;

    private static PackageInfo packageInfo;

    public PluginLoader(PluginLoadCallback fetcher) {
        final HandlerThread handlerThread = new HandlerThread("Plugin Handler Thread");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper()) {
            @Override
            public final void handleMessage(Message message) {
                try {
                    if (message.what < 0) {
                        if (fetcher != null) {
                            fetcher.onLoaded(false);
                        }
                        return;
                    }

                    Bundle data = message.getData();
                    boolean loaded = pushInterface.loadSdk(data);

                    if (fetcher != null) {
                        fetcher.onLoaded(loaded);
                    }
                } catch (Exception e) {
                    Logger.error(e);
                    if (fetcher != null) {
                        fetcher.onLoaded(false);
                    }
                }
                handlerThread.quit();
                handler = null;
            }
        };
    }

    public final void sendDeviceInfo(String dp, String od, String cn, String ad, String gd) {
        Bundle bundle = new Bundle();
        bundle.putString("dp", dp);
        bundle.putString("od", od);
        bundle.putString("cn", cn);
        bundle.putString("ad", ad);
        bundle.putString("gd", gd);
        Message message = Message.obtain();
        message.setData(bundle);
        message.what = 0;
        // the handler thread clears the field once loading is done
        Handler target = handler;
        if (target != null) {
            message.setTarget(target);
            message.sendToTarget();
        }
    }

    /**
     * find the implements class of plugin,only find1
     *
     * @return first = ServiceInfo, second = implement class
     */
    public static Pair<ServiceInfo, Class> findGtImplClass(Context c, Class baseClass) {
        try {
            if (packageInfo == null) {
                packageInfo = c.getPackageManager().getPackageInfo(c.getPackageName(), PackageManager.GET_SERVICES);
            }
            ServiceInfo[] services = packageInfo.services;
            if (null != services && services.length > 0) {
                for (ServiceInfo service : services) {
                    try {
                        Class<?> aClass = Class.forName(service.name);
                        if (aClass != baseClass) {
                            boolean found = false;

                            int deep = 5;
                            Class currentClz = aClass;
                            while (null != currentClz && null != baseClass && deep > 0) {
                                if (currentClz == baseClass) {
                                    found = true;
                                    break;
                                }

                                if (null != currentClz.getSuperclass()) {
                                    currentClz = currentClz.getSuperclass();
                                    deep--;
                                } else {
                                    break;
                                }
                            }

                            if (found) {
                                return Pair.create(service, aClass);
                            }
                        }
                    } catch (Throwable ignore) {
                    }
                }
            }
        } catch (Throwable ignored) {
            Logger.error(" findGtImplClassInManifest error", ignored);
        }
        return Pair.create(null, null);
    }

}
