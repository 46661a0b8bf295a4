/*
 * Shows an earnings screen: a swipeable pager of three income lists with a row of tappable titles
 * above it, a points total, and a button that opens the withdrawal screen. initView fills the
 * title list and the child-fragment list in the same order, builds the title navigator from the
 * titles, then hands the fragments to the pager adapter. ViewPagerHelper keeps the title row and
 * the pager in step. The points text is filled from a sticky AccountInfoBean event, so a value
 * posted before this fragment registers is still delivered.
 */
package cl.dorvoria.jy.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.activity.WithdrawApplyActivity;
import cl.dorvoria.jy.adapter.CommonFragmentPagerAdapter;
import cl.dorvoria.jy.base.BaseFragment;
import cl.dorvoria.jy.view.ScaleTransitionPagerTitleView;

import com.bean.AccountInfoBean;
import com.blankj.utilcode.util.ConvertUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IncomeFragment extends BaseFragment {
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.integral_amount_tv)
    TextView tvIntegral;
    /**
     * Tab titles. Entry i labels the fragment at index i of baseFragments, and the list's size is
     * the navigator's tab count.
     */
    private List<String> mDataList = new ArrayList<>();
    private CommonFragmentPagerAdapter pagerAdapter;
    /**
     * Child pages in tab order. The pager adapter gets them with the child fragment manager, so
     * the pages belong to this fragment.
     */
    private List<Fragment> baseFragments = new ArrayList<>();

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_income;
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        // Titles and fragments are added in the same order (gift, private message, video call), so
        // tab index and page index line up. Reordering one list without the other mislabels the
        // pages.
        mDataList.add("礼物");
        mDataList.add("私信");
        mDataList.add("视频通话");
        GiftIncomeFragment giftIncomeFragment = new GiftIncomeFragment();
        MessageChatIncomeFragment messageChatIncomeFragment = new MessageChatIncomeFragment();
        VideoCallIncomeFragment videoCallIncomeFragment = new VideoCallIncomeFragment();
        baseFragments.add(giftIncomeFragment);
        baseFragments.add(messageChatIncomeFragment);
        baseFragments.add(videoCallIncomeFragment);
        // The navigator is built before the pager gets its adapter. It reads mDataList, which must
        // already be filled at this point.
        initMagicIndicator();
        pagerAdapter = new CommonFragmentPagerAdapter(baseFragments, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    @OnClick(R.id.apply_withdraw)
    public void applyWithdraw() {
        Intent intent = new Intent(mContext, WithdrawApplyActivity.class);
        startActivity(intent);
    }


    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ScaleTransitionPagerTitleView simplePagerTitleView = new ScaleTransitionPagerTitleView(context);
                // 28f / 32f evaluates to 0.875, the value given as the minimum scale.
                simplePagerTitleView.setMinScale(28f / 32f);
                simplePagerTitleView.setRightPadding(ConvertUtils.dp2px(20));
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(Color.parseColor("#BFBFBF"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#FFFFFF"));
                // Tapping a title jumps the pager to that title's index. index is final so each
                // listener captures the position of its own view.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is supplied, so the selected tab is marked only by its title view.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the pager's scroll and page-selected events to the indicator, so swiping also
        // moves the title selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void showAccountInfo(AccountInfoBean bean) {
        tvIntegral.setText(bean.getIntegral());
    }
}
