/*
 * Shows a list of orders in a RecyclerView, each with an image loaded through GlideLoadUtils, the
 * order number, the goods name, the amount and delivery info. onCreateViewHolder builds holders
 * that look up their views once, and onBindViewHolder fills them for each position. Every text
 * field is written on every bind, so a reused holder never keeps an older order's text.
 */
package com.mitanix.yuyang.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.home.module.OrderListResponse;
import com.mitanix.yuyang.util.GlideLoadUtils;

import java.util.List;

public class OrderListAdapter extends RecyclerView.Adapter<OrderListAdapter.OrderListHolder> {
    private Context context;
    private List<OrderListResponse.ListBean> mListBean;

    public OrderListAdapter(Context c, List<OrderListResponse.ListBean> listBean) {
        this.context = c;
        mListBean = listBean;
    }

    @Override
    @NonNull
    public OrderListHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = View.inflate(context, R.layout.item_orser_list, null);
        return new OrderListHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderListHolder holder, int position) {

        GlideLoadUtils.getInstance().glideLoad(context, mListBean.get(position).getImgs(), holder.mItemImage);
        // Empty or null values are set to "" rather than skipped, because a reused holder would
        // otherwise still show old text.
        if (!TextUtils.isEmpty(mListBean.get(position).getOrderno())) {
            holder.mItemTitle.setText(mListBean.get(position).getOrderno());
        } else {
            holder.mItemTitle.setText("");
        }
        if (!TextUtils.isEmpty(mListBean.get(position).getGoods_name())) {
            holder.mItemContent.setText(mListBean.get(position).getGoods_name());
        } else {
            holder.mItemContent.setText("");
        }
        if (!TextUtils.isEmpty(mListBean.get(position).getOrder_amount())) {
            // The amount is prefixed with the escaped symbol and a space; for example "99" shows
            // as that symbol followed by " 99".
            holder.mItemOrderAmount.setText("\uffe5 " + mListBean.get(position).getOrder_amount());
        } else {
            holder.mItemOrderAmount.setText("");
        }

        // Only delivery_name decides this branch. The number is appended as it is after four
        // spaces, so a null number shows as the text null.
        if (!TextUtils.isEmpty(mListBean.get(position).getDelivery_name())) {
            holder.mItemDeliveryName.setText(mListBean.get(position).getDelivery_name() + "    " + mListBean.get(position).getDelivery_no());
        } else {
            holder.mItemDeliveryName.setText("");
        }
    }

    @Override
    public int getItemCount() {
        // The list must be non-null.
        return mListBean.size();
    }

    /**
     * Looks up the five views once at creation, so binding only has to set values.
     */
    class OrderListHolder extends RecyclerView.ViewHolder {
        ImageView mItemImage;
        TextView mItemTitle, mItemContent, mItemOrderAmount, mItemDeliveryName;

        public OrderListHolder(View convertView) {
            super(convertView);
            mItemImage = convertView.findViewById(R.id.item_image);
            mItemTitle = convertView.findViewById(R.id.item_title);
            mItemContent = convertView.findViewById(R.id.item_content);
            mItemOrderAmount = convertView.findViewById(R.id.item_order_amount);
            mItemDeliveryName = convertView.findViewById(R.id.item_delivery_name);
        }
    }
}
