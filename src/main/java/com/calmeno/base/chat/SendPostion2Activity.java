/*
 * Lets the user pick a place on an AMap map and sends it back to the chat either as coordinates
 * with an address or, in mode 1, as an uploaded map screenshot. A location fix or a finished
 * camera move stores latLng and starts a reverse geocode; its result shows the address and reloads
 * nearby POIs into the bottom-sheet list. Picking a list item sets itemSelected so the camera and
 * geocode callbacks keep the item's name instead of overwriting it. The result leaves through
 * EventBus as a SelectBean, posted either at commit or in showImage after the presenter upload.
 */
package com.calmeno.base.chat;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.KeyboardUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.gyf.immersionbar.ImmersionBar;
import com.calmeno.base.R;
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.chat.presenter.SendPositionPresenter;
import com.calmeno.base.chat.view.SendPositionView;
import com.calmeno.base.constant.AppConstants;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.GdPoiBean;
import com.calmeno.base.entity.SelectBean;
import com.calmeno.base.utils.BitmapUtils;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.RecyclerViewUtils;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.utils.ViewUtils;
import com.calmeno.common.adapter.BaseRecyclerAdapter;
import com.calmeno.common.utils.StringUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhpan.bannerview.utils.BannerUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SendPostion2Activity extends BaseActivity<SendPositionPresenter> implements SendPositionView, AMap.OnMyLocationChangeListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, BaseRecyclerAdapter.ChildClickListener, PoiSearch.OnPoiSearchListener {
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Filled in by SendPostion2Activity_ViewBinding; the map's lifecycle calls are forwarded from
     * this activity's own onCreate-stage, pause, resume, save and destroy methods.
     */
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.position_location_img)
    public ImageView position_location_img;
    @BindView(R.id.coordinatorlayout)
    public CoordinatorLayout coordinatorlayout;
    @BindView(R.id.map_layout)
    public FrameLayout map_layout;
    @BindView(R.id.static_ed_layout)
    public LinearLayout static_ed_layout;
    @BindView(R.id.search_ed_layout)
    public LinearLayout search_ed_layout;
    @BindView(R.id.cancel_tv)
    public TextView cancel_tv;
    @BindView(R.id.bottom_sheet_layout)
    public LinearLayout bottom_sheet_layout;
    @BindView(R.id.cancel_layout)
    public FrameLayout cancel_layout;
    @BindView(R.id.search_ed)
    public EditText search_ed;
    @BindView(R.id.loading_address_progress_bar)
    public ProgressBar loading_address_progress_bar;
    @BindView(R.id.recycleView)
    public RecyclerView recycleView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    private int mode = 0;//1：上传地图截图，其他：直接返回位置
    /**
     * Zero-based POI page index; new searches reset it to 0 and each scroll stop adds one, so
     * results for later pages are appended to poiList.
     */
    private int pageNum = 0;
    /**
     * Set by onItemClick and cleared at the end of onRegeocodeSearched, so for one pick the camera
     * callbacks and the geocode result leave the picked item's name on screen.
     */
    private boolean itemSelected = false;
    private BottomSheetBehavior bottomSheetBehavior;
    private AMap aMap;
    private MyLocationStyle locationStyle;
    private double latitude;
    private double longitude;
    /**
     * Stays null until the first location fix or camera stop; searchPoi and setStaticMode do
     * nothing map-related until it is set.
     */
    private LatLng latLng;
    private GeocodeSearch geocodeSearch;
    private String address;
    private String cityName;
    /**
     * Shared by reference with poiAdapter, so it is only ever cleared or appended in place and
     * followed by notifyDataSetChanged.
     */
    private List<GdPoiBean> poiList;
    private GMapPoiListAdapter poiAdapter;
    private String locationName;
    private String searchKeyword;
    /**
     * Holds the latest query; onPoiSearched compares each result's query with it to drop results
     * from queries that have since been replaced.
     */
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    private ArrayList<PoiItem> poiItems;

    @Override
    protected boolean isImmersionBarNeeded() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_postion2;
    }

    private void moveCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    private void setStaticMode(boolean show) {
        // 8 is View.GONE, so true shows the static bar and the centre pin and hides the search
        // layout, and false does the opposite.
        this.search_ed_layout.setVisibility(show ? 8 : View.VISIBLE);
        this.static_ed_layout.setVisibility(show ? View.VISIBLE : 8);
        this.pageNum = 0;
        this.position_location_img.setVisibility(show ? View.VISIBLE : 8);
        if (show) {
            // Clearing the text fires the TextWatcher, which in turn clears the list and runs a
            // fresh keyword-less search around latLng.
            this.search_ed.setText("");
            // The camera recentres only once latLng is set. The view is zoom 12, tilt 30, bearing
            // 30, the same one used for location fixes and item picks.
            if (latLng != null) {
                moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(latLng.latitude, latLng.longitude), 12, 30, 30)));
            }
            if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        } else {
            // Leaving static mode opens the sheet fully so the search results have room.
            if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    /**
     * Must run before init, because initMap registers map listeners whose callbacks use poiList,
     * poiAdapter and bottomSheetBehavior.
     */
    private void initViews() {
        this.poiList = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        poiAdapter = new GMapPoiListAdapter(this.poiList, this);
        recycleView.setAdapter(poiAdapter);
        recycleView.setLayoutManager(manager);
        poiAdapter.setOnItemClickListener(this);
        this.bottomSheetBehavior = BottomSheetBehavior.from(this.bottom_sheet_layout);
        this.bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int status) {
                // 3 and 4 are BottomSheetBehavior's expanded and collapsed states; cancel_layout
                // is animated with a 26dp height, passing false when the sheet opens and true when
                // it closes.
                if (status == 3) {
                    ViewUtils.animateViewHeight(cancel_layout, false, BannerUtils.dp2px(26.0f), 0);
                }
                if (status == 4) {
                    ViewUtils.animateViewHeight(cancel_layout, true, BannerUtils.dp2px(26.0f), 0);
                }
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });
        this.recycleView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each time scrolling stops, the next page is requested; for example after page 0
                // is shown, a stop raises pageNum to 1 and 20 more results are appended. This is
                // skipped while search_ed is visible and holds text.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    pageNum++;
                    if (search_ed.getVisibility() != View.VISIBLE || search_ed.getText().toString().isEmpty()) {
                        searchPoi();
                    }
                }
            }
        });
        this.search_ed.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only an Enter key-down with non-empty text restarts the search; returning false
                // lets the key event carry on to other handlers.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN && !search_ed.getText().toString().isEmpty()) {
                    KeyboardUtils.hideSoftInput(SendPostion2Activity.this);
                    pageNum = 0;
                    poiList.clear();
                    poiAdapter.notifyDataSetChanged();
                    searchPoi();
                }
                return false;
            }
        });
        this.search_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit, including the programmatic clear in setStaticMode, restarts from
                // page 0 with an empty list.
                pageNum = 0;
                poiList.clear();
                poiAdapter.notifyDataSetChanged();
                searchPoi();
            }
        });
    }

    private void initLocationStyle() {
        locationStyle = new MyLocationStyle();
        // The stored style is reused by the return-to-location button, which reapplies it with the
        // same type 1.
        locationStyle.myLocationType(1);
        locationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(locationStyle);
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);
    }

    private void saveMapScreenshot() {
        aMap.getMapScreenShot(new AMap.OnMapScreenShotListener() {
            @Override
            public void onMapScreenShot(Bitmap bitmap) {
            }

            @Override
            public void onMapScreenShot(final Bitmap bitmap, int status) {
                RxPermissions rxPermission = new RxPermissions(SendPostion2Activity.this);
                rxPermission.request(PERMISSIONS)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                presenter.uploadImage(IntentKeys.bitmapCache, AppConstants.LoginPrefs.getUserToken(), BitmapUtils.saveBitmapToTempFile(bitmap).getPath());
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        });
    }

    /**
     * Each map entry is copied into the intent through ImagePreviewHelper; the typeLabel extra
     * decides the mode read in init.
     */
    public static <T> void launch(Context activity, Map<String, T> parms) {
        Intent intent = new Intent(activity, SendPostion2Activity.class);
        ImagePreviewHelper.putExtras(intent, parms);
        activity.startActivity(intent);
    }

    @Override
    protected SendPositionPresenter createPresenter() {
        return new SendPositionPresenter(this);
    }

    protected void searchPoi() {
        // An empty keyword is still sent, which gives a plain nearby search around latLng.
        this.searchKeyword = this.search_ed.getText().toString().trim();
        this.poiQuery = new PoiSearch.Query(this.searchKeyword, "", "");
        this.poiQuery.setPageSize(20);
        // 设置查询页码
        this.poiQuery.setPageNum(this.pageNum);
        if (latLng != null) {
            try {
                this.poiSearch = new PoiSearch(this, this.poiQuery);
                this.poiSearch.setOnPoiSearchListener(this);
                // Searches within 5000 metres of the current latLng; results arrive in
                // onPoiSearched on the listener set just above.
                this.poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latLng.latitude, latLng.longitude), 5000, true));
                this.poiSearch.searchPOIAsyn();
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
    }

    //逆地理编码
    public void searchAddress(LatLonPoint latLonPoint) {
        // Asks for the address within 5000 metres of the point using AMap coordinates; the answer
        // arrives in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 5000, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    public void init() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        // Defaults to -1 when the extra is absent, which takes the non-screenshot branch at
        // commit.
        mode = getIntent().getIntExtra(IntentKeys.typeLabel, -1);
        int statusBarColorId = R.color.white;
        if (statusBarColorId != 0) {
            immersionBar.navigationBarColor(statusBarColorId)
                    .autoDarkModeEnable(true, 0.2f);
        }
        immersionBar.init();
        initMap();
    }

    @Override
    protected void initData() {
        ImmersionBar immersionBar = ImmersionBar.with(this);
        mode = getIntent().getIntExtra(IntentKeys.typeLabel, -1);
        int statusBarColorId = R.color.white;
        if (statusBarColorId != 0) {
            immersionBar.navigationBarColor(statusBarColorId)
                    .autoDarkModeEnable(true, 0.2f);
        }
        immersionBar.init();
    }

    public void initMap() {
        // The map and its location style are set up once; setMyLocationEnabled makes the map start
        // reporting fixes to onMyLocationChange.
        if (aMap == null) {
            aMap = mapView.getMap();
            initLocationStyle();
        }
        //逆地理编码
        try {
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnCameraChangeListener(this);
    }

    /**
     * cityName is always overwritten, even when the label is being hidden with empty strings.
     */
    public void showAddressName(boolean show, String addressName, String cityName) {
        if (show) {
            this.tv_name.setVisibility(View.VISIBLE);
        } else {
            this.tv_name.setVisibility(8);
        }
        tv_name.setText(addressName);
        this.cityName = cityName;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Any camera movement hides the address label until the reverse geocode for the new centre
        // comes back, unless a list item was just picked.
        if (!itemSelected) {
            showAddressName(false, "", "");
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        Log.d("BDLocation", "onCameraChangeFinish:" + cameraPosition.toString());
        if (cameraPosition == null) {
            return;
        }
        // The map centre becomes the chosen point only for moves the user made; the camera move
        // that onItemClick makes keeps the item's coordinates.
        if (!itemSelected) {
            this.latitude = cameraPosition.target.latitude;
            this.longitude = cameraPosition.target.longitude;
            this.latLng = new LatLng(latitude, longitude);
            Log.d("mLatitude", this.longitude + "," + this.latitude);
            searchAddress(new LatLonPoint(this.latitude, longitude));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时调用mapView.onDestroy()，实现地图生命周期管理
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            Log.e("amap1", "onMyLocationChange 定位成功" + location.toString());
            // Recentres on the fix with zoom 12, tilt 30 and bearing 30, then reverse-geocodes the
            // new point.
            moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), 12, 30, 30)));
            this.latitude = location.getLatitude();
            this.longitude = location.getLongitude();
            this.latLng = new LatLng(location.getLatitude(), location.getLongitude());
            Log.d("mLatitude", this.longitude + "," + this.latitude);
            searchAddress(new LatLonPoint(this.latitude, longitude));
        } else {
            Log.e("amap1", "定位失败");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mapView.onPause()，实现地图生命周期管理
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Only result code 1000 is treated as a usable result; any other code shows the "no data"
        // toast.
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // A result whose query differs from the latest poiQuery is silently dropped, so
                // replies to replaced searches never reach the list.
                if (result.getQuery().equals(this.poiQuery)) {// 是否是同一条
                    this.poiItems = result.getPois();// 取得当前页的poiitem数据
                    if (poiItems != null && poiItems.size() > 0) {
                        if (poiItems != null && poiItems.size() > 0) {
                            for (PoiItem item : poiItems) {
                                Log.d("SendPosition2Activity", item.getTitle() + "   " + item.getAdName() + "   ");
                                // Each POI becomes an unchecked GdPoiBean with its title, district
                                // name and coordinates, keeping the PoiItem so onItemClick can
                                // read its city.
                                GdPoiBean bean = new GdPoiBean(false, null, item.getTitle(), item.getAdName(), "",
                                        new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()), 0, item);
                                poiList.add(bean);
                            }
                            loading_address_progress_bar.setVisibility(View.GONE);
                            poiAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtils.show("对不起，没有搜索到相关数据！");
                    }
                }
            } else {
                ToastUtils.show("对不起，没有搜索到相关数据！");
            }
        } else {
            ToastUtils.show("对不起，没有搜索到相关数据！");
        }
    }


    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null && result.getRegeocodeAddress().getFormatAddress() != null) {
                Log.d("mLatitude", result.getRegeocodeQuery().getPoint().getLongitude() + "," + result.getRegeocodeQuery().getPoint().getLatitude());
                if (!this.itemSelected) {
                    Log.d("mLatitude", result.getRegeocodeQuery().getPoint().getLongitude() + "," + result.getRegeocodeQuery().getPoint().getLatitude() + "onRegeocodeSearched");
                    // The formatted address is kept for commit only when the point came from a
                    // location fix or camera stop; after a list pick, address stays as the item's
                    // title.
                    address = result.getRegeocodeAddress().getFormatAddress();
                    showAddressName(true, address, result.getRegeocodeAddress().getCity());
                }
                // Whatever the source, the POI list is rebuilt from page 0 around the point just
                // geocoded, and the next camera stop will again update the location.
                this.itemSelected = false;
                this.pageNum = 0;
                this.poiList.clear();
                this.poiAdapter.notifyDataSetChanged();
                searchPoi();
            } else {
                ToastUtils.show("对不起，没有搜索到相关数据！");
            }
        } else {
            // Failure codes are shown to the user as the raw number.
            ToastUtils.show("" + rCode);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mapView.onResume()，实现地图生命周期管理
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mapView.onSaveInstanceState(outState)，实现地图生命周期管理
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @OnClick({R.id.return_to_location_bt, R.id.tv_commit, R.id.static_ed_layout, R.id.finish_tv, R.id.cancel_tv, R.id.cancel_layout, R.id.search_ed})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.return_to_location_bt) {
            // Reapplies the stored style with location type 1.
            this.aMap.setMyLocationStyle(this.locationStyle.myLocationType(1));
        } else if (id == R.id.static_ed_layout) {
            setStaticMode(false);
            this.poiAdapter.notifyDataSetChanged();
            this.search_ed.setFocusable(true);
            this.search_ed.setFocusableInTouchMode(true);
            this.search_ed.requestFocus();
            KeyboardUtils.showSoftInput(SendPostion2Activity.this);
        } else if (id == R.id.cancel_tv) {
            setStaticMode(true);
        } else if (id == R.id.cancel_layout) {
            setStaticMode(true);
        } else if (id == R.id.search_ed) {
            // Tapping the search box expands the sheet only when it is collapsed, leaving other
            // states alone.
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        } else if (id == R.id.finish_tv) {
            finish();
        } else if (id == R.id.tv_commit) {
            if (mode == 1) {
                saveMapScreenshot();
            } else {
                // Sends type 5 with the current coordinates, the address or "" when empty, the
                // label text, an empty image path and the city.
                SelectBean selectBean = new SelectBean(5, latitude, longitude, StringUtils.isEmpty(address) ? "" : address, tv_name.getText().toString(), "", cityName);
                org.greenrobot.eventbus.EventBus.getDefault().post(selectBean);
                finish();
            }
        }
    }


    @Override
    public void showProgress(int progress) {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void prepareData(Bundle savedInstanceState) {
        super.prepareData(savedInstanceState);
        // The map view must receive onCreate before initMap calls getMap, so it comes before init.
        mapView.onCreate(savedInstanceState);
        initViews();
        init();
    }

    @Override
    public void onItemClick(View view, int position) {
        this.itemSelected = true;
        // Only the clicked row is checked; all others are cleared so at most one shows as
        // selected.
        for (int i = 0; i < poiList.size(); i++) {
            if (i == position) {
                poiList.get(i).isCheck = true;
            } else {
                poiList.get(i).isCheck = false;
            }
        }
        RecyclerViewUtils.scrollToPosition(recycleView, position);
        poiAdapter.notifyDataSetChanged();

        this.latLng = new LatLng(poiList.get(position).latLng.latitude, poiList.get(position).latLng.longitude);
        this.address = poiList.get(position).title;
        this.latitude = this.latLng.latitude;
        this.longitude = this.latLng.longitude;
        // This camera move still fires the camera callbacks, but itemSelected makes them keep the
        // item's coordinates and name.
        moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(this.latLng, 12, 30, 30)));
        this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        this.position_location_img.setVisibility(View.VISIBLE);
        Log.d("mLatitude", this.longitude + "," + this.latitude + "  , " + poiList.get(position).title);
        showAddressName(true, poiList.get(position).title, poiList.get(position).poiInfo.getCityName());
        // The reverse geocode clears itemSelected and reloads nearby POIs around the picked place.
        searchAddress(new LatLonPoint(this.latLng.latitude, this.latLng.longitude));
    }

    @Override
    public void showImage(String addressPath) {
        SelectBean selectBean = new SelectBean(5, latitude, longitude, address, tv_name.getText().toString(), addressPath, "");
        org.greenrobot.eventbus.EventBus.getDefault().post(selectBean);
        finish();
    }
}
