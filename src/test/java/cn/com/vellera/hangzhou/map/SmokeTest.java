package cn.com.vellera.hangzhou.map;

import static org.junit.Assert.assertEquals;

import cn.com.vellera.hangzhou.AppSettings;

import org.junit.Test;

public class SmokeTest extends MapTestBase {
	@Test
	public void loads() {
		MapActivity a = launchMap();
		System.out.println("W " + a.mMapView.getWidth() + "x" + a.mMapView.getHeight() + " parks " + AppSettings.mapParks.size());
		for (ParkItem p : AppSettings.mapParks) System.out.println(p.getParkName() + " " + p.getColor());
	}
}
