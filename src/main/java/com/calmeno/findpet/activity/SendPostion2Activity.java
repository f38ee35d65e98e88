/*
 * Lets the user pick a location on an AMap map and returns it, either by panning the map or by
 * choosing an entry from a paged list of nearby or keyword-matched points of interest shown in a
 * bottom sheet. Location fixes and finished camera moves store the map point in currentLatLng,
 * latitude and longitude and start a reverse geocode. Its callback fills the address label and
 * restarts the POI list from page 0 around that point. POI results arrive asynchronously in
 * onPoiSearched and are appended to poiBeans, which the adapter shares, so each new query is
 * preceded by clearing the list and resetting pageIndex. Picking a list item sets skipCameraUpdate
 * so the camera move and geocode it causes keep the picked title, and the next geocode answer
 * clears the flag.
 */
package com.calmeno.findpet.activity;

import android.content.Context;
import android.content.Intent;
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
import com.amap.api.maps.UiSettings;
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
import com.calmeno.base.base.BaseActivity;
import com.calmeno.base.base.mvp.BasePresenter;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.entity.GdPoiBean;
import com.calmeno.base.entity.SelectBean;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.ImagePreviewHelper;
import com.calmeno.base.utils.LogUtils;
import com.calmeno.base.utils.RecyclerViewUtils;
import com.calmeno.base.utils.ToastUtils;
import com.calmeno.base.utils.ViewUtils;
import com.calmeno.common.adapter.BaseRecyclerAdapter;
import com.calmeno.common.util.StringUtils;
import com.calmeno.findpet.R;
import com.calmeno.findpet.adapter.GdPoiListAdapter;
import com.zhpan.bannerview.g.a_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * description：备选定位页面
 */
public class SendPostion2Activity extends BaseActivity implements AMap.OnMyLocationChangeListener, AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener, BaseRecyclerAdapter.ChildClickListener, PoiSearch.OnPoiSearchListener {


    /**
     * Obtained from mapView in initMap; every map call below assumes initMap has already run,
     * which prepareData arranges through init.
     */
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    /**
     * latitude and longitude are assigned together with currentLatLng at every update in this
     * class and feed the SelectBean sent on commit.
     */
    private double latitude;
    private double longitude;
    private GeocodeSearch geocodeSearch;
    /**
     * Null until the first location fix or finished camera move; while null, searchPoi sends no
     * request and setSearchMode(true) leaves the camera where it is.
     */
    private LatLng currentLatLng;
    private String currentAddress;
    /**
     * City put into the SelectBean; set to an empty string whenever the camera starts moving, and
     * set again by a geocode result or a list pick.
     */
    private String currentCity;

