/*
 * Shows two lists of shareable goods in a ViewPager that two radio buttons switch between, with a
 * dismissible rule banner and a link to the earnings detail screen. onCreate builds one
 * ShareGetMoneyFragment per list, each given its type through arguments, and hands them to the
 * pager adapter. Sharing takes two steps: shareLink, reached through the ShareLauncher interface,
 * stores the title, text, image and URL. When the share popup's activity returns OK,
 * onActivityResult passes those stored values to ShareManager. Every bound click lands in onClick,
 * which dispatches on the view id.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.ui.adapter.FragmentListPagerAdapter;
import com.welrolix.ui.fragment.ShareGetMoneyFragment;
import com.welrolix.ui.view.ShareGoodsItemView;
import com.welrolix.ui.view.SharePopupWindow;
import com.welrolix.util.ServerUrls;
import com.welrolix.ShareManager;

import java.util.ArrayList;
import java.util.List;

public class ShareGetMoneyActivity extends BaseActivity implements ShareGoodsItemView.ShareLauncher {

    @Bind(R.id.my_share)
    RadioButton myShare;
    @Bind(R.id.hot_share)
    RadioButton hotShare;
    @Bind(R.id.title_rg)
    RadioGroup titleRg;
    @Bind(R.id.view_pager)
    ViewPager viewPager;
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Order in this list is the pager index: 0 is the type "1" fragment and 1 is the type "3"
     * fragment, and onClick relies on that order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @Bind(R.id.money)
    public TextView money;
    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.cancel_toast)
    ImageView cancelToast;
    @Bind(R.id.toast_layout)
    LinearLayout toastLayout;
    @Bind(R.id.money_count_layout)
    RelativeLayout moneyCountLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_get_money);
        // Must follow setContentView, because binding looks the views up in the layout that was
        // just set.
        ButterKnife.bind(this);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        setTitle("分享赚钱");
        setRightText("规则");
        setRightTextClickListener(new ShareIncomeRuleClickListener(this));

        ShareGetMoneyFragment shareGetMoneyFragment1 = new ShareGetMoneyFragment();
        Bundle bundle1 = new Bundle();
        // Both fragments get is_gone_search set to true; the two pages differ only in the type
        // string.
        bundle1.putString("type", "1");
        bundle1.putBoolean("is_gone_search",true);
        shareGetMoneyFragment1.setArguments(bundle1);

        ShareGetMoneyFragment shareGetMoneyFragment2 = new ShareGetMoneyFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString("type", "3");
        bundle2.putBoolean("is_gone_search",true);
        shareGetMoneyFragment2.setArguments(bundle2);
        fragments.add(shareGetMoneyFragment1);
        fragments.add(shareGetMoneyFragment2);
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);

        // With only two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either list.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ShareGetMoneyPageChangeListener(this));
    }

    /**
     * These four are written by shareLink and read in onActivityResult; they stay null until
     * shareLink has been called at least once.
     */
    private String shareTitle;
    private String shareContent;
    private String shareImage;
    private String shareUrl;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the share popup's request code triggers the share; any other
        // result gets no more than the super call.
        if (resultCode == RESULT_OK && requestCode == SharePopupWindow.requestCode) {
            ShareManager.getInstance(ShareGetMoneyActivity.this).share(data,"分享赚钱",shareUrl,shareTitle,shareImage,shareContent);
        }
    }

    @OnClick({R.id.toast_layout, R.id.cancel_toast, R.id.my_share, R.id.hot_share, R.id.money_count_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the banner opens the income rule page, built on ServerUrls.baseUrl, inside
            // WebActivity.
            case R.id.toast_layout:
                //规则

                Intent intent = new Intent(ShareGetMoneyActivity.this, WebActivity.class);
                intent.putExtra("web_url", ServerUrls.baseUrl + "/Assert/App/www/user/income_rule.html");
                startActivity(intent);
                break;
            case R.id.cancel_toast:
                // GONE takes the banner out of the layout, so the views below it move up; nothing
                // in this activity shows it again.
                toastLayout.setVisibility(View.GONE);
                break;
            case R.id.my_share:
                // These indexes match the order in which onCreate added the fragments.
                viewPager.setCurrentItem(0);
                break;
            case R.id.hot_share:
                viewPager.setCurrentItem(1);
                break;
            case R.id.money_count_layout:
                startActivity(new Intent(ShareGetMoneyActivity.this, GetMoneyDetailActivity.class));
                break;
        }
    }

    @Override
    public void shareLink(String title, String shareContent, String shareImage, String shareUrl) {
        this.shareTitle = title;
        this.shareContent = shareContent;
        this.shareImage = shareImage;
        this.shareUrl = shareUrl;
    }
}
