/*
 * A RecyclerView view holder that adds three features: a load-more footer with a spinning image, a
 * way to collapse the row to zero size, and one hint dialog that is reused. The footer views are
 * looked up by id in the constructor. bindFootViewHolder compares the server total with the number
 * of items loaded and either shows a finished message or starts the spinner.
 */
package com.mitanix.yuyang.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.dialog.BaseDialog;
import com.mitanix.yuyang.dialog.HintDialogFactory;
import com.mitanix.yuyang.dialog.IDialogCallBack;

import java.util.List;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    public TextView mFootTextView;
    private ImageView mFootImageView;
    /**
     * A single full-turn rotation about the image's centre. It is created once per holder and
     * reused on every bind.
     */
    private RotateAnimation mAnimation;

    /**
     * Created on the first showHintDialog call and then reused, so each holder has at most one
     * dialog.
     */
    private BaseDialog mHintDialog;

    public BaseViewHolder(View view) {
        super(view);

        mFootTextView = view.findViewById(R.id.foot_load_text_view);
        mFootImageView = view.findViewById(R.id.foot_load_image_view);
        mAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
    }

    /**
     * data must not be null, since only its size is used.
     */
    public void bindFootViewHolder(int total, List data) {
        bindFootViewHolder(total, data.size());
    }

    public void bindFootViewHolder(int total, int dataSize) {
        bindFootViewHolder(total, dataSize, "已经全部加载完毕");
    }

    /**
     * Example: total 20 and dataSize 10 show the loading text and start the spinner; total 10 and
     * dataSize 10, or total 0 on an empty list, show hintMsg and stop the spinner.
     */
    public void bindFootViewHolder(int total, int dataSize, String hintMsg) {
        if (total <= dataSize) {
            mFootTextView.setText(hintMsg);
            mFootImageView.setVisibility(View.GONE);
            // Both cancelling and clearing are needed, so the hidden image does not keep the
            // infinite rotation attached.
            mAnimation.cancel();
            mFootImageView.clearAnimation();
        } else if (getAdapterPosition() == dataSize) {
            mFootTextView.setText("正在加载更多数据中....");
            mFootImageView.setVisibility(View.VISIBLE);
            mAnimation.setDuration(1000);
            mAnimation.setRepeatCount(Animation.INFINITE);
            mFootImageView.setAnimation(mAnimation);
            mAnimation.startNow();
        } else {
            mFootTextView.setText("正在加载更多数据中....");
            mFootImageView.setVisibility(View.VISIBLE);
            mAnimation.setDuration(1000);
            mAnimation.setRepeatCount(Animation.INFINITE);
            mFootImageView.setAnimation(mAnimation);
            mAnimation.startNow();
        }
    }


    /**
     * 显示或隐藏
     */
    public void setVisibility(boolean Display) {
        // The cast needs the item view to have RecyclerView.LayoutParams, which the holder's view
        // has once it is attached to the list.
        RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (Display) {
            param.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            param.width = LinearLayout.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);
            // Setting the size to zero along with GONE makes the hidden row take no space between
            // its neighbours.
            param.height = 0;
            param.width = 0;
        }
        // Setting the params again is what makes the new size take effect.
        itemView.setLayoutParams(param);
    }

    /**
     * 展示提示对话框
     *
     * @param mContext
     * @param content
     */
    public BaseDialog showHintDialog(Context mContext, String content) {
        return showHintDialog(mContext, content, "");
    }

    /**
     * 展示提示对话框
     *
     * @param mContext
     * @param titleStr
     * @param content
     */
    public BaseDialog  showHintDialog(Context mContext, String content, String titleStr) {
        /*防止重复调用*/
        if (mHintDialog == null) {
            // The dialog is tied to the Context of the first call; later calls reuse it even if
            // they pass a different Context.
            mHintDialog = new HintDialogFactory(mContext).setBtn1("确定").setCallBack(
                    new IDialogCallBack() {
                        @Override
                        public void onBtnClickCallBack(int buttonStatus, String data) {
                            // The button only cancels the dialog, so the same instance can be
                            // shown again.
                            mHintDialog.cancel();
                        }

                        @Override
                        public void onBtnClickCallBack1(Bitmap bmp) {

                        }
                    }).create();
        }
        mHintDialog.setContent(content);
        // A null or empty title leaves the title unchanged.
        if (titleStr != null && !titleStr.equals("")) {
            mHintDialog.setTitle(titleStr);
        }
        mHintDialog.show();
        return mHintDialog;
    }
}
