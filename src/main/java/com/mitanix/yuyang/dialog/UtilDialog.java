/*
 * Standalone two- or three-button warning dialog, separate from BaseDialog. It is built entirely
 * in the constructor from the dialog_warm_hint1 layout and displayed with show. With no title, the
 * title and main content views are hidden and the message goes to a framed tips view; with a
 * title, both go to the main views. A non-empty third label replaces the two-button row with one
 * button. Each click calls the listener and then cancels, and neither outside touches nor back can
 * dismiss it.
 */
package com.mitanix.yuyang.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitanix.yuyang.R;

public class UtilDialog implements View.OnClickListener {
    private final Dialog mDialog;
    private final Activity mContext;
    private final TextView mContentTextView;
    private final TextView btn1TextView;
    private final TextView btn2TextView;
    private final TextView contentTips2TextView;
    private final OnBtClickListener mListener;

    public UtilDialog(Activity context, int type, SpannableStringBuilder msg,
                      String msgTitle, String btn1, String btn2,
                      OnBtClickListener listener) {

        // Passes a null third label, so this constructor always yields the two-button row.
        this(context, msg, msgTitle, btn1, btn2, null, listener);

    }

    public UtilDialog(Activity context, SpannableStringBuilder msg,
                      String msgTitle, String btn1, String btn2, String btn3,
                      OnBtClickListener listener) {
        mListener = listener;
        mContext = context;
        View layout = LayoutInflater.from(context).inflate(
                R.layout.dialog_warm_hint1, null);
        mContentTextView = layout
                .findViewById(R.id.dialog_warm_hint_content_text_view);
        btn1TextView = layout
                .findViewById(R.id.dialog_warm_hint_btn1_text_view);
        btn2TextView = layout
                .findViewById(R.id.dialog_warm_hint_btn2_text_view);
        final TextView btn3TextView = layout
                .findViewById(R.id.dialog_warm_hint_btn3_text_view);
        TextView titleTextView = layout
                .findViewById(R.id.dialog_warm_hint_title_text_view);
        contentTips2TextView = layout
                .findViewById(R.id.dialog_warm_hint_content_tips2_text_view);
        FrameLayout frameLayout = layout
                .findViewById(R.id.dialog_warm_hint_content_tips2_frame_layout);
        LinearLayout btnLinearLayout = layout
                .findViewById(R.id.dialog_warm_btn_linear_layout);


        // isEmpty treats null and "" alike, so either selects the untitled layout.
        if (TextUtils.isEmpty(msgTitle)) {
            titleTextView.setVisibility(View.GONE);
            mContentTextView.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
            if (null != msg) {
                contentTips2TextView.setText(msg);
            }
        } else {
            // Titles containing this phrase are drawn in the yi_ff2d51 colour.
            if(msgTitle.contains("您即将投资浮动期限产品")){
                titleTextView.setTextColor(context.getResources().getColor(R.color.yi_ff2d51));
            }

            titleTextView.setText(msgTitle);

            if (!TextUtils.isEmpty(msg)) {
                mContentTextView.setText(msg);
            }

        }

        // The third button replaces the whole two-button row rather than being added to it.
        if (!TextUtils.isEmpty(btn3)) {
            btnLinearLayout.setVisibility(View.GONE);
            btn3TextView.setVisibility(View.VISIBLE);
            btn3TextView.setText(btn3);
        }


        //按钮监听
        btn1TextView.setOnClickListener(this);
        btn2TextView.setOnClickListener(this);
        // All three buttons share one handler, which tells them apart by view id.
        btn3TextView.setOnClickListener(this);

        if (null != msg) {
            // Runs in both modes. In untitled mode the main content view gets the text but stays
            // hidden.
            mContentTextView.setText(msg);
        }

        btn1TextView.setText(btn1);
        // A null label gives an empty TextView, as setText treats null as "".
        btn2TextView.setText(btn2);

        mDialog = new Dialog(context, R.style.yi_dialog);
        mDialog.setContentView(layout);
        mDialog.setCanceledOnTouchOutside(false);
        // Neither outside touches nor the back key can close it; only a button or cancel can.
        mDialog.setCancelable(false);
    }


    public void setGravityCenter() {
        // Affects only the main content view, used when a title is given.
        mContentTextView.setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void setContentColor(int color) {
        // Only the tips view changes, which is visible only in untitled mode.
        if (null != contentTips2TextView) {
            contentTips2TextView.setTextColor(color);
        }
    }

    public void setBtn1Color(int color) {
        if (null != btn1TextView) {
            btn1TextView.setTextColor(color);
        }
    }

    public void setBtn2Color(int color) {
        if (null != btn2TextView) {
            btn2TextView.setTextColor(color);
        }
    }


    public void show() {
        if (mDialog != null)
            mDialog.show();
    }

    public boolean isShow() {
        // Reports whether the dialog window is currently shown.
        return mDialog.isShowing();
    }

    public void cancel() {
        if (mDialog != null)
            mDialog.cancel();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_warm_hint_btn1_text_view:
                if (mListener != null) {
                    mListener.onBtn1Click();
                }
                // The listener runs before cancel, so it still sees the dialog showing.
                cancel();
                break;
            case R.id.dialog_warm_hint_btn2_text_view:

                if (mListener != null) {
                    mListener.onBtn2Click();
                }
                cancel();
                break;
            case R.id.dialog_warm_hint_btn3_text_view:

                // The single third button reports through onBtn1Click, the same as button 1.
                if (mListener != null) {
                    mListener.onBtn1Click();
                }
                cancel();
            // The third-button case reaches default after cancel, and default only breaks.
            default:
                break;
        }

    }

    /**
     * Receives button taps. The dialog cancels itself after each callback, so implementations need
     * not close it.
     */
    public interface OnBtClickListener {
        void onBtn1Click();

        void onBtn2Click();
    }

}
