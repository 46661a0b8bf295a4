/*
 * Discovery screen with two tabs, active users and nearby, shown in a ViewPager whose titles and
 * underline come from a MagicIndicator navigator. initView fills the titles and the tab fragments
 * in the same order, builds the indicator, and then sets the pager adapter. Visitors are kept on
 * the first tab both when they tap a title and when they swipe, and are sent to BindMobileActivity
 * instead. isRegisterEventBus returns true, and the two @Subscribe handlers show a gift animation
 * dialog or a chat dialog for incoming events.
 */
package cl.dorvoria.jy.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.activity.BindMobileActivity;
import cl.dorvoria.jy.activity.SearchActivity;
import cl.dorvoria.jy.adapter.CommonFragmentPagerAdapter;
import cl.dorvoria.jy.base.BaseFragment;
import cl.dorvoria.jy.dialog.ChatDialog;
import cl.dorvoria.jy.dialog.ShowChatUpGiftDialog;
import cl.dorvoria.jy.util.DisplayUtils;
import cl.dorvoria.jy.util.UserInfoUtils;
import cl.dorvoria.jy.view.ScaleTransitionPagerTitleView;

import com.bean.GiftSendEvent;
import com.blankj.utilcode.util.ConvertUtils;
import com.tencent.qcloud.tim.uikit.modules.message.CustomMessageBean;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

import org.greenrobot.eventbus.Subscribe;

/**
 * @ClassName FindFragment
 * @Description 发现
 */
public class FindFragment extends BaseFragment {

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    /**
     * The title and fragment lists run in parallel: title i belongs to fragment i, and getCount
     * reads only mDataList.
     */
    private List<String> mDataList = new ArrayList<>();
    private List<Fragment> baseFragments = new ArrayList<>();
    private CommonFragmentPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_find;
    }


    @Override
    protected void initView() {
        mDataList.add("活跃");
        mDataList.add("附近");
        baseFragments.add(new ActiveUserFragment());
        baseFragments.add(new NearbyFragment());
        initMagicIndicator();
        // The child fragment manager keeps the tab fragments nested inside this fragment.
        pagerAdapter = new CommonFragmentPagerAdapter(baseFragments, getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The search entry opens SearchActivity regardless of visitor status.
        rootView.findViewById(R.id.find_search_tv).setOnClickListener(v -> launchActivity(SearchActivity.class));
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                ScaleTransitionPagerTitleView titleView = new ScaleTransitionPagerTitleView(context);
                titleView.setMinScale(0.75f);

                // Adds 15dp of horizontal padding on each side of every title.
                int padding = ConvertUtils.dp2px(15);
                titleView.setPadding(padding, 0, padding, 0);

                titleView.setText(mDataList.get(index));
                titleView.setTextSize(22);
                // Unselected titles are light grey and the selected title is white.
                titleView.setNormalColor(Color.parseColor("#BFBFBF"));
                titleView.setSelectedColor(Color.parseColor("#FFFFFF"));

                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //如果是游客，第一个tab正常切换
                        //其余tab，提示绑定手机号
                        if (index != 0 && UserInfoUtils.isVisitor()) {
                            launchActivity(BindMobileActivity.class);
                        } else {
                            viewPager.setCurrentItem(index);
                        }
                    }
                });
                return titleView;
            }


            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set below (15dp) instead of
                // the title's width. The 3dp radius is half of the 6dp height, so the line has
                // fully rounded ends.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(Color.parseColor("#FFFFFF"));
                indicator.setRoundRadius(DisplayUtils.dp2px(context, 3));
                indicator.setLineWidth(DisplayUtils.dp2px(context, 15));
                indicator.setLineHeight(DisplayUtils.dp2px(context, 6));

                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's scroll and selection in step with the pager.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //如果是游客，第一个tab正常切换
                //其余tab，提示绑定手机号
                if (position != 0 && UserInfoUtils.isVisitor()) {
                    launchActivity(BindMobileActivity.class);
                    viewPager.setCurrentItem(0);
                } else {
                    viewPager.setCurrentItem(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe
    public void playGiftAnimation(GiftSendEvent giftSendEvent) {
        // Each event builds and shows a new dialog filled from the event.
        ShowChatUpGiftDialog showChatUpGiftDialog = new ShowChatUpGiftDialog(getContext());
        showChatUpGiftDialog.setImageView(giftSendEvent);
        showChatUpGiftDialog.show();
    }


    @Subscribe
    public void showChatDialog(CustomMessageBean messageBean) {
        // Chat dialogs appear only while TabMessageFragment.isShowChatDialog is set. Otherwise the
        // message is ignored.
        if (TabMessageFragment.isShowChatDialog) {
            // The dialog is built on the host activity and filled from the incoming message.
            ChatDialog chatDialog = new ChatDialog(getActivity());
            chatDialog.setBean(messageBean);
            chatDialog.show();
        }
    }
}
