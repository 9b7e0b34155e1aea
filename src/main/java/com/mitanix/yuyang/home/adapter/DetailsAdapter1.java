/*
 * Renders an expandable list of houses for one device. Each row shows a title, a house name and
 * optional morning-wind timing fields, and when expanded it shows a grid of child entries bound
 * through DetailsItemItemAdapter. The expanded state lives in the model: the flag on each
 * ListBeanX decides it, and getView reads that flag on every bind. Taps on the house name, taps on
 * a grid cell and long presses go out through the onClickMyTextView callback. The four bulk
 * buttons and the morning-wind title open a confirmation UtilDialog whose confirm button posts a
 * request through HttpRequestPresenter, so the context must be a BaseActivity.
 */
package com.mitanix.yuyang.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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

public class DetailsAdapter1 extends BaseAdapter {


    /**
     * Callbacks to the host. MyContentName gets a row id and the text typed in the rename dialog.
     * myTextViewClick gets the device id and the row id on a long press. myGraldClick gets the
     * tapped row's child list, the device id, the row id and the cell index inside that child
     * list.
     */
    public interface onClickMyTextView {
        void MyContentName(String id, String content);

        void myTextViewClick(String id, String house_id);

        void myGraldClick(List<DetailsResponse.ListBeanX.ListBean> gridList, String id, String house_id, int position);
    }

    /**
     * Set only by the constructor; setData keeps the existing listener.
     */
    private onClickMyTextView onClickMyTextView;

    /**
     * Decides whether the minute, sec and timeout fields are filled from morning_wind_info, and
     * only the exact value "1" fills them. The constructor leaves the default, so only setData
     * changes it.
     */
    private String abc = "1";
    private Context context;
    private List<DetailsResponse.ListBeanX> mListBean;
    private String device_id;
    /**
     * Hint text shown on the first row only, as getView decides.
     */
    private String tips;

    /**
     * Replaces all bound state except the listener and does not call notifyDataSetChanged, so the
     * caller must refresh the list before the new rows appear.
     */
    public void setData(String items, List<DetailsResponse.ListBeanX> listBean, Context c, String deviceId, String tip) {
        mListBean = listBean;
        context = c;
        device_id = deviceId;
        tips = tip;
        abc = items;
    }

    public DetailsAdapter1(List<DetailsResponse.ListBeanX> listBean, Context c, String deviceId, String tip, final com.mitanix.yuyang.home.adapter.DetailsAdapter1.onClickMyTextView onClickMyTextView) {
        mListBean = listBean;
        context = c;
        device_id = deviceId;
        this.onClickMyTextView = onClickMyTextView;
        tips = tip;
    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty list gives no rows.
        return mListBean.size();
    }

