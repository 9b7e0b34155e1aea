/*
 * Image view that acts as a two-state switch. setSwitchStatus stores the state and swaps the
 * drawable between the safe_open and safe_close mipmaps. changeSwitchStatus flips the state
 * through that same setter.
 */
package com.mitanix.yuyang.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.mitanix.yuyang.R;

/**
 * 自定义图片类型开关
 */
public class CheckedImageView extends AppCompatImageView {

    /**
     * Starts false. No image is set from it until setSwitchStatus runs, so until then the view
     * shows whatever the layout gave it.
     */
    private boolean switchStatus;

    public boolean getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(boolean switchStatus) {
        this.switchStatus = switchStatus;
        if (switchStatus) {
            setImageResource(R.mipmap.safe_open);
        } else {
            setImageResource(R.mipmap.safe_close);
        }
    }

    public void changeSwitchStatus() {
        setSwitchStatus(!switchStatus);
    }

    public CheckedImageView(Context context) {
        super(context);
    }

    public CheckedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CheckedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
