/*
 * Shows a city map that marks parking lots for the visible region and also offers keyword place
 * search with suggestions, satellite and traffic layers, centering on the device location and a
 * compass heading. Map move, load and animation callbacks, plus one delayed pass after the first
 * layout, call loadParks. loadParks builds a bounding-box URL with getMapParksUrl, fetches JSON
 * through AQuery, turns each entry into a ParkItem, skips coordinates already listed in
 * AppSettings.mapParks and adds a marker to mParkOlay. State is shared through static fields in
 * AppSettings (mapParks, centrePoint, mapZoomLevel, progressBar, inoutOverlay) and through
 * ParkApplication.locData. onCreate must create aQuery before init, because init binds its click
 * handlers through it, and init must create AppSettings.progressBar before onResume and search
 * results dismiss it.
 */
package cn.com.vellera.hangzhou.map;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import cn.com.vellera.hangzhou.AppSettings;
import cn.com.vellera.hangzhou.ParkApplication;
import cn.com.vellera.hangzhou.R;
import cn.com.vellera.hangzhou.Utils.LogUtil;
import cn.com.vellera.hangzhou.Utils.Utils;
import cn.com.vellera.util.MapUtil;

import com.amap.mapapi.core.PoiItem;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiInfo;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearch;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionInfo;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comapi.map.Projection;
import com.umeng.update.UmengUpdateAgent;
import com.obmelix.lib.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Owns the map view and its overlays, and the place-search module; onDestroy releases the
 * resources that onCreate and init acquire.
 */
public class MapActivity extends BaseActivity {
	
	
	/**
	 * Created in onCreate before init runs; init and initSearch bind every button through it.
	 */
	private AQuery aQuery=null;
	/**
	 * Registered with ParkApplication.mLocation in onCreate and unregistered in onDestroy; the
	 * same instance must be used for both calls.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Draws ParkApplication.locData; the orientation listener writes the heading into that data
	 * and pushes it back here.
	 */
	locationOverlay myLocationOverlay = null;
	/**
	 * Receives one marker for each newly seen park from loadParks; created in init and recreated
	 * in loadParks if it is null.
	 */
	private ParkOverlay mParkOlay;//停车场详情标识
	// UI相关
	MyLocationMapView mMapView = null; 
	private MapController mMapController = null;
	private SharedPreferences settings;
	/**
	 * Boxed flags. traffic_flag and satellite_flag are assigned near the end of init, before the
	 * layer dialog can unbox them.
	 */
	private Boolean myLocation_Flag,traffic_flag,satellite_flag;   
	/**
	 * Exists only when the location flag is on; it re-posts message 1 each second until a usable
	 * fix arrives, and onDestroy removes any pending message.
	 */
	private Handler locationHandler;
	/**
	 * Kept in a field so onDestroy can unregister the same listener instance it registered.
	 */
	private SensorEventListener sensorListener;
	
	boolean isRequest = false;// 是否手动触发请求定位
	/**
	 * Both flags are cleared in MyLocationListenner.onReceiveLocation: isRequest after a manual
	 * request, isFirstLoc after the first non-null fix.
	 */
	boolean isFirstLoc = true;// 是否首次定位
	
	
	/**
	 * Created in initSearch; destroyed in onDestroy.
	 */
	private MKSearch mSearch;
	private AutoCompleteTextView keyWorldsView = null;
	/**
	 * Refilled in full by onGetSuggestionResult each time suggestions arrive.
	 */
	private ArrayAdapter<String> sugAdapter = null;
	
	private ProgressBar search_ProgressBar = null;
	      
	 Handler handler = new Handler(){
	        public void handleMessage(Message msg){
	            switch(msg.what){
	            }
	        }
	    };
	 
	    ArrayList<PoiItem> amapParks=new ArrayList<PoiItem>();
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(AppSettings.mapParks != null)
		{
			// Empties the shared park list, so the duplicate check in loadParks starts fresh for
			// this activity.
			AppSettings.mapParks.clear();
		}
		// The layout must be set before init looks up bmapView and the buttons.
		setContentView(R.layout.activity_map_main_3);
		LogUtil.info("onCreate");
		
		//UpdateAgent
				UmengUpdateAgent.setDeltaUpdate(true);//开启增量更新
				// Allows the update check on any network type; both settings are applied before
				// update() starts the check.
				UmengUpdateAgent.setUpdateOnlyWifi(false);
				UmengUpdateAgent.update(this);
		Utils.enableHardwareAccelerated(this);
		
