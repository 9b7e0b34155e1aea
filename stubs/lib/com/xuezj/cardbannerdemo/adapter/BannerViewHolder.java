// Stand-in for the card banner library's BannerViewHolder: holds the view of one banner page.
// The app subclasses it to keep the page's ImageView.
package com.xuezj.cardbannerdemo.adapter;

import android.view.View;

public class BannerViewHolder {

    public final View itemView;

    public BannerViewHolder(View itemView) {
        this.itemView = itemView;
    }
}
