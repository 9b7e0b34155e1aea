/*
 * Covers the product tab's details screen and the order screen it leads to. openProduct logs in,
 * switches to the product tab and opens the chosen row, keeping the main screen in the main field
 * for the later order-list check. The details test checks the star row, built from a product's
 * level, and also builds a second details screen from a hand-made product with an empty level. The
 * order tests drive the quantity with plus, minus and typed values, checking count and total
 * through assertTotal, then submit and confirm the order is listed unpaid after the WeChat request
 * fails.
 */
package com.mitanix.yuyang.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.mitanix.yuyang.R;
import com.mitanix.yuyang.Screens;
import com.mitanix.yuyang.home.OrderListActivity;
import com.mitanix.yuyang.view.MainActivity;
import com.mitanix.yuyang.view.module.ProductResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Jobs 25 and 26: a product's details, then ordering it and the WeChat pay request. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    /**
     * Set by openProduct; the order test uses it afterwards to open the order list from the
     * drawer.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Screens.useBackend();
    }

    /** Logs in, opens the product tab and taps the product row. */
    private ProductDetails openProduct(int row) {
        main = Screens.logIn();
        main.findViewById(R.id.main_bottom_bar_tips2_linear_layout).performClick();
        // A one-slot array lets the wait lambda hand back the list it found.
        RecyclerView[] list = new RecyclerView[1];
        Screens.await(() -> (list[0] = main.findViewById(R.id.up_menu_recycler_view)) != null
                && list[0].findViewHolderForAdapterPosition(row) != null);
        list[0].findViewHolderForAdapterPosition(row).itemView.performClick();
        return Screens.awaitStarted(ProductDetails.class);
    }

    @Test
    public void productDetailsShowStarsAndTexts() {
        // Row 1 is the 1100 fan whose level gives two stars.
        ProductDetails details = openProduct(1);
        assertEquals("负压风机 1100型", details.mDetailsTitle.getText().toString());
        assertEquals("推荐指数 :2颗星", details.mDetailsLevel.getText().toString());
        assertEquals(5, details.mDetailsXXlayout.getChildCount());
        for (int i = 0; i < 5; i++) {
            // The first level stars use the yellow star image and the rest the grey one: level 2
            // gives yellow, yellow, grey, grey, grey.
            assertEquals(i < 2 ? R.mipmap.icon_khxq_huangxing : R.mipmap.icon_khxq_huixing, shadowOf(details
                    .mDetailsXXlayout.getChildAt(i).findViewById(R.id.item_image).getBackground()).getCreatedFromResId());
        }
        assertEquals("负压风机 1100型，适用于畜禽舍通风降温。", details.mDetailsSimpleContent.getText().toString());
        assertEquals("包邮，附安装说明书。", details.mDetailsInstallContent.getText().toString());
        assertEquals("负压风机 1100型：整机质保一年，支持主机远程控制。", details.mDetailsContent.getText().toString());
        // a product without a level shows five grey stars
        ArrayList<ProductResponse.GoodsListBean> noLevel = new ArrayList<>();
        // A product parsed from JSON with an empty level and no images, to cover the case with no
        // rating.
        noLevel.add(new Gson().fromJson("{\"title\":\"湿帘降温箱\",\"level\":\"\",\"full_imgs\":[]}",
                ProductResponse.GoodsListBean.class));
        // The details screen's intent is copied and its list and position extras replaced, so the
        // screen shows only this product.
        ProductDetails shown = Robolectric.buildActivity(ProductDetails.class, new Intent(details.getIntent())
                .putExtra("list", noLevel).putExtra("position", 0)).setup().get();
        for (int i = 0; i < 5; i++) {
            assertEquals(R.mipmap.icon_khxq_huixing, shadowOf(shown.mDetailsXXlayout.getChildAt(i)
                    .findViewById(R.id.item_image).getBackground()).getCreatedFromResId());
        }
    }

    @Test
    public void orderWithQuantityIsPlacedAndSentToWeChatUnpaid() {
        openProduct(1).mProductBtn.performClick();
        OrderActivity order = Screens.awaitStarted(OrderActivity.class);
        assertEquals("负压风机 1100型|￥105.00|德邦物流", order.orderTitle.getText() + "|" + order.orderMoney.getText()
                + "|" + order.orderDeliveryName.getText());
        assertEquals("张三", order.userName.getText().toString());
        assertEquals("浙江省 杭州市 西湖区 文三路100号1幢101室", order.userAddress.getText().toString());
        // Two plus taps from the starting 1 give 3, and 3 × ￥105.00 = ￥315.00.
        order.orderJiaImage.performClick();
        order.orderJiaImage.performClick();
        assertTotal(order, "3", "￥315.00");
        order.orderJianImage.performClick();
        assertTotal(order, "2", "￥210.00");
        // Typing a number also recalculates the total, not just the plus and minus buttons.
        order.orderNum.setText("1");
        assertTotal(order, "1", "￥105.00");
        // The order is placed with 2, so the order list must show 2 × 105 = 210.00.
        order.orderNum.setText("2");

        order.orderCommit.performClick();
        // The real WeChat SDK refuses the request (no WeChat here): the order stays unpaid.
        Screens.await(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(l -> l.msg.startsWith("sendReq failed")));
        main.findViewById(R.id.view_order_layout).performClick();
        OrderListActivity orders = Screens.awaitStarted(OrderListActivity.class);
        // The order list loads from the server, so the product name is awaited before the total is
        // checked.
        Screens.await(() -> Screens.texts(orders).contains("负压风机 1100型"));
        assertTrue(Screens.texts(orders).contains("210.00"));
    }

    @Test
    public void quantityNeverGoesBelowOne() {
        openProduct(0).mProductBtn.performClick();
        OrderActivity order = Screens.awaitStarted(OrderActivity.class);
        // Minus at 1 is refused with a toast and the count stays 1.
        order.orderJianImage.performClick();
        assertEquals("购买数量最低为1", ShadowToast.getTextOfLatestToast());
        assertTotal(order, "1", "￥60.00");
        order.orderNum.setText("4");
        ShadowToast.reset();
        // Typing 0 is refused the same way and the field goes back to 1 at ￥60.00.
        order.orderNum.setText("0");
        assertEquals("购买数量最低为1", ShadowToast.getTextOfLatestToast());
        assertTotal(order, "1", "￥60.00");
        // an emptied field: minus refuses, plus starts again from 1
        order.orderNum.setText("");
        // The toast is reset so the assertion below only sees a toast raised by the next minus.
        ShadowToast.reset();
        order.orderJianImage.performClick();
        assertEquals("购买数量最低为1", ShadowToast.getTextOfLatestToast());
        // Plus on an empty field gives 1, not 2.
        order.orderJiaImage.performClick();
        assertTotal(order, "1", "￥60.00");
    }

    /**
     * Checks the quantity field, the count text and the price text together.
     */
    private static void assertTotal(OrderActivity order, String num, String total) {
        assertEquals(num, order.orderNum.getText().toString());
        assertEquals("共" + num + "件,合计", order.orderMoneyNum.getText().toString());
        assertEquals(total, order.orderPrice.getText().toString());
    }
}
