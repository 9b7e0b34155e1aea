/*
 * Reaches the address list the way a buyer does: log in, open the first product, buy it and tap
 * the order's address row. The main test adds an address through AddressTextActivity, edits it,
 * deletes the original one and picks the new one, then feeds the picked result back into
 * OrderActivity. A second test walks the add form's checks in the order the screen runs them, and
 * a third checks that the list leaves EventBus when it is destroyed. The order field links
 * openAddresses to the final step, which needs the OrderActivity that asked for the address.
 */
package com.mitanix.yuyang.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.Screens;
import com.mitanix.yuyang.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.greenrobot.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 27: the address list from OrderActivity's address row; add, edit, delete and pick. */
@RunWith(RobolectricTestRunner.class)
public class AddressListActivityTest {

    /**
     * Set by openAddresses; the pick step delivers its result to this OrderActivity.
     */
    private OrderActivity order;

    @Before
    public void setUp() {
        Screens.useBackend();
    }

    /** Logs in, opens the first product, buys it and taps the address row of OrderActivity. */
    private AddressListActivity openAddresses() {
        MainActivity main = Screens.logIn();
        main.findViewById(R.id.main_bottom_bar_tips2_linear_layout).performClick();
        // A one-slot array so the lambda below can store the view it finds.
        RecyclerView[] list = new RecyclerView[1];
        // The product list loads after the tab opens, so it waits for both the view and its first
        // row.
        Screens.await(() -> (list[0] = main.findViewById(R.id.up_menu_recycler_view)) != null
                && list[0].findViewHolderForAdapterPosition(0) != null);
        list[0].findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.awaitStarted(ProductDetails.class).mProductBtn.performClick();
        order = Screens.awaitStarted(OrderActivity.class);
        // orderSettingLayout is the order's address row; tapping it opens the list for picking.
        order.orderSettingLayout.performClick();
        AddressListActivity addresses = Screens.awaitStarted(AddressListActivity.class);
        // The adapter is set once the address reply arrives; rows cannot be tapped before that.
        Screens.await(() -> addresses.mAddressRecyclerView.getAdapter() != null);
        return addresses;
    }

    /**
     * id 0 taps the whole row, which picks the address; any other id taps that child view, such as
     * edit or delete.
     */
    private static void tap(AddressListActivity addresses, int row, int id) {
        Screens.await(() -> addresses.mAddressRecyclerView.findViewHolderForAdapterPosition(row) != null);
        View item = addresses.mAddressRecyclerView.findViewHolderForAdapterPosition(row).itemView;
        (id == 0 ? item : item.findViewById(id)).performClick();
    }

    @Test
    public void addEditDeleteAndPickAnAddress() {
        AddressListActivity addresses = openAddresses();
        // mAddressBtn opens the add form.
        addresses.mAddressBtn.performClick();
        AddressTextActivity add = Screens.awaitStarted(AddressTextActivity.class);
        add.addAddressNameEditText.setText("李四");
        add.addAddressPhoneNumEditText.setText("13900000001");
        add.addAddressDetailEditText.setText("中山路8号2单元");
        // The area picker answers once the app has read areas_full.json on its thread.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        Screens.await(() -> {
            add.addAddressCityRelativeLayout.performClick();
            // Compared by identity with the dialog from before, so an older dialog cannot end the
            // wait; each try clicks the row again until the picker opens.
            return ShadowAlertDialog.getLatestAlertDialog() != before;
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.await(() -> add.addAddressAreaTextView.getText().toString().equals("江苏省 南京市 玄武区"));
        add.mAddressBtn.performClick();
        // The list starts with one address, so 2 means the new one was stored and the list
        // refreshed after the form closed.
        Screens.await(() -> add.isFinishing() && addresses.mAddressRecyclerView.getAdapter().getItemCount() == 2);
        Screens.await(() -> Screens.texts(addresses).contains("李四\n13900000001\n江苏省 南京市 玄武区 中山路8号2单元\n"));

        // Row 1 is the address just added, so the edit form opens with its saved area.
        tap(addresses, 1, R.id.item_address_edit);
        AddressTextActivity edit = Screens.awaitStarted(AddressTextActivity.class);
        assertEquals("江苏省 南京市 玄武区", edit.addAddressAreaTextView.getText().toString());
        edit.addAddressNameEditText.setText("王五");
        edit.mAddressBtn.performClick();
        Screens.await(() -> Screens.texts(addresses).contains("王五\n13900000001\n"));

        // Row 0 is the address the backend started with; after deleting it only the edited one is
        // left.
        tap(addresses, 0, R.id.item_address_delete);
        Screens.awaitToast("删除成功");
        Screens.await(() -> addresses.mAddressRecyclerView.getAdapter().getItemCount() == 1);
        assertFalse(Screens.texts(addresses).contains("张三"));

        // After the delete the single row is the edited address; tapping it returns that address
        // with result code 1.
        tap(addresses, 0, 0);
        assertEquals(1, shadowOf(addresses).getResultCode());
        // Robolectric does not deliver results between activities on its own, so the result is
        // handed to OrderActivity here.
        shadowOf(order).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(),
                shadowOf(addresses).getResultIntent());
        assertEquals("王五", order.userName.getText().toString());
        assertEquals("13900000001", order.userPhone.getText().toString());
        assertEquals("江苏省 南京市 玄武区 中山路8号2单元", order.userAddress.getText().toString());
    }

    @Test
    public void eachAddressCheckToastsAndSendsNothing() {
        AddressListActivity addresses = openAddresses();
        addresses.mAddressBtn.performClick();
        AddressTextActivity add = Screens.awaitStarted(AddressTextActivity.class);
        // Each row is name, phone, detail address and the toast expected; each row fixes only the
        // field its check needs, so the checks run in this order: name, phone, phone length,
        // detail, name length, detail length, area.
        String[][] steps = {{"", "", "", "请输入收货人姓名"}, {"李", "", "", "请输入手机号码"},
                {"李", "1390000000", "", "请输入11位手机号码"}, {"李", "13900000001", "", "请输入详细地址"},
                {"李", "13900000001", "中山路8号", "收货人姓名至少2个字"}, {"李四", "13900000001", "中山路", "详细地址至少5个字"},
                {"李四", "13900000001", "中山路8号2单元", "请选择所在地区"}};
        for (String[] s : steps) {
            add.addAddressNameEditText.setText(s[0]);
            add.addAddressPhoneNumEditText.setText(s[1]);
            add.addAddressDetailEditText.setText(s[2]);
            add.mAddressBtn.performClick();
            assertEquals(s[3], ShadowToast.getTextOfLatestToast());
        }
        Screens.idleBriefly();
        assertFalse(add.isFinishing());
        // Idling gives any request time to run; one address means nothing was added.
        assertEquals(1, addresses.mAddressRecyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aClosedAddressListHearsNoMoreRefreshes() {
        Screens.logIn();
        ActivityController<AddressListActivity> c = Robolectric.buildActivity(AddressListActivity.class).setup();
        // The list registers with EventBus during setup.
        assertTrue(EventBus.getDefault().isRegistered(c.get()));
        c.pause().stop().destroy();
        // After destroy the activity must be unregistered, or later refresh events would reach a
        // closed screen.
        assertFalse(EventBus.getDefault().isRegistered(c.get()));
    }
}