    /**
     * This same list instance is handed to poiAdapter, so it is only cleared and appended to,
     * never replaced, and each change is followed by notifyDataSetChanged.
     */
    private List<GdPoiBean> poiBeans;
    private GdPoiListAdapter poiAdapter;
    private BottomSheetBehavior bottomSheetBehavior;
    private String selectedTitle;
    private String keyWord;
    /**
     * Most recent query built by searchPoi; onPoiSearched ignores responses whose query does not
     * equal it.
     */
    private PoiSearch.Query poiQuery;
    private PoiSearch poiSearch;
    private ArrayList<PoiItem> poiItems;
    /**
     * Read from the IntentKeys.typeLabel int extra, -1 when absent; only the value 1 routes the
     * commit button to commitSelection.
     */
    private int sourceType = 0;
    /**
     * Page requested from the POI search at 20 items per page; reset to 0 whenever the list is
     * cleared and raised by one on each idle scroll.
     */
    private int pageIndex = 0;
    // set while a list item was picked, so the following camera move does not overwrite the label
    private boolean skipCameraUpdate = false;
    /**
     * These fields are assigned by SendPostion2Activity_ViewBinding in the same package, which is
     * why mapView and tv_name can stay package-private.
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

    /**
     * Starts the screen with extras added by ImagePreviewHelper.putExtras from map; the commit
     * path depends on an int extra under IntentKeys.typeLabel being among them.
     */
    public static <T> void launch(Context context, Map<String, T> map) {
        Intent intent = new Intent(context, SendPostion2Activity.class);
        ImagePreviewHelper.putExtras(intent, map);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_send_postion2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void initData() {
        // Reads sourceType and passes R.color.white to the ImmersionBar chain; init repeats the
        // same two steps.
        ImmersionBar immersionBar = ImmersionBar.Y2(this);
        sourceType = getIntent().getIntExtra(IntentKeys.typeLabel, -1);
        int colorResId = R.color.white;
        if (colorResId != 0) {
            immersionBar.g1(colorResId).o(true, 0.2f);
        }
        immersionBar.P0();
    }

    /**
     * Enables the my-location layer with location type 1 and turns off the built-in locate button;
     * the return_to_location_bt handler re-applies this same style.
     */
    private void setupLocationStyle() {
        myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(1);

        myLocationStyle.showMyLocation(true);
        aMap.setMyLocationStyle(myLocationStyle);

        UiSettings mUiSettings = aMap.getUiSettings();
        mUiSettings.setMyLocationButtonEnabled(false);
        aMap.setMyLocationEnabled(true);

    }

    @OnClick({R.id.return_to_location_bt, R.id.static_ed_layout, R.id.search_ed, R.id.cancel_tv, R.id.cancel_layout, R.id.finish_tv, R.id.tv_commit})
    public void onViewClicked(View view) {
        // All seven clickable views wired by the binding land here and are told apart by id.
        int id = view.getId();
        if (id == R.id.return_to_location_bt) {
            myLocationStyle.myLocationType(1);
            aMap.setMyLocationStyle(myLocationStyle);
        } else if (id == R.id.static_ed_layout) {
            // Despite the argument name, false is the editing state: it shows the search field
            // layout, hides position_location_img and expands the sheet, then focus and the
            // keyboard are requested.
            setSearchMode(false);
            poiAdapter.notifyDataSetChanged();
            search_ed.setFocusable(true);
            search_ed.setFocusableInTouchMode(true);
            search_ed.requestFocus();
            KeyboardUtils.r(this);
        } else if (id == R.id.cancel_tv || id == R.id.cancel_layout) {
            // true returns to the static bar; the setText("") done there also fires
            // afterTextChanged, which reloads the nearby list.
            setSearchMode(true);
        } else if (id == R.id.search_ed) {
            // Tapping the field while the sheet is collapsed expands it; an already expanded or
            // moving sheet is left alone.
            if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else if (id == R.id.finish_tv) {
            finish();
        } else if (id == R.id.tv_commit) {
            // sourceType 1 goes to commitSelection; any other value, including -1 when the extra
            // is missing, builds the SelectBean and finishes.
            if (sourceType == 1) {
                commitSelection();
            } else {
                // The bean carries 5, the current coordinates, selectedTitle or "" when it is
                // empty, the shown address text, an empty string and currentCity; while the map is
                // moving both the label and the city are empty.
                EventBus.f().q(new SelectBean(5, latitude, longitude, StringUtils.isEmpty(selectedTitle) ? "" : selectedTitle, tv_name.getText().toString(), "", currentCity));
                finish();
            }
        }
    }

    /**
     * Switches between the static search bar (true) and the editable search field (false),
     * resetting pageIndex in both cases.
     */
    private void setSearchMode(boolean isSearchMode) {
        search_ed_layout.setVisibility(isSearchMode ? View.GONE : View.VISIBLE);
        static_ed_layout.setVisibility(isSearchMode ? View.VISIBLE : View.GONE);
        pageIndex = 0;
        position_location_img.setVisibility(isSearchMode ? View.VISIBLE : View.GONE);
        if (isSearchMode) {
            search_ed.setText("");
            // Recentres on the last chosen point at zoom 12, tilt 30 and bearing 30, the same
            // camera used for location fixes and list picks.
            if (currentLatLng != null) {
                moveCameraTo(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(currentLatLng.latitude, currentLatLng.longitude), 12, 30, 30)));
            }
            if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_COLLAPSED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        } else {
            if (bottomSheetBehavior.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }


    private void moveCameraTo(CameraUpdate cameraUpdate) {
        aMap.moveCamera(cameraUpdate);
    }

    @Override
    public void prepareData(Bundle savedInstanceState) {
        super.prepareData(savedInstanceState);
        // MapView must receive onCreate before init calls getMap; setupListeners runs before init
        // so poiBeans and poiAdapter exist before the first location or geocode callback touches
        // them.
        mapView.onCreate(savedInstanceState);
        setupListeners();
        init();
    }

    private void setupListeners() {
        poiBeans = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        poiAdapter = new GdPoiListAdapter(poiBeans, this);
        recycleView.setAdapter(poiAdapter);
        recycleView.setLayoutManager(layoutManager);
        poiAdapter.setOnItemClickListener(this);

        // cancel_layout is toggled off when the sheet expands and on when it collapses; other
        // states such as dragging leave it unchanged.
        bottomSheetBehavior = BottomSheetBehavior.from(bottom_sheet_layout);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    ViewUtils.toggleView(cancel_layout, false, a_2.a(26.0F), 0);
                }
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    ViewUtils.toggleView(cancel_layout, true, a_2.a(26.0F), 0);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        recycleView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Each idle scroll asks for the next page, which onPoiSearched appends. Example:
                // after a reset to 0, two idle scrolls raise pageIndex to 2 and request page 2.
                // When the field is visible and holds text, the index still grows but no request
                // is sent.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 自动加载
                    pageIndex += 1;
                    if (search_ed.getVisibility() != View.VISIBLE || search_ed.getText().toString().isEmpty()) {
                        searchPoi();
                    }
                }
            }
        });
        search_ed.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter on key-down with non-empty text restarts the search from page 0; returning
                // false lets the key event go on to the field's own handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (search_ed.getText().toString().isEmpty())
                        return false;
                    KeyboardUtils.j(SendPostion2Activity.this);
                    pageIndex = 0;
                    poiBeans.clear();
                    poiAdapter.notifyDataSetChanged();
                    searchPoi();
                    return false;
                }
                return false;
            }
        });
        search_ed.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the setText("") in setSearchMode, clears the list and
                // queries from page 0; blank text turns into a nearby search.
                pageIndex = 0;
                poiBeans.clear();
                poiAdapter.notifyDataSetChanged();
                searchPoi();
            }

        });

    }

    protected void searchPoi() {
        // A blank keyword makes a nearby search limited to a 5000-metre bound around
        // currentLatLng; any other keyword is searched in AppConstants.city without a bound.
        keyWord = search_ed.getText().toString().trim();
        LogUtils.log("keyWord", ">>>>" + keyWord);
        poiQuery = new PoiSearch.Query(keyWord, "", AppConstants.city);
        //keyWord表示搜索字符串，
        //第二个参数表示POI搜索类型，二者选填其一，选用POI搜索类型时建议填写类型代码，码表可以参考下方（而非文字）
        //cityCode表示POI搜索区域，可以是城市编码也可以是城市名称，也可以传空字符串，空字符串代表全国在全国范围内进行搜索
        poiQuery.setPageSize(20);// 设置每页最多返回多少条poiitem
        poiQuery.setPageNum(pageIndex);//设置查询页码
        // Without a current point no request is sent, so edits before the first fix produce
        // nothing, though poiQuery has already been replaced.
        if (currentLatLng != null) {
            try {
                poiSearch = new PoiSearch(this, poiQuery);
                poiSearch.setOnPoiSearchListener(this);
                if (StringUtils.isBlank(keyWord)) {
                    poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude), 5000, true));
                    //设置周边搜索的中心点以及区域
                }
                // Results come back through onPoiSearched; if PoiSearch cannot be built, the
                // exception is only printed.
                poiSearch.searchPOIAsyn();//异步搜索
            } catch (AMapException e) {
                e.printStackTrace();
            }
        }
    }

    private void commitSelection() {

    }

    /**
     * Text and city are set even when the label is hidden, so the call from onCameraChange with
     * empty strings clears both while the label is gone.
     */
    public void updateLocationLabel(boolean enable, String details, String city) {
        if (enable) {
            tv_name.setVisibility(View.VISIBLE);
        } else {
            tv_name.setVisibility(View.GONE);
        }
        tv_name.setText(details);
        currentCity = city;
    }

    /**
     * 逆地理编码
     */
    public void reverseGeocode(LatLonPoint latLonPoint) {
        // Asks for the address within radius 5000 of the point in AMap coordinates; the answer
        // arrives in onRegeocodeSearched, and geocodeSearch must already exist from initMap.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 5000f, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
    }

    public void initMap() {
        // getMap and the location style are set up only while aMap is null; geocodeSearch and both
        // map listeners are set on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
            setupLocationStyle();
        }
        try {
            // If construction throws, the exception is printed and geocodeSearch keeps its
            // previous value.
            geocodeSearch = new GeocodeSearch(this);
            geocodeSearch.setOnGeocodeSearchListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }

        //设置可视范围变化时的回调的接口方法
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnCameraChangeListener(this);
    }

    public void init() {
        // Repeats the intent read and ImmersionBar chain from initData, then prepares the map.
        ImmersionBar immersionBar = ImmersionBar.Y2(this);
        sourceType = getIntent().getIntExtra(IntentKeys.typeLabel, -1);
        int colorResId = R.color.white;
        if (colorResId != 0) {
            immersionBar.g1(colorResId).o(true, 0.2f);
        }
        immersionBar.P0();

        initMap();

    }

    /*
     * 定位成功后回调函数
     */
    @Override
    public void onMyLocationChange(Location location) {
        // A fix recentres the camera, stores the fix as the current point and reverse geocodes it,
        // which in turn reloads the POI list around it.
        if (location != null) {
            Log.e("amap1", "onMyLocationChange 定位成功" + location.toString());
            moveCameraTo(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(location.getLatitude(), location.getLongitude()), 12, 30, 30)));
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            Log.d("mLatitude", longitude + "," + latitude);
            reverseGeocode(new LatLonPoint(latitude, longitude));
        } else {
            Log.e("amap1", "定位失败");
        }
    }

    @Override
    public void onCameraChange(CameraPosition position) {
        // While the map moves the label is hidden and cleared, except during a move caused by a
        // list pick, which keeps the picked title.
        if (!skipCameraUpdate)
            updateLocationLabel(false, "", "");
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        Log.d("BDLocation", "onCameraChangeFinish:" + position.toString());
        if (position == null) {
            return;
        }

        // A finished move adopts the map centre as the current point and geocodes it; after a list
        // pick the point set by onItemClick is kept and only the geocode started there runs.
        if (!skipCameraUpdate) {
            latitude = position.target.latitude;
            longitude = position.target.longitude;
            currentLatLng = new LatLng(latitude, longitude);
            Log.d("mLatitude", longitude + "," + latitude);

            reverseGeocode(new LatLonPoint(latitude, longitude));
        }
    }

    /**
     * 必须重写以下方法 定位
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁地图
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    /**
     * 必须重写以下方法 定位
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            //重新绘制加载地图
            mapView.onResume();
        }
    }

    /**
     * 必须重写以下方法 定位
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            //暂停地图的绘制
            mapView.onPause();
        }
    }

    /**
     * 必须重写以下方法 定位
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            //保存地图当前的状态
            mapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 高德地图逆地理编码
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Every branch clears skipCameraUpdate, so one list pick protects the label for exactly
        // one geocode answer.
        if (rCode == 1000) {
            if (result == null || result.getRegeocodeAddress() == null || result.getRegeocodeAddress().getFormatAddress() == null) {
                skipCameraUpdate = false;
                ToastUtils.show("对不起，没有搜索到相关数据！");
                return;
            } else {
                Log.d("mLatitude", result.getRegeocodeQuery().getPoint().getLongitude() + "," + result.getRegeocodeQuery().getPoint().getLatitude());
                // A result after a plain pan replaces the label with the formatted address and its
                // city; after a list pick the POI title and its city stay.
                if (!skipCameraUpdate) {
                    Log.d("mLatitude", result.getRegeocodeQuery().getPoint().getLongitude() + "," + result.getRegeocodeQuery().getPoint().getLatitude() + "onRegeocodeSearched");
                    currentAddress = result.getRegeocodeAddress().getFormatAddress();
                    updateLocationLabel(true, currentAddress, result.getRegeocodeAddress().getCity());
                }
                skipCameraUpdate = false;
                // The list is then rebuilt from page 0 around currentLatLng, also after a pick,
                // which drops the checked mark set in onItemClick.
                pageIndex = 0;
                poiBeans.clear();
                poiAdapter.notifyDataSetChanged();
                searchPoi();
            }
        } else {
            skipCameraUpdate = false;
            // Any other result code is shown to the user as its bare number.
            ToastUtils.show(rCode + "");
        }
    }

    // 地理编码
    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
        // Single-item lookups are not used for display; the area name is only logged.
        LogUtils.log("poiItem", ">>> " + poiItem.getAdName());
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {

        // Only a success code with a result for the latest poiQuery changes the list; items are
        // appended, so later pages extend earlier ones.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                if (result.getQuery().equals(poiQuery)) {// 是否是同一条
                    poiItems = result.getPois();// 取得poiitem数据
                    if (poiItems != null && poiItems.size() > 0) {
                        if (poiItems == null || poiItems.size() <= 0) {
                            return;
                        }
                        for (PoiItem item : poiItems) {
                            Log.d("SendPosition2Activity", item.getTitle() + "   " + item.getAdName() + "   ");
                            // Each PoiItem becomes an unchecked GdPoiBean with its title, area
                            // name and coordinates, and keeps the item itself so onItemClick can
                            // read its city name.
                            final GdPoiBean poiHot = new GdPoiBean(false, null, item.getTitle(), item.getAdName(), "", new LatLng(item.getLatLonPoint().getLatitude(), item.getLatLonPoint().getLongitude()), 0F, item);
                            poiBeans.add(poiHot);
                        }
                        // The progress bar is hidden once any page delivers items; nothing in this
                        // class shows it again.
                        loading_address_progress_bar.setVisibility(View.GONE);
                        poiAdapter.notifyDataSetChanged();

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
    public void onItemClick(View view, int position) {
        // Set first so the camera callbacks and the geocode answer triggered below keep the picked
        // title instead of replacing it.
        skipCameraUpdate = true;
        // Exactly one entry, the one at position, ends up checked.
        for (int i = 0; i < poiBeans.size(); i++) {
            poiBeans.get(i).isCheck = (i == position);
        }
        RecyclerViewUtils.scrollToPosition(recycleView, position);
        poiAdapter.notifyDataSetChanged();
        // The picked point becomes the current point and the coordinates used on commit;
        // currentAddress takes the POI title.
        currentLatLng = new LatLng(poiBeans.get(position).latLng.latitude, poiBeans.get(position).latLng.longitude);
        currentAddress = poiBeans.get(position).title;
        latitude = currentLatLng.latitude;
        longitude = currentLatLng.longitude;
        moveCameraTo(CameraUpdateFactory.newCameraPosition(new CameraPosition(currentLatLng, 12, 30, 30)));
        // Collapsing the sheet also shows cancel_layout through the sheet callback, and
        // position_location_img is made visible again.
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        position_location_img.setVisibility(View.VISIBLE);

        Log.d("mLatitude", longitude + "," + latitude + "  , " + poiBeans.get(position).title);
        // Label and city come from the picked POI; the reverse geocode below only rebuilds the
        // nearby list, since skipCameraUpdate keeps this label.
        updateLocationLabel(true, poiBeans.get(position).title, poiBeans.get(position).poiInfo.getCityName());
        reverseGeocode(new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude));

        // The keyboard call comes last, after the map and sheet have been updated.
        KeyboardUtils.j(SendPostion2Activity.this);
    }
}
