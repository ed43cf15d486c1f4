/*
 * Shows one parking lot's details from a ParkItem passed as the serializable extra "item".
 * onCreate copies the item's values into fields and looks up several TextViews. Each onResume
 * writes the name, address, day and night prices, and free and total spaces into the layout
 * through AQuery. It then loads the lot's image behind a drawn placeholder. Empty price strings
 * are replaced by a fixed placeholder text.
 */
package cn.com.vellera.hangzhou.map;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import cn.com.vellera.hangzhou.R;

import com.androidquery.AQuery;
import com.androidquery.callback.BitmapAjaxCallback;
import com.obmelix.lib.activity.BaseActivity;

public class ParkInfoDetailActivity extends BaseActivity {
	private String id;
	private double lat;
	private double lon;
	private TextView tv_name;
	TextView tv_baitianjiage = null;
	TextView tv_wanjianjiage = null;
	TextView tv_opentime = null;
	TextView tv_count = null;
	ParkItem item = null;
	private String title = null;
	private int pCount = 0;
	private int tCount = 0;
	private String tType = null;
	private String imgUrl = null;
	private String dPrice = null;
	private String dPriceDay = null;
	private String dPriceNight = null;
	private String dOpenTime = null;
	private String dCloseTime = null;
	private String state = null;
	private int state_falg = 0;
	private String address = null;

	private AQuery aQuery = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.park_info);
		Intent i = getIntent();
		// When no item was sent this is null. Data setup is skipped, and onResume later leaves the
		// layout unfilled.
		item = (ParkItem) i.getSerializableExtra("item");
		if (item != null) {
			initDatas(item);
		}
		findViewsById();
	}

	/**
	 * Reads the item field rather than the parkItem argument, so item must be set before this is
	 * called. onCreate sets both to the same object.
	 */
	private void initDatas(ParkItem parkItem) {
		id = item.getParkID();
		lat = item.getLat();
		lon = item.getLon();
		pCount = item.getTotalPark();
		tCount = item.getFreePark();
		tType = item.getType();
		imgUrl = item.getImg();
		dPrice = item.getdPrice();
		dPriceDay = item.getdPriceDay();
		dPriceNight = item.getdPriceNight();
		state = item.getState();
		dCloseTime = item.getdCloseTime();
		dOpenTime = item.getdOpenTime();
		title = item.getParkName();
		address = item.getParkAddr();
		Log.d("slx", "dPriceDay---->" + dPriceDay + ",dPriceNight--->"
				+ dPriceNight);

	}

	/**
	 * Must run after setContentView, because findViewById searches the park_info layout.
	 */
	private void findViewsById() {
		tv_name = (TextView) findViewById(R.id.tv_park_name);
		tv_wanjianjiage = (TextView) findViewById(R.id.tv_linshijia2);
		tv_baitianjiage = (TextView) findViewById(R.id.tv_linshijia3);
		tv_opentime = (TextView) findViewById(R.id.tv_putongjiage);
		tv_count = (TextView) findViewById(R.id.tingchewei);

	}

	/**
	 * Views are filled here rather than in onCreate, so the text is rebuilt every time the
	 * activity returns to the foreground. Without an item the layout stays as it is.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (item == null) {
			return;
		}
		aQuery = new AQuery(this);
		aQuery.id(R.id.park_info_mingcheng).text(item.getParkName());
		aQuery.id(R.id.park_info_dizhi).text("地址：" + item.getParkAddr());
		// The price getters must not return null, since equals is called on their results
		// directly.
		String dPriceDay = item.getdPriceDay();
		if (dPriceDay.equals("")) {
			dPriceDay = "暂无详情";
		}
		String dPriceNight = item.getdPriceNight();
		if (dPriceDay.equals("")) {
			dPriceDay = "暂无详情";
		}
		if (dPriceNight.equals("")) {
			dPriceNight = "暂无详情";
		}
		aQuery.id(R.id.park_info_baitian).text("白天价格：" + dPriceDay);
		aQuery.id(R.id.park_info_wanshang).text("晚上价格：" + dPriceNight);
		aQuery.id(R.id.park_info_free).text("空车位：" + item.getFreePark() + "个");
		aQuery.id(R.id.park_info_total)
				.text("总车位：" + item.getTotalPark() + "个");
		setImage();

	}

	/**
	 * Renders the loading drawable into a bitmap at its intrinsic size so AQuery can show it while
	 * the image downloads. A drawable that is not fully opaque gets ARGB_8888 to keep its
	 * transparency. An opaque one gets the smaller RGB_565.
	 */
	private void setImage() {
		BitmapAjaxCallback cb = new BitmapAjaxCallback();
		Drawable d = getResources().getDrawable(R.drawable.noimg_loading);
		Bitmap.Config config = d.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
				: Bitmap.Config.RGB_565;
		Bitmap b = Bitmap.createBitmap(d.getIntrinsicWidth(),
				d.getIntrinsicHeight(), config);
		Canvas c = new Canvas(b);
		d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		d.draw(c);
		Log.d("slx", "item.getImg()---->" + item.getImg());
		// The preset bitmap is shown until the download finishes, and the result then fades in. A
		// ratio of 1.0 makes the view's height equal to its width.
		cb.preset(b).url(item.getImg()).animation(AQuery.FADE_IN).ratio(1.0F);
		// No request is made when the item has no image URL, so the view keeps its layout image.
		if (item.getImg() != null) {
			aQuery.id(R.id.park_info_img).image(cb);
		}
	}
}
