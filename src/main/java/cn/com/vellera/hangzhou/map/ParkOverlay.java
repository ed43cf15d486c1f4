/*
 * Shows parking lots as tappable items on a Baidu map and, for the tapped lot, shows a popup with
 * its name and spaces, draws its entrance and exit markers, and offers navigation or a detail
 * screen. A tap on item n reads AppSettings.mapParks at n, keeps the lot's id, position and index
 * in fields, renders the popup and fetches the lot's entrances asynchronously into
 * AppSettings.inoutOverlay. A later popup click reads those fields: the left part picks the
 * nearest entrance on a worker thread and passes the destination to the Handler, which starts
 * Baidu navigation or route planning; the right part opens the detail screen.
 */
package cn.com.vellera.hangzhou.map;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.com.vellera.hangzhou.AppSettings;
import cn.com.vellera.hangzhou.ParkApplication;
import cn.com.vellera.hangzhou.R;
import cn.com.vellera.hangzhou.lib.baidunavi.BaiduNaviUtil;
import cn.com.vellera.util.MapUtil;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapController;
import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.PopupClickListener;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.navisdk.BaiduNaviManager;
import com.obmelix.lib.utils.Util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Item positions in this overlay must match the order of AppSettings.mapParks, because both tap
 * handlers look parks up by item index.
 */
public class ParkOverlay extends ItemizedOverlay {
	/**
	 * Built once in initParkPopup; both tap handlers and the click listener share this single
	 * popup.
	 */
	private PopupOverlay pop = null;

	private TextView popupText = null;

	private View viewCache = null;
	private View popupInfo = null;
	private View popupLeft = null;
	private View popupRight = null;
	private Button button = null;

	private MapActivity mapActivity = null;

	/**
	 * Written by the navigation worker thread before it posts to the handler, which then reads
	 * them to launch navigation.
	 */
	private double end_lat = 0;
	private double end_lon = 0;
	private String end_name = "";
	/**
	 * True when no entrance was found and the park's own point became the destination, which skips
	 * coordinate conversion.
	 */
	private boolean isDestNull = false;
	private GeoPoint parkPoint;
	/**
	 * Index of the last tapped item, kept so popup clicks can find the same ParkItem.
	 */
	private int itemIndex = 0;
	private double park_lat;
	private double park_lon;
	/**
	 * Id of the last tapped park; the AJAX callback compares against it and the navigation thread
	 * fetches entrances with it.
	 */
	String parkId;
	MapView mMapView;

