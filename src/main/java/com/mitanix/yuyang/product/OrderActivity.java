/*
 * Builds the order confirmation screen from the intent extras, keeps the quantity field and its
 * total in step, and submits the order. onCreate copies the extras into fields, initView fills the
 * product and address views, and initData wires the plus, minus, back and address-picker controls
 * and a TextWatcher on the quantity. The watcher, the plus and minus handlers and the back key all
 * rewrite the same count text, count label, total label and money field, so each detaches the
 * watcher where a rewrite must not run it again. The addr_id sent with the order comes either from
 * the addrBean extra or from the address picker's result.
 */
package com.mitanix.yuyang.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mitanix.yuyang.R;
import com.mitanix.yuyang.base.BaseActivity;
import com.mitanix.yuyang.product.module.OrserResponse;
import com.mitanix.yuyang.product.module.VXResponse;
import com.mitanix.yuyang.request.HttpRequestPresenter;
import com.mitanix.yuyang.request.IRequestCallBack;
import com.mitanix.yuyang.util.GlideLoadUtils;
import com.mitanix.yuyang.util.SPUtils;
import com.mitanix.yuyang.util.ToastUtils;
import com.mitanix.yuyang.view.module.ProductResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * Order confirmation screen. It shows the product passed in the extras and the delivery address,
 * and lets the user change the quantity. Submitting posts an order, then sends the returned order
 * number through getVXData to start WeChat payment.
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.view_order_name)
    TextView userName;
    @BindView(R.id.view_order_phone)
    TextView userPhone;
    @BindView(R.id.view_order_address)
    TextView userAddress;
    @BindView(R.id.item_order_image)
    ImageView orderImage;
    @BindView(R.id.item_order_title)
    TextView orderTitle;
    @BindView(R.id.item_order_content)
    TextView orderContent;
    @BindView(R.id.item_order_money)
    TextView orderMoney;
    @BindView(R.id.view_jia_image)
    ImageView orderJiaImage;
    @BindView(R.id.view_jian_image)
    ImageView orderJianImage;
    @BindView(R.id.view_num)
    EditText orderNum;
    @BindView(R.id.view_order_money_num)
    TextView orderMoneyNum;
    @BindView(R.id.view_order_money)
    TextView orderPrice;
    @BindView(R.id.view_order_delivery_name)
    TextView orderDeliveryName;
    @BindView(R.id.view_address_title_name)
    TextView orderTitleName;
    @BindView(R.id.view_order_setting_layout)
    RelativeLayout orderSettingLayout;
    @BindView(R.id.view_order_commit)
    RelativeLayout orderCommit;
    @BindView(R.id.view_rebate_title_left_image_view)
    ImageView orderLeftImage;
    /**
     * Product values copied from the extras in onCreate; price stays a string and is parsed with
     * Double.parseDouble each time a total is computed.
     */
    private String title;
    private String image;
    private String full_content;
    private String price;
    private String delivery_name;
    /**
     * The one quantity watcher, kept in a field so it can be detached and re-attached around
     * setText calls made by this class.
     */
    private TextWatcher watcher;
    /**
     * Address id sent as addr_id; set from addrBean in initView or from the picker reply in
     * onActivityResult, and left null when neither supplies one.
     */
    private String id;
    /**
     * Last computed total, num × price; it is read only to format the total label.
     */
    private Double money;
    private String goods_id;
    private ProductResponse.UserAddrBean addrBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order);
        // Binding must come before initView, which writes to the injected views.
        ButterKnife.bind(this);
        addrBean = (ProductResponse.UserAddrBean) getIntent().getSerializableExtra("addrBean");
        title = getIntent().getStringExtra("title");
        image = getIntent().getStringExtra("image");
        full_content = getIntent().getStringExtra("full_content");
        price = getIntent().getStringExtra("price");
        delivery_name = getIntent().getStringExtra("delivery_name");
        goods_id = getIntent().getStringExtra("goods_id");
        initView();
        initData();
        orderCommit.setOnClickListener(this);
    }

    private void initView() {
        // The product views are filled only when an image URL came in; without one they keep their
        // layout contents.
        if (!TextUtils.isEmpty(image)){
            GlideLoadUtils.getInstance().glideLoad(this,image,orderImage);
            orderTitle.setText(title);
            orderContent.setText(full_content);
            orderMoney.setText("￥" + price);
            orderDeliveryName.setText(delivery_name);
        }
        // The count label starts from whatever text the quantity field has in the layout, and the
        // first total shown is the raw price string rather than num × price.
        orderMoneyNum.setText("共" + orderNum.getText().toString() + "件,合计");
        orderPrice.setText("￥" + price);
        // A non-empty name on addrBean counts as an existing address: its fields are shown and its
        // id is kept for the order; otherwise only the prompt title is visible.
        if (!TextUtils.isEmpty(addrBean.getName())){
            orderTitleName.setVisibility(View.GONE);
            userName.setVisibility(View.VISIBLE);
            userPhone.setVisibility(View.VISIBLE);
            userAddress.setVisibility(View.VISIBLE);
            userName.setText(addrBean.getName());
            userPhone.setText(addrBean.getMobile());
            userAddress.setText(addrBean.getAreas_full());
            id = addrBean.getId();
        }else {
            orderTitleName.setVisibility(View.VISIBLE);
            userName.setVisibility(View.GONE);
            userPhone.setVisibility(View.GONE);
            userAddress.setVisibility(View.GONE);
        }
    }

    private void initData() {
        orderJiaImage.setOnClickListener(this);
        orderJianImage.setOnClickListener(this);
        orderLeftImage.setOnClickListener(this);
        // Opens the address list with request code 1; onActivityResult accepts a reply only for
        // that code together with result code 1.
        orderSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OrderActivity.this, AddressListActivity.class);
                startActivityForResult(intent, 1);
            }
        });

        // Removing any earlier watcher keeps a repeated initData call from stacking two watchers
        // on the same field.
        if (watcher != null) {
            orderNum.removeTextChangedListener(watcher);
        }
        // Only afterTextChanged does work, and it reparses the whole field on each edit rather
        // than using the changed range.
        watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Empty or non-integer text, e.g. "" after the user deletes everything or
                    // "1.5", throws here and the catch leaves the labels as they were.
                    int num = Integer.parseInt(orderNum.getText().toString());
                    // The watcher is still attached here, so setText("1") re-enters
                    // afterTextChanged. The second pass parses 1 and takes the branch below, which
                    // detaches the watcher around its setText, so the recursion stops.
                    if (num == 0) {
                        ToastUtils.showLong("购买数量最低为1");
                        orderNum.setText("1");
                        orderMoneyNum.setText("共" + orderNum.getText().toString() + "件,合计");
                        orderPrice.setText("￥" + price);
                    }
                    // The watcher is detached around setText so rewriting the text does not fire
                    // this method again. Parsing through double and back to int normalises the
                    // text, e.g. "007" becomes "7". The total is num times price, e.g. 3 × "12.5"
                    // shows "￥37.50".
                    if (num >= 1) {
                        int number = (int) Double.parseDouble(orderNum.getText().toString().trim());
                        orderNum.removeTextChangedListener(watcher);
                        orderNum.setText(number + "");
                        money = num * Double.parseDouble(price);
                        orderMoneyNum.setText("共" + orderNum.getText().toString() + "件,合计");
                        orderPrice.setText("￥" + String.format("%.2f", money));
                        orderNum.addTextChangedListener(watcher);
                    }
                } catch (Exception e) {

                }
            }
        };
        orderNum.addTextChangedListener(watcher);
    }

    /**
     * Posts goods_id, the trimmed quantity text and addr_id, adding the token only when one is
     * stored; the quantity is taken from the field at the moment of submit.
     */
    private void getOrderData() {
        HashMap<String, String> map = new HashMap<>();
        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        map.put("goods_id", goods_id);
        map.put("num", orderNum.getText().toString().trim());
        map.put("addr_id", id);
        HttpRequestPresenter.getInstance().post(OrderActivity.this, false, "https://shop.example/api/order/buy?", map, new IRequestCallBack() {
            @Override
            public void success(String result, String msg) {
                // Only the order number is taken from the reply and passed on; the rest of
                // OrserResponse is not read here.
                OrserResponse orser = new Gson().fromJson(result, OrserResponse.class);
                getVXData(orser.getOrderno());
            }

            @Override
            public void failed(int code, String msg, String msg_code, String cause) {
                // Only failures with code 0 show their message; any other code shows nothing.
                if (code == 0){
                    ToastUtils.showLong(msg);
                }
            }
        });
    }

    /**
     * Requests payment parameters for one order number and hands them to the WeChat SDK.
     */
    private void getVXData(String orderno) {
        HashMap<String, String> map = new HashMap<>();
        String token = SPUtils.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            map.put("token", token);
        }
        map.put("orderno", orderno);
        HttpRequestPresenter.getInstance().post(OrderActivity.this, false, "https://shop.example/api/pay/weixin?", map, new IRequestCallBack() {
            @Override
            public void success(String result, String msg) {
                VXResponse vx = new Gson().fromJson(result, VXResponse.class);
                // The API object is created without an app id and registered with the app id from
                // the reply before the request is sent.
                IWXAPI api = WXAPIFactory.createWXAPI(OrderActivity.this,null);
                api.registerApp(vx.getAppid());
                // Each PayReq field is copied one to one from the reply; packageValue comes from
                // getPackageX.
                PayReq payReq = new PayReq();
                payReq.appId = vx.getAppid();
                payReq.partnerId = vx.getPartnerid();
                payReq.prepayId = vx.getPrepayid();
                payReq.nonceStr = vx.getNoncestr();
                payReq.timeStamp = vx.getTimestamp();
                payReq.packageValue = vx.getPackageX();
                payReq.sign = vx.getSign();
                // sendReq hands the request to WeChat; nothing in this class receives the payment
                // outcome.
                api.sendReq(payReq);
            }

            @Override
            public void failed(int code, String msg, String msg_code, String cause) {
                if (code == 0){
                    ToastUtils.showLong(msg);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The watcher is detached so that setting the new count does not run the num >= 1
            // branch and recompute the same total a second time.
            case R.id.view_jia_image:
                // An emptied field counts as 0, so plus gives 1
                double num1 = TextUtils.isEmpty(orderNum.getText().toString().trim()) ? 0
                        : Double.parseDouble(orderNum.getText().toString().trim());
                // Example: "4" parses to 4.0, becomes 5.0, and is written back as "5" with a total
                // of 5 × price.
                num1++;
                orderNum.removeTextChangedListener(watcher);
                orderNum.setText((int) num1 + "");
                money = num1 * Double.parseDouble(price);
                orderMoneyNum.setText("共" + orderNum.getText().toString() + "件,合计");
                orderPrice.setText("￥" + String.format("%.2f", money));
                orderNum.addTextChangedListener(watcher);
                break;
            // The count is lowered only when the text is neither "1", "0" nor empty. The watcher
            // stays attached here, so the setText also runs afterTextChanged, which rewrites the
            // same total. Example: "3" becomes "2" with a total of 2 × price.
            case R.id.view_jian_image:
                if (!orderNum.getText().toString().equals("1")) {
                    if (!orderNum.getText().toString().equals("0")
                            && !TextUtils.isEmpty(orderNum.getText().toString().trim())) {
                        double num2 = Double.parseDouble(orderNum.getText().toString().trim());
                        num2--;
                        orderNum.setText((int) num2 + "");
                        money = num2 * Double.parseDouble(price);
                        orderMoneyNum.setText("共" + orderNum.getText().toString() + "件,合计");
                        orderPrice.setText("￥" + String.format("%.2f", money));
                    } else {
                        ToastUtils.showLong("购买数量最低为1");
                    }
                } else {
                    ToastUtils.showLong("购买数量最低为1");
                }
                break;
            case R.id.view_order_commit:
                getOrderData();
                break;
            case R.id.view_rebate_title_left_image_view:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Applies an address chosen in AddressListActivity when the request code is 1, the result code
     * is 1 and the intent is non-null; the picked id replaces the one from addrBean, so the next
     * order uses it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1 && data != null) {
            String name = data.getStringExtra("name");
            String phone = data.getStringExtra("phone");
            String address = data.getStringExtra("address");
            id = data.getStringExtra("id");
            orderTitleName.setVisibility(View.GONE);
            userName.setVisibility(View.VISIBLE);
            userPhone.setVisibility(View.VISIBLE);
            userAddress.setVisibility(View.VISIBLE);
            userName.setText(name);
            userPhone.setText(phone);
            userAddress.setText(address);
        }
    }

    /**
     * Back key events include both the down and the up event of one press, so this check can run
     * twice; each time the event is still forwarded to super, so back proceeds.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (orderNum.getText().toString().equals("0")) {
                ToastUtils.showLong("购买数量最低为1");
                // This setText goes through the attached watcher, which takes the num >= 1 path
                // and refreshes the count label and total for one item.
                orderNum.setText("1");
            }
            return super.dispatchKeyEvent(event);
        }
        return super.dispatchKeyEvent(event);
    }
}
