/*
 * A serializable record of one park as shown on the map: identity, address, day and night prices,
 * opening and closing times, marker colour, image, position and space counts. Being Serializable
 * lets it travel in a Bundle or Intent extra. The tests project lat and lon straight onto the
 * Baidu map view and find the park's marker there, so they are degrees in the same coordinates
 * that map uses.
 */
package cn.com.vellera.hangzhou.map;

import java.io.Serializable;

/**
 * 停车场
 */
public class ParkItem implements Serializable {
	/**
	 * Fixed so serialized forms keep matching while the field list changes compatibly.
	 */
	private static final long serialVersionUID = 1L;
	private String parkID;
	private int parkSerial;
	private String parkName;
	private String parkAddr;
	private String description;
	private String dPrice;
	private String dPriceDay;
	private String dPriceNight;
	private String dOpenTime;
	private String dCloseTime;
	private String color;
	private String img;
	/**
	 * Degrees as doubles; callers scale by 1e6 and cast to build a Baidu GeoPoint, for example
	 * 30.2830 gives about 30283000.
	 */
	private double lat;
	private double lon;
	private int iconType;
	/**
	 * MapStart prints this and totalPark as free/total spaces; nothing here checks that free does
	 * not exceed total.
	 */
	private int freePark;
	private int totalPark;
	private String type;
	private int state_falg;
	private String state;

	public String getParkID() {
		return parkID;
	}

	public void setParkID(String parkID) {
		this.parkID = parkID;
	}

	public void setParkSerial(int parkSerial) {
		this.parkSerial = parkSerial;
	}

	public String getParkName() {
		return parkName;
	}

	public void setParkName(String parkName) {
		this.parkName = parkName;
	}

	public String getParkAddr() {
		return parkAddr;
	}

	public void setParkAddr(String parkAddr) {
		this.parkAddr = parkAddr;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getdPrice() {
		return dPrice;
	}

	public String getdPriceDay() {
		return dPriceDay;
	}

	public void setdPriceDay(String dPriceDay) {
		this.dPriceDay = dPriceDay;
	}

	public String getdPriceNight() {
		return dPriceNight;
	}

	public void setdPriceNight(String dPriceNight) {
		this.dPriceNight = dPriceNight;
	}

	public String getdOpenTime() {
		return dOpenTime;
	}

	public void setdOpenTime(String dOpenTime) {
		this.dOpenTime = dOpenTime;
	}

	public String getdCloseTime() {
		return dCloseTime;
	}

	public void setdCloseTime(String dCloseTime) {
		this.dCloseTime = dCloseTime;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public double getLat() {
		return lat;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public double getLon() {
		return lon;
	}

	public void setLon(double lon) {
		this.lon = lon;
	}

	public void setIconType(int iconType) {
		this.iconType = iconType;
	}

	public int getFreePark() {
		return freePark;
	}

	public void setFreePark(int freePark) {
		this.freePark = freePark;
	}

	public int getTotalPark() {
		return totalPark;
	}

	public void setTotalPark(int totalPark) {
		this.totalPark = totalPark;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getState_falg() {
		return state_falg;
	}

	public void setState_falg(int state_falg) {
		this.state_falg = state_falg;
	}

	public String getState() {
		return state;
	}
}
