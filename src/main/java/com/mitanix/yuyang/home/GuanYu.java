/*
 * Shows a text screen whose body comes from the launching intent's "guanyu" extra. The layout is
 * set, the extra read and the views bound, then the text is filled and the back icon is wired to
 * close the screen.
 */
package com.mitanix.yuyang.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitanix.yuyang.R;
import com.mitanix.yuyang.base.BaseActivity;

public class GuanYu extends BaseActivity {

    private String guanyu;

    @BindView(R.id.view_rebate_title_left_image_view)
    ImageView mLeft;

    @BindView(R.id.view_guanyu_text)
    TextView mGuanYu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanyu);
        guanyu = getIntent().getStringExtra("guanyu");
        ButterKnife.bind(this);
        // A missing or empty extra leaves the layout's own text in place.
        if(!TextUtils.isEmpty(guanyu)){
            mGuanYu.setText(guanyu);
        }

        mLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

}