		/*
		 * 初始话查询功能相关全局变量
		 */
		aQuery=new AQuery(this);
		// Binds the same progress_search view that loadParks hands to aQuery.progress for its
		// request.
		search_ProgressBar= aQuery.id(R.id.progress_search).getProgressBar();
		
		//初始mapView
		init();
		// Registered after init, because the listener refreshes mMapView, which init assigns.
		ParkApplication.mLocation.registerLocationListener(myListener);
		
		//获取缓存设置
		settings = getSharedPreferences("ParkPrefsFile",Context.MODE_PRIVATE);
		myLocation_Flag=settings.getBoolean("location_flag", true);
		
		LogUtil.info("onCreate end ");
	}
	 @Override
	    public void onConfigurationChanged(Configuration newConfig) {
		 // Only landscape and portrait change AppSettings.isLandscape; any other orientation
		 // leaves the previous value.
		 if(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
	        {
	            AppSettings.isLandscape = true;
	            LogUtil.info("is landscape");
	        }
	        else if(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT)
	        {
	        	AppSettings.isLandscape = false ;
	            LogUtil.info("is PORTRAIT");
	        }
		 super.onConfigurationChanged(newConfig);
      }
 
	
	
	@Override
	protected void onDestroy() {
		// Map view, search and the listeners are released before the base class tears down the
		// activity; the location check stops polling.
		mMapView.destroy();
		mSearch.destory();
		((SensorManager) getSystemService(Context.SENSOR_SERVICE)).unregisterListener(sensorListener);
		ParkApplication.mLocation.unRegisterLocationListener(myListener);
		// locationHandler is null when the location flag was off, because init never created it.
		if (locationHandler != null) {
			locationHandler.removeMessages(1);
		}
		super.onDestroy();
	}

	/**
	 * Builds the view in dependency order: overlays, buttons, map listener, progress dialog,
	 * search, first-layout load, saved layers, center, location polling, and finally the sensor.
	 */
	private void init() {
		mMapView = (MyLocationMapView) findViewById(R.id.bmapView);
		mMapController = mMapView.getController();
		
		// Restores the zoom level that the map callbacks saved, so a recreated activity reopens at
		// the last zoom.
		mMapView.getController().setZoom(AppSettings.mapZoomLevel);
		mMapView.getController().enableClick(true);
		
		//当前位置标识
		myLocationOverlay = new locationOverlay (mMapView);
		// Shares the ParkApplication.locData object, so later changes to it appear after setData
		// and refresh.
		myLocationOverlay.setData(ParkApplication.locData);
		myLocationOverlay.enableCompass();
		mMapView.getOverlays().add(myLocationOverlay);
		mParkOlay = new ParkOverlay(MapActivity.this,getResources().
				getDrawable(R.drawable.btn_search),mMapView);
		
		mMapView.getOverlays().add(mParkOlay);
		
		//进出状态的标识层
		AppSettings.inoutOverlay = new InoutOverlay(MapActivity.this,getResources().
				getDrawable(R.drawable.btn_search),mMapView);
		
		mMapView.getOverlays().add(AppSettings.inoutOverlay);
		mMapView.refresh();
		
		//获取缓存设置
		settings = getSharedPreferences("ParkPrefsFile",Context.MODE_PRIVATE);
		myLocation_Flag=settings.getBoolean("location_flag", true);
		
		
		//地图放大
		aQuery.id(R.id.btn_zoom_up).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mMapController.zoomIn();	
			}
		});

		//地图缩小
		aQuery.id(R.id.btn_zoom_down).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mMapController.zoomOut();	
			}
		});

		// 当前位置
		aQuery.id(R.id.btn_myloaction_main).clicked(new View.OnClickListener() {
			public void onClick(View v) {
				requestLocClick();
			}
		});

		//地图视图
		aQuery.id(R.id.btn_shitu).clicked(new View.OnClickListener() {
			public void onClick(View v) {
				showLayerDialog();
				
			}
			public void showLayerDialog(){
				AlertDialog.Builder builder = new AlertDialog.Builder(MapActivity.this);
				builder.setTitle("图层");
				// Index 0 is the satellite layer and index 1 is traffic, matching the order tested
				// by the which checks below and the entries of R.array.layer_map.
				boolean[] funcBool = {satellite_flag,traffic_flag};
			    builder.setMultiChoiceItems(R.array.layer_map, funcBool,new DialogInterface.OnMultiChoiceClickListener() {  
		            @Override  
		            public void onClick(DialogInterface dialog, int which,  
		                    boolean isChecked) { 
		            	// Each toggle is committed at once to ParkPrefsFile, and init reads it
		            	// back on the next start.
		            	SharedPreferences.Editor editor = settings.edit();
		            	if(which == 0) //卫星地图
		            	{
		            		if(isChecked)
		            		{
		            			satellite_flag=true;
		            			editor.putBoolean("satellite_flag", true);	
		            			mMapView.setSatellite(true);
		            		}
		            		else
		            		{
		            			satellite_flag=false;
		            			editor.putBoolean("satellite_flag", false);	
		            			mMapView.setSatellite(false);
		            		}
		            		//save it to the storage
		            		editor.commit();	
		            	}
		            	if(which == 1) //交通地图
		            	{
		            		if(isChecked)
		            		{
		            			traffic_flag=true;
		            			editor.putBoolean("traffic_flag", true);
		            			mMapView.setTraffic(true);	
		            		}
		            		else
		            		{
		            			traffic_flag=false;
		            			editor.putBoolean("traffic_flag", false);
		            			mMapView.setTraffic(false);	
		            		}
		            		//save it to the storage
		            		editor.commit();	
		            	}
		                // The dialog closes after a single toggle, so changing both layers takes
		                // two openings.
		                dialog.dismiss();
		            }  
		        })  
		        .setPositiveButton("取消",new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int which) {
		                dialog.dismiss();  
		            }  
		        });         
				AlertDialog alert = builder.create();
				alert.show();
				
			}	
		});
		
		// All three finish callbacks reload parks for the new viewport and save the center and
		// zoom, which onResume and init restore.
		mMapView.regMapViewListener(AppSettings.mBMapManager, new MKMapViewListener() {
			
			@Override
			public void onMapMoveFinish() {
				System.out.println("1<<<<<<<<<<<<<<<<<onMapMoveFinish");
				loadParks();
				AppSettings.centrePoint = mMapView.getMapCenter();
				AppSettings.mapZoomLevel = mMapView.getZoomLevel();
			}
			
			@Override
			public void onMapLoadFinish() {
				System.out.println("2<<<<<<<<<<<<<<<<<onMapLoadFinish");
				loadParks();
				AppSettings.centrePoint = mMapView.getMapCenter();
				AppSettings.mapZoomLevel = mMapView.getZoomLevel();
			}
			
			@Override
			public void onMapAnimationFinish() {
				System.out.println("3<<<<<<<<<<<<<<<<<onMapAnimationFinish");
				loadParks();
				AppSettings.centrePoint = mMapView.getMapCenter();
				AppSettings.mapZoomLevel = mMapView.getZoomLevel();
			}
			
			@Override
			public void onGetCurrentMap(Bitmap b) {
				System.out.println("4<<<<<<<<<<<<<<<<<onGetCurrentMap");
			}

			@Override
			public void onClickMapPoi(MapPoi mapPoiInfo) {
				System.out.println("5<<<<<<<<<<<<<<<<<onClickMapPoi");
			}
			
		});

		//初始化进度条
		initProgress();
		// 初始化搜索模块，注册事件监听
		initSearch();
		
		
		// Runs once after the first layout, because before layout the map has zero size and
		// getMapParksUrl returns null; the isFirst flag stops a new post on every later layout
		// pass.
		mMapView.getViewTreeObserver().addOnGlobalLayoutListener
		(  new ViewTreeObserver.OnGlobalLayoutListener(){
			Boolean isFirst=true;

			@Override
			public void onGlobalLayout() {
				if(isFirst){
					isFirst=false;
					//延迟2s加载
					new Handler().postDelayed(new Runnable() 
					{
						public void run() {
							loadParks();
							
							AppSettings.initBaiduNavi(MapActivity.this);
						}
					}, 2000); 
					System.out.println("<<<<onGlobalLayout");
				}

			}

		});
		
		// Saved layer choices are applied here, so the map opens with the layers chosen last time.
		traffic_flag=settings.getBoolean("traffic_flag", false);
		satellite_flag=settings.getBoolean("satellite_flag", false);
		
		if(satellite_flag){
			mMapView.setSatellite(true);	
		}
		if(traffic_flag){
			mMapView.setTraffic(true);	
		}
		
		//杭州地图中心
		mMapController.setCenter(new GeoPoint(30279955,120161596));
		
		//定位
		if(myLocation_Flag){
		locationHandler = new Handler(){

			@Override
			public void handleMessage(Message msg) {
				
				super.handleMessage(msg);
				// Accepts a fix only within latitude 0–60 and longitude 60–150. An unset locData
				// of 0,0 fails and polls again in 1000 ms; a fix such as 30.28, 120.16 centers the
				// map once and ends the polling.
				if(ParkApplication.locData.latitude > 0 && ParkApplication.locData.latitude < 60 && 
						ParkApplication.locData.longitude > 60 && ParkApplication.locData.longitude < 150)
				{
					// Degrees times 1e6, cast to int; 30.2799551 becomes 30279955.
					mMapController.setCenter(new GeoPoint((int)(ParkApplication.locData.latitude*1e6),
							(int)(ParkApplication.locData.longitude*1e6)));
				}
				else
				{
					locationHandler.sendEmptyMessageDelayed(1,1000);
				}
			}
		};
		// The first check runs at once instead of waiting a second.
		locationHandler.sendEmptyMessage(1);
		}
		// Registered last, so myLocationOverlay and mMapView already exist when the first
		// orientation event arrives.
		setSensorEnable();		
	
	}
	
	/**
	 * 百度搜索初始话
	 */
	
	private void initSearch() {
		// 初始化搜索模块，注册事件监听
		mSearch = new MKSearch();
		mSearch.init(AppSettings.mBMapManager, new MKSearchListener() {
			// Each new result set replaces the overlay held here; it is null until the first
			// successful search.
			private MyPoiOverlay searchPoiOverlay;

			@Override
			public void onGetPoiDetailSearchResult(int type, int iError) {
				if (iError != 0) {
					Toast.makeText(MapActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT)
							.show();
				} else {
					Toast.makeText(MapActivity.this, "成功，查看详情页面", Toast.LENGTH_SHORT)
							.show();
				}
			}

			public void onGetPoiResult(MKPoiResult res, int type, int error) {

				// Dismissed before the error check, so the dialog closes on failures too.
				AppSettings.progressBar.dismiss();// 移除进度条
				System.out.println("onGetPoiResult<<<");
				// 错误号可参考MKEvent中的定义
				if (error != 0 || res == null) {
					Toast.makeText(MapActivity.this, "抱歉，未找到结果",Toast.LENGTH_LONG).show();
					return;
				}
				// 将地图移动到第一个POI中心点
				if (res.getCurrentNumPois() > 0) {
					// 将poi结果显示到地图上
					mMapView.getOverlays().remove(searchPoiOverlay);
					searchPoiOverlay = new MyPoiOverlay(MapActivity.this,mMapView, mSearch);
					searchPoiOverlay.setData(res.getAllPoi());
					
					mMapView.getOverlays().add(searchPoiOverlay);
					mMapView.refresh();
					// 当ePoiType为2（公交线路）或4（地铁线路）时，
					// poi坐标为空
					for (MKPoiInfo info : res.getAllPoi()) {
							if (info.pt != null) {
								mMapView.getController().animateTo(info.pt);
								break;
							}
							
					}
				} else if (res.getCityListNum() > 0) {
					// 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表
					String strInfo = "在";
					// With two cities A and B the message reads 在A,B,找到结果, a comma following each
					// city.
					for (int i = 0; i < res.getCityListNum(); i++) {
						strInfo += res.getCityListInfo(i).city;
						strInfo += ",";
					}
					strInfo += "找到结果";
					Toast.makeText(MapActivity.this, strInfo, Toast.LENGTH_LONG)
							.show();
				}
			}

			public void onGetDrivingRouteResult(MKDrivingRouteResult res,
					int error) {
			}

			public void onGetTransitRouteResult(MKTransitRouteResult res,
					int error) {
			}

			public void onGetWalkingRouteResult(MKWalkingRouteResult res,int error) {
			}

			public void onGetAddrResult(MKAddrInfo res, int error) {
			}

			public void onGetBusDetailResult(MKBusLineResult result, int iError) {
			}

			@Override
			public void onGetSuggestionResult(MKSuggestionResult res, int arg1) {
				System.out.println("onGetSuggestionResult<<<");
				// A null result leaves the previous suggestions in place.
				if (res == null || res.getAllSuggestions() == null) {
					return;
				}
				// Replaces the list instead of appending to it, so old keys do not pile up.
				sugAdapter.clear();
				for (MKSuggestionInfo info : res.getAllSuggestions()) {
					if (info.key != null)
						sugAdapter.add(info.key);
				}
				sugAdapter.notifyDataSetChanged();

			}

			@Override
			public void onGetShareUrlResult(MKShareUrlResult result, int type,
					int error) {
				
			}

		});

		keyWorldsView = (AutoCompleteTextView) findViewById(R.id.searchkey);
		sugAdapter = new ArrayAdapter<String>(MapActivity.this, android.R.layout.simple_dropdown_item_1line);
		keyWorldsView.setAdapter(sugAdapter);
		keyWorldsView.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {}

			@Override
			public void afterTextChanged(Editable arg0) { }

			@Override
			public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
				// Clearing the box sends no request; otherwise every keystroke asks for
				// suggestions within AppSettings.cityShi.
				if (cs.length() <= 0) {
					return;
				}
				/**
				 * 使用建议搜索服务获取建议列表，结果在onSuggestionResult()中更新
				 */
				mSearch.suggestionSearch(cs.toString(),AppSettings.cityShi);
				
			}
		});
		
		aQuery.id(R.id.btn_sercher).clicked(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				// Swaps the collapsed search bar for the input bar; the keyboard is forced open
				// only on API level 14 and above.
				aQuery.id(R.id.searchBar1).visibility(View.GONE);
				aQuery.id(R.id.searchBar2).visibility(View.VISIBLE);
				//软盘
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.showSoftInput(findViewById(R.id.searchkey), InputMethodManager.SHOW_FORCED);
				}
			}
		});
		
		
	}
	/**
	 * 发起搜索
	 * 
	 * @param v
	 */
	public void searchButtonProcess(View v) {
		// 搜索框停车场搜索
		
		EditText editSearchKey = (EditText) findViewById(R.id.searchkey);
		// Empty text collapses the bar back; otherwise the progress dialog is shown and
		// onGetPoiResult dismisses it when the city search answers.
		if (TextUtils.isEmpty(editSearchKey.getText())) {
			aQuery.id(R.id.searchBar2).visibility(View.GONE);
			aQuery.id(R.id.searchBar1).visibility(View.VISIBLE);	
		} else {
			AppSettings.progressBar.show();//进度条
			mSearch.poiSearchInCity(AppSettings.cityShi, editSearchKey.getText().toString());
		}
		
        // The keyboard is hidden in both branches.
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE); 
       imm.hideSoftInputFromWindow(editSearchKey.getWindowToken(),0); //隐藏键盘 
       
		System.out.println("<<<<searchButtonProcess_"+editSearchKey.getText().toString());
	}
	
	
	
	/*
	 * 初始化进度条
	 */
	private void initProgress(){
			// The dialog lives in AppSettings, so onResume and onGetPoiResult can dismiss it; this
			// must run before either of them.
			AppSettings.progressBar = new ProgressDialog(this);  
			AppSettings.progressBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);  
			AppSettings.progressBar.setMessage("请稍候");  
			AppSettings.progressBar.setProgress(0);  
			AppSettings.progressBar.setMax(100);  
		  
	}
	
	/**
	 * 方向传感器监听
	 */
	private void setSensorEnable() {
		SensorManager sm = (SensorManager) this.getSystemService(Context.SENSOR_SERVICE);  
	    sm.registerListener(sensorListener = new SensorEventListener() 
	    { 
	    	int mIncrement; 
			@Override 
			public void onAccuracyChanged(Sensor sensor, int accuracy) { 
			} 
			@Override 
			public void onSensorChanged(SensorEvent event) { 
				if(event.sensor.getType() == Sensor.TYPE_ORIENTATION){
					mIncrement++; 
	                // Counts orientation events and applies only every tenth one. Events 1 to 9
	                // just increment; the tenth writes values[DATA_X] as the heading, redraws and
	                // resets the count to 0.
	                if(mIncrement == 10){   
		               float x = event.values[SensorManager.DATA_X];  
		               ParkApplication.locData.direction = x ;
		               
		               myLocationOverlay.setData(ParkApplication.locData);
		               mMapView.refresh();
	            	   mIncrement = 0; 
	               }
					
				}
				
			} 
 		  
	   }, sm.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_NORMAL); 
	   
		
	}
	
	

	
	public void showToast(String info) {
		Toast.makeText(this, info, 3000).show();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Item id 1 is consumed with no action; every other id goes to the base class.
		boolean ret = true;
		switch (item.getItemId()) {
		case 1:
			break;
		default:
			ret = super.onOptionsItemSelected(item);
		}
		return ret;
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
		// The flag is cleared after the map and base class pause.
		AppSettings.isMapVisible = false;
		
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
		AppSettings.isMapVisible = true;
		// Closes a dialog left open if the activity paused during a search.
		AppSettings.progressBar.dismiss();
		mMapView.getController().setZoom(AppSettings.mapZoomLevel);
		// centrePoint stays null until the first map callback, so a fresh start keeps the center
		// set in init.
		if(AppSettings.centrePoint != null)
		mMapController.setCenter(AppSettings.centrePoint);
		
	}

	
	/*
	 * 加载停车场数据
	 */
	private void loadParks(){
		// A null URL, before layout or when a corner cannot be projected, sends no request.
		String url = getMapParksUrl();
		if(url!=null) 
		{
			aQuery.progress(R.id.progress_search).ajax(url, JSONObject.class, 
					new AjaxCallback<JSONObject>(){
				@Override
				public void callback(String url, JSONObject json, AjaxStatus status)
				{	
					System.out.println("MapParks<<<" + json);
					System.out.println("MapParksUrl<<<" + url);

					//解析json
					try {
						// A failed request gives a null json, and a missing List key or bad field
						// throws; each of these is caught and logged below, and markers added
						// before the failure stay.
						JSONArray parks=json.getJSONArray("List");
						Log.d("slx", "parks--->" + parks);
						// An empty list leaves existing markers untouched.
						if(parks!=null && parks.length()>0)
						{
							if(mParkOlay == null){
								mParkOlay = new ParkOverlay(MapActivity.this,getResources().
										getDrawable(R.drawable.btn_search),mMapView);
							}
							for(int i=0;i<parks.length();i++){
								JSONObject park = parks.getJSONObject(i);
								if(park!=null)
								{
									String state ;
									ParkItem parkItem = new ParkItem();
									// Optional fields fall back to "" or "0" when null, and the
									// prices use optString. DOPENTIME and DCLOSETIME use
									// getString, so if either is missing the exception ends
									// parsing for the rest of the list.
									parkItem.setParkID(park.isNull("ID")? "":park.getString("ID"));
									// Non-numeric counts throw NumberFormatException, which the
									// catch below handles by stopping the loop.
									parkItem.setParkSerial(Integer.parseInt(park.isNull("ParkSerial")? "0" : park.getString("ParkSerial")));
									parkItem.setParkName(park.isNull("TITLE")? "":park.getString("TITLE"));
									parkItem.setParkAddr(park.isNull("ADDR")? "":park.getString("ADDR"));
									parkItem.setDescription(park.isNull("Description")? "":park.getString("Description"));
									parkItem.setdPriceDay(park.optString("DPriceDay"));							
									parkItem.setdPriceNight(park.optString("DPriceNight"));
									Log.d("slx", "parkItem0000--->" + parkItem.getdPriceDay().equals(""));
									parkItem.setdOpenTime(park.getString("DOPENTIME"));
									parkItem.setdCloseTime(park.getString("DCLOSETIME"));
									state = park.isNull("state") ? "":park.getString("state");
									parkItem.setColor(state);
									parkItem.setImg("http://map-host.example/"+(park.isNull("IMG") ? "":park.getString("IMG")));
									// Y holds latitude and X holds longitude; a missing value
									// parses as 0.
									double tempLat = Double.parseDouble(park.isNull("Y")? "0" : park.getString("Y"));
									double tempLon = Double.parseDouble(park.isNull("X")? "0" : park.getString("X"));
									
									// Both outputs take latitude and longitude together, so the
									// pair is converted before anything is stored or plotted.
									double lat = MapUtil.gLat2bLat(tempLat,tempLon);
									double lon = MapUtil.gLon2bLon(tempLat,tempLon);
									parkItem.setLat(lat);
									parkItem.setLon(lon);
									parkItem.setIconType(1);
									parkItem.setFreePark(Integer.parseInt(park.isNull("TCOUNT")? "0" : park.getString("TCOUNT")));	
									parkItem.setTotalPark(Integer.parseInt(park.isNull("PCOUNT")? "0" : park.getString("PCOUNT")));
									
									parkItem.setType(park.isNull("TTYPE") ? "0" : park.getString("TTYPE"));
									parkItem.setState_falg(1);
									
									// Entries whose converted coordinates are not both positive
									// are dropped.
									if(parkItem.getLat()>0 && parkItem.getLon()>0)
									{
										// Matches on exact equality of both coordinates against
										// every park added since onCreate. A park returned by two
										// overlapping viewport fetches therefore gets a single
										// marker.
										boolean isIn=false;
										Iterator<ParkItem> tempIterator = AppSettings.mapParks.iterator();	
										while (tempIterator.hasNext()) 
										{
											ParkItem tempItem = tempIterator.next();
											if(tempItem.getLat() == parkItem.getLat() && tempItem.getLon() == parkItem.getLon())
												isIn = true ;
										}
										if(!isIn)
										{
											
											AppSettings.mapParks.add(parkItem);//总的保存
											// Degrees times 1e6, truncated to int for the overlay
											// point.
											GeoPoint p1 = new GeoPoint((int)(parkItem.getLat()*1e6),(int)(parkItem.getLon()*1e6));
								             //用OverlayItem准备Overlay数据
								             OverlayItem item1 = new OverlayItem(p1,parkItem.getParkName(),"");
								             //设置poi标志
								             item1.setMarker(getParkDrawable(parkItem.getColor()));
								             mParkOlay.addItem(item1);
								         
										}
										
									}
								}
								
								
							}
							
							
							if(mParkOlay != null)
							{
								System.out.println("mParkOlay>>>size<<<<" + mParkOlay.getAllItem().size());
								System.out.println("AppSettings.mapParks>>>size<<<<" + AppSettings.mapParks.size());
								mMapView.refresh();
							}
							
							return;
						}
						
					} catch (Exception e) {
						System.out.println("pharse JSONArray<<<Exception");
						System.out.println("pharse JSONArray<<<Exception"+e.getMessage());
						System.out.println("pharse JSONArray<<<Exception"+e.getCause());
						e.printStackTrace();
					}

				}
			}
					
					);}
	}
	
	public Drawable getParkDrawable(String state)
	{
		Drawable drawable ;

		// Maps the state string, ignoring case, to a marker color; an empty or unknown state falls
		// back to red and logs an error. loadParks never passes null, because a null state becomes
		// "".
		if(state.equalsIgnoreCase("P1001.jpg")){
			drawable = getResources().getDrawable(R.drawable.park_blue);
		}
		else if(state.equalsIgnoreCase("P1002.jpg")){
				drawable = getResources().getDrawable(R.drawable.park_green);	 
		}
		else if(state.equalsIgnoreCase("P1003.jpg")){
			drawable = getResources().getDrawable(R.drawable.park_yellow);
		}
		else if(state.equalsIgnoreCase("P1004.jpg")){
			drawable = getResources().getDrawable(R.drawable.park_red);
		}
		else if(state.equalsIgnoreCase("P1005.jpg")){
			drawable = getResources().getDrawable(R.drawable.park_white);
		}
		else if(state.equalsIgnoreCase("P1006.jpg")){
			drawable =  getResources().getDrawable(R.drawable.park_white_ban );//park_white_ban
		}
		else{
			drawable = getResources().getDrawable(R.drawable.park_red);
			LogUtil.error("Not Get Park Marker Drawable!");
		}
		// Drawables start with empty bounds, so without this the marker would draw at zero size.
		drawable.setBounds(0, 0,drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());//为了显示正确出
		return drawable;
		
	}
	
	/**
	 * 手动触发一次定位请求
	 */
	public void requestLocClick() 
	{
		isRequest = true;
		ParkApplication.mLocation.requestLocation();
		// Animates to the fix already stored in locData; the requested fix arrives later in
		// onReceiveLocation.
		mMapController.animateTo(new GeoPoint((int)(ParkApplication.locData.latitude*1e6),
				(int)(ParkApplication.locData.longitude*1e6)));

	}

	public void modifyLocationOverlayIcon(Drawable marker) {
		// 当传入marker为null时，使用默认图标绘制
		myLocationOverlay.setMarker(marker);
		
		// 修改图层，需要刷新MapView生效
		mMapView.refresh();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The map view saves and restores its own state alongside the activity's.
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		mMapView.onRestoreInstanceState(savedInstanceState);
	}
	
	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// A null location is ignored and leaves isFirstLoc set.
			if (location == null)
				return;
			//定位初始信息后转换为高德坐标系
			AppSettings.aMapLat = MapUtil.gLat2bLat(AppSettings.bMapLat, AppSettings.bMapLon);
			AppSettings.aMapLon = MapUtil.gLon2bLon(AppSettings.bMapLat, AppSettings.bMapLon);
			
			// Refreshes only on the first fix or after a manual request; isFirstLoc is cleared
			// after any non-null fix.
			if (isRequest || isFirstLoc) {
			mMapView.refresh();
			Log.d("LocationOverlay", "receive location, animate to it");
			System.out.println("animateTo<<<<"  );

			if (isRequest) {
				isRequest = false;
			}

			}
			isFirstLoc = false;
		}
		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	/**
	 * 定位图层
	 */
	public class locationOverlay extends MyLocationOverlay {

		public locationOverlay(MapView mapView) {
			super(mapView);
		}
		
		/**
		 * Returns true, so taps on the location marker are consumed with no further action.
		 */
		@Override
		protected boolean dispatchTap() {
			//处理点击事件
			return true;
		}

	}

	/**
	 * Pixel (0, height) is the bottom-left corner, sent as south-west, and (width, 0) is the
	 * top-right corner, sent as north-east. Both are converted with MapUtil and printed as E6
	 * divided by 1e6, so 30279955 becomes 30.279955. Returns null before layout or when a
	 * conversion yields null.
	 */
	public String getMapParksUrl() {
		 String mapParksUrl = null;
		 Projection projection = mMapView.getProjection();
		 if(mMapView.getHeight() > 0 && mMapView.getWidth() > 0){
			 GeoPoint tempPoint1 = projection.fromPixels(0, mMapView.getHeight());
			 GeoPoint tempPoint2 = projection.fromPixels(mMapView.getWidth(), 0);
			 if(tempPoint1 != null && tempPoint2 != null)
			 {
				 GeoPoint geoPoint1 = MapUtil.bGeoPoint2gGeoPoint(tempPoint1);
				 GeoPoint geoPoint2 = MapUtil.bGeoPoint2gGeoPoint(tempPoint2);
		
				 if(geoPoint1 != null && geoPoint2 != null)
				 {
					 mapParksUrl = "http://map-host.example/interface/park/CityPark.php?" +
							 "appid="						+
							 "YOUR_APP_ID"					+
							 "&appkey="						+
							 "YOUR_APP_KEY"					+
							 "&"                          +
							 "AreaCode="					+
							 "0571"							+
							 "&southWestlngX=" 				+ 
							 geoPoint1.getLongitudeE6()/1e6	+
							 "&southWestlatY=" 				+ 
							 geoPoint1.getLatitudeE6()/1e6	+ 
							 "&northEastlngX=" 				+
							 geoPoint2.getLongitudeE6()/1e6 + 
							 "&northEastlatY=" 				+
							 geoPoint2.getLatitudeE6()/1e6 ;
				 }}}
		 return mapParksUrl;
	 }

