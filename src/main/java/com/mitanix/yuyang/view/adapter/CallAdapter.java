/*
 * Shows call records in a RecyclerView with one extra footer row after the last record. The list
 * and total come from the constructor and are replaced whole by updateAdapter, which redraws every
 * row. getItemViewType marks the last position as type 1, and onCreateViewHolder inflates the
 * footer layout for it. onBindViewHolder hands the footer the total and the list through
 * BaseViewHolder, while record rows fill their text fields.
 */
package com.mitanix.yuyang.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.util.BaseViewHolder;
import com.mitanix.yuyang.view.module.CallResponse;

import java.util.List;

public class CallAdapter extends RecyclerView.Adapter<CallAdapter.MyViewHolder> {
    private List<CallResponse.ListBean> mListBean;
    private Context context;
    /**
     * Total handed to the footer binding; it plays no part in the row count.
     */
    private int mTotal;

    public CallAdapter(Context context, List<CallResponse.ListBean> mListBean, int mTotal) {
        this.context = context;
        this.mListBean = mListBean;
        this.mTotal = mTotal;
    }


    public void updateAdapter(List<CallResponse.ListBean> mListBean, int mTotal) {
        this.mListBean = mListBean;
        this.mTotal = mTotal;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Type 1 is the footer position chosen by getItemViewType.
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_foot_load, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_call_recycler, parent, false);
        }
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        if (getItemViewType(position) == 1)//showFoot
        {
            holder.bindFootViewHolder(mTotal, mListBean);
        } else {
            holder.bindViewHolder(holder, position);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // the row after the last item is the footer
        if (position == mListBean.size()) {
            // Example: with 3 records, positions 0 to 2 are records and position 3 returns 1.
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // The count is one more than the list size to leave room for the footer. A null list shows
        // nothing, not even the footer.
        return mListBean == null ? 0 : mListBean.size() + 1;
    }

    class MyViewHolder extends BaseViewHolder {
        TextView mItemAddTime, mItemStopTime, mItemCallTitle, mItemCallContent, mItemCallChannelName;

        private MyViewHolder(View itemView) {
            super(itemView);
            mItemAddTime = itemView.findViewById(R.id.add_time);
            mItemStopTime = itemView.findViewById(R.id.add_stop_time);
            mItemCallTitle = itemView.findViewById(R.id.call_title);
            mItemCallContent = itemView.findViewById(R.id.call_content);
            mItemCallChannelName = itemView.findViewById(R.id.call_channel_name);
        }

        private void bindViewHolder(MyViewHolder holder, int position) {
            // The day and second parts of the add time are stacked on two lines in one view.
            holder.mItemAddTime.setText(mListBean.get(position).getAdd_time_day() + "\n" + mListBean.get(position).getAdd_time_sec());
            holder.mItemCallTitle.setText(mListBean.get(position).getTitle());
            holder.mItemCallContent.setText(mListBean.get(position).getContent());
            holder.mItemCallChannelName.setText(mListBean.get(position).getChannel_name());
        }
    }
}
