/*
 * Holds shared static dialog helpers and the app's location flow. The location flow runs in this
 * order: checkLocationService, then requestLocationPermission, then initLocation, then
 * locationListener. That chain stores the position in AppConstants and posts LocationViewEvent
 * results, and the shared finished flag stops the client from being started twice. showCityPicker
 * builds the city picker and restarts that chain when no city is known yet. The confirm, edit,
 * hint and wheel-selection dialogs take their labels and listeners from the caller. Only the hint
 * dialog is held in a static field, so only one can be open at a time.
 */
package com.calmeno.base.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.BottomPopupView;
import com.calmeno.base.R;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.utils.wheel.WheelItem;
import com.calmeno.base.utils.tools.wheelview.WheelView;
import com.calmeno.base.widget.HintSavePopup;
import com.calmeno.common.citypicker.CityPicker;
import com.calmeno.common.citypicker.model.City;
import com.calmeno.common.citypicker.model.HotCity;
import com.calmeno.common.citypicker.model.LocatedCity;
import com.calmeno.common.utils.StringUtils;
import com.calmeno.common.entity.CityEvent;
import com.calmeno.common.event.LocationViewEvent;
import com.calmeno.res.widget.ClearEditText;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class DialogUtil {

    /**
     * Created for the activity passed in and reused while that same activity calls.
     */
    private static RxPermissions rxPermissions;

    /**
     * The activity that the cached RxPermissions was built for. It is compared by identity so that
     * a new activity gets a fresh instance.
     */
    private static Activity rxPermissionsActivity;

    private final static String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};


    /**
     * Written only by showCityPicker and read by locationListener. It stays null until a city
     * picker has been shown.
     */
    static Activity activity;

    /**
     * Set once location has started, to stop the client from being re-created.
     * checkLocationService and the picker's onLocate reset it so that the flow can run again.
     */
    public static boolean finished;

    /**
     * Cancels the permission request saved in onSubscribe. It does nothing if no request has been
     * made yet.
     */
    public static void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    static Disposable disposable = null;

    /**
     * Codes matched with equals by the edit dialogs. A code that matches none of them leaves the
     * input type from the layout unchanged.
     */
    public interface InputTypes {
        String NUMBER = "1";
        String TEXT = "2";
        String NUMBER_PASSWORD = "3";
        String DECIMAL = "4";
        String PASSWORD = "5";
    }


    /**
     * Asks for both location permissions and reports the result as a LocationViewEvent. True is
     * posted when permission is refused or the client could not be created. False is posted once
     * location has started.
     */
    public static void requestLocationPermission(Activity activity) {
        getRxPermissions(activity).request(LOCATION_PERMISSIONS).subscribe(new Observer<Boolean>() {
            @Override
            public void onNext(Boolean o) {
                if (o) { //已授权
                    // The lock on BaseActivity.class and the finished flag make sure that only the
                    // first granted result in a run starts location. Later results return without
                    // posting anything.
                    synchronized (BaseActivity.class) {
                        if (finished) {
                            return;
                        }
                        if (!finished) {
                            initLocation(activity);
                            // initLocation sets the client to null when building it threw. In that
                            // case the failure is reported and finished stays false, so a later
                            // request can try again.
                            if (locationClient == null) {
                                postLocationViewEvent(true);
                                return;
                            }
                            finished = true;
                            Log.d("TabActivity", finished + "isfinish ");
                        }
                        postLocationViewEvent(false);
                    }
                } else { //未授权
                    postLocationViewEvent(true);
                }
            }

            @Override
            public void onComplete() {
                Log.d("TabActivity", "onComplete");
            }

            @Override
            public void onError(Throwable throwable) {
                Log.d("TabActivity", throwable.toString());
            }

            @Override
            public void onSubscribe(@NonNull Disposable d) {
                // Saved so that dispose can cancel a permission request that is still pending.
                disposable = d;
            }
        });

    }

    /**
     * Returns the cached instance while the same activity keeps calling. For example, a call from
     * activity A, then another from A, reuse one instance, but a call from activity B replaces it.
     */
    protected static RxPermissions getOrCreateRxPermissions(Activity activity) {
        if (rxPermissions == null || rxPermissionsActivity != activity) {
            rxPermissions = new RxPermissions(activity);
            rxPermissionsActivity = activity;
        }
        return rxPermissions;
    }

    public static RxPermissions getRxPermissions(Activity activity) {
        return getOrCreateRxPermissions(activity);
    }

    /**
     * Receives repeated updates from the client started by initLocation. A null location is
     * ignored.
     */
    public static AMapLocationListener locationListener = new AMapLocationListener() {

        @Override
        public void onLocationChanged(AMapLocation location) {
            if (null != location) {
                // An error code of 0 means the fix succeeded. Any other code is only logged, and
                // the values in AppConstants keep their last contents.
                if (location.getErrorCode() == 0) {
                    //定位成功回调信息，设置相关消息
                    String country = location.getCountry();
                    String province = location.getProvince();
                    String address = location.getCity();
                    String district = location.getDistrict();
                    String street = location.getStreet();

                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    AppConstants.longitude = longitude;
                    AppConstants.latitude = latitude;
                    AppConstants.city = address;
                    // The parts are joined with no separator. For example, city "C", district "D"
                    // and street "S" give "CDS".
                    AppConstants.address = address + district + street;
                    // Casts the activity last given to showCityPicker; nothing is sent to the
                    // picker when none was shown yet or it is not a FragmentActivity.
                    if (activity instanceof FragmentActivity) {
                        CityPicker.from((FragmentActivity) activity).locateComplete(new LocatedCity(AppConstants.city, "", ""), 132);
                    }
                    LogUtils.log("AMap>>>", AppConstants.address);
                } else {
                    //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                    Log.e("AmapError", "location Error, ErrCode:"
                            + location.getErrorCode() + ", errInfo:"
                            + location.getErrorInfo());
                }
            }
        }
    };

    /**
     * Null both before the first start and after a start that failed. requestLocationPermission
     * reads it to tell whether initLocation worked.
     */
    static AMapLocationClient locationClient = null;
    static AMapLocationClientOption locationOption = null;

    /**
     * 初始化定位相关设置
     *
     * @param activity
     */
    public static void initLocation(Activity activity) {

        Log.d("onReceiveLocation11", HardwareUtil.getDeviceInfo(activity) + "  initLocation  ");

        // Stops and destroys the previous client before a new one is made, so repeated calls never
        // leave two clients sending updates.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
        try {
            locationClient = new AMapLocationClient(activity);
            locationClient.setLocationListener(locationListener);
            locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            locationOption.setNeedAddress(true);
            // With once-location off and an interval of 2000, updates keep arriving about every
            // two seconds until the client is stopped.
            locationOption.setOnceLocation(false);
            locationOption.setWifiActiveScan(true);
            locationOption.setMockEnable(false);
            locationOption.setInterval(2000);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
            locationClient = null;
        }
    }

    /**
     * Records the activity for locationListener, then shows the picker. Its pick and locate
     * callbacks go back out through EventBus and the location flow.
     */
    public static void showCityPicker(FragmentActivity activity, final String type) {
        DialogUtil.activity = activity;
        ArrayList<HotCity> hotCities = new ArrayList<>();
        // The "全部" entry is added only when type is non-null and is not "3", "4" or "5". For
        // example, type "1" gives six hot cities, while type "3" or a null type gives five.
        if (type != null && (!type.equals("3") && !type.equals("4") && !type.equals("5"))) {
            hotCities.add(new HotCity("全部", "全部", ""));
        }
        hotCities.add(new HotCity("北京", "北京", "101010100"));
        hotCities.add(new HotCity("上海", "上海", "101020100"));
        hotCities.add(new HotCity("广州", "广东", "101280101"));
        hotCities.add(new HotCity("深圳", "广东", "101280601"));
        hotCities.add(new HotCity("杭州", "浙江", "101210101"));
        CityPicker cityPicker = CityPicker.from(activity).enableAnimation(false)
                .setAnimationStyle(R.style.CustomAnim)
                .setLocatedCity(null)
                .setHotCities(hotCities)
                .setOnPickListener(new com.calmeno.common.citypicker.adapter.OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        // The picker's type is passed on unchanged, so subscribers can tell which
                        // screen made the pick.
                        EventBus.getDefault().post(new CityEvent(1, data.getCode(), data.getName(), type));
                    }

                    @Override
                    public void onLocate() {
                        // If a city is already known, it is reported after a delay of 1000 ms.
                        // Otherwise the flag is reset and the permission and location chain starts
                        // again.
                        if (StringUtils.isNotEmpty(AppConstants.city)) {
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CityPicker.from(activity).locateComplete(new LocatedCity(AppConstants.city, "", ""), 132);
                                }
                            }, 1000);
                        } else {
                            finished = false;
                            checkLocationService(activity);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
        cityPicker.show();
    }

    /**
     * Both branches reset finished. When location services are off, true is posted at once and no
     * permission is asked for.
     */
    public static void checkLocationService(Activity activity) {
        if (LocationUtils.isLocationEnabled(activity)) {
            finished = false;
            requestLocationPermission(activity);
        } else {
            finished = false;
            postLocationViewEvent(true);
        }
    }

    /**
     * The one hint dialog that is open. The button handlers in showHintDialog set it back to null.
     */
    static Dialog hintDialog = null;

    public static void postLocationViewEvent(boolean event) {
        EventBus.getDefault().post(new LocationViewEvent(event));
    }

    /**
     * Confirm stays hidden when no listener is given or when confirmString is empty, and cancel
     * stays hidden when cancleString is empty. The divider goes as soon as either button is
     * hidden. The confirm listener does not close the dialog itself, so the caller uses the
     * returned Dialog for that.
     */
    public static synchronized Dialog showConfirmDialog(Context context, String msg, View.OnClickListener confirmListener, String confirmString, String cancleString) {
        Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_view_common_confirm);

        TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_msg = dialog.findViewById(R.id.tv_msg);
        View view_lines = dialog.findViewById(R.id.view_lines);

        tv_cancel.setText(cancleString);

        if (confirmListener != null) {
            tv_confirm.setOnClickListener(confirmListener);
            tv_confirm.setVisibility(View.VISIBLE);
            tv_confirm.setText(confirmString);
        } else {
            tv_confirm.setVisibility(View.GONE);
        }

        // An empty msg keeps whatever text the layout already has.
        if (!TextUtils.isEmpty(msg)) {
            tv_msg.setText(msg);
        }

        if (TextUtils.isEmpty(cancleString)) {
            view_lines.setVisibility(View.GONE);
            tv_cancel.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(confirmString)) {
            view_lines.setVisibility(View.GONE);
            tv_confirm.setVisibility(View.GONE);
        }
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    /**
     * inputType must not be null, because equals is called on it. On confirm the dialog closes
     * first, then the listener receives the ClearEditText as its View so it can read the text.
     * confirmListener must not be null, or the confirm tap throws.
     */
    public static synchronized Dialog showEditDialog(Context context, String hint2, String old_value, View.OnClickListener confirmListener, String confirmString, String cancleString, String inputType, String mark) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_view_common_edit2);

        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
        ClearEditText clear_edit = dialog.findViewById(R.id.clear_edit);
        if (inputType.equals(InputTypes.NUMBER)) {
            clear_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (inputType.equals(InputTypes.NUMBER_PASSWORD)) {
            // The NUMBER_PASSWORD code sets the number class with the password variation.
            clear_edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
        if (inputType.equals(InputTypes.TEXT)) {
            clear_edit.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // PASSWORD only masks the characters and keeps the layout's input type, unlike
        // NUMBER_PASSWORD, which replaces the input type.
        if (inputType.equals(InputTypes.PASSWORD)) {
            clear_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (inputType.equals(InputTypes.DECIMAL)) {
            clear_edit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        }
        tv_cancel.setText(cancleString);
        tv_confirm.setText(confirmString);

        clear_edit.setHint(hint2);
        // An empty old_value leaves the field blank so that the hint shows.
        if (!TextUtils.isEmpty(old_value)) {
            clear_edit.setText(old_value);
        }
        if (TextUtils.isEmpty(cancleString)) {
            tv_cancel.setVisibility(View.GONE);
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
        }
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
        tv_confirm.setOnClickListener(v -> {
            dialog.dismiss();
            confirmListener.onClick(clear_edit);
        });
        dialog.show();
        return dialog;
    }


    /**
     * Works like showEditDialog but uses another layout and a length check on confirm.
     */
    public static synchronized Dialog showEditDialogWithLimit(Context context, String hint2, String old_value, View.OnClickListener confirmListener, String confirmString, String cancleString, String inputType, String mark) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.setContentView(R.layout.dialog_view_common_edit3);
        TextView tv_cancel = dialog.findViewById(R.id.tv_cancel);
        TextView tv_confirm = dialog.findViewById(R.id.tv_confirm);
        ClearEditText clear_edit = dialog.findViewById(R.id.clear_edit);
        if (inputType.equals(InputTypes.NUMBER)) {
            clear_edit.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        if (inputType.equals(InputTypes.NUMBER_PASSWORD)) {
            clear_edit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        }
        if (inputType.equals(InputTypes.TEXT)) {
            clear_edit.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        if (inputType.equals(InputTypes.PASSWORD)) {
            clear_edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        if (inputType.equals(InputTypes.DECIMAL)) {
            clear_edit.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        }
        tv_cancel.setText(cancleString);
        tv_confirm.setText(confirmString);

        clear_edit.setHint(hint2);
        if (!TextUtils.isEmpty(old_value)) {
            clear_edit.setText(old_value);
        }
        if (TextUtils.isEmpty(cancleString)) {
            tv_cancel.setVisibility(View.GONE);
        } else {
            tv_cancel.setVisibility(View.VISIBLE);
        }
        tv_cancel.setOnClickListener(v -> dialog.dismiss());
        tv_confirm.setOnClickListener(v -> {
            // Counts characters with String.length. For example, 11 characters show the toast and
            // keep the dialog open, while 10 characters close it and call the listener.
            if (clear_edit.getText().toString().length() > 10){
                ToastUtils.show("昵称最多只能输入10个字哦");
                return;
            }
            dialog.dismiss();
            confirmListener.onClick(clear_edit);
        });
        dialog.show();
        return dialog;
    }

    /**
     * Returns null and shows nothing while an earlier hint dialog is still held and its owner is
     * null or still alive. A new dialog is built only when none is held or its owner activity is
     * finishing or destroyed.
     */
    public static synchronized Dialog showHintDialog(String hint, @NonNull Context mContext, String title, String title2, String title3, String entrance1, String entrance2, HintSavePopup.HintInterface hintInterface, boolean isVerifyAccount) {
        if (hintDialog != null) {
            Activity owner = hintDialog.getOwnerActivity();
            if (owner == null || (!owner.isFinishing() && !owner.isDestroyed())) {
                return null;
            }
        }
        hintDialog = new Dialog(mContext, R.style.CustomDialog);
        if (mContext instanceof Activity) {
            // The owner is set only for an Activity context. For any other context the owner stays
            // null, which blocks later calls until a button is pressed.
            hintDialog.setOwnerActivity((Activity) mContext);
        }
        hintDialog.setContentView(R.layout.module_hint_popup);
        // Not cancelable, so only the two buttons clear hintDialog; one left over on a finished or
        // destroyed screen no longer blocks future calls.
        hintDialog.setCancelable(false);
        TextView hintNo = hintDialog.findViewById(R.id.tv_no);
        TextView hintOk = hintDialog.findViewById(R.id.tv_ok);
        TextView mainTitle = hintDialog.findViewById(R.id.tv_title);
        TextView subTitle = hintDialog.findViewById(R.id.tv_title2);
        TextView subTitle2 = hintDialog.findViewById(R.id.tv_title3);
        // In verify mode both subtitles are shown and title is ignored. The main line shows hint
        // after a label, and it is hidden when hint is null.
        if (isVerifyAccount) {
            subTitle.setVisibility(View.VISIBLE);
            subTitle2.setVisibility(View.VISIBLE);
            // For each button, a null label hides it. If both labels are null, neither button is
            // shown and the dialog cannot be closed from here.
            if (entrance1 == null) {
                hintNo.setVisibility(View.GONE);
            } else {
                hintNo.setVisibility(View.VISIBLE);
                hintNo.setText(entrance1);
            }
            if (entrance2 == null) {
                hintOk.setVisibility(View.GONE);
            } else {
                hintOk.setVisibility(View.VISIBLE);
                hintOk.setText(entrance2);
            }
            subTitle.setText(title2);
            subTitle2.setText(title3);
            if (hint != null) {
                mainTitle.setText("当前验证账号：" + hint);
                mainTitle.setVisibility(View.VISIBLE);
            } else {
                mainTitle.setVisibility(View.GONE);
            }
            // This overwrites the text set a few lines above, so only a non-null title2 is kept,
            // and null falls back to the fixed text.
            if (title2 != null) {
                subTitle.setText(title2);
            } else {
                subTitle.setText("其余账号将被冻结，如有疑问请联系客服");
            }
            subTitle2.setText("客服电话：0000-1234567");
        } else {
            subTitle.setVisibility(View.GONE);
            subTitle2.setVisibility(View.GONE);
            mainTitle.setVisibility(View.VISIBLE);
            mainTitle.setText(title);
            if (entrance1 == null) {
                hintNo.setVisibility(View.GONE);
            } else {
                hintNo.setVisibility(View.VISIBLE);
                hintNo.setText(entrance1);
            }
            if (entrance2 == null) {
                hintOk.setVisibility(View.GONE);
            } else {
                hintOk.setVisibility(View.VISIBLE);
                hintOk.setText(entrance2);
            }
        }
        // The "no" button reports (true, false) and the "ok" button reports (false, true). Both
        // then close the dialog and clear the held reference, so the next call can show a new
        // dialog.
        hintNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintInterface.setOnClick(true, false);
                hintDialog.dismiss();
                hintDialog = null;
            }
        });
        hintOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hintInterface.setOnClick(false, true);
                hintDialog.dismiss();
                hintDialog = null;
            }
        });
        hintDialog.show();
        return hintDialog;
    }

    /**
     * A bottom popup with a single wheel column. The wheel shows each item's label and is matched
     * against the item values. On confirm the popup closes and the WheelView is passed to the
     * listener.
     */
    private static class DialogSeleteOneLine extends BottomPopupView {
        private String selectedValue;
        private View.OnClickListener confirmListener;
        private ArrayList<WheelItem> items;

        private String title;

        public DialogSeleteOneLine(@NonNull Context context, String t, String value, ArrayList<WheelItem> anyTypes, View.OnClickListener onClickListener) {
            super(context);
            this.selectedValue = value;
            this.confirmListener = onClickListener;
            this.items = anyTypes;
            this.title = t;
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.dialogseleteoneline_layout;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            WheelView wheel_view_wv = findViewById(R.id.wheel_view_wv);
            TextView tv_confirm = findViewById(R.id.tv_confirm);
            TextView tv_cancel = findViewById(R.id.tv_cancel);
            TextView tv_title = findViewById(R.id.tv_title);
            tv_title.setText(title);
            tv_cancel.setOnClickListener(v -> dismiss());
            ArrayList<String> itemValues = new ArrayList<>();
            // The selection defaults to the first row when selectedValue is empty or matches no
            // value.
            int selectedItem = 0;
            for (int i = 0; i < items.size(); i++) {
                itemValues.add(items.get(i).getLabel());
            }
            // With an empty list the wheel is never given items, but confirm still calls the
            // listener.
            if (items.size() > 0) {
                if (!TextUtils.isEmpty(selectedValue)) {
                    // Picks the first item whose value equals selectedValue. For example, with
                    // values "a", "b", "b" and selectedValue "b", row 1 is chosen.
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).getValue().equals(selectedValue)) {
                            selectedItem = i;
                            break;
                        }
                    }
                }
                wheel_view_wv.setItems(itemValues, selectedItem);
            }
            tv_confirm.setOnClickListener(v -> {
                dismiss();
                confirmListener.onClick(wheel_view_wv);
            });
        }
    }

    /**
     * Builds an XPopup with keyboard options around DialogSeleteOneLine, shows it and returns the
     * popup so the caller can close it.
     */
    public static synchronized BasePopupView showSelectOneLineDialog(Context context, String value, String title, ArrayList<WheelItem> anyTypes, View.OnClickListener onClickListener) {
        BasePopupView pop = new XPopup.Builder(context).autoOpenSoftInput(true).moveUpToKeyboard(true)
                .asCustom(new DialogSeleteOneLine(context, title, value, anyTypes, onClickListener)).show();
        return pop;
    }

}
