/*
 * Stand-in for Baidu's search SDK and its server: it answers from the table of places in
 * stubs/pois.tsv (uid, name, city, BD-09 latitude and longitude), posting each answer to the
 * listener on the main thread. A search that finds nothing answers error 100.
 */
package com.baidu.mapapi.search;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.BMapManager;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class MKSearch {
	static final int ERROR_NOT_FOUND = 100;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MKSearchListener listener;

	public boolean init(BMapManager manager, MKSearchListener listener) {
		this.listener = listener;
		return true;
	}

	public void destory() {
		listener = null;
	}

	private static List<MKPoiInfo> places() {
		List<MKPoiInfo> places = new ArrayList<MKPoiInfo>();
		try {
			List<String> lines = Files.readAllLines(Paths.get("stubs", "pois.tsv"), StandardCharsets.UTF_8);
			for (String line : lines.subList(1, lines.size())) {
				String[] cells = line.split("\t");
				MKPoiInfo poi = new MKPoiInfo();
				poi.uid = cells[0];
				poi.name = cells[1];
				poi.city = cells[2];
				poi.pt = new GeoPoint((int) Math.round(Double.parseDouble(cells[3]) * 1e6),
						(int) Math.round(Double.parseDouble(cells[4]) * 1e6));
				places.add(poi);
			}
		} catch (IOException e) {
			throw new IllegalStateException("stubs/pois.tsv", e);
		}
		return places;
	}

	private void post(Runnable answer) {
		handler.post(new Runnable() {
			public void run() {
				if (listener != null) {
					answer.run();
				}
			}
		});
	}

	/** The places of city whose name holds key; else the other cities that have such places. */
	public int poiSearchInCity(String city, String key) {
		MKPoiResult result = new MKPoiResult();
		Set<String> cities = new LinkedHashSet<String>();
		for (MKPoiInfo poi : places()) {
			if (poi.name.contains(key)) {
				if (poi.city.equals(city)) {
					result.pois.add(poi);
				} else {
					cities.add(poi.city);
				}
			}
		}
		if (result.pois.isEmpty()) {
			for (String other : cities) {
				MKCityListInfo info = new MKCityListInfo();
				info.city = other;
				result.cities.add(info);
			}
		}
		boolean found = result.getCurrentNumPois() > 0 || result.getCityListNum() > 0;
		post(() -> listener.onGetPoiResult(found ? result : null, 0, found ? 0 : ERROR_NOT_FOUND));
		return 0;
	}

	public int suggestionSearch(String key, String city) {
		MKSuggestionResult result = new MKSuggestionResult();
		for (MKPoiInfo poi : places()) {
			if (poi.name.contains(key)) {
				MKSuggestionInfo suggestion = new MKSuggestionInfo();
				suggestion.key = poi.name;
				result.suggestions.add(suggestion);
			}
		}
		post(() -> listener.onGetSuggestionResult(result, 0));
		return 0;
	}

	public int poiDetailSearch(String uid) {
		boolean known = false;
		for (MKPoiInfo poi : places()) {
			known |= poi.uid.equals(uid);
		}
		int error = known ? 0 : ERROR_NOT_FOUND;
		post(() -> listener.onGetPoiDetailSearchResult(0, error));
		return 0;
	}

	/** One route, straight from start to end, its length the great-circle distance. */
	public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
		double lat1 = Math.toRadians(start.pt.getLatitudeE6() / 1e6);
		double lat2 = Math.toRadians(end.pt.getLatitudeE6() / 1e6);
		double dLon = Math.toRadians((end.pt.getLongitudeE6() - start.pt.getLongitudeE6()) / 1e6);
		double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLon / 2), 2);
		int metres = (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
		MKDrivingRouteResult result = new MKDrivingRouteResult(new MKRoutePlan(new MKRoute(start.pt, end.pt, metres)));
		post(() -> listener.onGetDrivingRouteResult(result, 0));
		return 0;
	}
}
