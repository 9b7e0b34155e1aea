/*
 * Binds a list of greenhouse groups into RecyclerView rows. Each row has a title, a house name, a
 * collapsible grid of sub-items, minute/second/timeout fields for the morning wind, and four
 * bulk-operation buttons. A full bind happens only when the payload list is empty; that bind fills
 * every view and wires every listener. setData instead triggers payload rebinds, which refresh
 * only the expand state and the house name. Clicks either go to the host through
 * onClickMyTextView, or open a confirmation dialog that posts a request through
 * HttpRequestPresenter with the stored token. The context is cast to BaseActivity for dialogs and
 * requests, and both dialog methods share the utilDialog field.
 */
package com.mitanix.yuyang.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.base.BaseActivity;
import com.mitanix.yuyang.dialog.BaseDialog;
import com.mitanix.yuyang.dialog.IDialogCallBack;
import com.mitanix.yuyang.dialog.UtilDialog;
import com.mitanix.yuyang.dialog.WarmHintDialog;
import com.mitanix.yuyang.home.module.DetailsResponse;
import com.mitanix.yuyang.request.HttpRequestPresenter;
import com.mitanix.yuyang.request.IRequestCallBack;
import com.mitanix.yuyang.util.MyGridView;
import com.mitanix.yuyang.util.SPUtils;
import com.mitanix.yuyang.util.ToastUtils;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.List;

public class DetailsAdapter extends RecyclerView.Adapter<DetailsAdapter.DetailsHolder> {

    /**
     * Overwritten by every bind or toggle that builds a grid adapter, so it only holds the adapter
     * of the row handled most recently.
     */
    private DetailsItemItemAdapter adapter;
    private onClickMyTextView onClickMyTextView;
    /**
     * Shared with the caller by reference, not copied. Each element's flag records whether its row
     * is expanded, and title clicks change that flag in place.
     */
    private List<DetailsResponse.ListBeanX> mListBean;
    /**
     * Cast to BaseActivity when a dialog or request is made, so it must be such an activity or
     * those casts throw ClassCastException.
     */
    private Context context;
    private String device_id;
    /**
     * Holds the most recently opened confirmation dialog from getDialg or getDiaglog; the button
     * callbacks close the dialog through this field.
     */
    private UtilDialog utilDialog;
    /**
     * Shown only in the first row's tip view.
     */
    private String tips;
    /**
     * Kept as a field so the dialog's own button callback can reach it and cancel it.
     */
    private BaseDialog warmHintDialog;
    private String abc = "1";

    /**
     * Stores the references as given; the host keeps ownership of the list and receives row events
     * through the callback.
     */
    public DetailsAdapter(List<DetailsResponse.ListBeanX> listBeanX, Context context, String device_id, String tips, onClickMyTextView onClickMyTextView) {
        this.mListBean = listBeanX;
        this.context = context;
        this.device_id = device_id;
        this.onClickMyTextView = onClickMyTextView;
        this.tips = tips;
    }

    /**
     * Rows are added or removed when groups change, which changes the count, so a full refresh
     * with empty payloads rebuilds every row. Every row is then notified with the payload
     * R.id.item_recycler_view, so bound rows take the light branch and keep the numbers the user
     * has typed. Example: 3 old rows and 4 new ones give one full refresh plus 4 payload
     * notifications. listBeanX must not be null.
     */
    public void setData(String abc, List<DetailsResponse.ListBeanX> listBeanX, Context context, String device_id, String tips) {
        //  分组增删时行数改变，需整体刷新
        if (mListBean == null || mListBean.size() != listBeanX.size()) {
            // The rebind itself runs on a later layout pass, after the new list has been assigned
            // below.
            notifyDataSetChanged();
        }
        this.mListBean = listBeanX;
        this.context = context;
        this.device_id = device_id;
        this.tips = tips;
        this.abc = abc;
        for (int i = 0; i < listBeanX.size(); i++) {
            notifyItemChanged(i, R.id.item_recycler_view);
        }
    }

