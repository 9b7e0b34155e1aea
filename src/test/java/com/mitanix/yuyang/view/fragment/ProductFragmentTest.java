/*
 * Opens the product tab of a logged-in MainActivity and checks that its RecyclerView shows
 * Backend's twelve goods in pages of ten plus a footer row. The second test checks that a scroll
 * before the first page, and a reply arriving after the tab was removed, cause no failure.
 */
package com.mitanix.yuyang.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.Screens;
import com.mitanix.yuyang.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 24: the product tab lists goods/index and loads page 2 at the footer. */
@RunWith(RobolectricTestRunner.class)
public class ProductFragmentTest {

    @Before
    public void setUp() {
        Screens.useBackend();
    }

    @Test
    public void productTabShowsListAndPagesByScroll() {
        MainActivity main = Screens.logIn();
        main.findViewById(R.id.main_bottom_bar_tips2_linear_layout).performClick();
        // A one-element array lets the lambda given to Screens.await assign the fragment, since a
        // lambda may capture only effectively final locals.
        ProductFragment[] f = new ProductFragment[1];
        Screens.await(() -> (f[0] = (ProductFragment) main.getSupportFragmentManager().findFragmentByTag("product"))
                != null && f[0].upMenuRecyclerView.getAdapter() != null);
        RecyclerView list = f[0].upMenuRecyclerView;
        assertEquals(10 + 1, list.getAdapter().getItemCount());
        // This is the title and full_content of the first seeded goods.
        assertTrue(Screens.texts(main).contains("负压风机 1380型\n负压风机 1380型：整机质保一年，支持主机远程控制。\n"));
        list.smoothScrollToPosition(10);
        // Page 2 holds the last 2 of the 12 goods, so there are 12 rows plus the footer.
        Screens.await(() -> list.getAdapter().getItemCount() == 12 + 1);
        list.smoothScrollToPosition(12);
        Screens.await(() -> list.findViewHolderForAdapterPosition(12) != null);
        // Position 11 is the twelfth and last seeded goods, and position 12 is the footer.
        assertEquals("安装支架套装", ((TextView) list.findViewHolderForAdapterPosition(11).itemView
                .findViewById(R.id.item_title)).getText().toString());
        assertEquals("已经全部加载完毕", ((TextView) list.findViewHolderForAdapterPosition(12).itemView
                .findViewById(R.id.foot_load_text_view)).getText().toString());
    }

    @Test
    public void aScrollBeforeTheFirstPageAndAPageAfterTheTabLeftChangeNothing() {
        ProductFragment tab = (ProductFragment) Screens.tabAsking(R.id.main_bottom_bar_tips2_linear_layout, "product");
        tab.upMenuRecyclerView.smoothScrollBy(0, 100);
        tab.upMenuRecyclerView.stopScroll();
        // The tab is removed before its goods/index reply returns. Passing means the late reply is
        // handled without an exception.
        tab.getFragmentManager().beginTransaction().remove(tab).commitNow();
        Screens.awaitReplies();
    }
}
