// Stand-in for Getui push SDK (com.igexin, not served). No push server can be reached, so the
// client id and the messages come from the start code or a test: receiveClientId and
// receiveMessage hand them, on the main thread, to a new instance of the app's GTIntentService
// (the class given to registerPushIntentService, else the one the manifest declares), as the SDK
// does once it is online. Aliases are kept here; each bind/unbind is answered through
// onReceiveCommandResult.
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.getui.gtc.plugin.PluginLoader;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private Class<? extends GTIntentService> serviceClass;
    private String clientId;
    private final Set<String> aliases = new LinkedHashSet<>();
    private int sequence;

    private interface Call {
        void on(GTIntentService service, Context context);
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** A new application context means a new process, which starts with no client id or alias. */
    public synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        if (app != this.context) {
            this.context = app;
            clientId = null;
            aliases.clear();
        }
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> cls) {
        serviceClass = cls;
    }

    public synchronized String getClientid(Context context) {
        return clientId;
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        if (this.context == null) {
            return false;
        }
        aliases.add(alias);
        final BindAliasCmdMessage result = new BindAliasCmdMessage(String.valueOf(++sequence), "0");
        return deliver((service, c) -> service.onReceiveCommandResult(c, result));
    }

    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (this.context == null) {
            return false;
        }
        aliases.remove(alias);
        final UnBindAliasCmdMessage result = new UnBindAliasCmdMessage(String.valueOf(++sequence), "0");
        return deliver((service, c) -> service.onReceiveCommandResult(c, result));
    }

    /** The aliases bound to this client now. */
    public synchronized Set<String> getAliases() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(aliases));
    }

    /**
     * The push server assigned this client id: the service gets onReceiveClientId. False when
     * initialize has not run or no GTIntentService is registered or declared.
     */
    public static boolean receiveClientId(final String clientId) {
        synchronized (INSTANCE) {
            if (INSTANCE.context == null) {
                return false;
            }
            INSTANCE.clientId = clientId;
            return INSTANCE.deliver((service, c) -> service.onReceiveClientId(c, clientId));
        }
    }

    /** A pass-through message arrived: the service gets onReceiveMessageData with the payload. */
    public static boolean receiveMessage(byte[] payload) {
        final GTTransmitMessage msg = new GTTransmitMessage(payload);
        synchronized (INSTANCE) {
            return INSTANCE.deliver((service, c) -> service.onReceiveMessageData(c, msg));
        }
    }

    @SuppressWarnings("unchecked")
    private boolean deliver(final Call call) {
        final Context app = context;
        if (app == null) {
            return false;
        }
        final Class<?> cls = serviceClass != null ? serviceClass
                : (Class<?>) PluginLoader.findGtImplClass(app, GTIntentService.class).second;
        if (cls == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            GTIntentService service;
            try {
                service = (GTIntentService) cls.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + cls.getName(), e);
            }
            service.attach(app);
            service.onCreate();
            call.on(service, app);
            service.onDestroy();
        });
        return true;
    }
}
