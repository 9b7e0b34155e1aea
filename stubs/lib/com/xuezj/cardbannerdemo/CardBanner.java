// Stand-in for the card banner library's CardBanner: a ViewPager that shows the pages made by the
// app's BannerAdapter once start() is called, and turns to the next page every few seconds.
package com.xuezj.cardbannerdemo;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.xuezj.cardbannerdemo.adapter.BannerAdapter;
import com.xuezj.cardbannerdemo.adapter.BannerViewHolder;

import java.util.List;

public class CardBanner extends ViewPager {

    private static final long TURN_DELAY_MS = 3000;

    public interface OnItemClickListener {
        void onItem(int position);
    }

    private BannerAdapter mBannerAdapter;

    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            if (getAdapter().getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % getAdapter().getCount());
            }
            postDelayed(this, TURN_DELAY_MS);
        }
    };

    public CardBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This setter and the next two are ignored here, so no card gap, card type or page indicator
     * is drawn, all of which the library's banner draws.
     */
    public void setDividerWidth(int width) {
    }

    public void setType(int type) {
    }

    public void setPageIndicator(int[] ids, List<?> list) {
    }

    public void setBannerAdapter(BannerAdapter adapter) {
        mBannerAdapter = adapter;
    }

    /**
     * Ignored: no page tap ever reaches the listener in this stub, while the library's banner
     * calls onItem for the tapped page.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
    }

    /** Shows the adapter's pages from the first one and starts turning them. */
    public void start() {
        setAdapter(new PagesAdapter());
        removeCallbacks(mTurnPage);
        postDelayed(mTurnPage, TURN_DELAY_MS);
    }

    /** Makes each page through the app's BannerAdapter. */
    private class PagesAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mBannerAdapter.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BannerViewHolder holder = mBannerAdapter.onCreateViewHolder(container, 0);
            mBannerAdapter.onBindViewHolder(holder, position);
            container.addView(holder.itemView);
            return holder.itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
