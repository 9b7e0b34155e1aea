/*
 * Shows a paged list of messages fetched by POST in a RecyclerView, loading page 1 when the view
 * is created and the next page when scrolling stops at the end of the list. getData sends the
 * saved token, the page number and a page size of 10. Its success callback parses the JSON,
 * replaces or appends to loadedResponse, records mPage and mTotal, and creates or updates the
 * adapter. The scroll listener set up in initData reads those same fields to decide whether more
 * pages exist.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.mitanix.yuyang.R;
import com.mitanix.yuyang.base.BaseActivity;
import com.mitanix.yuyang.request.HttpRequestPresenter;
import com.mitanix.yuyang.request.IRequestCallBack;
import com.mitanix.yuyang.util.SPUtils;
import com.mitanix.yuyang.util.ToastUtils;
import com.mitanix.yuyang.view.adapter.CallAdapter;
import com.mitanix.yuyang.view.module.CallResponse;

import java.util.HashMap;

public class CallFragment extends Fragment {

    @BindView(R.id.call_recycler_view)
    RecyclerView mCallRecyclerView;
    Unbinder unbinder;
    /**
     * Accumulates items across pages; it stays null until the first success, so the scroll
     * listener does nothing before then.
     */
    private CallResponse loadedResponse;
    private CallAdapter mAdapter;
    /**
     * Holds only the most recently received page.
     */
    private CallResponse callResponse;
    /**
     * Last page that loaded successfully; a failed request leaves it unchanged, so the next
     * trigger asks for the same page again.
     */
    private int mPage;
    private int mTotal;
    /**
     * Last-visible position that already triggered a request, so settling again at the same
     * position does not send a duplicate request.
     */
    private int mPreLastVisibleItemPosition;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_call, container, false);
        // Binding must happen before initData, which uses mCallRecyclerView.
        unbinder = ButterKnife.bind(this, view);

        if (view != null) {
            ViewGroup parent = (ViewGroup)view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        }
        // The listener must be attached before getData, which sets the adapter asynchronously.
        initData();
        getData(1,true);
        return view;
    }

    private void initData() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        mCallRecyclerView.setLayoutManager(linearLayoutManager);
        mCallRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && loadedResponse != null) {
                    //最后一个可见的item的position,判断是否到了最后一个
                    if (loadedResponse.getList().size() < mTotal) {
                        int lastVisiblePostion = linearLayoutManager.findLastVisibleItemPosition();
                        if (lastVisiblePostion == loadedResponse.getList().size()) {
                            if (mPreLastVisibleItemPosition == lastVisiblePostion) {
                                return;
                            }
                            mPreLastVisibleItemPosition = lastVisiblePostion;
                            getData(mPage + 1,true);
                        }
                    }
                }
            }
        });
    }


    private void getData(final int page, boolean refresh) {
        HashMap<String, String> map = new HashMap<>();
        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        map.put("page", String.valueOf(page));
        map.put("pagesize", String.valueOf(10));
        HttpRequestPresenter.getInstance().post((BaseActivity) getActivity(), false, "https://api.example/api/messages/index?", map, new IRequestCallBack() {
            @Override
            public void success(String result, String message) {
                mPage = page;
                Gson gson = new Gson();
                callResponse = gson.fromJson(result, CallResponse.class);
                // Page 1 replaces the accumulated list, and later pages are appended to it.
                if (page == 1) {
                    loadedResponse = callResponse;
                } else {
                    loadedResponse.getList().addAll(callResponse.getList());
                }

                // The total arrives as a string, and Integer.parseInt throws if it is not numeric.
                mTotal = Integer.parseInt(callResponse.getTotal());
                // With a total of 0 no adapter is created or updated.
                if (mTotal != 0) {
                    if (mAdapter == null) {
                        mAdapter = new CallAdapter(getContext(), loadedResponse.getList(), mTotal);
                        mCallRecyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter.updateAdapter(loadedResponse.getList(), mTotal);
                    }
                }
            }

            @Override
            public void failed(int code, String message, String extra1, String extra2) {
                // Only failures with code 0 show their message; other failures are silent here.
                if (code == 0) {
                    ToastUtils.showLong(message);
                }
            }
        });
    }

}
