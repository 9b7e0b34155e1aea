/*
 * An AppCompatEditText whose typeface comes from the typefaceMode XML attribute. Mode 1 uses the
 * shared MyApplication.SourceHanSansSCRegularFace, and every other mode passes null. After the
 * typeface is set, init applies SymbolUtil.setEditTextInhibitInputSpeChat to this field.
 */
package com.mitanix.yuyang.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.app.MyApplication;

/**
 * @Description: 自定义EditText
 */

public class CustomerEditText extends AppCompatEditText {
    private int mTextMode;

    public CustomerEditText(Context context) {
        super(context);
        init(context, null);
    }

    public CustomerEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomerEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Every constructor calls this. myAttr must run first, because mTextMode is read right after
     * it.
     */
    private void init(Context context, AttributeSet attrs) {
        //取得自定义属性
        myAttr(context, attrs);
        if (mTextMode == 1) {
            setTypeface(context, 1);
        } else if (mTextMode == 2) {
            setTypeface(context, 2);
        } else {
            setTypeface(context, 3);
        }
        SymbolUtil.setEditTextInhibitInputSpeChat(this);
    }

    //自定义属性
    private void myAttr(Context context, AttributeSet attrs) {
        // The TypedArray is recycled once the one value has been read.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomerEditText);
        // It defaults to 3 when the attribute is absent or attrs is null.
        mTextMode = mTypedArray.getInt(R.styleable.CustomerEditText_typefaceMode, 3);
        mTypedArray.recycle();
    }

    /**
     * 设置字体，仅模式1使用思源黑体
     */
    public void setTypeface(Context context, int fontSetId) {
        Typeface typeface = null;
        switch (fontSetId) {
            case 1:
                typeface = MyApplication.SourceHanSansSCRegularFace;
                break;
            case 2:
                typeface = null;
                break;
            case 3:
                typeface = null;
                break;
        }
        // Passing null to setTypeface lets the view use its default typeface.
        setTypeface(typeface);
    }
}
