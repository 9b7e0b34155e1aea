/*
 * Binds one row's child entries into grid cells, showing each entry's temperature, runtime and
 * title and choosing an icon from its state. DetailsAdapter1 builds a new instance from the row's
 * child list each time an expanded row is bound or toggled, so this adapter only reads the list it
 * was given.
 */
package com.mitanix.yuyang.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.home.module.DetailsResponse;

import java.util.List;

public class DetailsItemItemAdapter extends BaseAdapter {

    private Context context;
    private List<DetailsResponse.ListBeanX.ListBean> mListBean;

    /**
     * Only swaps the list; the caller must call notifyDataSetChanged to redraw.
     */
    public void setData(List<DetailsResponse.ListBeanX.ListBean> listBean) {
        mListBean = listBean;
    }

    public DetailsItemItemAdapter(Context c, List<DetailsResponse.ListBeanX.ListBean> listBean) {
        context = c;
        mListBean = listBean;

    }

    @Override
    public int getCount() {
        // The list must be non-null; an empty one gives an empty grid.
        return mListBean.size();
    }

    @Override
    public Object getItem(int position) {
        return mListBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GridViewHolder viewHolder = null;
        // Each cell keeps a GridViewHolder as its tag. Inflating with the parent and false applies
        // the grid's layout params without attaching the view.
        if (convertView == null) {
            viewHolder = new GridViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_item_details, parent, false);
            viewHolder.ItemitemWdText = convertView.findViewById(R.id.item_item_wd_text);
            viewHolder.ItemitemBhText = convertView.findViewById(R.id.item_item_bh_text);
            viewHolder.ItemitemTitleText = convertView.findViewById(R.id.item_item_title_text);
            viewHolder.ItemitemIconImage = convertView.findViewById(R.id.item_item_icon_image);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GridViewHolder) convertView.getTag();
        }

        viewHolder.ItemitemWdText.setText(mListBean.get(position).getTemperature());
        viewHolder.ItemitemBhText.setText(mListBean.get(position).getRuntime());
        viewHolder.ItemitemTitleText.setText(mListBean.get(position).getTitle());
        // State "0" selects home_icon_wd and any other value selects home_icon_wd1. A null state
        // throws NullPointerException, because equals is called on it.
        if (mListBean.get(position).getState().equals("0")) {
            viewHolder.ItemitemIconImage.setBackgroundResource(R.mipmap.home_icon_wd);
        } else {
            viewHolder.ItemitemIconImage.setBackgroundResource(R.mipmap.home_icon_wd1);
        }

        return convertView;
    }

    /**
     * Caches one cell's three text views and its icon.
     */
    class GridViewHolder {
        TextView ItemitemWdText, ItemitemBhText, ItemitemTitleText;
        ImageView ItemitemIconImage;
    }
}
