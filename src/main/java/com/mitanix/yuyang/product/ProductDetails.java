/*
 * Shows one product from a list passed in the extras: an image carousel of its full images, the
 * title, a star rating, text sections and a button that opens OrderActivity. onCreate reads the
 * list, the selected index and the address object, binds the views, and runs initView, which sizes
 * the carousel and fills the content, only when the list is non-empty. It then runs initData for
 * the buy button. Every product lookup goes through mListBean.get(position1), so the index must
 * lie inside the list.
 */
package com.mitanix.yuyang.product;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.base.BaseActivity;
import com.mitanix.yuyang.util.GlideLoadUtils;
import com.mitanix.yuyang.view.module.ProductResponse;
import com.xuezj.cardbannerdemo.CardBanner;
import com.xuezj.cardbannerdemo.adapter.BannerAdapter;
import com.xuezj.cardbannerdemo.adapter.BannerViewHolder;
import com.xuezj.cardbannerdemo.utils.ScreenUtil;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.List;

public class ProductDetails extends BaseActivity {
    @BindView(R.id.up_card_banner)
    CardBanner upCardBanner;
    @BindView(R.id.view_rebate_title_left_image_view)
    ImageView mTitleLeftImageView;
    @BindView(R.id.details_title)
    TextView mDetailsTitle;
    @BindView(R.id.details_level)
    TextView mDetailsLevel;
    @BindView(R.id.details_xx_layout)
    AutoLinearLayout mDetailsXXlayout;
    @BindView(R.id.detalis_simple_content)
    TextView mDetailsSimpleContent;
    @BindView(R.id.detalis_install_content)
    TextView mDetailsInstallContent;
    @BindView(R.id.detalis_content)
    TextView mDetailsContent;
    @BindView(R.id.view_product_btn)
    TextView mProductBtn;
    /**
     * The list and the index come from the "list" and "position" extras; the index defaults to 0.
     */
    private List<ProductResponse.GoodsListBean> mListBean;
    private int position1;
    /**
     * Passed on unchanged to OrderActivity, which reads its name and id.
     */
    private ProductResponse.UserAddrBean addrBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra is cast to the list type without checking its elements; a wrong element type
        // shows up only when an element is used.
        mListBean = (List<ProductResponse.GoodsListBean>) getIntent().getSerializableExtra("list");
        position1 = getIntent().getIntExtra("position", 0);
        addrBean = (ProductResponse.UserAddrBean) getIntent().getSerializableExtra("addrBean");
        setContentView(R.layout.activity_product_details);
        ButterKnife.bind(this);
        // With an empty list the views keep their layout contents; initData runs in both cases.
        if (mListBean.size() > 0) {
            initView();
        }
        initData();
    }

    private void initData() {
        // Copies the selected product's fields into the extras that OrderActivity reads in
        // onCreate; the key names must match there.
        mProductBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProductDetails.this, OrderActivity.class);
                intent.putExtra("title", mListBean.get(position1).getTitle());
                intent.putExtra("image", mListBean.get(position1).getImgs());
                intent.putExtra("full_content", mListBean.get(position1).getFull_content());
                intent.putExtra("price", mListBean.get(position1).getPrice());
                intent.putExtra("delivery_name", mListBean.get(position1).getDelivery_name());
                intent.putExtra("goods_id", mListBean.get(position1).getGoods_id());
                intent.putExtra("addrBean", addrBean);
                startActivity(intent);
            }
        });
    }

    private void initView() {
        mTitleLeftImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The cast requires the banner's parent to be an AutoLinearLayout, which supplies this
        // type of layout params.
        AutoLinearLayout.LayoutParams params = (AutoLinearLayout.LayoutParams) upCardBanner.getLayoutParams();
        // The height is the width divided by 2.5, truncated, minus 24 px; e.g. a 1080 px wide
        // screen gives 432 − 24 = 408.
        params.height = (int) (ScreenUtil.getScreenWidth(this) / 2.5) - 24;
        params.width = ScreenUtil.getScreenWidth(this);
        upCardBanner.setLayoutParams(params);
        setCardBanner();
    }

    private void setCardBanner() {
        //间距设置为0
        upCardBanner.setDividerWidth(0);
        //类型
        upCardBanner.setType(1);
        //自定义指示器
        upCardBanner.setPageIndicator(new int[]{R.drawable.shape_oval_gray, R.drawable.shape_oval_gray_select}, mListBean.get(position1).getFull_imgs());
        //自定义布局
        upCardBanner.setBannerAdapter(new BannerAdapter() {

            @Override
            public int getCount() {
                // The page count is the size of the product's getFull_imgs list, the same list
                // given to the indicator.
                return mListBean.get(position1).getFull_imgs().size();
            }


            @Override
            public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

                // Each page inflates item_home_banner1 and is wrapped in the inner ViewHolder so
                // onBindViewHolder can reach its image.
                return new ViewHolder(LayoutInflater.from(ProductDetails.this)
                        .inflate(R.layout.item_home_banner1, parent, false));
            }

            @Override
            public void onBindViewHolder(BannerViewHolder holder, int position) {

                // The cast holds because onCreateViewHolder returns only this ViewHolder type.
                ViewHolder viewHolder = (ViewHolder) holder;
                // position picks the image within the product, while position1 picks the product
                // within the list.
                GlideLoadUtils.getInstance().glideLoad(ProductDetails.this, mListBean.get(position1).getFull_imgs().get(position), viewHolder.roundedImageView);
            }
        });
        // 开始轮播
        upCardBanner.start();
        // Taps on carousel pages do nothing.
        upCardBanner.setOnItemClickListener(new CardBanner.OnItemClickListener() {
            @Override
            public void onItem(int position) {

            }
        });
        // Each text view is set only when its value is non-empty; otherwise it keeps its layout
        // text.
        if (!TextUtils.isEmpty(mListBean.get(position1).getTitle())) {
            mDetailsTitle.setText(mListBean.get(position1).getTitle());
        }
        if (!TextUtils.isEmpty(mListBean.get(position1).getLevel())) {
            mDetailsLevel.setText("推荐指数 :" + mListBean.get(position1).getLevel() + "颗星");
        }
        // Clearing first keeps the five stars from being added twice if this runs again.
        mDetailsXXlayout.removeAllViews();
        for (int i = 0; i < 5; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_customer_demand_star_layout, mDetailsXXlayout, false);
            ImageView imageView = view.findViewById(R.id.item_image);
            // Star i+1 gets icon_khxq_huixing when the level is below i+1, or is no whole number.
            // Example: level "3" gives stars 1–3 icon_khxq_huangxing and stars 4–5 icon_khxq_huixing.
            if (TextUtils.isEmpty(mListBean.get(position1).getLevel())
                    || !TextUtils.isDigitsOnly(mListBean.get(position1).getLevel())
                    || Integer.parseInt(mListBean.get(position1).getLevel()) < (i + 1)) {
                imageView.setBackgroundResource(R.mipmap.icon_khxq_huixing);
            } else {
                imageView.setBackgroundResource(R.mipmap.icon_khxq_huangxing);
            }
            mDetailsXXlayout.addView(view);
        }
        if (!TextUtils.isEmpty(mListBean.get(position1).getSimple_content())) {
            mDetailsSimpleContent.setText(mListBean.get(position1).getSimple_content());
        }
        if (!TextUtils.isEmpty(mListBean.get(position1).getInstall_content())) {
            mDetailsInstallContent.setText(mListBean.get(position1).getInstall_content());
        }
        if (!TextUtils.isEmpty(mListBean.get(position1).getFull_content())) {
            mDetailsContent.setText(mListBean.get(position1).getFull_content());
        }
    }

    /**
     * Holds the single image view, found by item_img, of each carousel page.
     */
    class ViewHolder extends BannerViewHolder {

        public ImageView roundedImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            roundedImageView = itemView.findViewById(R.id.item_img);
        }
    }

}
