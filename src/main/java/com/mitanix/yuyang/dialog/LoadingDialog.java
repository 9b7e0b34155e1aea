/*
 * Loading spinner dialog. create inflates dialog_loading, and onCreateView loads the load_anim
 * animation plus any text staged with setText. show starts the animation before showing and cancel
 * stops it first, so both need create to have run. The no-argument create attaches the dialog to
 * the activity ActivityUtils reports as top.
 */
package com.mitanix.yuyang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.util.ActivityUtils;

public class LoadingDialog extends BaseDialog {

	private Animation mAnimation;
	private ImageView mLoadingImageView;
	private TextView mLoadingTextView;
	private String mText;

	@Override
	protected void onCreateView(Context context, Dialog dialog, View layout) {
		mAnimation = AnimationUtils.loadAnimation(context, R.anim.load_anim);
		mLoadingImageView = layout.findViewById(R.id.dialog_progressbar_loading_image_view);
		mLoadingTextView = layout.findViewById(R.id.tv_progressbar);
		// setText only takes effect if it is called before create. Otherwise the layout's default
		// text stays.
		if(!TextUtils.isEmpty(mText)){
			mLoadingTextView.setText(mText);
		}
		dialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public BaseDialog create(Context context) {
		create(context, R.layout.dialog_loading);
		return this;
	}

	public BaseDialog create() {
		return super.create(ActivityUtils.getTopActivity(), R.layout.dialog_loading);
	}

	@Override
	public BaseDialog setListener(IDialogCallBack callBack) {
		// 目前无需实现
		return null;
	}
	
	public void setText(String str){
		mText = str;
	}

	private void startAnim() {
		mLoadingImageView.startAnimation(mAnimation);
	}

	@Override
	public BaseDialog show() {
		// Starts spinning before the window appears, so the first frame already animates.
		startAnim();
		return super.show();
	}

	@Override
	public void cancel() {
		// Stops the animation before closing the window.
		mAnimation.cancel();
		super.cancel();
	}

}
