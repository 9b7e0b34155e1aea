/*
 * Template for the app's dialogs. create(context, layoutId) inflates a layout into a Dialog with
 * the yi_dialog style and passes the views to the subclass's onCreateView, after which show and
 * cancel act on that dialog. The setters here return this without effect, so subclasses override
 * only the ones they use. create must run before setCancleOutSide or setKeyListen, which use the
 * dialog directly. An optional back-key listener closes the dialog and finishes the hosting
 * activity.
 */
package com.mitanix.yuyang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.mitanix.yuyang.R;

public abstract class BaseDialog implements IDialogApi {

	private Context mContext;
	private Dialog mDialog;
	/**
	 * Read by keylistener: a value of 2 sets RESULT_OK before finishing the activity.
	 */
	private int status;//2可以setresult

	/**
	 * 创建对话框
	 * 
	 * @param context
	 *            上下文
	 * @param layoutId
	 *            对话框的布局
	 */
	@Override
	public BaseDialog create(Context context, int layoutId) {
		mContext = context;
		View layout = LayoutInflater.from(context).inflate(layoutId, null,
				false);
		mDialog = new Dialog(context, R.style.yi_dialog);
		mDialog.setContentView(layout);
		onCreateView(context, mDialog, layout);
		return this;
	}

	public void setCancleOutSide() {
		this.mDialog.setCanceledOnTouchOutside(false);
		this.mDialog.setCancelable(false);
	}
	
	/**
	 * Returns this without building anything. Subclasses override it to choose their layout.
	 */
	public BaseDialog create(Context context) {
		return this;
	}
	
	public BaseDialog setContent(SpannableStringBuilder ssb){
		return this;
	}

	@Override
	public BaseDialog show() {
		// Exceptions from showing, for example when the window is gone, are printed rather than
		// thrown.
		try {
			if (mDialog != null) {
				mDialog.show();
			}
		}catch (Exception e){
			e.printStackTrace();
		}


		return this;
	}
	
	public void setKeyListen(int status){
		this.status = status;
		// Requires create to have run first, or mDialog is null.
		mDialog.setOnKeyListener(keylistener);
	}

	@Override
	public void cancel() {
		try {
			if (mDialog != null) {
				mDialog.cancel();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public BaseDialog setTitle(String str){
		return this;
	}
	
	public BaseDialog setButtonTextTips1(String str){
		return this;
	}
	
	public BaseDialog setButtonTextTips2(String str){
		return this;
	}

	public abstract BaseDialog setListener(IDialogCallBack callBack);
	public BaseDialog setContent(String str) {
		return this;
	}

	protected abstract void onCreateView(Context context, Dialog dialog,
			View layout);


	DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
		@Override
		public boolean onKey(DialogInterface dialog, int keyCode,
				KeyEvent event) {

			// A first back press dismisses the dialog and finishes the activity. Every other key,
			// and any repeated back press, is consumed (returns true).
			if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
				dialog.dismiss();
				// Assumes the context passed to create was an Activity; any other context throws
				// ClassCastException here.
				Activity a = (Activity) mContext;
				if (2 == status) {
					a.setResult(Activity.RESULT_OK, new Intent());
				}
				a.finish();
				return false;
			} else {
				return true;
			}
		}
	};
}
