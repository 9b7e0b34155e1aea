/*
 * Builds a two-button dialog that shows either a titled text input or a plain message, depending
 * on whether a non-empty title was given. Values passed to setData and the setters before the
 * views exist are kept in fields and applied in onCreateView. Once the views have been found, the
 * same setters write to them directly. Both buttons report to one IDialogCallBack: button 1 with
 * index 1 and no text, button 2 with index 2 and whatever was typed into the input.
 */
package com.mitanix.yuyang.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mitanix.yuyang.R;

/**
 * (单输入框)弹窗
 */
public class WarmHintDialog extends BaseDialog {

    /**
     * Pending values, read only by onCreateView; the setters stop writing them once the matching
     * view exists.
     */
    private String mBtn1;
    private String mBtn2;
    private String mContent;
    /**
     * Styled alternative to mContent, used only when mContent is null.
     */
    private SpannableStringBuilder mContent2;
    private String mTitle;

    private TextView mBtn1TextView;
    private TextView mBtn2TextView;
    private EditText mContentTextView;
    private TextView mContentTips2TextView;
    private TextView mTitleTextView;
    private LinearLayout mWithTitleLinearLayout;


    /**
     * Read at click time, so a listener set after the view is built still receives clicks.
     */
    private IDialogCallBack mCallBack;

    @Override
    protected void onCreateView(Context context, Dialog dialog, View view) {
        mBtn1TextView = view.findViewById(R.id.dialog_warm_hint_btn1_text_view);
        mBtn2TextView = view.findViewById(R.id.dialog_warm_hint_btn2_text_view);
        mTitleTextView = view.findViewById(R.id.dialog_warm_hint_title_text_view);
        mContentTextView = view.findViewById(R.id.dialog_warm_hint_content_text_view);
        mContentTips2TextView = view.findViewById(R.id.dialog_warm_hint_content_tips2_text_view);
        mWithTitleLinearLayout = view.findViewById(R.id.dialog_warm_hint_with_title_linear_layout);
        mBtn1TextView.setText(mBtn1);
        mBtn2TextView.setText(mBtn2);
        // A null or empty title selects the untitled mode: e.g. setData("No", "Yes", "Hint", "")
        // hides the titled block and shows "Hint" as plain text instead of as an input hint.
        if (mTitle != null && !mTitle.equals("")) {
            mTitleTextView.setText(mTitle);
            if (mContent != null) {
                mContentTextView.setHint(mContent);
            } else if (mContent2 != null) {
                mContentTextView.setHint(mContent2);
            }
            mWithTitleLinearLayout.setVisibility(View.VISIBLE);
            mContentTips2TextView.setVisibility(View.GONE);
        } else {
            mWithTitleLinearLayout.setVisibility(View.GONE);
            mContentTips2TextView.setVisibility(View.VISIBLE);
            if (mContent != null) {
                mContentTips2TextView.setText(mContent);
            } else if (mContent2 != null) {
                mContentTips2TextView.setText(mContent2);
            }
        }

        mBtn1TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack != null) {
                    mCallBack.onBtnClickCallBack(1, null);
                }
            }
        });
        mBtn2TextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack != null) {
                    // The text is taken when the button is pressed; an untouched input gives an
                    // empty string.
                    mCallBack.onBtnClickCallBack(2, mContentTextView.getText().toString());
                }
            }
        });
        // Outside touches leave the dialog open, so a stray tap does not bypass the button
        // callbacks.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * 设置数据(标题,内容)
     *
     * @return
     */
    public BaseDialog setData(String btn1, String btn2, String content, String title) {
        // Replaces both button labels, the string content and the title in one call. It only
        // stores values and never touches views, so it takes effect only if called before
        // onCreateView runs. mContent2 is left as it was.
        mBtn1 = btn1;
        mBtn2 = btn2;
        mContent = content;
        mTitle = title;
        return this;
    }

    /**
     * 设置标题
     *
     * @param title
     * @return
     */
    public BaseDialog setTitle(String title) {
        // The existence of the content input is taken as the sign that onCreateView has run.
        if (mContentTextView != null) {
            mTitleTextView.setText(title);
        } else {
            mTitle = title;
        }
        return this;
    }

    /**
     * 设置内容String
     *
     * @param content
     * @return
     */
    public BaseDialog setContent(String content) {
        // Once the views exist, both the hint and the plain text are updated, so the new content
        // shows in whichever mode was chosen.
        if (mContentTextView != null && mContentTips2TextView != null) {
            mContentTextView.setHint(content);
            mContentTips2TextView.setText(content);
        } else {
            mContent = content;
        }
        return this;
    }

    /**
     * 设置内容SpannableStringBuilder
     *
     * @param content
     * @return
     */
    public BaseDialog setContent(SpannableStringBuilder content) {
        // A null builder is never applied to the views; it falls through and only clears the
        // stored mContent2.
        if (mContentTextView != null && mContentTips2TextView != null && content != null) {
            mContentTextView.setHint(content);
            mContentTips2TextView.setText(content);
        } else {
            mContent2 = content;
        }
        return this;
    }

    /**
     * 创建BaseDialog
     *
     * @param context
     * @return
     */
    public BaseDialog create(Context context) {
        // Inflates dialog_warm_hint through BaseDialog; onCreateView looks up its views by ids
        // from that layout.
        create(context, R.layout.dialog_warm_hint);
        return this;
    }

    /**
     * 设置按钮1文字
     *
     * @param btn1
     * @return
     */
    public BaseDialog setButtonTextTips1(String btn1) {
        if (mBtn1TextView != null) {
            mBtn1TextView.setText(btn1);
        } else {
            mBtn1 = btn1;
        }
        return this;
    }

    /**
     * 设置按钮2文字
     *
     * @param btn2
     * @return
     */
    public BaseDialog setButtonTextTips2(String btn2) {
        if (mBtn2TextView != null) {
            mBtn2TextView.setText(btn2);
        } else {
            mBtn2 = btn2;
        }

        return this;
    }

    /**
     * 设置弹窗监听接口
     *
     * @param callBack
     * @return
     */
    public BaseDialog setListener(IDialogCallBack callBack) {
        mCallBack = callBack;
        return this;
    }
}