public void getendPoint(GeoPoint mapPoiParks){
}
	
	/**
	 * Builds the same bounding-box URL as getMapParksUrl, with the same null cases.
	 */
	public String getRangePointString()
	 {
		 String mapParksUrl = null;
		 Projection projection = mMapView.getProjection();
		 if(mMapView.getHeight() > 0 && mMapView.getWidth() > 0){
			 GeoPoint tempPoint1 = projection.fromPixels(0, mMapView.getHeight());
			 GeoPoint tempPoint2 = projection.fromPixels(mMapView.getWidth(), 0);
			 if(tempPoint1 != null && tempPoint2 != null)
			 {
				 GeoPoint geoPoint1 = MapUtil.bGeoPoint2gGeoPoint(tempPoint1);
				 GeoPoint geoPoint2 = MapUtil.bGeoPoint2gGeoPoint(tempPoint2);
		
				 if(geoPoint1 != null && geoPoint2 != null)
				 {
					 mapParksUrl = "http://map-host.example/interface/park/CityPark.php?" +
							 "appid="						+
							 "YOUR_APP_ID"					+
							 "&appkey="						+
							 "YOUR_APP_KEY"					+
							 "&"                          +
							 "AreaCode="					+
							 "0571"							+
							 "&southWestlngX=" 				+ 
							 geoPoint1.getLongitudeE6()/1e6	+
							 "&southWestlatY=" 				+ 
							 geoPoint1.getLatitudeE6()/1e6	+ 
							 "&northEastlngX=" 				+
							 geoPoint2.getLongitudeE6()/1e6 + 
							 "&northEastlatY=" 				+
							 geoPoint2.getLatitudeE6()/1e6 ;
				 }}}
		 return mapParksUrl;
	 }
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// Back closes the activity at once and reports the key as handled; other keys go to the
		// base class.
		if (keyCode == KeyEvent.KEYCODE_BACK)
        {
           this.finish();
        }else{
        	ret = super.onKeyDown(keyCode, event);
        }
       return ret;
	}
	
	
}