    @NonNull
    @Override
    public DetailsHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflated with no parent, so the layout parameters on the root of the XML are not
        // applied.
        View views = View.inflate(context, R.layout.activity_details_recycle_view, null);
        //  绑定view
        return new DetailsHolder(views);
    }

    /**
     * Left empty because RecyclerView calls the payload overload below, which does all binding.
     */
    @Override
    public void onBindViewHolder(@NonNull DetailsHolder detailsHolder, int i) {
    }


    /**
     * Listeners look up holder.getLayoutPosition() when they fire, not the captured position, so
     * they act on the row's current position.
     */
    @Override
    public void onBindViewHolder(@NonNull final DetailsHolder holder, final int position, @NonNull List payloads) {
        //  绑定数据
        if (!TextUtils.isEmpty(tips)) {
            holder.mDetipsTips.setText(position == 0 ? tips : "");
        }

        // Empty payloads mean a full bind: fill every view and attach every listener.
        if (payloads.isEmpty()) {
            // Blank values are written as "" so a recycled view does not keep the previous row's
            // numbers. getMorning_wind_info() must not return null.
            if (!TextUtils.isEmpty(mListBean.get(holder.getLayoutPosition()).getMorning_wind_info().getMinute())) {
                holder.mItemMinute.setText(mListBean.get(holder.getLayoutPosition()).getMorning_wind_info().getMinute());
            } else {
                holder.mItemMinute.setText("");
            }

            if (!TextUtils.isEmpty(mListBean.get(holder.getLayoutPosition()).getMorning_wind_info().getSec())) {
                holder.mItemSec.setText(mListBean.get(holder.getLayoutPosition()).getMorning_wind_info().getSec());
            } else {
                holder.mItemSec.setText("");
            }

            if (!TextUtils.isEmpty(mListBean.get(holder.getLayoutPosition()).getMorning_wind_info().getTimeout())) {
                holder.mItemTimeOut.setText(mListBean.get(holder.getLayoutPosition()).getMorning_wind_info().getTimeout());
            } else {
                holder.mItemTimeOut.setText("");
            }

            //  标题
            holder.mItemTitle.setText(mListBean.get(position).getTitle());
            holder.mItemTwoTitle.setText(mListBean.get(position).getMorning_wind_info().getTitle());
            //  点击按钮显示和隐藏
            if (mListBean.get(position).isFlag()) {
                holder.mItemTwoLayout.setVisibility(View.VISIBLE);
                holder.mItemRecyclerView.setVisibility(View.VISIBLE);
                holder.mItemBottomLayout.setVisibility(View.VISIBLE);
                adapter = new DetailsItemItemAdapter(context, mListBean.get(position).getList());
                holder.mItemRecyclerView.setAdapter(adapter);
            } else {
                holder.mItemRecyclerView.setVisibility(View.GONE);
                holder.mItemTwoLayout.setVisibility(View.GONE);
                holder.mItemBottomLayout.setVisibility(View.GONE);
            }
            //  大棚
            holder.mItemContent.setText(" ( " + mListBean.get(position).getHouse_name() + " ) ");
            //  大棚名称点击事件
            holder.mItemContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Button position 1 only closes the dialog. Any other position closes it and
                    // passes the entered text, with this row's id, to MyContentName.
                    warmHintDialog = new WarmHintDialog()
                            .setData("取消", "确定", "请输入", "修改")
                            .setListener(new IDialogCallBack() {
                                @Override
                                public void onBtnClickCallBack(int btnPos, String msg) {
                                    if (btnPos == 1) {
                                        warmHintDialog.cancel();
                                    } else {
                                        warmHintDialog.cancel();
                                        onClickMyTextView.MyContentName(mListBean.get(holder.getLayoutPosition()).getId(), msg);
                                    }
                                }

                                @Override
                                public void onBtnClickCallBack1(Bitmap bmp) {
                                }
                            })
                            .create(context)
                            .show();
                }
            });
            //  标题点击事件
            holder.relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Flips the flag stored in the list entry, so later binds, including payload
                    // binds from setData, show the same state. The views are changed directly
                    // without notifying the adapter, and both branches rebuild the grid adapter.
                    if (mListBean.get(holder.getLayoutPosition()).isFlag()) {
                        mListBean.get(holder.getLayoutPosition()).setFlag(false);
                        //  隐藏
                        holder.mItemRecyclerView.setVisibility(View.GONE);
                        holder.mItemTwoLayout.setVisibility(View.GONE);
                        holder.mItemBottomLayout.setVisibility(View.GONE);
                        adapter = new DetailsItemItemAdapter(context, mListBean.get(holder.getLayoutPosition()).getList());
                        holder.mItemRecyclerView.setAdapter(adapter);
                    } else {
                        //  显示
                        mListBean.get(holder.getLayoutPosition()).setFlag(true);
                        holder.mItemRecyclerView.setVisibility(View.VISIBLE);
                        holder.mItemTwoLayout.setVisibility(View.VISIBLE);
                        holder.mItemBottomLayout.setVisibility(View.VISIBLE);
                        adapter = new DetailsItemItemAdapter(context, mListBean.get(holder.getLayoutPosition()).getList());
                        holder.mItemRecyclerView.setAdapter(adapter);
                    }
                }
            });
            //  根据gridview图标添加点击事件
            holder.mItemRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                    onClickMyTextView.myGraldClick(mListBean.get(holder.getLayoutPosition()).getList(), device_id, mListBean.get(holder.getLayoutPosition()).getId(), pos);
                }
            });
            //  晨风标题点击事件
            holder.mItemTwoTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is parsed as a decimal integer; a non-numeric id throws
                    // NumberFormatException. getDialg turns it back into a string for the request.
                    holder.getDialg(Integer.parseInt(mListBean.get(holder.getLayoutPosition()).getId()));
                }
            });
            //  开启事件
            holder.mItemStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type codes: "0" start, "1" out, "2" stop, "3" recovery; getDiaglog maps each
                    // code to a prompt and an action.
                    getDiaglog("0", holder.getLayoutPosition());
                }
            });
            //  停止事件
            holder.mItemOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDiaglog("1", holder.getLayoutPosition());
                }
            });
            //  关闭事件
            holder.mItemStop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDiaglog("2", holder.getLayoutPosition());
                }
            });
            //  恢复事件
            holder.mItemHuiFu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getDiaglog("3", holder.getLayoutPosition());
                }
            });
            //  标题长按事件
            holder.linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
                // Returning true consumes the long press, so no click follows it.
                @Override
                public boolean onLongClick(View view) {
                    onClickMyTextView.myTextViewClick(device_id, String.valueOf(mListBean.get(holder.getLayoutPosition()).getId()));
                    return true;
                }
            });

            // Same as above for the title layout; consuming the long press here also keeps it from
            // toggling the row's expand state.
            holder.relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    onClickMyTextView.myTextViewClick(device_id, String.valueOf(mListBean.get(holder.getLayoutPosition()).getId()));
                    return true;
                }
            });

        } else {
            //  点击按钮显示和隐藏
            if (mListBean.get(position).isFlag()) {
                holder.mItemTwoLayout.setVisibility(View.VISIBLE);
                holder.mItemRecyclerView.setVisibility(View.VISIBLE);
                holder.mItemBottomLayout.setVisibility(View.VISIBLE);
                adapter = new DetailsItemItemAdapter(context, mListBean.get(position).getList());
                holder.mItemRecyclerView.setAdapter(adapter);
            } else {
                holder.mItemRecyclerView.setVisibility(View.GONE);
                holder.mItemTwoLayout.setVisibility(View.GONE);
                holder.mItemBottomLayout.setVisibility(View.GONE);
            }
            //  大棚
            holder.mItemContent.setText(" ( " + mListBean.get(position).getHouse_name() + " ) ");
        }
    }


    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return mListBean == null ? 0 : mListBean.size();
    }

    /**
     * Besides caching views, the holder owns the morning-wind dialog and request, because they
     * read this row's three input fields.
     */
    class DetailsHolder extends RecyclerView.ViewHolder {

        //  大棚标题
        TextView mItemTitle;
        //  大棚名称
        TextView mItemContent;
        //  图标
        MyGridView mItemRecyclerView;
        //  晨风
        TextView mItemTwoTitle;
        //  layout
        AutoRelativeLayout mItemTwoLayout;
        //  底部
        AutoLinearLayout mItemBottomLayout;
        //  分钟
        EditText mItemMinute;
        //  秒钟
        EditText mItemSec;
        //  超时
        EditText mItemTimeOut;
        //  标题长按布局
        AutoLinearLayout linearLayout;
        // 标题布局
        AutoRelativeLayout relativeLayout;
        //  提示
        TextView mDetipsTips;
        //  开始，停止，关闭，恢复
        TextView mItemStart, mItemOut, mItemStop, mItemHuiFu;

        public DetailsHolder(@NonNull View itemView) {
            super(itemView);
            //  大棚标题
            mItemTitle = itemView.findViewById(R.id.item_detils_title);
            //  大棚名称
            mItemContent = itemView.findViewById(R.id.item_detils_content);
            //  图标
            mItemRecyclerView = itemView.findViewById(R.id.item_recycler_view);
            //  晨风
            mItemTwoTitle = itemView.findViewById(R.id.item_title);
            //  布局
            mItemTwoLayout = itemView.findViewById(R.id.item_detils_layout);
            //  底部布局
            mItemBottomLayout = itemView.findViewById(R.id.view_bottom_layout);
            //  分钟
            mItemMinute = itemView.findViewById(R.id.item_minute);
            //  秒
            mItemSec = itemView.findViewById(R.id.item_sec);
            //  超时
            mItemTimeOut = itemView.findViewById(R.id.item_timeout);
            //  开始
            mItemStart = itemView.findViewById(R.id.item_start);
            //  停止
            mItemOut = itemView.findViewById(R.id.item_out);
            //  关闭
            mItemStop = itemView.findViewById(R.id.item_stop);
            //  恢复
            mItemHuiFu = itemView.findViewById(R.id.item_huifu);
            //  标题长按布局
            linearLayout = itemView.findViewById(R.id.item_detils_layout_layout);
            //  标题布局
            relativeLayout = itemView.findViewById(R.id.item_detils_content_layout);
            //  提示
            mDetipsTips = itemView.findViewById(R.id.item_detils_tips);
        }

        //  晨风对话框
        private void getDialg(int mId) {
            // The confirm button sends the request and then closes the dialog; the cancel button
            // only closes it.
            SpannableStringBuilder s1 = new SpannableStringBuilder("是否开启晨风？");
            utilDialog = new UtilDialog((BaseActivity) context, 1, s1, null, "取消", "确定", new UtilDialog.OnBtClickListener() {
                @Override
                public void onBtn1Click() {
                    utilDialog.cancel();
                }

                @Override
                public void onBtn2Click() {
                    //  数据
                    startMorningWind(String.valueOf(mId));
                    //  取消
                    utilDialog.cancel();
                }
            });
            utilDialog.show();
        }

        //  晨风数据
        private void startMorningWind(String id) {
            // The three fields are sent exactly as typed, including empty strings; nothing is
            // checked here.
            HashMap<String, String> map = new HashMap<>();
            map.put("id", id);
            map.put("minute", mItemMinute.getText().toString());
            map.put("sec", mItemSec.getText().toString());
            map.put("timeout", mItemTimeOut.getText().toString());

            // The token is read from SPUtils and added only when it is non-empty.
            String token = SPUtils.getInstance().getString("token", "");
            if (!TextUtils.isEmpty(token)) {
                map.put("token", token);
            }
            HttpRequestPresenter.getInstance().post((BaseActivity) context, false, "https://server.example/api/device/start-morning-wind?", map, new IRequestCallBack() {
                @Override
                public void success(String result, String msg) {
                    ToastUtils.showLong("开启成功");
                }

                @Override
                public void failed(int code, String errorMsg, String message, String data) {
                    // Only failures with code 0 show their errorMsg; other failure codes show
                    // nothing.
                    if (code == 0) {
                        ToastUtils.showLong(errorMsg);
                    }
                }
            });
        }
    }

    //  弹框信息   开启，停止，关闭，恢复
    private void getDiaglog(String Type, int position) {
        SpannableStringBuilder s1;
        // Any Type other than "0", "1" or "2" falls through to the recovery prompt.
        if (Type.equals("0")) {
            s1 = new SpannableStringBuilder("是否棚全开");
        } else if (Type.equals("1")) {
            s1 = new SpannableStringBuilder("是否棚全停");
        } else if (Type.equals("2")) {
            s1 = new SpannableStringBuilder("是否棚全关");
        } else {
            s1 = new SpannableStringBuilder("是否棚全恢复");
        }
        // The row position was taken when the button was clicked and is used again when the user
        // confirms, to read that row's id.
        utilDialog = new UtilDialog((BaseActivity) context,
                1, s1, null, "取消", "确定", new UtilDialog.OnBtClickListener() {
            @Override
            public void onBtn1Click() {
                utilDialog.cancel();
            }

            @Override
            public void onBtn2Click() {
                // Maps Type to an action key and a title. slave_id is always "0", and device_id +
                // "" turns a null device_id into the text "null".
                if (Type.equals("0")) {
                    getStart(context, "start", "开启", device_id + "", String.valueOf(mListBean.get(position).getId()
                    ), "0", Type);
                } else if (Type.equals("1")) {
                    getStart(context, "out", "停止", device_id + "", String.valueOf(mListBean.get(position).getId()
                    ), "0", Type);
                } else if (Type.equals("2")) {
                    getStart(context, "stop", "关闭", device_id + "", String.valueOf(mListBean.get(position).getId()
                    ), "0", Type);
                } else {
                    getStart(context, "recovery", "恢复", device_id + "", String.valueOf(mListBean.get(position).getId()
                    ), "0", Type);
                }
                utilDialog.cancel();
            }
        });
        utilDialog.show();
    }

    /**
     * @param context
     * @param key       键名：start开启、out停止、recovery恢复、stop关闭
     * @param title
     * @param device_id
     * @param houseId
     * @param slaveId
     * @param type
     */
    public void getStart(Context context, String key, String title, String device_id,
                         String houseId, String slaveId, String type) {
        // Builds the form map from action, device_id, house_id and slave_id, adds the token when
        // one is stored, and posts it.
        HashMap<String, String> map = new HashMap<>();

        map.put("action", key);
        map.put("device_id", device_id);

        map.put("house_id", houseId);
        map.put("slave_id", slaveId);

        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        HttpRequestPresenter.getInstance().post((BaseActivity) context, false, "https://server.example/api/device/op-device-handler?", map, new IRequestCallBack() {
            @Override
            public void success(String result, String msg) {
                Log.e("1111111111111111", "11111111111111");
                // The toast is the title plus "成功"; for example, title "开启" shows "开启成功".
                ToastUtils.showLong(title + "成功");
            }

            @Override
            public void failed(int code, String errorMsg, String message, String data) {
                Log.e("1111111111111111", "11111111111111");
                // As in startMorningWind, only code 0 failures show a toast.
                if (code == 0) {
                    ToastUtils.showLong(errorMsg);
                }
            }
        });
    }

    /**
     * Implemented by the host. These methods receive the events this adapter does not handle
     * itself: long press on a title, a grid item tap, and a house name edit.
     */
    public interface onClickMyTextView {
        //  设备名称
        void myTextViewClick(String device_id, String id);

        //  gridView
        void myGraldClick(List<DetailsResponse.ListBeanX.ListBean> list, String device_id, String id, int pos);

        //  内容设置
        void MyContentName(String id, String msg);
    }
}
