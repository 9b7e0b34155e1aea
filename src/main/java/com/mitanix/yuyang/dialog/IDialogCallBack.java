/*
 * Callback that dialogs use to report a button press or hand back a bitmap.
 */
package com.mitanix.yuyang.dialog;

import android.graphics.Bitmap;

public interface IDialogCallBack {
	
	void onBtnClickCallBack(int buttonStatus, String data);
    void onBtnClickCallBack1(Bitmap bitmap);

}
