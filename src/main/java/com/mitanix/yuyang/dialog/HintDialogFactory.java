/*
 * Builder for hint dialogs. Callers set button labels, text, title and callback, then create
 * builds and fills a HintDialog without showing it. Only the single-button case is built; create
 * returns null whenever btn2 is set.
 */
package com.mitanix.yuyang.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;

public class HintDialogFactory {
    private Context context;
    private String btn1;
    private String btn2;
    private String stringContent;
    private SpannableStringBuilder content;
    private String title;
    private IDialogCallBack mCallBack;

    private HintDialogFactory(){

    }

    public HintDialogFactory(Context context){
        this.context = context;
    }

    public HintDialogFactory(Context context,String btn1, String btn2, String content,String title) {
        this.btn1 = btn1;
        this.btn2 = btn2;
        this.stringContent = content;
        this.title = title;
        this.context = context;
    }
    
    public HintDialogFactory setContent(String str){
        this.stringContent = str;
        return this;
    }

    public HintDialogFactory setBtn1(String btn1) {
        this.btn1 = btn1;
        return this;
    }

    public HintDialogFactory setBtn2(String btn2) {
        this.btn2 = btn2;
        return this;
    }

    public HintDialogFactory setContent(SpannableStringBuilder content) {
        this.content = content;
        return this;
    }

    public HintDialogFactory setTitle(String title) {
        this.title = title;
        return this;
    }

    public HintDialogFactory setCallBack(IDialogCallBack callBack) {
        mCallBack = callBack;
        return this;
    }


    public BaseDialog create() {
        BaseDialog baseDialog = null;
        if (null == btn2) {
            // Order matters: setData and setListener must precede create(context), because
            // HintDialog reads those fields inside onCreateView during create.
            baseDialog = new HintDialog().setData(btn1, stringContent, title).setListener(mCallBack).create(context);
        }
        return baseDialog;
    }
}
