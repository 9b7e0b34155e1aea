/*
 * Single-button hint dialog built on BaseDialog. Text is staged with setData or setHintSureBtn
 * before create, because onCreateView reads those fields once to fill the dialog_hint layout. The
 * button forwards status 1 to the callback. setTitle and setContent write to the views directly,
 * so they work only after create.
 */
package com.mitanix.yuyang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mitanix.yuyang.R;

public class HintDialog extends BaseDialog {

	private IDialogCallBack mCallBack;
	private TextView mHintTextView;
	private TextView mHintSureBtn;
	private String mHintSureBtnText;
	private String mHintText;
	private String mHintTitleText;
	private String mBtnColor;
	private TextView mHintTitleTextView;
	private TextView mHintContentTextView;

	@Override
	protected void onCreateView(Context context, Dialog dialog, View layout) {
		mHintSureBtn = layout.findViewById(R.id.hint_sure_btn);
		mHintTextView = layout.findViewById(R.id.hint_text_view);
		mHintTitleTextView = layout.findViewById(R.id.dialog_hint_title_text_view);
		mHintContentTextView = layout.findViewById(R.id.dialog_hint_content_text_view);
		// A null or empty title selects single-text mode: only mHintText shows. Otherwise a title
		// plus content pair shows, e.g. setData("OK","Saved","Notice") gives title "Notice" over
		// content "Saved".
		if(null == mHintTitleText||mHintTitleText.equals("")){
			mHintTextView.setText(mHintText);
			mHintTextView.setVisibility(View.VISIBLE);
			mHintTitleTextView.setVisibility(View.GONE);
			mHintContentTextView.setVisibility(View.GONE);
		}else{
			mHintTitleTextView.setText(mHintTitleText);
			mHintContentTextView.setText(mHintText);
			mHintTextView.setVisibility(View.GONE);
			mHintTitleTextView.setVisibility(View.VISIBLE);
			mHintContentTextView.setVisibility(View.VISIBLE);
		}

		mHintSureBtn.setText(mHintSureBtnText);
		mHintSureBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Expects setListener to have been called before the button is tapped.
				mCallBack.onBtnClickCallBack(1, null);
			}
		});
		// Outside touches are ignored, but the default back key still cancels unless setKeyListen
		// replaces it.
		dialog.setCanceledOnTouchOutside(false);
	}

	@Override
	public BaseDialog create(Context context) {
		return super.create(context, R.layout.dialog_hint);
	}

	@Override
	public BaseDialog setListener(IDialogCallBack callBack) {
		mCallBack = callBack;
		return this;
	}

	public BaseDialog setHintSureBtn(String sure){
		mHintSureBtnText = sure;
		return this;
	}

	@Override
	public BaseDialog setTitle(String str) {
		// Switches the layout to title mode regardless of how it was created.
		mHintTitleTextView.setText(str);
		mHintTextView.setVisibility(View.GONE);
		mHintTitleTextView.setVisibility(View.VISIBLE);
		mHintContentTextView.setVisibility(View.VISIBLE);
		return super.setTitle(str);
	}
	
	@Override
	public BaseDialog setContent(String str) {
		// Writes both text views so the text appears in whichever mode is visible.
		mHintTextView.setText(str);
		mHintContentTextView.setText(str);
		return super.setContent(str);
	}

	public BaseDialog setData(String sureBtnText,String hintText,String titleText){
		mHintSureBtnText=sureBtnText;
		mHintText=hintText;
		mHintTitleText=titleText;
		return this;
	}


}
