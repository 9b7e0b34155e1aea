/*
 * Shows the signed-in user's address list from the server and handles the adapter's three
 * callbacks. onItemClick opens an entry for editing, onDeleteClick removes one, and onLayoutData
 * returns a chosen address to the caller. onCreate binds views and registers for EventBus before
 * the first fetch. Two things re-run the fetch: a successful delete, and a REFRESH_HOME event,
 * which AddressTextActivity posts after a save. The register in onCreate is paired with the
 * unregister in onDestroy.
 */
package com.mitanix.yuyang.product;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mitanix.yuyang.R;
import com.mitanix.yuyang.base.BaseActivity;
import com.mitanix.yuyang.product.adapter.AddressListAdapter;
import com.mitanix.yuyang.product.module.AddressListResponse;
import com.mitanix.yuyang.request.HttpRequestPresenter;
import com.mitanix.yuyang.request.IRequestCallBack;
import com.mitanix.yuyang.util.ActivityUtils;
import com.mitanix.yuyang.util.RefreshEvent;
import com.mitanix.yuyang.util.SPUtils;
import com.mitanix.yuyang.util.ToastUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//地址管理
public class AddressListActivity extends BaseActivity implements AddressListAdapter.OnItemClickListener {

    /**
     * Views are filled in by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.view_rebate_title_left_image_view)
    ImageView mTitleLeft;

    @BindView(R.id.view_address_list_recycler_view)
    RecyclerView mAddressRecyclerView;
    @BindView(R.id.view_address_list_btn_text_view)
    TextView mAddressBtn;

    private String mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        // bind has to follow setContentView and come before initView, which uses the bound fields
        // right away.
        ButterKnife.bind(this);
        //注册
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    private void initView() {
        mAddressRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        getAddressListData();
        mAddressBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.startActivity(AddressTextActivity.class);
            }
        });
    }

    /**
     * The token is added only when one is stored, otherwise the request goes out without it. On
     * success the JSON is parsed and a new adapter replaces any old one, so a refresh redraws the
     * whole list. An empty list hides the RecyclerView instead.
     */
    private void getAddressListData() {
        HashMap<String, String> map = new HashMap<>();
        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        HttpRequestPresenter.getInstance().post(this, false, "https://app-server.example/api/member/addr-list?", map, new IRequestCallBack() {
            @Override
            public void success(String data, String msg_code) {
                AddressListResponse mGsons = new Gson().fromJson(data, AddressListResponse.class);
                if (mGsons.getList().size() > 0) {
                    mAddressRecyclerView.setVisibility(View.VISIBLE);
                    AddressListAdapter mRebateAddressAdapter = new AddressListAdapter(AddressListActivity.this, mGsons.getList(), AddressListActivity.this);
                    mAddressRecyclerView.setAdapter(mRebateAddressAdapter);
                } else {
                    mAddressRecyclerView.setVisibility(View.GONE);
                }

            }

            @Override
            public void failed(int code, String msg, String msg_code, String cause) {
                // Only failures with code 0 show their message, and every other code passes
                // silently here.
                if (code == 0) {
                    ToastUtils.showLong(msg);
                }
            }
        });

    }

    /**
     * Sends the id to the remove endpoint, then re-fetches on success so the list drops the entry
     * before the toast shows.
     */
    private void getAddressListDelte(String id) {
        HashMap<String, String> map = new HashMap<>();
        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        map.put("id", id);
        HttpRequestPresenter.getInstance().post(this, false, "https://app-server.example/api/member/addr-remove?", map, new IRequestCallBack() {
            @Override
            public void success(String data, String msg_code) {
                getAddressListData();
                ToastUtils.showLong("删除成功");
            }

            @Override
            public void failed(int code, String msg, String msg_code, String cause) {
                if (code == 0) {
                    ToastUtils.showLong(msg);
                }
            }
        });

    }

    @Override
    public void onItemClick(List<AddressListResponse.ListBean> listBean, int positon) {
        Intent intent = new Intent(AddressListActivity.this, AddressTextActivity.class);
        // The whole list and the position go in together. AddressTextActivity reads "mListBean"
        // and "position" back to prefill its form and to pick the id it saves under.
        intent.putExtra("mListBean", (Serializable) listBean);
        intent.putExtra("position", positon);
        startActivity(intent);
    }

    @Override
    public void onDeleteClick(String id) {
        getAddressListDelte(id);
    }

    /**
     * Returns the chosen address with result code 1 in the "name", "phone", "address" and "id"
     * extras, then closes this screen.
     */
    @Override
    public void onLayoutData(String mName, String mPhone, String mAddress, String mId) {
        Intent intent = new Intent();
        intent.putExtra("name", mName);
        intent.putExtra("phone", mPhone);
        intent.putExtra("address", mAddress);
        intent.putExtra("id", mId);
        setResult(1, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here balances the register in onCreate, so a destroyed activity gets no
        // more events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN delivery runs the re-fetch on the UI thread. Events other than REFRESH_HOME are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshCurrencyEventBus(RefreshEvent refreshEven) {
        if (refreshEven == RefreshEvent.REFRESH_HOME) {
            getAddressListData();
        }
    }
}
