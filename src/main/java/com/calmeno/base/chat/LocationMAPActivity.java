/*
 * Shows one location, received as Intent extras, on an AMap map with a marker, a title and an
 * address. A bottom dialog lets the user hand navigation to the Tencent, Baidu or AMap apps.
 * onCreate binds the views, records privacy consent, creates the map view and parses the latitude
 * and longitude strings, then fetches the map and drops the marker. The map view's lifecycle runs
 * by forwarding onResume, onPause, onSaveInstanceState and onDestroy to it. The stored coordinate
 * strings are parsed again on each dialog click.
 */
package com.calmeno.base.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.calmeno.base.R;
import com.calmeno.base.R2;
import com.calmeno.base.constant.IntentKeys;
import com.calmeno.base.utils.CoordinateConverter;
import com.calmeno.base.utils.ConvertedCoordinate;
import com.calmeno.base.utils.AppConstants;
import com.calmeno.base.utils.MapNavigator;
import com.calmeno.base.widget.TitleBuilder;
import com.calmeno.base.widget.rxdialog.RxDialog;
import com.calmeno.base.widget.rxdialog.listener.DialogClickListener;
import com.calmeno.base.widget.rxdialog.listener.OnBindViewListener;
import com.calmeno.base.widget.rxdialog.base.BindViewHolder;

public class LocationMAPActivity extends AppCompatActivity {
	@BindView(R2.id.tv_address_title)
	TextView tv_address_title;
	@BindView(R2.id.tv_address_detail)
	TextView tv_address_detail;
	@BindView(R2.id.title_leftIcon)
	ImageView title_leftIcon;
	
	private MapView mapView;
	private AMap aMap;
	Marker marker;
	private String address,title,latitude,longitude;
	private LatLng latLng;
	private void showMarker(LatLng point) {
		// The marker is draggable and uses the icon_dw1 image. The camera jumps to the point at
		// zoom level 15 without animation.
		MarkerOptions markerOptions = new MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_dw1)).position(point).draggable(true);
		marker = aMap.addMarker(markerOptions);
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 15));
	}
	
	/** 对地图进行初始化 */
	private void init() {
		// The map is fetched only once, so repeated init calls keep the same AMap and its
		// settings.
		if (aMap == null) {
			aMap = mapView.getMap();
			aMap.getUiSettings().setZoomControlsEnabled(false);// 是否显示地图缩放控件
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_mapactivity);
		// Must run before the bound fields below are used, or those fields stay null.
		ButterKnife.bind(this);
		new TitleBuilder(this).setTitle("位置信息");
		title_leftIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});
		//进入地图之前闭合高德地图隐私权
		MapsInitializer.updatePrivacyShow(this,true,true);
		MapsInitializer.updatePrivacyAgree(this,true);
		mapView = findViewById(R.id.mapView);
		// Gets the saved state so the map view can restore itself after recreation. It runs after
		// the privacy calls above.
		mapView.onCreate(savedInstanceState);// 此方法必须重写

		Intent intent = getIntent();
		address = intent.getStringExtra(IntentKeys.address);
		title = intent.getStringExtra(IntentKeys.title);
		latitude = intent.getStringExtra(IntentKeys.latitude);
		longitude = intent.getStringExtra(IntentKeys.longitude);
		// A missing extra makes parseDouble throw NullPointerException, and a non-numeric one
		// throws NumberFormatException; either ends onCreate. For example, "39.9" and "116.4" give
		// LatLng(39.9, 116.4).
		latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));

		tv_address_title.setText(title);
		tv_address_detail.setText(address);
		// init must come first because showMarker reads aMap.
		init();
		showMarker(latLng);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		//在activity执行onDestroy时执行mMapView.onDestroy()，销毁地图
		mapView.onDestroy();
	}

	@OnClick(R2.id.iv_route)
	public void onIvRouteClick(View view) {
		// A bottom sheet spanning the full screen width. Taps outside it do not close it, and its
		// bind callback does nothing.
		new RxDialog.Builder(getSupportFragmentManager())
				.setLayoutRes(R.layout.pop_picker_map_bottom)
				.setScreenWidthAspect(this, 1.0f)
				.setOnBindViewListener(new OnBindViewListener() {
					@Override
					public void bindView(BindViewHolder holder) {

					}
				})
				.setGravity(Gravity.BOTTOM)
				.setCancelableOutside(false)
				.addOnClickListener(R.id.tengxun_map, R.id.baidu_map, R.id.gaode_map, R.id.cannel)
				.setOnViewClickListener(new DialogClickListener() {
					@Override
					public void onViewClick(BindViewHolder holder, View view, RxDialog dialog) {
						// The conversion runs on every click, including cancel, and reparses the
						// stored strings each time.
						ConvertedCoordinate convertedCoordinate = CoordinateConverter.convert(Double.parseDouble(latitude), Double.parseDouble(longitude));
						if (view.getId() == R.id.tengxun_map) {
							// Tencent and Baidu get a start point from AppConstants labelled 我的位置
							// (my location) plus the converted destination. The AMap branch passes
							// only the destination and title.
							MapNavigator.openTencentNavigation(LocationMAPActivity.this, AppConstants.latitude, AppConstants.longitude, "我的位置", convertedCoordinate.getLatitude(), convertedCoordinate.getLongitude(), title);
							dialog.dismiss();
						} else if (view.getId() == R.id.baidu_map) {
							MapNavigator.openBaiduNavigation(LocationMAPActivity.this, AppConstants.latitude, AppConstants.longitude, "我的位置", convertedCoordinate.getLatitude(), convertedCoordinate.getLongitude(), title);
							dialog.dismiss();
						} else if (view.getId() == R.id.gaode_map) {
							MapNavigator.openAmapRoutePlan(LocationMAPActivity.this, convertedCoordinate.getLatitude(), convertedCoordinate.getLongitude(), title);
							dialog.dismiss();
						} else if (view.getId() == R.id.cannel) {
							dialog.dismiss();
						}
					}
				}).create().show();
	}
}