	public ParkOverlay(final MapActivity mapActivity, Drawable defaultMarker,
			MapView mapView) {
		super(defaultMarker, mapView);
		mMapView = mapView;
		this.mapActivity = mapActivity;
		// Must run after mapActivity and mMapView are assigned, since it inflates from the
		// activity and builds the popup on the map view.
		initParkPopup();
		// This Handler is tied to the looper of the thread that builds the overlay, so the
		// navigator or route activity is launched there and not on the worker thread; msg.what is
		// ignored.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				boolean isInitSuccess = BaiduNaviManager.getInstance()
						.checkEngineStatus(AppSettings.applicationContext);

				// Baidu navigation is used only when its engine reports ready and the setting
				// allows it; otherwise route planning gets the same end point, starting from
				// AppSettings.bMapLat/bMapLon.
				if (isInitSuccess && AppSettings.isUseBaiduNavi) {
					BaiduNaviUtil.launchNavigator(mapActivity, end_lat,
							end_lon, end_name);
				} else {
					Intent intent = new Intent(mapActivity,
							RoutePlanActivity.class);
					intent.putExtra("startName", "我的位置");
					intent.putExtra("startPointLat",
							AppSettings.bMapLat);
					intent.putExtra("startPointLon",
							AppSettings.bMapLon);
					intent.putExtra("endName",
							end_name);
					intent.putExtra("endPointLat",
							end_lat);
					intent.putExtra("endPointLon",
							end_lon);
					mapActivity.startActivity(intent);
				}
			}
		};
	}

	@Override
	public boolean onTap(int index) {

		OverlayItem item = getItem(index);
		itemIndex = index;
		System.out.println("onTap<<<index<<<<" + index);
		String text;
		// Assumes index is valid for AppSettings.mapParks; a shorter list throws here.
		ParkItem parkItem = AppSettings.mapParks.get(index);
		// A state flag of 0 means free spaces are unavailable, so the popup shows them as unknown
		// instead of the free count.
		if (parkItem.getState_falg() == 0) {
			text = parkItem.getParkName() + "\n总车位:"
					+ parkItem.getTotalPark() + "，" + "空车位:" + "未知";
		} else {
			text = parkItem.getParkName() + "\n总车位:"
					+ parkItem.getTotalPark() + "，" + "空车位:"
					+ parkItem.getFreePark();

		}
		parkId = parkItem.getParkID();
		park_lat = parkItem.getLat();
		park_lon = parkItem.getLon();
		// Degrees become integer microdegrees by truncation, e.g. a latitude of 30.2512345 becomes
		// 30251234.
		parkPoint = new GeoPoint((int) (park_lat * 1E6),
				(int) (park_lon * 1E6));
		System.out.println("text<<<<<<" + text);
		popupText.setText(text);
		// The text must be set before these snapshots, since the popup shows bitmaps, not live
		// views; their order fixes the click indices 0, 1 and 2.
		Bitmap[] bitMaps = { Util.getBitmapFromView(popupLeft),
				Util.getBitmapFromView(popupInfo),
				Util.getBitmapFromView(popupRight) };
		Drawable sampleMarker = mapActivity.getResources().getDrawable(
				R.drawable.park_blue);
		// The marker height offsets the popup so it sits above the pin instead of covering it.
		pop.showPopup(bitMaps, item.getPoint(),
				sampleMarker.getIntrinsicHeight());
		// Cleared before the request, so the last park's entrance markers disappear even if this
		// request fails.
		AppSettings.inoutOverlay.removeAll();

		AQuery aQuery = new AQuery(mapActivity);

		String inoutUrl = "http://park.example/upload/home/androidapp/parkenex.php?action=MapEnEx&id="
				+ parkItem.getParkID();
		aQuery.ajax(inoutUrl, JSONObject.class,
				new AjaxCallback<JSONObject>() {
					@Override
					public void callback(String url, JSONObject json,
							AjaxStatus status) {
						System.out.println("json<<<" + json);
						System.out.println("url<<<" + url);
						// An answer for a park tapped before the last one is dropped.
						if (!parkItem.getParkID().equals(parkId)) {
							return;
						}
						try {
							// A null json, as on a failed request, throws here and lands in the
							// catch, leaving the overlay empty.
							JSONArray jsonArray = json.getJSONArray("result");
							if (jsonArray != null && jsonArray.length() > 0) {
								ArrayList<HashMap<String, String>> inoutList = new ArrayList<HashMap<String, String>>();
								JSONObject inoutJson;
								HashMap<String, String> map;
								for (int i = 0; i < jsonArray.length(); i++) {
									inoutJson = jsonArray.getJSONObject(i);
									if (inoutJson != null) {
										map = new HashMap<String, String>();
										/* 出入口类型 */
										String type = inoutJson
												.isNull("Type") ? "0" : inoutJson
												.getString("Type");
										/* 出入口朝向 */
										String direction = inoutJson
												.isNull("DERICTION") ? "0"
												: inoutJson
														.getString("DERICTION");
										/* 出入口经度 */
										String lon = inoutJson
												.isNull("COORD_LONG") ? "0"
												: inoutJson
														.getString("COORD_LONG");
										/* 出入口纬度 */
										String lat = inoutJson
												.isNull("COORD_LAT") ? "0"
												: inoutJson
														.getString("COORD_LAT");
										// Absent fields were stored as "0", so Type 0 with
										// DERICTION 0 parses later but gets no specific icon.
										map.put("Type", type);
										map.put("DERICTION", direction);
										map.put("COORD_LONG", lon);
										map.put("COORD_LAT", lat);
										inoutList.add(map);
									}
								}
								// Replaced only when the result is non-empty; an empty result
								// leaves the previous list in AppSettings.
								AppSettings.inoutList = inoutList;
								System.out.println("inoutList.size(<<<<"
										+ AppSettings.inoutList.size());
								if (AppSettings.inoutList != null
										&& AppSettings.inoutList.size() > 0) {

									for (Iterator<HashMap<String, String>> it = AppSettings.inoutList
											.iterator(); it.hasNext();) {
										HashMap<String, String> inouMap = it.next();
										// A non-numeric coordinate throws here; items added so far
										// stay in the overlay but the refresh below is skipped.
										double tempLat = Double
												.parseDouble(inouMap
														.get("COORD_LAT"));
										double tempLon = Double
												.parseDouble(inouMap
														.get("COORD_LONG"));
										// Entrance coordinates from the service are converted with
										// MapUtil before becoming Baidu points.
										double lat = MapUtil.gLat2bLat(tempLat,
												tempLon);
										double lon = MapUtil.gLon2bLon(tempLat,
												tempLon);
										com.baidu.platform.comapi.basestruct.GeoPoint p1 = new com.baidu.platform.comapi.basestruct.GeoPoint(
												(int) (lat * 1E6),
												(int) (lon * 1E6));
										OverlayItem item = new OverlayItem(p1,
												inouMap.get("Type"), "");
										// A type or direction outside getInoutDrawable's table
										// yields null, leaving the overlay's default marker.
										item.setMarker(getInoutDrawable(
												Integer.parseInt(inouMap
														.get("Type")),
												Integer.parseInt(inouMap
														.get("DERICTION"))));
										System.out.println("addItem<getPoint<<<"
												+ item.getPoint());
										AppSettings.inoutOverlay.addItem(item);
									}
									// One refresh after all items are added redraws the map once
									// instead of per entrance.
									mMapView.refresh();

								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
		return true;
	}

	@Override
	public boolean onTap(com.baidu.platform.comapi.basestruct.GeoPoint pt,
			MapView mMapView) {
		// A tap elsewhere on the map closes the popup; returning false leaves the tap unconsumed.
		if (pop != null) {
			pop.hidePop();
		}
		return false;
	}

	/**
	 * Type 0 is entrance, 1 is exit and 2 is both. Direction 1 to 4 is north, south, west, east.
	 * Any other type or direction gives null, so the item keeps the overlay's default marker.
	 */
	public Drawable getInoutDrawable(int type, int direct) {
		Drawable drawable = null;
		int resourceId = 0;
		if (type == 0) { // 入口
			if (direct == 1) { // 北
				resourceId = R.drawable.park_entry_north;

			} else if (direct == 2) { // 南
				resourceId = R.drawable.park_entry_south;

			} else if (direct == 3) { // 西
				resourceId = R.drawable.park_entry_west;

			} else if (direct == 4) { // 东
				resourceId = R.drawable.park_entry_east;

			}
		} else if (type == 1) { // 出口
			if (direct == 1) { // 北
				resourceId = R.drawable.park_exit_north;

			} else if (direct == 2) { // 南
				resourceId = R.drawable.park_exit_south;

			} else if (direct == 3) { // 西
				resourceId = R.drawable.park_exit_west;

			} else if (direct == 4) { // 东
				resourceId = R.drawable.park_exit_east;

			}
		} else if (type == 2) { // 出入口
			if (direct == 1) { // 北
				resourceId = R.drawable.park_op_north;

			} else if (direct == 2) { // 南
				resourceId = R.drawable.park_op_south;

			} else if (direct == 3) { // 西
				resourceId = R.drawable.park_op_west;

			} else if (direct == 4) { // 东
				resourceId = R.drawable.park_op_east;

			}
		}
		// Zero marks that no branch matched, e.g. type 1 with direction 5; type 1 with direction 3
		// gives the west exit icon.
		if (resourceId == 0) {
			return null;
		}
		drawable = mapActivity.getResources().getDrawable(resourceId);
		// Bounds are set to the intrinsic size so the marker draws at its natural size.
		drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
				drawable.getIntrinsicHeight());
		return drawable;
	}

	private void initParkPopup() {
		viewCache = mapActivity.getLayoutInflater().inflate(
				R.layout.popup_park, null);
		popupInfo = viewCache.findViewById(R.id.popinfo);
		popupLeft = viewCache.findViewById(R.id.popleft);
		popupRight = viewCache.findViewById(R.id.popright);
		popupText = (TextView) viewCache.findViewById(R.id.textcache);
		// The index follows the bitmap order given to showPopup: 0 is the left part, 2 the right
		// part, and 1, the text, does nothing.
		PopupClickListener popListener = new PopupClickListener() {

			@Override
			public void onClickedPopup(int index) {
				if (index == 0) {
					pop.hidePop();
					System.out.println("PopupClickListener<<<<更新item位置"
							+ itemIndex);
					ParkItem parkItem = AppSettings.mapParks.get(itemIndex);
					Intent intent = new Intent(mapActivity,
							RoutePlanActivity.class);
					intent.putExtra("startName", "我的位置");
					intent.putExtra("startPointLat",
							AppSettings.bMapLat);
					intent.putExtra("startPointLon",
							AppSettings.bMapLon);
					intent.putExtra("endName",
							parkItem.getParkName());
					intent.putExtra("endPointLat",
							parkItem.getLat());
					intent.putExtra("endPointLon",
							parkItem.getLon());
					// Set now as the park itself, then overwritten by the worker thread once an
					// entrance is chosen.
					end_name = parkItem.getParkName();
					end_lat = parkItem.getLat();
					end_lon = parkItem.getLon();

					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								// Synchronous network read, so it runs on this worker thread
								// rather than the UI thread.
								String inoutData = getrukou(parkId);
								// The list is emptied or created before parsing, so a failed fetch
								// leaves it empty instead of holding the previous park's
								// entrances.
								if (ParkApplication.inOutlist != null
										&& ParkApplication.inOutlist.size() > 0) {
									ParkApplication.inOutlist.clear();
								} else {
									ParkApplication.inOutlist = new ArrayList<HashMap<String, String>>();
								}
								System.out.println("inoutData<<<"
										+ inoutData);
								// A null response from getrukou throws here and is caught, so the
								// park point becomes the destination.
								JSONObject jb = new JSONObject(inoutData);
								JSONArray ja = jb.getJSONArray("result");

								for (int i = 0; i < ja.length(); i++) {
									JSONObject obj = ja.getJSONObject(i);
									HashMap<String, String> map = new HashMap<String, String>();
									map.put("lat", obj.getString("COORD_LAT"));
									map.put("lon", obj.getString("COORD_LONG"));
									map.put("Type", obj.getString("Type"));
									map.put("DERICTION",
											obj.getString("DERICTION"));
									map.put("ID", obj.getString("ID"));
									ParkApplication.inOutlist.add(map);
								}

							} catch (Exception e) {
								e.printStackTrace();
							}
							System.out.println("inoutData2<<<"
									+ ParkApplication.inOutlist.size());
							float dis = 0;
							HashMap<String, String> hashMap;
							float tempDis = 0;
							GeoPoint gtDest = null;
							// pick the nearest entrance (exits, type "1", are skipped)
							for (Iterator<HashMap<String, String>> iterator = ParkApplication.inOutlist
									.iterator(); iterator.hasNext();) {
								hashMap = iterator.next();
								GeoPoint point = new GeoPoint(
										(int) (Double.parseDouble(hashMap
												.get("lat")) * 1E6),
										(int) (Double.parseDouble(hashMap
												.get("lon")) * 1E6));
								if (!hashMap.get("Type").equals("1")) {
									// Without a known location tempDis stays 0, so dis stays 0 and
									// each entrance replaces gtDest, ending with the last one.
									if (ParkApplication.myLocation != null) {
										tempDis = MapController.calculateDistance(
												point,
												ParkApplication.myLocation);
									}
									// dis of 0 means nothing is chosen yet; e.g. distances 120,
									// 80, 200 leave dis at 80 and that entrance as gtDest.
									if (dis == 0) {

										dis = tempDis;
										gtDest = point;
									} else if (dis > 0 && tempDis < dis) {
										dis = tempDis;
										gtDest = point;
									}
								}
							}
							isDestNull = false;
							// Falls back to the park point set in onTap when no entrance was
							// parsed or every one is an exit.
							if (gtDest == null) {
								isDestNull = true;
								gtDest = parkPoint;
								System.out.println("park_lat<<<" + park_lat
										+ "<<" + park_lon);
							}
							double tempLat = gtDest.getLatitudeE6()/1E6;
							double tempLon = gtDest.getLongitudeE6()/1E6;
							// The park point comes from ParkItem and is used as it is; only
							// entrance points need MapUtil conversion.
							if (isDestNull) {
								end_lat = tempLat;
								end_lon = tempLon;
							} else {
								end_lat = MapUtil.gLat2bLat(tempLat, tempLon);
								end_lon = MapUtil.gLon2bLon(tempLat, tempLon);
							}

							BaiduNaviManager.getInstance().checkEngineStatus(
									AppSettings.applicationContext);
							// end_lat, end_lon and end_name are all set before this message, so
							// the handler reads a complete destination.
							handler.sendEmptyMessage(1);
						}

					}).start();
				} else if (index == 2) {
					pop.hidePop();
					ProgressDialog pdia = new ProgressDialog(mapActivity);
					pdia.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					pdia.setMessage("正在查询停车场的详细信息");
					pdia.setProgress(0);
					pdia.setMax(100);
					pdia.show();
					// The ParkItem is passed whole as a Serializable extra under "item" to the
					// detail activity.
					new Thread(new Runnable() {
						@Override
						public void run() {

							Intent i = new Intent();
							i.setClass(mapActivity, ParkInfoDetailActivity.class);
							Bundle b = new Bundle();
							ParkItem item = AppSettings.mapParks.get(itemIndex);
							b.putSerializable("item", item);
							i.putExtras(b);
							mapActivity.startActivity(i);
							pdia.dismiss();
						}

					}).start();

				}
			}
		};
		pop = new PopupOverlay(mMapView, popListener);
	}

	/**
	 * Created in the constructor; the navigation thread posts to it once a destination is ready.
	 */
	Handler handler;

	/**
	 * Returns null if opening the connection or stream throws before response is set.
	 * Otherwise it returns only the first line of the response, or "" when there is none.
	 */
	public String getrukou(String id) {
		// Stays null if the URL, connection or stream throws, since the catch block does nothing.
		String response = null;
		URL myUrl = null;
		String inoutUrl = "http://park.example/upload/home/androidapp/parkenex.php?action=MapEnEx&id="
				+ id;
		try {
			myUrl = new URL(inoutUrl);
			URLConnection con = myUrl.openConnection();
			BufferedReader bfr = new BufferedReader(new InputStreamReader(
					con.getInputStream()));
			response = "";
			String line;
			if ((line = bfr.readLine()) != null) {
				response = response + line;
			}
			bfr.close();
		} catch (Exception e) {
		}
		// The caller parses this as a JSON object with a "result" array.
		return response;
	}

}
