// Stand-in for Getui common component gtc (com.getui.gtc, not served): keeps the device-info
// ("dim") settings, one value per setting name and key.
package com.getui.gtc.dim;

import java.util.HashMap;
import java.util.Map;

public class DimManager {
    private static final DimManager INSTANCE = new DimManager();

    private final Map<String, Map<String, String>> values = new HashMap<>();

    public static DimManager getInstance() {
        return INSTANCE;
    }

    public synchronized void set(String name, String key, String value) {
        Map<String, String> byKey = values.get(name);
        if (byKey == null) {
            byKey = new HashMap<>();
            values.put(name, byKey);
        }
        byKey.put(key, value);
    }
}
