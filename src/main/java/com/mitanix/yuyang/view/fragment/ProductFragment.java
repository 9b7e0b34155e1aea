/*
 * Shows a list of products under a card banner of ads and loads further pages when the user
 * scrolls to the end. onCreateView binds the views, sets up the list's layout manager and scroll
 * listener, then requests page 1. Each reply is parsed with Gson: page 1 replaces loadedResponse,
 * while later pages append their goods to it, and the adapter is created once and updated
 * afterwards. mPage, mTotal and mPreLastVisibleItemPosition are shared between the scroll listener
 * and the request callback and decide which page is asked for next. Every reply also rebuilds the
 * banner from that reply's ad list.
 */
package com.mitanix.yuyang.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.mitanix.yuyang.R;
import com.mitanix.yuyang.base.BaseActivity;
import com.mitanix.yuyang.request.HttpRequestPresenter;
import com.mitanix.yuyang.request.IRequestCallBack;
import com.mitanix.yuyang.util.GlideLoadUtils;
import com.mitanix.yuyang.util.SPUtils;
import com.mitanix.yuyang.util.ToastUtils;
import com.mitanix.yuyang.view.adapter.ProductListAdapter;
import com.mitanix.yuyang.view.module.ProductResponse;
import com.xuezj.cardbannerdemo.CardBanner;
import com.xuezj.cardbannerdemo.adapter.BannerAdapter;
import com.xuezj.cardbannerdemo.adapter.BannerViewHolder;
import com.xuezj.cardbannerdemo.utils.ScreenUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.List;

