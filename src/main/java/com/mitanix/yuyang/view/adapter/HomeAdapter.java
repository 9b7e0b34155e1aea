/*
 * Lists home items with a title, a last update time and a state icon. setData replaces the list
 * and the isFlag switch together and redraws every row. When isFlag is true, a tap on the row
 * layout opens DetailsActivity for that item's id with request code 1, so the result comes back to
 * the hosting activity. A long press on any row passes the id to the onClickMyTextView listener,
 * whatever isFlag is.
 */
package com.mitanix.yuyang.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.base.BaseActivity;
import com.mitanix.yuyang.dialog.UtilDialog;
import com.mitanix.yuyang.home.DetailsActivity;
import com.mitanix.yuyang.view.module.HomeResponse;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {
    private List<HomeResponse.ListBean> mListBean;
    private Context context;
    private UtilDialog utilDialog;
    /**
     * Decides whether rows open details on tap; it is read each time a row is bound.
     */
    private boolean isFlag;
    private onClickMyTextView onClickMyTextView;

    /**
     * The list stays null until setData runs, so getItemCount reports zero until then.
     */
    public HomeAdapter(Context context, HomeAdapter.onClickMyTextView onClickMyTextView) {
        this.context = context;
        this.onClickMyTextView = onClickMyTextView;
    }

    public void setData(List<HomeResponse.ListBean> mListBean, final boolean isFlag) {
        this.mListBean = mListBean;
        this.isFlag = isFlag;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Because no parent is given, the layout params on the root of the item XML are dropped.
        View view = View.inflate(context, R.layout.home_recycler_view, null);
        return new HomeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, final int position) {
        holder.mItemTitle.setText(mListBean.get(position).getTitle());
        holder.mItemTime.setText(mListBean.get(position).getLast_update_time());
        // State "0" selects home_zt_g; any other value selects home_zt_k.
        if (mListBean.get(position).getState().equals("0")) {
            holder.mItemZtImage.setBackgroundResource(R.mipmap.home_zt_g);
        } else {
            holder.mItemZtImage.setBackgroundResource(R.mipmap.home_zt_k);
        }

        if (isFlag) {
            // Clickability is set in both branches because holders are reused. A row bound with
            // isFlag false after being bound with true keeps its old listener, but it must stop
            // responding.
            holder.mItemRecyclerLayout.setClickable(true);
            holder.mItemRecyclerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailsActivity.class);
                    // The id travels as a string extra. The context must be a BaseActivity for the
                    // cast, and that activity receives the result under request code 1.
                    intent.putExtra("id", "" + mListBean.get(position).getId());
                    ((BaseActivity) context).startActivityForResult(intent, 1);
                }
            });
        } else {
            holder.mItemRecyclerLayout.setClickable(false);
        }

        //item条目长按事件
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onClickMyTextView.MyContentName(String.valueOf(mListBean.get(position).getId()));

                // Returning false leaves the long press unconsumed, so other long-press handling
                // on the view still runs.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListBean == null ? 0 : mListBean.size();
    }

    class HomeViewHolder extends RecyclerView.ViewHolder {
        TextView mItemTitle;
        TextView mItemTime;
        ImageView mItemZtImage;
        AutoLinearLayout mItemRecyclerLayout;

        public HomeViewHolder(View view) {
            super(view);
            mItemTitle = view.findViewById(R.id.item_title);
            mItemTime = view.findViewById(R.id.item_time);
            mItemZtImage = view.findViewById(R.id.home_item_zt_image);
            mItemRecyclerLayout = view.findViewById(R.id.home_recycler_view_layout);
        }
    }

    /**
     * Implemented by the owner to receive the id of a long-pressed item.
     */
    public interface onClickMyTextView {
        void MyContentName(String id);
    }
}
