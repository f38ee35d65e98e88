package com.getui.gtc.config;

import android.util.Base64;

import com.getui.gtc.cloud.CloudConfig;
import com.getui.gtc.cloud.CloudConfigListener;
import com.getui.gtc.core.log.Logger;
import com.getui.gtc.dim.DimManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DimConfig {
  static void applyConfig(Map<String, String> cfgInfo) {
    if (cfgInfo == null || cfgInfo.size() <= 0) {
      return;
    }

    // dim-2-2-1 数据有效时间，单位毫秒
    try {
      if (cfgInfo.containsKey("sdk.gtc.dim.ram.valid.time")) {
        String ramValidTimeStrs = cfgInfo.get("sdk.gtc.dim.ram.valid.time");
        for (String ramValidTimeStr : ramValidTimeStrs.split(",")) {
          if (ramValidTimeStr.contains(":")) {
            String[] ramValidTimeArr = ramValidTimeStr.split(":");
            List<String> dimKeys = resolveDimKeys(ramValidTimeArr[0]);
            long ramValidTime = Long.parseLong(ramValidTimeArr[1]);
            for (String dimKey : dimKeys) {
              DimManager.getInstance().set("dim-2-2-1-1", dimKey, String.valueOf(ramValidTime * 1000));
            }
          }
          else {
            long ramValidTime = Long.parseLong(ramValidTimeStr);
            DimManager.getInstance().set("dim-2-2-1-1", "dim-2-2-1-1", String.valueOf(ramValidTime * 1000));
          }
        }
      }
    } catch (Throwable e) {
      Logger.error(e);
    }


    // dim-2-2-2 持久化过期时间，单位毫秒
    try {
      if (cfgInfo.containsKey("sdk.gtc.dim.storage.valid.time")) {
        String storageValidTimeStrs = cfgInfo.get("sdk.gtc.dim.storage.valid.time");
        for (String storageValidTimeStr : storageValidTimeStrs.split(",")) {
          if (storageValidTimeStr.contains(":")) {
            String[] storageValidTimeArr = storageValidTimeStr.split(":");
            List<String> dimKeys = resolveDimKeys(storageValidTimeArr[0]);
            long storageValidTime = Long.parseLong(storageValidTimeArr[1]);
            for (String dimKey : dimKeys) {
              DimManager.getInstance().set("dim-2-2-2-1", dimKey, String.valueOf(storageValidTime * 1000));
            }
          }
          else {
            long storageValidTime = Long.parseLong(storageValidTimeStr);
            DimManager.getInstance().set("dim-2-2-2-1", "dim-2-2-2-1", String.valueOf(storageValidTime * 1000));
          }
        }
      }
    } catch (Throwable e) {
      Logger.error(e);
    }


    // dim-2-2-3-1 系统调用开关
    try {
      if (cfgInfo.containsKey("sdk.gtc.dim.sys.call.enable")) {
        String sysCallSpreadTimeStrs = cfgInfo.get("sdk.gtc.dim.sys.call.enable");
        for (String sysCallSpreadTimeStr : sysCallSpreadTimeStrs.split(",")) {
          if (sysCallSpreadTimeStr.contains(":")) {
            String[] sysCallSpreadTimeArr = sysCallSpreadTimeStr.split(":");
            List<String> dimKeys = resolveDimKeys(sysCallSpreadTimeArr[0]);
            int sysCallSpreadTime = Integer.parseInt(sysCallSpreadTimeArr[1]);
            for (String dimKey : dimKeys) {
              DimManager.getInstance().set("dim-2-2-3-1", dimKey, String.valueOf(sysCallSpreadTime));
            }
          }
          else {
            int sysCallSpreadTime = Integer.parseInt(sysCallSpreadTimeStr);
            DimManager.getInstance().set("dim-2-2-3-1", "dim-2-2-3-1", String.valueOf(sysCallSpreadTime));
          }
        }
      }
    } catch (Throwable e) {
      Logger.error(e);
    }


    // dim-2-2-7 是否使用过期数据
    try {
      String useExpiredEnable = cfgInfo.get("sdk.gtc.dim.use.expired.enable");
      if (useExpiredEnable != null) {
        for (String useExpiredEnables : useExpiredEnable.split(",")) {
          if (useExpiredEnables.contains(":")) {
            String[] useExpiredEnableArr = useExpiredEnables.split(":");
            List<String> dimKeys = resolveDimKeys(useExpiredEnableArr[0]);
            String dimValue = useExpiredEnableArr[1];
            for (String dimKey : dimKeys) {
              DimManager.getInstance().set("dim-2-2-7-1", dimKey, dimValue);
            }
          }
          else {
            DimManager.getInstance().set("dim-2-2-7-1", "dim-2-2-7-1", useExpiredEnables);
          }
        }
      }
    } catch (Throwable e) {
      Logger.error(e);
    }


    // dim-2-2-9 系统调用策略
    try {
      String sysCallPolicy = cfgInfo.get("sdk.gtc.dim.sys.call.policy");
      if (sysCallPolicy != null) {
        for (String sysCallPolicys : sysCallPolicy.split(",")) {
          if (sysCallPolicys.contains(":")) {
            String[] sysCallPolicyArr = sysCallPolicys.split(":");
            List<String> dimKeys = resolveDimKeys(sysCallPolicyArr[0]);
            String dimValue = sysCallPolicyArr[1];
            for (String dimKey : dimKeys) {
              DimManager.getInstance().set("dim-2-2-9-1", dimKey, dimValue);
            }
          }
          else {
            DimManager.getInstance().set("dim-2-2-9-1",
                    "dim-2-2-9-1", sysCallPolicys);
          }
        }
      }
    } catch (Throwable e) {
      Logger.error(e);
    }


    // dim-2-2-3-3 禁止的系统调用，值为 * 时忽略
    try {
      String sysCallDisallow = cfgInfo.get("sdk.gtc.dim.sys.call.disallow");
      if (sysCallDisallow != null && !"*".equals(sysCallDisallow)) {
        for (String sysCallDisallows : sysCallDisallow.split(",")) {
          if (sysCallDisallows.contains(":")) {
            String[] sysCallDisallowArr = sysCallDisallows.split(":");
            List<String> dimKeys = resolveDimKeys(sysCallDisallowArr[0]);
            String dimValue = sysCallDisallowArr[1];
            for (String dimKey : dimKeys) {
              DimManager.getInstance().set("dim-2-2-3-3", dimKey, dimValue);
            }
          }
        }
      }
    } catch (Throwable e) {
      Logger.error(e);
    }


    // dim-2-2-3-4 排除配置，以 dim key 列表（JSON 数组）为键
    try {
      String excludePhone = cfgInfo.get("sdk.gtc.dim.sys.call.exclude.phone");
      if (excludePhone != null) {
        for (String excludePhones : excludePhone.split(",")) {
          if (excludePhones.contains(":")) {
            String[] excludePhoneArr = excludePhones.split(":");
            List<String> dimKeys = resolveDimKeys(excludePhoneArr[0]);
            JSONArray keyArray = new JSONArray();
            String dimValue = excludePhoneArr[1];
            for (String dimKey : dimKeys) {
              keyArray.put(dimKey);
            }
            if (keyArray.length() > 0) {
              DimManager.getInstance().set("dim-2-2-3-4", keyArray.toString(), dimValue);
            }
          }
        }
      }
    } catch (Throwable e) {
      Logger.error(e);
    }


    // dim-2-2-8 保存完整配置的 JSON
    try {
      JSONObject config = new JSONObject(cfgInfo);
      DimManager.getInstance().set("dim-2-2-8-1", "dim-2-2-8-1", config.toString());
    } catch (Throwable e) {
      Logger.error(e);
    }


    // dim-2-2-4-1 rom 映射扩展
    try {
      if (cfgInfo.containsKey("sdk.gtc.dim.rom.map.extension")) {
        String extension = cfgInfo.get("sdk.gtc.dim.rom.map.extension");
        DimManager.getInstance().set("dim-2-2-4-1", "dim-2-2-4-1", extension);
      }
    } catch (Throwable e) {
      Logger.error(e);
    }


    // dim-2-2-5-1 策略下发
    try {
      if (cfgInfo.containsKey("sdk.gtc.dim.al.tech_policy")) {
        String policy = cfgInfo.get("sdk.gtc.dim.al.tech_policy");
        DimManager.getInstance().set("dim-2-2-5-1", "dim-2-2-5-1", policy);
      }
    } catch (Throwable e) {
      Logger.error(e);
    }


    // dim-2-2-6-1 key 的取值来源
    try {
      if (cfgInfo.containsKey("sdk.gtc.dim.complex.policy")) {
        String[] policys = cfgInfo.get("sdk.gtc.dim.complex.policy").split(",");
        for (String policy : policys) {
          String[] policyValues = policy.split("#");
          List<String> desKeys = resolveDimKeys(policyValues[0]);
          String[] srcKeys = policyValues[1].split(":");
          StringBuilder dimValues = new StringBuilder();
          for (String srcKey : srcKeys) {
            for (String dimValue : resolveDimKeys(srcKey)) {
              dimValues.append(dimValue).append(",");
            }
          }
          for (String desKey : desKeys) {
            DimManager.getInstance().set("dim-2-2-6-1", desKey, dimValues.toString());
          }
        }
      }
    } catch (Throwable e) {
      Logger.error(e);
    }
  }

  // 将配置中的别名（按 Base64 比较）映射为 dim key 列表，未知别名返回空列表
  private static List<String> resolveDimKeys(String alias) {
    List<String> dimKeys = new ArrayList<>();
    switch (Base64.encodeToString(alias.getBytes(), Base64.NO_WRAP)) {
      case "aW1laQ==":
        dimKeys.add("dim-2-1-1-1");
        dimKeys.add("dim-2-1-1-3");
        dimKeys.add("dim-2-1-1-4");
        break;
      case "aW1laV9tYWlu":
        dimKeys.add("dim-2-1-1-1");
        break;
      case "aW1laTE=":
        dimKeys.add("dim-2-1-1-3");
        break;
      case "aW1laTI=":
        dimKeys.add("dim-2-1-1-4");
        break;
      case "aW1zaQ==":
        dimKeys.add("dim-2-1-2-1");
        dimKeys.add("dim-2-1-2-3");
        dimKeys.add("dim-2-1-2-4");
        break;
      case "aW1zaV9tYWlu":
        dimKeys.add("dim-2-1-2-1");
        break;
      case "aW1zaTE=":
        dimKeys.add("dim-2-1-2-3");
        break;
      case "aW1zaTI=":
        dimKeys.add("dim-2-1-2-4");
        break;
      case "aWNjaWQ=":
        dimKeys.add("dim-2-1-6-1");
        dimKeys.add("dim-2-1-6-3");
        dimKeys.add("dim-2-1-6-4");
        break;
      case "aWNjaWRfbWFpbg==":
        dimKeys.add("dim-2-1-6-1");
        break;
      case "aWNjaWQx":
        dimKeys.add("dim-2-1-6-3");
        break;
      case "aWNjaWQy":
        dimKeys.add("dim-2-1-6-4");
        break;
      case "bWFj":
        dimKeys.add("dim-2-1-3-1");
        dimKeys.add("dim-2-1-3-2");
        break;
      case "bWFjX3dsYW4w":
        dimKeys.add("dim-2-1-3-1");
        break;
      case "bWFjX2FsbA==":
        dimKeys.add("dim-2-1-3-2");
        break;
      case "c2VyaWFsX251bWJlcg==":
        dimKeys.add("dim-2-1-4-1");
        break;
      case "b2FpZA==":
        dimKeys.add("dim-2-1-5-1");
        break;
      case "YW5kcm9pZF9pZA==":
        dimKeys.add("dim-2-1-7-1");
        break;
      case "YWR2ZXJ0aXNpbmdfaWQ=":
        dimKeys.add("dim-2-1-8-1");
        break;
      case "YnJhbmQ=":
        dimKeys.add("dim-2-1-9-1");
        break;
      case "bW9kZWw=":
        dimKeys.add("dim-2-1-10-1");
        break;
      case "cm9t":
        dimKeys.add("dim-2-1-11-1");
        break;
      case "bWFudWZhY3R1cmVy":
        dimKeys.add("dim-2-1-12-1");
        break;
      case "c3lz":
        dimKeys.add("dim-2-1-13-1");
        break;
      case "Y2Fycmllcg==":
        dimKeys.add("dim-2-1-14-1");
        break;
      case "bmV0d29yaw==":
        dimKeys.add("dim-2-1-15-1");
        break;
      case "aXA=":
        dimKeys.add("dim-2-1-16-1");
        dimKeys.add("dim-2-1-16-2");
        break;
      case "aXB2NA==":
        dimKeys.add("dim-2-1-16-1");
        break;
      case "aXB2Ng==":
        dimKeys.add("dim-2-1-16-2");
        break;
      case "bG9jYXRpb25fZ3Bz":
        dimKeys.add("dim-2-1-17-1");
        break;
      case "bG9jYXRpb25fbmV0d29yaw==":
        dimKeys.add("dim-2-1-17-2");
        break;
      case "bG9jYXRpb25fbmV0d29ya19ndA==":
        dimKeys.add("dim-2-1-17-4");
        break;
      case "bG9jYXRpb25fZ3BzX2d0":
        dimKeys.add("dim-2-1-17-3");
        break;
      case "d2lmaV9pbmZv":
        dimKeys.add("dim-2-1-18-1");
        break;
      case "d2lmaV9zY2FuX2xpc3Q=":
        dimKeys.add("dim-2-1-18-2");
        break;
      case "d2lmaV9tYWM=":
        dimKeys.add("dim-2-1-18-3");
        break;
      case "d2lmaV9pbmZvX2d0":
        dimKeys.add("dim-2-1-18-4");
        break;
      case "Y2VsbA==":
        dimKeys.add("dim-2-1-19-1");
        dimKeys.add("dim-2-1-19-2");
        break;
      case "Y2VsbF9pbmZv":
        dimKeys.add("dim-2-1-19-1");
        break;
      case "Y2VsbF9pbmZvX25ldw==":
        dimKeys.add("dim-2-1-19-2");
        break;
      case "YXBwX2xpc3RfYnlfcXVlcnlfaW50ZW50":
        dimKeys.add("dim-2-1-21-1");
        break;
      case "YXBwX2xpc3RfYnlfaW5zdGFsbGVkX3BhY2thZ2U=":
        dimKeys.add("dim-2-1-21-2");
        break;
      case "YXBwX2xpc3RfYnlfbG9jYWxfZGlycw==":
        dimKeys.add("dim-2-1-21-3");
        break;
      case "YXBwX2xpc3RfYnlfcG1fbGlzdA==":
        dimKeys.add("dim-2-1-21-5");
        break;
      case "YXBwX2xpc3RfYnlfY29tcGxleF9wb2xpY3k=":
        dimKeys.add("dim-2-1-21-4");
        break;
      case "Z2V0dWlfZGV2aWNlX2lk":
        dimKeys.add("dim-2-1-22-1");
        break;
      default:
        break;
    }

    return dimKeys;
  }

  private DimConfig() {
    applyConfig(CloudConfig.addListener(new CloudConfigListener() {
      @Override
      public void onFailed(String errMsg) {

      }

      @Override
      public void onUpdated(Map<String, String> modifyDeviceIdMapInfo, Map<String, String> modifyCfgMapInfo) {
        DimConfig.applyConfig(modifyCfgMapInfo);
      }
    }));
  }

  public static final class Holder {
    private static final DimConfig INSTANCE = new DimConfig();

    public static DimConfig getInstance() {
      return INSTANCE;
    }
  }
}
