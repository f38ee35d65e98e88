/*
 * Launches the Baidu, Amap or Tencent map app with a driving or route-planning request. Each
 * launcher builds that app's URI scheme string, wraps it in an ACTION_VIEW intent pinned to the
 * app's package, and starts it from the caller's context. Coordinate helpers shift points between
 * GCJ-02 and BD09 using a fixed offset plus small sine and cosine corrections; only the Baidu
 * launcher runs its inputs through them. Installation is checked two ways: the public isXInstalled
 * methods test for the app's data directory, while the Baidu, Tencent and Amap route-plan
 * launchers ask PackageManager, show a toast and return when the app is missing.
 */
package com.calmeno.base.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.calmeno.base.config.ConfigUtils;

import java.io.File;
import java.util.List;

/**
 * 地图导航工具类
 */

public class MapNavigator {
    /**
     * Package names serve both as install-check keys and as the intent target, so each intent can
     * only resolve to that one app.
     */
    public static final String BAIDU_MAP_PACKAGE = "com.baidu.BaiduMap";
    public static final String TENCENT_MAP_PACKAGE = "com.tencent.map";
    public static final String AMAP_PACKAGE = "com.autonavi.minimap";

    /**
     * 将百度经纬度LatLng转化为高德经纬度LatLng
     * 注：高德地图使用GCJ-02坐标，百度地图使用BD09坐标，此时需要相互转换
     *
     * @param latLng 百度地图定位点的经纬度坐标（latitude纬度，longitude经度）
     */
    public static LatLng bd09ToGcj02(LatLng latLng) {
        // Pi scaled by 3000/180 (about 52.36); it multiplies a coordinate inside the sin/cos
        // correction terms and is not pi itself.
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        // The BD09 offset (0.0065 lng, 0.006 lat) is removed first and the radius and angle
        // corrections come after; a BD09 point at lat 0.006, lng 0.0065 gives x = y = 0, z = 0 and
        // returns (0, 0).
        double x = latLng.longitude - 0.0065;
        double y = latLng.latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        double tempLat = z * Math.sin(theta);
        double tempLon = z * Math.cos(theta);
        return new LatLng(tempLat, tempLon);
    }

    /**
     * 将高德经纬度转化为百度经纬度
     */
    public static LatLng gcj02ToBd09(LatLng latLng) {
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        // Reverse order of bd09ToGcj02: the corrections are applied in polar form on the raw point
        // and the offset is added at the end.
        double x = latLng.longitude;
        double y = latLng.latitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(latLng.latitude * PI);
        double theta = Math.atan2(latLng.latitude, latLng.longitude) + 0.000003 * Math.cos(latLng.longitude * PI);
        double tempLat = z * Math.sin(theta) + 0.006;
        double tempLon = z * Math.cos(theta) + 0.0065;
        return new LatLng(tempLat, tempLon);
    }