public class ProductFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.up_card_banner)
    CardBanner upCardBanner;
    @BindView(R.id.up_menu_recycler_view)
    RecyclerView upMenuRecyclerView;
    /**
     * Ad list from the latest reply only, never accumulated. The banner adapter reads it for both
     * count and images.
     */
    private List<ProductResponse.AdsListBean> bannerlist;
    private ProductListAdapter mAdapter;

    /**
     * Total goods count reported by the server. More pages are requested only while the loaded
     * list is shorter than this.
     */
    private int mTotal;

    /**
     * productResponse is the newest reply. loadedResponse is the page-1 reply, its goods list
     * grown by every later page, and it is what the adapter shows.
     */
    private ProductResponse productResponse, loadedResponse;

    /**
     * Last page received, set only in the success callback, so a failed request leaves the next
     * scroll asking for the same page again.
     */
    private int mPage;
    /**
     * Last-visible position that already triggered a load. It stops repeated idle events at the
     * same bottom position from requesting the same page twice.
     */
    private int mPreLastVisibleItemPosition;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product, container, false);
        unbinder = ButterKnife.bind(this, view);
        // inflate with attachToRoot false returns an unattached view, so this only detaches a view
        // that somehow already has a parent before it is returned.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // The layout manager and scroll listener are in place before the first request, so the
        // list is ready when the reply arrives.
        initData();
        getData(1, true);
        return view;
    }

    private void initData() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());//新建一个线性布局管理器
        upMenuRecyclerView.setLayoutManager(linearLayoutManager);//设置布局管理器
        upMenuRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 如果处于停止状态并且后一个可见的Item的位置和Item的总数相等代表滑停在底部
                if (newState == RecyclerView.SCROLL_STATE_IDLE && loadedResponse != null && loadedResponse.getGoodsList().size() < mTotal) {
                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    // Example: with 10 goods loaded and mTotal 25, a stop where
                    // findLastVisibleItemPosition returns 10 requests page mPage + 1 = 2.
                    if (lastVisibleItemPosition == loadedResponse.getGoodsList().size()) {
                        // A second idle stop at the same position, for example while page 2 is
                        // still in flight, returns here without another request.
                        if (mPreLastVisibleItemPosition == lastVisibleItemPosition) {
                            return;
                        }
                        mPreLastVisibleItemPosition = lastVisibleItemPosition;

                        getData(mPage + 1, true);
                    }
                }
            }
        });
    }

    /**
     * Posts the page number and a fixed pagesize of 10. The saved token is added only when it is
     * non-empty.
     */
    private void getData(final int page, boolean isShowLoadingView) {

        HashMap<String, String> params = new HashMap<>();

        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            params.put("token", token);
        }
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(10));
        HttpRequestPresenter.getInstance().post((BaseActivity) getActivity(), false, "https://api.shop.example/api/goods/index?", params, new IRequestCallBack() {
            @Override
            public void success(String json, String extra) {
                // The reply can land after the fragment has left its activity
                if (getContext() == null) {
                    return;
                }
                // mPage advances only when a reply arrives, so the listener's mPage + 1 always
                // names the page after the last one received.
                mPage = page;

                Gson gson = new Gson();
                productResponse = gson.fromJson(json, ProductResponse.class);

                bannerlist = productResponse.getAdsList();
                // Page 1 replaces everything held so far. Any later page appends its goods to the
                // held list, and that grown list is then handed to the adapter.
                if (page == 1) {
                    loadedResponse = productResponse;

                } else {
                    loadedResponse.getGoodsList().addAll(productResponse.getGoodsList());
                }
                // Integer.parseInt throws if the reply's total is null or not numeric.
                mTotal = Integer.parseInt(productResponse.getTotal());
                // When the total is 0 the adapter is neither created nor updated, so the list
                // keeps whatever it showed before.
                if (mTotal != 0) {
                    if (mAdapter == null) {
                        mAdapter = new ProductListAdapter(getContext(), loadedResponse.getGoodsList(), loadedResponse.getUser_addr(), mTotal);
                        upMenuRecyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter.updateAdapter(loadedResponse.getGoodsList(), mTotal);
                    }
                }
                // The banner is resized and rebuilt on every reply, later pages included, from
                // that reply's ads.
                initView();
            }

            @Override
            public void failed(int code, String msg, String data, String extra) {
                // Only failures with code 0 show their message. Other codes show nothing here.
                if (code == 0) {
                    ToastUtils.showLong(msg);
                }
            }
        });
    }

    private void initView() {
        // The cast assumes the banner sits in an AutoLinearLayout, so its layout params are of
        // that type.
        AutoLinearLayout.LayoutParams layoutParams = (AutoLinearLayout.LayoutParams) upCardBanner.getLayoutParams();
        // Example: on a screen 1080 pixels wide the height is 1080 / 2.5 - 24 = 408.
        layoutParams.height = (int) (ScreenUtil.getScreenWidth(getContext()) / 2.5) - 24;// 高度为宽度除以2.5再减去24
        layoutParams.width = ScreenUtil.getScreenWidth(getContext());
        upCardBanner.setLayoutParams(layoutParams);
        setCardBanner();

    }

    private void setCardBanner() {
        upCardBanner.setDividerWidth(0);
        upCardBanner.setType(1);
        // The two drawables are the normal and the selected indicator dot, and bannerlist gives
        // one dot per ad.
        upCardBanner.setPageIndicator(new int[]{R.drawable.shape_oval_gray, R.drawable.shape_oval_gray_select}, bannerlist);
        upCardBanner.setBannerAdapter(new BannerAdapter() {

            // Count and binding read the bannerlist field when they are called, so they follow it
            // if a later reply replaces it.
            @Override
            public int getCount() {
                return bannerlist.size();
            }

            @Override
            public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View root = LayoutInflater.from(getContext()).inflate(R.layout.item_home_banner1, parent, false);
                return new ViewHolder(root);
            }

            @Override
            public void onBindViewHolder(BannerViewHolder holder, final int position) {
                ViewHolder vholder = (ViewHolder) holder;
                GlideLoadUtils.getInstance().glideLoad(getContext(), bannerlist.get(position).getImgs(), vholder.roundedImageView);
            }
        });
        // start runs only after the indicator and adapter are set.
        upCardBanner.start();
        upCardBanner.setOnItemClickListener(new CardBanner.OnItemClickListener() {
            @Override
            public void onItem(int position) {
            }
        });

    }

    /**
     * Holds one banner page and finds its image view once, so onBindViewHolder only has to load
     * the image into it.
     */
    class ViewHolder extends BannerViewHolder {
        public ImageView roundedImageView;

        /**
         * 创建viewholder, 绑定视图
         *
         * @param itemView
         */
        public ViewHolder(View itemView) {
            super(itemView);
            roundedImageView = itemView.findViewById(R.id.item_img);
        }
    }
}