    @Override
    public Object getItem(int position) {
        return mListBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable when the data changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Each inflated row caches its views in a ViewHolder stored as the view tag, so recycled
        // rows skip the lookups below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_details_recycle_view, null);
            viewHolder.mItemTitle = convertView.findViewById(R.id.item_detils_title);
            viewHolder.mItemContent = convertView.findViewById(R.id.item_detils_content);
            viewHolder.mItemRecyclerView = convertView.findViewById(R.id.item_recycler_view);
            viewHolder.mItemTwoTitle = convertView.findViewById(R.id.item_title);
            viewHolder.mItemTwoLayout = convertView.findViewById(R.id.item_detils_layout);
            viewHolder.mItemBottomLayout = convertView.findViewById(R.id.view_bottom_layout);
            viewHolder.mItemMinute = convertView.findViewById(R.id.item_minute);
            viewHolder.mItemSec = convertView.findViewById(R.id.item_sec);
            viewHolder.mItemTimeOut = convertView.findViewById(R.id.item_timeout);
            viewHolder.linearLayout = convertView.findViewById(R.id.item_detils_layout_layout);
            viewHolder.relativeLayout = convertView.findViewById(R.id.item_detils_content_layout);
            viewHolder.mDetipsTips = convertView.findViewById(R.id.item_detils_tips);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Look the action buttons up on every call so a recycled row gets its own buttons
        mItemStart = convertView.findViewById(R.id.item_start);
        mItemOut = convertView.findViewById(R.id.item_out);
        mItemStop = convertView.findViewById(R.id.item_stop);
        mItemHuiFu = convertView.findViewById(R.id.item_huifu);
        // With non-empty tips, row 0 shows the tips and every other row is cleared, so a recycled
        // first row does not carry the text further down. With empty tips this field is not
        // written at all.
        if (!TextUtils.isEmpty(tips)) {
            viewHolder.mDetipsTips.setText(position == 0 ? tips : "");
        }

        // Each timing value falls back to "" when empty, so a reused row does not show the
        // previous row's numbers. morning_wind_info must be non-null, because it is also read for
        // the second title below.
        if (abc.equals("1")) {
            if (!TextUtils.isEmpty(mListBean.get(position).getMorning_wind_info().getMinute())) {
                viewHolder.mItemMinute.setText(mListBean.get(position).getMorning_wind_info().getMinute());
            } else {
                viewHolder.mItemMinute.setText("");
            }
            if (!TextUtils.isEmpty(mListBean.get(position).getMorning_wind_info().getSec())) {
                viewHolder.mItemSec.setText(mListBean.get(position).getMorning_wind_info().getSec());
            } else {
                viewHolder.mItemSec.setText("");
            }
            if (!TextUtils.isEmpty(mListBean.get(position).getMorning_wind_info().getTimeout())) {
                viewHolder.mItemTimeOut.setText(mListBean.get(position).getMorning_wind_info().getTimeout());
            } else {
                viewHolder.mItemTimeOut.setText("");
            }
        }

        viewHolder.mItemTitle.setText(mListBean.get(position).getTitle());
        viewHolder.mItemTwoTitle.setText(mListBean.get(position).getMorning_wind_info().getTitle());
        // Visibility follows the model flag, and every bind of an expanded row builds a new child
        // adapter. For example, a row whose flag is true shows its grid, the title bar and the
        // bottom bar, all filled from that row's own child list.
        if (mListBean.get(position).isFlag()) {
            viewHolder.mItemTwoLayout.setVisibility(View.VISIBLE);
            viewHolder.mItemRecyclerView.setVisibility(View.VISIBLE);
            viewHolder.mItemBottomLayout.setVisibility(View.VISIBLE);
            adapter = new DetailsItemItemAdapter(context, mListBean.get(position).getList());
            viewHolder.mItemRecyclerView.setAdapter(adapter);
        } else {
            viewHolder.mItemRecyclerView.setVisibility(View.GONE);
            viewHolder.mItemTwoLayout.setVisibility(View.GONE);
            viewHolder.mItemBottomLayout.setVisibility(View.GONE);
        }
        viewHolder.mItemContent.setText(" ( " + mListBean.get(position).getHouse_name() + " ) ");
        // Listeners are set again on every bind, so the captured position always matches the row
        // this view now shows.
        viewHolder.mItemContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                warmHintDialog = new WarmHintDialog().setData("取消", "确定", "请输入", "修改").setListener(new IDialogCallBack() {
                    @Override
                    public void onBtnClickCallBack(int button, String content) {
                        // Button 1 only closes the dialog; any other button closes it and reports
                        // the row id together with the entered text.
                        if (button == 1) {
                            warmHintDialog.cancel();
                        } else {
                            warmHintDialog.cancel();
                            onClickMyTextView.MyContentName(mListBean.get(position).getId(), content);
                        }
                    }

                    @Override
                    public void onBtnClickCallBack1(Bitmap bitmap) {

                    }
                }).create(context).show();
            }
        });

        // Final copy so the anonymous listeners below can reach this row's views.
        final ViewHolder viewHolder1 = viewHolder;
        // Toggling writes the flag back into the model before it changes visibility, so the state
        // survives scrolling and recycling. For example, tapping a collapsed row sets its flag to
        // true and shows the grid and both bars; a second tap sets it back and hides them.
        viewHolder.relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mListBean.get(position).isFlag()) {
                    mListBean.get(position).setFlag(false);
                    viewHolder1.mItemRecyclerView.setVisibility(View.GONE);
                    viewHolder1.mItemTwoLayout.setVisibility(View.GONE);
                    viewHolder1.mItemBottomLayout.setVisibility(View.GONE);
                    adapter = new DetailsItemItemAdapter(context, mListBean.get(position).getList());
                    viewHolder1.mItemRecyclerView.setAdapter(adapter);
                } else {
                    mListBean.get(position).setFlag(true);
                    viewHolder1.mItemRecyclerView.setVisibility(View.VISIBLE);
                    viewHolder1.mItemTwoLayout.setVisibility(View.VISIBLE);
                    viewHolder1.mItemBottomLayout.setVisibility(View.VISIBLE);
                    adapter = new DetailsItemItemAdapter(context, mListBean.get(position).getList());
                    viewHolder1.mItemRecyclerView.setAdapter(adapter);
                }
            }
        });

        viewHolder.mItemRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                // p is an index into this row's child list, not into the outer list.
                onClickMyTextView.myGraldClick(mListBean.get(position).getList(), device_id, mListBean.get(position).getId(), p);

            }
        });

        viewHolder.mItemTwoTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row id must be numeric, because Integer.parseInt throws
                // NumberFormatException otherwise. getDialg turns it back into a string before the
                // request.
                getDialg(Integer.parseInt(mListBean.get(position).getId()), viewHolder1.mItemMinute, viewHolder1.mItemSec, viewHolder1.mItemTimeOut);
            }
        });

        // The four buttons share getDiaglog with types "0" to "3", which pick both the prompt and
        // the action that is sent.
        mItemStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDiaglog("0", position);
            }
        });
        mItemOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDiaglog("1", position);
            }

        });
        mItemStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDiaglog("2", position);
            }

        });
        mItemHuiFu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDiaglog("3", position);
            }
        });

        // Returning true consumes the long press, so no ordinary click follows it. Both layouts
        // report the same device id and row id.
        viewHolder.linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onClickMyTextView.myTextViewClick(device_id, mListBean.get(position).getId()+"");
                return true;

            }
        });

        viewHolder.relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onClickMyTextView.myTextViewClick(device_id, mListBean.get(position).getId()+"");
                return true;
            }
        });
        return convertView;
    }

    /**
     * Shows a confirm dialog, and only the second button starts the morning-wind request. The text
     * views are passed instead of their values, so the request reads what the user typed at the
     * moment of confirming.
     */
    private void getDialg(final int id, final TextView mItemMinute, final TextView mItemSec, final TextView mItemTimeOut) {

        final SpannableStringBuilder style = new SpannableStringBuilder("是否开启晨风？");

        // The dialog is kept in a field so its button callbacks can close it; each new dialog
        // replaces this reference.
        utilDialog = new UtilDialog((BaseActivity) context, 1, style, null, "取消", "确定", new UtilDialog.OnBtClickListener() {
            @Override
            public void onBtn1Click() {
                utilDialog.cancel();
            }

            @Override
            public void onBtn2Click() {
                startMorningWind(String.valueOf(id), mItemMinute, mItemSec, mItemTimeOut);
                utilDialog.cancel();
            }
        });
        utilDialog.show();

    }

    /**
     * Posts id, minute, sec and timeout, plus the stored token when there is one. Success shows a
     * toast. On failure only code 0 shows the server message; any other code shows nothing from
     * this callback.
     */
    private void startMorningWind(String id, final TextView mItemMinute, final TextView mItemSec, final TextView mItemTimeOut) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("minute", mItemMinute.getText().toString());
        map.put("sec", mItemSec.getText().toString());
        map.put("timeout", mItemTimeOut.getText().toString());
        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        HttpRequestPresenter.getInstance().post((BaseActivity) context, false, "https://app.example/api/device/start-morning-wind?", map, new IRequestCallBack() {
            @Override
            public void success(String json, String extra) {
                ToastUtils.showLong("开启成功");
            }

            @Override
            public void failed(int code, String errorMsg, String topMsg, String extra) {
                if (code == 0) {
                    ToastUtils.showLong(errorMsg);
                }
            }
        });
    }

    /**
     * Holds one row's views so getView can rebind them without searching the view tree again.
     */
    class ViewHolder {
        TextView mItemTitle;
        TextView mItemContent;
        MyGridView mItemRecyclerView;
        TextView mItemTwoTitle;
        AutoRelativeLayout mItemTwoLayout;
        EditText mItemMinute;
        EditText mItemSec;
        EditText mItemTimeOut;
        TextView mDetipsTips;
        AutoLinearLayout linearLayout;
        AutoRelativeLayout relativeLayout;
        AutoLinearLayout mItemBottomLayout;

    }

    private UtilDialog utilDialog;
    private DetailsItemItemAdapter adapter;
    /**
     * Shared by all rows and overwritten on every getView.
     */
    TextView mItemStart, mItemOut, mItemStop, mItemHuiFu;
    private BaseDialog warmHintDialog;

    /**
     * Type "0" maps to action start, "1" to out, "2" to stop, and any other value to recovery; the
     * same type picks the prompt. For example, confirming type "2" sends action stop with this
     * row's id as house_id. slave_id is always "0".
     */
    private void getDiaglog(final String type, final int position) {
        SpannableStringBuilder style = type.equals("0") ? new SpannableStringBuilder("是否棚全开") :
                type.equals("1") ? new SpannableStringBuilder("是否棚全停") :
                        type.equals("2") ? new SpannableStringBuilder("是否棚全关") :
                                new SpannableStringBuilder("是否棚全恢复");
        utilDialog = new UtilDialog((BaseActivity) context, 1, style, null, "取消", "确定", new UtilDialog.OnBtClickListener() {
            @Override
            public void onBtn1Click() {
                utilDialog.cancel();
            }

            @Override
            public void onBtn2Click() {
                if (type.equals("0")) {
                    getStart(context, "start", "开启", "" + device_id, String.valueOf(mListBean.get(position).getId()), "0", type);
                } else if (type.equals("1")) {
                    getStart(context, "out", "停止", "" + device_id, String.valueOf(mListBean.get(position).getId()), "0", type);
                } else if (type.equals("2")) {
                    getStart(context, "stop", "关闭", "" + device_id, String.valueOf(mListBean.get(position).getId()), "0", type);
                } else {
                    getStart(context, "recovery", "恢复", "" + device_id, String.valueOf(mListBean.get(position).getId()), "0", type);
                }
                utilDialog.cancel();
            }
        });
        utilDialog.show();
    }

    /**
     * Sends action, device_id, house_id and slave_id, and adds the token only when a non-empty one
     * is stored. title is only used to build the success toast; type is not read here.
     */
    public void getStart(Context context, final String action, final String title, String deviceId, String id, String slaveId, String type) {
        HashMap<String, String> map = new HashMap<>();
        map.put("action", action);
        map.put("device_id", deviceId);
        map.put("house_id", id);
        map.put("slave_id", slaveId);
        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        HttpRequestPresenter.getInstance().post((BaseActivity) context, false, "https://app.example/api/device/op-device-handler?", map, new IRequestCallBack() {
            @Override
            public void success(String json, String extra) {
                Log.e("1111111111111111", "11111111111111");
                ToastUtils.showLong(title + "成功");
            }

            @Override
            public void failed(int code, String errorMsg, String topMsg, String extra) {
                Log.e("1111111111111111", "11111111111111");
                if (code == 0) {
                    ToastUtils.showLong(errorMsg);
                }
            }
        });
    }

}
