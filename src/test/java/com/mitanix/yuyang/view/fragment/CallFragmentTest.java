/*
 * Opens the messages tab of a logged-in MainActivity and checks its RecyclerView against Backend's
 * 15 seeded messages. It checks the row fields of the first page, a second page loaded by
 * scrolling the footer row into view, and the footer's all-loaded text.
 */
package com.mitanix.yuyang.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.Screens;
import com.mitanix.yuyang.view.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 28: the messages tab, messages/index paged by scrolling to the footer row. */
@RunWith(RobolectricTestRunner.class)
public class CallFragmentTest {

    @Before
    public void setUp() {
        Screens.useBackend();
    }

    @Test
    public void scrollingToFooterLoadsNextPageUntilAllLoaded() {
        MainActivity main = Screens.logIn();
        main.findViewById(R.id.main_bottom_bar_tips3_linear_layout).performClick();
        Screens.await(() -> main.getSupportFragmentManager().findFragmentByTag("call") != null);
        RecyclerView list = ((CallFragment) main.getSupportFragmentManager().findFragmentByTag("call")).mCallRecyclerView;
        Screens.await(() -> list.getChildCount() > 0);
        assertEquals(11, list.getAdapter().getItemCount()); // page 1 (10 of 15) and the footer
        View first = list.getChildAt(0);
        assertEquals("高温报警", text(first, R.id.call_title));
        // Seed message 0 is kind 0 (高温报警) on device 一号鸡舍主机 because 0 is even. Its group is 0 % 2 +
        // 1 = 1, its fan is 0 % 3 + 1 = 1, and its temperature is 32 + 0 = 32.
        assertEquals("一号鸡舍主机 分组1 1号风机：高温报警，温度 32℃", text(first, R.id.call_content));
        assertEquals("频道1", text(first, R.id.call_channel_name));
        assertTrue(text(first, R.id.add_time).matches("\\d{4}-\\d\\d-\\d\\d\n\\d\\d:\\d\\d:\\d\\d"));

        scrollTo(list, 10);
        // The second page adds the remaining 5 messages: 10 + 5 + the footer = 16.
        Screens.await(() -> list.getAdapter().getItemCount() == 16);
        scrollTo(list, 15);
        // Position 14 is seed message 14: kind 14 % 3 = 2 (设备离线, so no temperature), 一号鸡舍主机 since
        // 14 is even, group 1, and fan 14 % 3 + 1 = 3.
        assertEquals("一号鸡舍主机 分组1 3号风机：设备离线",
                text(list.findViewHolderForAdapterPosition(14).itemView, R.id.call_content));
        assertEquals("已经全部加载完毕",
                text(list.findViewHolderForAdapterPosition(15).itemView, R.id.foot_load_text_view));
        // Idling once more and still counting 16 shows that reaching the end appended no further
        // rows.
        Screens.idleBriefly();
        assertEquals(16, list.getAdapter().getItemCount());
    }

    /** Scrolls as a fling does, so the list settles (scroll state idle) with the position shown. */
    private static void scrollTo(RecyclerView list, int position) {
        list.smoothScrollToPosition(position);
        // The smooth scroll moves only as main-looper time is idled. Three seconds lets it reach
        // the position and settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aScrollBeforeTheFirstPageChangesNothing() {
        CallFragment tab = (CallFragment) Screens.tabAsking(R.id.main_bottom_bar_tips3_linear_layout, "call");
        tab.mCallRecyclerView.smoothScrollBy(0, 100);
        tab.mCallRecyclerView.stopScroll();
        // The test passes when the replies still pending arrive without an exception.
        Screens.awaitReplies();
    }
}
