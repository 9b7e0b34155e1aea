/*
 * Builds a settings screen from a server reply. Each notice setting gets a row with an on/off
 * image, and each other entry gets a row that opens a dialog with its text. onCreateView binds the
 * two containers and requests the settings, and the success callback stores the parsed
 * SettingResponse and has setSettingData rebuild both containers. Tapping a toggle sends the
 * flipped value in a save request, and a successful save fetches the settings again. The rows are
 * therefore always redrawn from the server's reply, never changed locally.
 */
package com.mitanix.yuyang.view.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.mitanix.yuyang.R;
import com.mitanix.yuyang.base.BaseActivity;
import com.mitanix.yuyang.dialog.BaseDialog;
import com.mitanix.yuyang.dialog.HintDialogFactory;
import com.mitanix.yuyang.dialog.IDialogCallBack;
import com.mitanix.yuyang.request.HttpRequestPresenter;
import com.mitanix.yuyang.request.IRequestCallBack;
import com.mitanix.yuyang.util.SPUtils;
import com.mitanix.yuyang.util.ToastUtils;
import com.mitanix.yuyang.view.module.SettingResponse;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;

public class SettingFragment extends Fragment {

    @BindView(R.id.view_setting_layout)
    AutoLinearLayout mSeetingLayout;
    @BindView(R.id.view_setting_layout1)
    AutoLinearLayout mSeetingLayout1;
    Unbinder unbinder;
    /**
     * Kept in a field so the dialog's own button callback can cancel it.
     */
    private BaseDialog mHintDialog;
    /**
     * Latest parsed reply. The row click listeners read it when tapped, not when built, so they
     * see any reply that has replaced it.
     */
    private SettingResponse response;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // inflate with attachToRoot false gives an unattached view, so this only detaches a view
        // that already has a parent before it is returned.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        unbinder = ButterKnife.bind(this, view);

        getData(true);
        return view;
    }

    /**
     * isShowLoading is passed straight to post: true for the first load, false for the refresh
     * after a save.
     */
    private void getData(boolean isShowLoading) {
        HashMap<String, String> params = new HashMap<>();
        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }

        HttpRequestPresenter.getInstance().post((BaseActivity) getActivity(), isShowLoading, "https://api.shop.example/api/systems/get-systems?", params, new IRequestCallBack() {
            @Override
            public void success(String json, String extra) {
                // The reply can land after the fragment has left its activity
                if (getActivity() == null) {
                    return;
                }

                Gson gson = new Gson();
                response = gson.fromJson(json, SettingResponse.class);
                setSettingData();
            }

            @Override
            public void failed(int code, String msg, String data, String extra) {
                if (code == 0) {
                    ToastUtils.showLong(msg);
                }
            }
        });
    }

    private void setSettingData() {
        // Both containers are emptied first, so a refresh after a save replaces the rows instead
        // of adding a second set.
        mSeetingLayout.removeAllViews();
        if (response.getNotice_service().size() > 0) {
            for (int i = 0; i < response.getNotice_service().size(); i++) {
                // Inflated with attachToRoot false and added explicitly at the end of each pass,
                // so every row gets mSeetingLayout's layout params.
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_setting, mSeetingLayout, false);

                ImageView image = view.findViewById(R.id.item_icon_image);
                TextView title = view.findViewById(R.id.item_icon_title);
                ImageView image1 = view.findViewById(R.id.view_temperature);
                // The icon depends only on position: row 0 and row 1 each get their own, and every
                // later row gets the third.
                if (i == 0) {
                    image.setBackgroundResource(R.mipmap.icon_temperature);
                } else if (i == 1) {
                    image.setBackgroundResource(R.mipmap.icon_voice);
                } else {
                    image.setBackgroundResource(R.mipmap.icon_channel);
                }
                title.setText(response.getNotice_service().get(i).getTitle());
                // A value of "0" shows home_zt_g and any other value shows home_zt_k. getValue
                // must not return null here, or equals throws.
                if (response.getNotice_service().get(i).getValue().equals("0")) {
                    image1.setBackgroundResource(R.mipmap.home_zt_g);
                } else {
                    image1.setBackgroundResource(R.mipmap.home_zt_k);
                }

                // The loop index is copied because the anonymous listener can only capture an
                // effectively final variable.
                final int finalI = i;
                image1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the opposite of the value held at tap time, so "0" sends "1" and
                        // anything else sends "0". The image itself is not changed here; it
                        // changes only when the refetch after the save redraws the rows.
                        if (response.getNotice_service().get(finalI).getValue().equals("0")) {
                            getAddData(response.getNotice_service().get(finalI).getCode(), "1");
                        } else {
                            getAddData(response.getNotice_service().get(finalI).getCode(), "0");
                        }
                    }
                });

                mSeetingLayout.addView(view);
            }
        }
        mSeetingLayout1.removeAllViews();
        if (response.getOther_service().size() > 0) {
            for (int i = 0; i < response.getOther_service().size(); i++) {
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_setting, mSeetingLayout1, false);

                ImageView image = view.findViewById(R.id.item_icon_image);
                TextView title = view.findViewById(R.id.item_icon_title);
                ImageView image1 = view.findViewById(R.id.view_temperature);
                // Rows in this section hide the toggle image and make the whole row layout
                // clickable instead.
                image1.setVisibility(View.GONE);
                AutoRelativeLayout layout = view.findViewById(R.id.view_temperature_layout);
                // Only the first two rows get an icon. Later rows keep whatever background the
                // item layout gives them.
                if (i == 0) {
                    image.setBackgroundResource(R.mipmap.icon_setting_kf);
                } else if (i == 1) {
                    image.setBackgroundResource(R.mipmap.icon_setting_mm);
                }
                title.setText(response.getOther_service().get(i).getTitle());

                final int finalI = i;
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For these rows the value field holds the text shown in the dialog.
                        getDialog(response.getOther_service().get(finalI).getValue());
                    }
                });

                mSeetingLayout1.addView(view);
            }
        }

    }

    /**
     * An empty code or value is left out of the params rather than sent as an empty string.
     */
    private void getAddData(String code, String value) {
        HashMap<String, String> params = new HashMap<>();
        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
        }
        if (!TextUtils.isEmpty(value)) {
            params.put("value", value);
        }

        HttpRequestPresenter.getInstance().post((BaseActivity) getActivity(), false, "https://api.shop.example/api/systems/save-systems?", params, new IRequestCallBack() {
            @Override
            public void success(String json, String extra) {
                // A successful save fetches the settings again without the loading flag, which
                // redraws both containers with the saved state.
                getData(false);
            }

            @Override
            public void failed(int code, String msg, String data, String extra) {
                if (code == 0) {
                    ToastUtils.showLong(msg);
                }
            }
        });
    }

    private void getDialog(String content) {

        // A new dialog is built on every tap. Its single button cancels the dialog held in
        // mHintDialog.
        mHintDialog = new HintDialogFactory(getActivity()).setBtn1("知道了").setCallBack(new IDialogCallBack() {
            @Override
            public void onBtnClickCallBack(int index, String tag) {
                mHintDialog.cancel();
            }

            @Override
            public void onBtnClickCallBack1(Bitmap bitmap) {
            }

        }).create();
        // The content, the tapped row's value, is set after create and before show.
        mHintDialog.setContent(content);
        mHintDialog.show();
    }
}
