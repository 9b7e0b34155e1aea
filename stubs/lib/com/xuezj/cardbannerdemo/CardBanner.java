// Stand-in for the card banner library's CardBanner: a view that shows pages made by the app's
// BannerAdapter in a ViewPager, with a row of indicator dots under them, turns to the next page
// every few seconds after start(), and reports a page tap through OnItemClickListener.onItem.
package com.xuezj.cardbannerdemo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.xuezj.cardbannerdemo.adapter.BannerAdapter;
import com.xuezj.cardbannerdemo.adapter.BannerViewHolder;

import java.util.List;

public class CardBanner extends FrameLayout {

    private static final long TURN_DELAY_MS = 3000;

    public interface OnItemClickListener {
        void onItem(int position);
    }

    private final ViewPager mViewPager;
    private final LinearLayout mIndicatorLayout;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private int mType;
    private int[] mIndicatorIds;
    private int mIndicatorCount;
    private BannerAdapter mBannerAdapter;
    private OnItemClickListener mOnItemClickListener;
    private boolean mStarted;

    private final Runnable mTurnPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = mViewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % adapter.getCount());
                mHandler.postDelayed(this, TURN_DELAY_MS);
            }
        }
    };

    public CardBanner(Context context) {
        this(context, null);
    }

    public CardBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicatorLayout = new LinearLayout(context);
        mIndicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(8);
        addView(mIndicatorLayout, indicatorParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    /** Space between pages, in pixels. */
    public void setDividerWidth(int width) {
        mViewPager.setPageMargin(width);
    }

    /** The library's page style; the stand-in shows every type as plain full-width pages. */
    public void setType(int type) {
        mType = type;
    }

    /**
     * Indicator dots: ids[0] is the drawable of an unselected page, ids[1] of the selected one;
     * one dot per entry of the list.
     */
    public void setPageIndicator(int[] ids, List<?> list) {
        mIndicatorIds = ids;
        mIndicatorCount = list == null ? 0 : list.size();
    }

    public void setBannerAdapter(BannerAdapter adapter) {
        mBannerAdapter = adapter;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Shows the adapter's pages from the first one and starts turning them. */
    public void start() {
        mHandler.removeCallbacks(mTurnPage);
        mViewPager.setAdapter(mBannerAdapter == null ? null : new PagesAdapter(mBannerAdapter));
        mIndicatorLayout.removeAllViews();
        if (mIndicatorIds != null && mIndicatorIds.length >= 2) {
            for (int i = 0; i < mIndicatorCount; i++) {
                ImageView dot = new ImageView(getContext());
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                dotParams.leftMargin = dp(3);
                dotParams.rightMargin = dp(3);
                mIndicatorLayout.addView(dot, dotParams);
            }
        }
        showIndicator(0);
        mStarted = true;
        if (isAttachedToWindow()) {
            mHandler.postDelayed(mTurnPage, TURN_DELAY_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStarted) {
            mHandler.removeCallbacks(mTurnPage);
            mHandler.postDelayed(mTurnPage, TURN_DELAY_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTurnPage);
        super.onDetachedFromWindow();
    }

    private void showIndicator(int position) {
        for (int i = 0; i < mIndicatorLayout.getChildCount(); i++) {
            ImageView dot = (ImageView) mIndicatorLayout.getChildAt(i);
            dot.setImageResource(i == position ? mIndicatorIds[1] : mIndicatorIds[0]);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Makes each page through the app's BannerAdapter. */
    private class PagesAdapter extends PagerAdapter {

        private final BannerAdapter mAdapter;

        PagesAdapter(BannerAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            BannerViewHolder holder = mAdapter.onCreateViewHolder(container, 0);
            mAdapter.onBindViewHolder(holder, position);
            View page = holder.itemView;
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItem(position);
                    }
                }
            });
            container.addView(page);
            return page;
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
