/*
 * Lists the member's purchase orders. After binding, the recycler view gets a vertical linear
 * layout and the back icon closes the screen. Then one order-list request for the first page fills
 * the list. Each successful reply builds a new OrderListAdapter from the parsed list and installs
 * it, and no further pages are ever loaded.
 */
package com.mitanix.yuyang.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mitanix.yuyang.R;
import com.mitanix.yuyang.base.BaseActivity;
import com.mitanix.yuyang.home.adapter.OrderListAdapter;
import com.mitanix.yuyang.home.module.OrderListResponse;
import com.mitanix.yuyang.request.HttpRequestPresenter;
import com.mitanix.yuyang.request.IRequestCallBack;
import com.mitanix.yuyang.util.SPUtils;
import com.mitanix.yuyang.util.ToastUtils;

import java.util.HashMap;

public class OrderListActivity extends BaseActivity {

    @BindView(R.id.view_rebate_title_left_image_view)
    ImageView mImageView;

    @BindView(R.id.view_order_list_recycler_view)
    RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_order);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {

        // The layout manager is set before any adapter arrives, because a RecyclerView lays out
        // nothing without one.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        getOrderListData();
    }

    private void getOrderListData() {
        HashMap<String,String> map = new HashMap<>();
        String token = SPUtils.getInstance().getString("token", "");
        if(!TextUtils.isEmpty(token) ){
            map.put("token",token);
        }
        // Paging is fixed at page 1 with up to 10 entries, both sent as strings, and the token is
        // added only when one is stored.
        map.put("page","1");
        map.put("pagesize","10");
        HttpRequestPresenter.getInstance().post(this, false, "https://app.example/api/member/buy-order-list?", map, new IRequestCallBack() {
            @Override
            public void success(String result, String message) {
                Gson gson = new Gson();
                OrderListResponse response = gson.fromJson(result,OrderListResponse.class);
                // The adapter gets this activity and the reply's list as given. A failed request
                // installs no adapter, so the list stays empty apart from a toast for error code
                // 0.
                OrderListAdapter adapter = new OrderListAdapter(OrderListActivity.this,response.getList());
                mRecyclerView.setAdapter(adapter);
            }

            @Override
            public void failed(int errorCode, String result, String message, String isLogin) {
                if (errorCode == 0) {
                    ToastUtils.showLong(result);
                }
            }
        });
    }
}
