/*
 * Shows saved addresses in a RecyclerView and reports taps back through OnItemClickListener. Each
 * bind reads the row's ListBean, builds one display line from province, city, district and street
 * with join, and sets three click listeners that close over that row's bean and position. A row
 * tap sends name, phone, the joined address and id; the edit tap sends the whole list and the
 * position; the delete tap sends only the id. The caller's list is kept as is, so changes to it
 * show only after the caller notifies the adapter.
 */
package com.mitanix.yuyang.product.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.product.module.AddressListResponse;

import java.util.List;

/**
 * Address rows: tapping a row picks it, 编辑 edits it, 删除 deletes it.
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressHolder> {
    private Context context;
    private List<AddressListResponse.ListBean> mListBean;
    /**
     * Dereferenced without a null check in every click handler, so it must be given.
     */
    private OnItemClickListener onItemClickListener;

    public AddressListAdapter(Context context, List<AddressListResponse.ListBean> mListBean, OnItemClickListener onItemClickListener) {
        this.context = context;
        this.mListBean = mListBean;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public AddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_address_list, parent, false);
        return new AddressHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressHolder holder, final int position) {
        // The same joined string is displayed and passed to onLayoutData, so the picked address
        // matches what the row shows.
        final AddressListResponse.ListBean bean = mListBean.get(position);
        final String address = join(bean.getProvince_name(), bean.getCity_name(), bean.getDistrict_name(), bean.getAddress());
        holder.mItemName.setText(bean.getName());
        holder.mItemPhone.setText(bean.getMobile());
        holder.mItemAddress.setText(address);

        // Listeners are set anew on every bind, so a recycled holder always reports the row it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onLayoutData(bean.getName(), bean.getMobile(), address, bean.getId());
            }
        });
        holder.mItemEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(mListBean, position);
            }
        });
        holder.mItemDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onDeleteClick(bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before data arrives.
        return mListBean == null ? 0 : mListBean.size();
    }

    /**
     * The non-empty parts separated by spaces.
     */
    private static String join(String... parts) {
        // A space goes in before a part only when something is already written, so skipped parts
        // leave no leading or double spaces: ("A", null, "", "D") gives "A D".
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (!TextUtils.isEmpty(part)) {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(part);
            }
        }
        return sb.toString();
    }

    /**
     * Looks each TextView up once when the holder is made, so binding only sets text and
     * listeners.
     */
    class AddressHolder extends RecyclerView.ViewHolder {
        TextView mItemName, mItemPhone, mItemAddress, mItemEdit, mItemDelete;

        public AddressHolder(View view) {
            super(view);
            mItemName = view.findViewById(R.id.item_address_name);
            mItemPhone = view.findViewById(R.id.item_address_phone);
            mItemAddress = view.findViewById(R.id.item_address_text);
            mItemEdit = view.findViewById(R.id.item_address_edit);
            mItemDelete = view.findViewById(R.id.item_address_delete);
        }
    }

    /**
     * Called from the click handlers on the UI thread; ids are passed as the response's strings.
     */
    public interface OnItemClickListener {
        void onItemClick(List<AddressListResponse.ListBean> listBean, int position);

        void onDeleteClick(String id);

        void onLayoutData(String name, String phone, String address, String id);
    }
}
