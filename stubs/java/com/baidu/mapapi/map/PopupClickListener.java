/* Stand-in for Baidu's map SDK: told which bitmap of a shown popup was tapped. */
package com.baidu.mapapi.map;

public interface PopupClickListener {
	void onClickedPopup(int index);
}