    /**
     * Same math as bd09ToGcj02 on raw doubles; result[0] is the cosine component of x = lng, i.e.
     * the longitude, and result[1] the latitude, the reverse of the parameter order.
     */
    public static double[] bd09ToGcj02Coords(double lat, double lng) {
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double[] result = new double[2];
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * PI);
        result[0] = z * Math.cos(theta);
        result[1] = z * Math.sin(theta);
        return result;
    }

    /**
     * openBaiduNavigation reads the returned array as index 0 = latitude, index 1 = longitude; the
     * angle here is atan2(lng, lat), with the sine correction taken on lng and the cosine one on
     * lat.
     */
    private static double[] gcj02ToBd09Coords(double lat, double lng) {
        double PI = 3.14159265358979324 * 3000.0 / 180.0;
        double[] result = new double[2];
        double x = lng;
        double y = lat;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(lng * PI);
        double theta = Math.atan2(lng, lat) + 0.000003 * Math.cos(lat * PI);
        result[0] = z * Math.cos(theta) + 0.0065;
        result[1] = z * Math.sin(theta) + 0.006;
        return result;
    }

    /**
     * 判断是否安装百度地图客户端
     */
    public static boolean isBaiduMapInstalled() {
        return hasDataDir(BAIDU_MAP_PACKAGE);
    }

    /**
     * 判断是否安装高德地图客户端
     */
    public static boolean isAmapInstalled() {
        return hasDataDir(AMAP_PACKAGE);
    }

    /**
     * Tests for the package's private directory under /data/data instead of asking PackageManager,
     * so the result depends only on whether that path exists and is visible to this process.
     */
    private static boolean hasDataDir(String pkg) {
        File file = new File("/data/data/" + pkg);
        return file.exists();
    }

    /**
     * Scans every installed package PackageManager reports, using the app-wide context from
     * ConfigUtils; a null list or no name match gives false.
     */
    private static boolean isPackageInstalled(String pkg) {
        Context cxt = ConfigUtils.getContext();
        PackageManager manager = cxt.getPackageManager();
        List<PackageInfo> packages = manager.getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo temp : packages) {
                if (temp.packageName.equals(pkg)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断是否安装腾讯地图客户端
     */
    public static boolean isTencentMapInstalled() {
        return hasDataDir(TENCENT_MAP_PACKAGE);
    }

    /**
     * 打开百度地图导航客户端
     *
     * @param context
     * @param startLat      起点纬度
     * @param startLon      起点经度
     * @param startName     起点名称
     * @param destLat       终点纬度
     * @param destLon       终点经度
     * @param destPltName   终点名称
     */
    public static void openBaiduNavigation(Context context, double startLat, double startLon, String startName,
                                           double destLat, double destLon, String destPltName) {
        // A missing app ends the call with a toast, so no intent is fired at an absent package.
        if (!isPackageInstalled(BAIDU_MAP_PACKAGE)) {
            ToastUtils.show("请先安装百度地图客户端");
            return;
        }
        // Baidu is given BD09, so the destination, and the start below, are converted before being
        // written into the URI.
        double[] bDs2 = gcj02ToBd09Coords(destLat, destLon);
        double dLatBd09 = bDs2[0];
        double dLonBd09 = bDs2[1];
        StringBuilder sb = new StringBuilder("baidumap://map/direction?mode=driving&");
        // A start latitude of exactly 0 counts as no start point: the origin parameter is left out
        // of the URI.
        if (startLat != 0) {
            double[] bDs1 = gcj02ToBd09Coords(startLat, startLon);
            double sLatBd09 = bDs1[0];
            double sLonBd09 = bDs1[1];
            sb.append("origin=latlng:");
            sb.append(sLatBd09).append(",").append(sLonBd09);
            sb.append("|name:");
            // Uri.encode percent-encodes the name so characters such as '&', '|' or spaces cannot
            // break the query or the latlng|name pairing.
            sb.append(Uri.encode(startName));
        }
        sb.append("&destination=latlng:");
        sb.append(dLatBd09).append(",").append(dLonBd09);
        sb.append("|name:").append(Uri.encode(destPltName));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(sb.toString()));
        // setPackage restricts the intent to the Baidu app, so another app registered for the
        // scheme cannot receive it.
        intent.setPackage(BAIDU_MAP_PACKAGE);
        context.startActivity(intent);
    }

    /**
     * 打开高德地图导航
     *
     * @param context
     * @param startLat      起点纬度
     * @param startLon      起点经度
     * @param startName     起点名称
     * @param destLat       终点纬度
     * @param destLon       终点经度
     * @param destPltName   终点名称
     */
    public static void openAmapNavigation(Context context, double startLat, double startLon, String startName,
                                          double destLat, double destLon, String destPltName) {

        // No install check is made before starting this intent, and the points go in as given with
        // no BD09 conversion.
        StringBuilder sb = new StringBuilder();
        sb.append("androidamap://navi?sourceApplication=").append(DensityUtils.getAppName(context));
        // As with Baidu, a start latitude of 0 drops the whole sname/slat/slon group.
        if (startLat != 0) {
            sb.append("&sname=");  //名称
            sb.append(Uri.encode(startName));
            sb.append("&slat="); //纬度
            sb.append(startLat);
            sb.append("&slon="); //经度
            sb.append(startLon);
        }
        sb.append("&dlat=").append(destLat); //纬度
        sb.append("&dlon=").append(destLon);  //经度
        sb.append("&dname=").append(Uri.encode(destPltName)); //目的地
        sb.append("&dev=0").append("&t=0");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(sb.toString()));
        intent.setPackage(AMAP_PACKAGE);
        context.startActivity(intent);

    }

    /**
     * 高德调起导航
     *
     * @param context
     * @param lat     终点纬度
     * @param lon     终点经度
     * @param mName   终点名称
     */
    public static void openAmapRoutePlan(Context context, double lat, double lon, String mName) {
        // Only destination parameters are appended below; no start point is sent.
        if (!isPackageInstalled(AMAP_PACKAGE)) {
            ToastUtils.show("请先安装高德地图客户端");
            return;
        }
        StringBuffer buffer = new StringBuffer("amapuri://route/plan/?");
        buffer
                .append("sid=BGVIS1")
                .append("&did=BGVIS2")
                .append("&dlat=").append(lat)
                .append("&dlon=").append(lon)
                .append("&dname=").append(Uri.encode(mName))
                .append("&dev=0")
                .append("&t=0");
        // Logs the destination name under the tag "buffer", not the built URI.
        LogUtils.log("buffer", mName);
        Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(buffer.toString()));
        intent.setPackage(AMAP_PACKAGE);
        context.startActivity(intent);
    }

    /**
     * 打开腾讯地图导航客户端
     *
     * @param context
     * @param startLat      起点纬度
     * @param startLon      起点经度
     * @param startName     起点名称
     * @param destLat       终点纬度
     * @param destLon       终点经度
     * @param destPltName   终点名称
     */

    public static void openTencentNavigation(Context context, double startLat, double startLon, String startName,
                                             double destLat, double destLon, String destPltName) {
        if (!isPackageInstalled(TENCENT_MAP_PACKAGE)) {
            ToastUtils.show("请先安装腾讯地图客户端");
            return;
        }
        // Tencent receives the coordinates unconverted, written as "lat,lng" after the fromcoord
        // and tocoord keys.
        StringBuilder sb = new StringBuilder("qqmap://map/routeplan?type=drive&policy=0&referer=sampleapp");
        if (startLat != 0) {
            sb.append("&from=");
            sb.append(Uri.encode(startName));
            sb.append("&fromcoord=");
            sb.append(startLat).append(",").append(startLon);
        }
        sb.append("&to=");
        sb.append(Uri.encode(destPltName));
        sb.append("&tocoord=");
        sb.append(destLat).append(",").append(destLon);

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(sb.toString()));
        intent.setPackage(TENCENT_MAP_PACKAGE);

        context.startActivity(intent);
    }

}
