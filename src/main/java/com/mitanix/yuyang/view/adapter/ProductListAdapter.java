/*
 * Shows products in a RecyclerView with a footer row after the last product. The last position is
 * type 1 and is bound through BaseViewHolder with the total and the list. The address bean from
 * the constructor stays fixed while updateAdapter swaps the list and the total. Tapping a product
 * opens ProductDetails with the whole list, the tapped position and the address, so the details
 * screen receives every product and not just the tapped one.
 */
package com.mitanix.yuyang.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.product.ProductDetails;
import com.mitanix.yuyang.util.BaseViewHolder;
import com.mitanix.yuyang.util.GlideLoadUtils;
import com.mitanix.yuyang.view.module.ProductResponse;

import java.io.Serializable;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.MyViewHolder> {
    private List<ProductResponse.GoodsListBean> mListBean;
    /**
     * Kept across updateAdapter calls and sent with every product tap.
     */
    private ProductResponse.UserAddrBean addrBean;
    private Context context;
    /**
     * Passed only to the footer binding.
     */
    private int mTotal;

    public ProductListAdapter(Context context, List<ProductResponse.GoodsListBean> mListBean, ProductResponse.UserAddrBean addrBean, int mTotal) {
        this.context = context;
        this.mListBean = mListBean;
        this.mTotal = mTotal;
        this.addrBean = addrBean;
    }

    public void updateAdapter(List<ProductResponse.GoodsListBean> mListBean, int mTotal) {
        this.mListBean = mListBean;
        this.mTotal = mTotal;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        if (viewType == 1) {
            view = LayoutInflater.from(context).inflate(R.layout.item_foot_load, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_product, parent, false);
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
            // Example: 10 products give 11 rows, and position 10 is the footer.
            return 1;
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so getItemViewType is never asked about a null list.
        return mListBean == null ? 0 : mListBean.size() + 1;
    }

    class MyViewHolder extends BaseViewHolder {
        ImageView mItemImage;
        TextView mItemTitle, mItemContent;

        private MyViewHolder(View itemView) {
            super(itemView);
            mItemImage = itemView.findViewById(R.id.item_image);
            mItemTitle = itemView.findViewById(R.id.item_title);
            mItemContent = itemView.findViewById(R.id.item_content);
        }

        private void bindViewHolder(MyViewHolder holder, final int position) {
            // The image loads through the shared GlideLoadUtils instance using this adapter's
            // context.
            GlideLoadUtils.getInstance().glideLoad(context, mListBean.get(position).getImgs(), holder.mItemImage);
            holder.mItemTitle.setText(mListBean.get(position).getTitle());
            holder.mItemContent.setText(mListBean.get(position).getFull_content());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, ProductDetails.class);
                    // The cast stores the list in the Intent as a Serializable, which works only
                    // if the list and its GoodsListBean items can be serialized. The captured
                    // position indexes into that same list.
                    intent.putExtra("list", (Serializable) mListBean);
                    intent.putExtra("position", position);
                    intent.putExtra("addrBean", addrBean);
                    context.startActivity(intent);
                }
            });
        }
    }
}
