/* Stand-in for Baidu's map SDK: what the map view tells of its loading, moves and animations. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public interface MKMapViewListener {
	void onMapMoveFinish();

	void onMapLoadFinish();

	void onMapAnimationFinish();

	void onGetCurrentMap(Bitmap b);

	void onClickMapPoi(MapPoi mapPoiInfo);
}
