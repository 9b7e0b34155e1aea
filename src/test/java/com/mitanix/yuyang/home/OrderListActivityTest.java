/*
 * Checks the drawer's order list. One test places an order through the app's own request presenter
 * with the logged-in token, waits for its order number and finds it on the list with its total.
 * The other binds one adapter row twice to prove a recycled row clears fields the second order
 * lacks.
 */
package com.mitanix.yuyang.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.Screens;
import com.mitanix.yuyang.home.adapter.OrderListAdapter;
import com.mitanix.yuyang.home.module.OrderListResponse;
import com.mitanix.yuyang.product.module.OrserResponse;
import com.mitanix.yuyang.request.HttpRequestPresenter;
import com.mitanix.yuyang.request.IRequestCallBack;
import com.mitanix.yuyang.util.SPUtils;
import com.mitanix.yuyang.view.MainActivity;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** Job 12: the drawer's order list shows the orders the user made. */
@RunWith(RobolectricTestRunner.class)
public class OrderListActivityTest {

    @Before
    public void setUp() {
        Screens.useBackend();
    }

    @Test
    public void ordersShowTheOrderMadeBefore() {
        MainActivity main = Screens.logIn();
        // 3 of goods 2 (105.00 each) to the seeded address, through the app's request path
        HashMap<String, String> order = new HashMap<>();
        // The token that login stored identifies the user placing the order.
        order.put("token", SPUtils.getInstance().getString("token"));
        order.put("goods_id", "2");
        order.put("num", "3");
        order.put("addr_id", "1");
        String[] orderno = new String[1];
        HttpRequestPresenter.getInstance().post(main, false, "https://app.example/api/order/buy?", order, new IRequestCallBack() {
            @Override
            public void success(String result, String detail) {
                // The reply is parsed for its order number, which the list must show later.
                orderno[0] = new Gson().fromJson(result, OrserResponse.class).getOrderno();
            }

            @Override
            public void failed(int code, String msg, String info, String detail) {
                // Any failure ends the test with the reply's message.
                throw new AssertionError(msg);
            }
        });
        Screens.await(() -> orderno[0] != null);

        main.findViewById(R.id.view_order_layout).performClick();
        OrderListActivity orders = Screens.awaitStarted(OrderListActivity.class);
        // Exactly one row: only the order just placed is expected.
        Screens.await(() -> orders.mRecyclerView.getChildCount() == 1);
        String shown = Screens.texts(orders);
        // The shown amount is 3 × 105.00 = 315.00, after a ￥ sign and a space.
        assertTrue(shown, shown.contains(orderno[0] + "\n负压风机 1100型\n￥ 315.00\n德邦物流"));
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void aReusedRowKeepsNoValueOfTheOrderBefore() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // The second order is an empty object, so each of its fields is absent.
        RecyclerView.Adapter adapter = new OrderListAdapter(a, new Gson().fromJson("{\"list\":[{\"orderno\":\"A1\","
                + "\"goods_name\":\"风机\",\"order_amount\":\"9.00\",\"delivery_name\":\"德邦物流\"},{}]}",
                OrderListResponse.class).getList());
        // One holder is bound to order 0 and then to order 1, as recycling would do.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(a), 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        for (int id : new int[]{R.id.item_title, R.id.item_content, R.id.item_order_amount, R.id.item_delivery_name}) {
            // All four views must be empty, none still holding A1's values.
            assertEquals("", ((TextView) row.itemView.findViewById(id)).getText().toString());
        }
    }
}
