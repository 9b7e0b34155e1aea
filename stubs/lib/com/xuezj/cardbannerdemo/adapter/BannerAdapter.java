// Stand-in for the card banner library's BannerAdapter: the app subclasses it to give the page
// count and to create and fill each page; CardBanner asks it for every page it shows.
package com.xuezj.cardbannerdemo.adapter;

import android.view.ViewGroup;

public abstract class BannerAdapter {

    public abstract int getCount();

    public abstract BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindViewHolder(BannerViewHolder holder, int position);
}
