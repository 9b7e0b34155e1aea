/*
 * Package-private contract that BaseDialog implements for creating, showing and cancelling
 * dialogs.
 */
package com.mitanix.yuyang.dialog;

import android.content.Context;

/**
 * Dialog 统一处理接口
 */

interface IDialogApi {
    BaseDialog create(Context context, int layoutId);

    BaseDialog show();

    void cancel();
}
