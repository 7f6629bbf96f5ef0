/*
 * Runs a five-step wizard. onCreate binds the views and wraps the five indicator images in an
 * array. It then attaches a pager adapter and an IndicatorPageListener, which repaints the
 * indicators and shows the finish button on the last page. The starting indicator state is set by
 * hand. If the launching intent carries notification text, the activity also forwards those extras
 * to NotiActivity.
 */
package dev.brasano.sub4subpaid.wizard;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import dev.brasano.sub4subpaid.R;
import dev.brasano.sub4subpaid.noti.NotiActivity;


import unnamed.BaseActivity;
import unnamed.PageFragmentAdapter;
import unnamed.WizardFinishClickListener;

public class WizardActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.ivIndicatorOne)
    ImageView ivIndicatorOne;
    @BindView(R.id.ivIndicatorTwo)
    ImageView ivIndicatorTwo;
    @BindView(R.id.ivIndicatorThree)
    ImageView ivIndicatorThree;
    @BindView(R.id.ivIndicatorFour)
    ImageView ivIndicatorFour;
    @BindView(R.id.ivIndicatorFive)
    ImageView ivIndicatorFive;

    @BindView(R.id.btnFinish)
    Button btnFinish;

    /**
     * The array order matches pager position, so index i is highlighted when page i is selected.
     */
    public ImageView[] indicators;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_wizard;
    }

    @Override
    public final boolean hasHomeButton() {
        return false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //初始化
        ButterKnife.bind(this);

        // The array is built after ButterKnife.bind, because before that call the five indicator
        // fields are still null.
        indicators = new ImageView[]{ivIndicatorOne, ivIndicatorTwo, ivIndicatorThree, ivIndicatorFour, ivIndicatorFive};
        WizardPagerAdapter wizardPagerAdapter = new WizardPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(wizardPagerAdapter);

        // 添加页面切换监听
        IndicatorPageListener indicatorPageListener = new IndicatorPageListener(this);
        viewPager.addOnPageChangeListener(indicatorPageListener);

        // 定位到第一页
        viewPager.setCurrentItem(0);

        // 设置初始状态
        for (int index = 0; index < indicators.length; index++) {
            // Setting item 0 while the pager is already at 0 does not fire onPageSelected, so the
            // first indicator is marked selected here directly.
            indicators[index].setBackgroundResource(index == 0 ? R.drawable.indicator_selected : R.drawable.indicator_unselected);
        }

        btnFinish.setOnClickListener(new WizardFinishClickListener(this));

        // ------------------------------------------------------------
        //推送跳转======================================================
        // ------------------------------------------------------------
        Intent intent = getIntent();
        String notiType = getIntent().getStringExtra("noti_type");
        String notiPackageId = getIntent().getStringExtra("noti_package_id");
        String notiTitle = intent.getStringExtra("noti_title");
        String notiContent = intent.getStringExtra("noti_content");
        String notiExtraContent = intent.getStringExtra("noti_extra_content");
        // Only a title, content or extra content starts the forward; a type or package id on its
        // own is ignored.
        if (notiExtraContent != null || notiTitle != null || notiContent != null) {
            //有内容
            if (notiTitle == null) notiTitle = "";
            // Absent values become empty strings, so the receiver always gets all five extras as
            // non-null strings.
            if (notiContent == null) notiContent = "";
            if (notiExtraContent == null) notiExtraContent = "";
            if (notiType == null) notiType = "";
            if (notiPackageId == null) notiPackageId = "";

            Intent notiIntent = new Intent(WizardActivity.this, NotiActivity.class);
            // If a NotiActivity is already in the task, the activities above it are closed instead
            // of stacking a new copy on top.
            notiIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            notiIntent.putExtra("noti_package_id", notiPackageId);
            notiIntent.putExtra("noti_type", notiType);
            notiIntent.putExtra("noti_title", notiTitle);
            notiIntent.putExtra("noti_content", notiContent);
            notiIntent.putExtra("noti_extra_content", notiExtraContent);

            // 启动
            startActivity(notiIntent);
        }
    }

    /**
     * The adapter adds nothing to PageFragmentAdapter; it only passes the support fragment manager
     * through.
     */
    public final class WizardPagerAdapter extends PageFragmentAdapter {
        public WizardPagerAdapter(FragmentManager fm) {
            super(fm);
        }
    }
}
