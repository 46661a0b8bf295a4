package cl.dorvoria.jy.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cl.dorvoria.jy.R;
import cl.dorvoria.jy.activity.LllegalBanActivity;
import cl.dorvoria.jy.activity.UserInfoActivity;
import cl.dorvoria.jy.adapter.StarAdapter;
import cl.dorvoria.jy.base.BaseMVPFragment;
import cl.dorvoria.jy.contract.StarContract;
import cl.dorvoria.jy.presenter.StarPresenter;
import cl.dorvoria.jy.view.EmptyView;

import com.bean.MemberInfo;
import com.bean.StarBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Paged list of like notifications. The "TYPE" argument picks between the user's own likes and
 * likes on moments.
 */
public class StarFragment extends BaseMVPFragment<StarPresenter> implements StarContract.View {

  @BindView(R.id.recycler_view)
  RecyclerView     recyclerView;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout    refreshLayout;

  private StarAdapter starAdapter;
  /**
   * Next page to request. It starts at 1 and advances only when a page arrives.
   */
  private int pageIndex = 1;
  private boolean isMyThumbUp;
  private boolean isLoadMore;
  private boolean isFirstLoad = true;

  /**
   * The flag goes in the arguments bundle rather than a constructor, so it is still there when the
   * fragment is recreated.
   */
  public static StarFragment getInstance(boolean isMyThumbUp) {
    StarFragment starFragment = new StarFragment();
    Bundle bundle = new Bundle();
    bundle.putBoolean("TYPE", isMyThumbUp);
    starFragment.setArguments(bundle);
    return starFragment;
  }

  @Override
  protected StarPresenter createPresenter() {
    return new StarPresenter();
  }


  @Override
  protected void initView() {
    Bundle arguments = getArguments();
    if (arguments != null) {
      isMyThumbUp = arguments.getBoolean("TYPE");
    }
    recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    starAdapter = new StarAdapter(isMyThumbUp);
    recyclerView.setAdapter(starAdapter);
    starAdapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
        // position indexes the adapter's data. The member's status is fetched first, and
        // showStatus picks the screen.
        StarBean item = starAdapter.getData().get(position);
        presenter.getUserStatus("" + item.getLikeMemberId());
      }
    });
    EmptyView emptyView = new EmptyView(mContext);
    starAdapter.setEmptyView(emptyView);
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh always asks for page 1. Its result replaces the list, resets pageIndex to 1
        // and then steps it to 2.
        isLoadMore = false;
        getData(1);
      }
    });
    refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshlayout) {
        // This must be set before the request so the result is appended instead of replacing the
        // list.
        isLoadMore = true;
        getData(pageIndex);
      }
    });

  }

  @Override
  protected void initData() {
    super.initData();
    getData(pageIndex);
  }

  private void getData(int pageIndex) {
    if (isMyThumbUp) {
      presenter.getMyLikeNotify(pageIndex);
    } else {
      presenter.getMomentsLikeNotify(pageIndex);
    }

  }


  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_star;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }


  /**
   * Example: after a refresh pageIndex is 2, and each load-more appends and adds one. An empty
   * page still advances it.
   */
  @Override
  public void getStarListSuccess(List<StarBean> starBeans) {
    if (isLoadMore) {
      starAdapter.addData(starBeans);
    } else {
      starAdapter.setNewData(starBeans);
      pageIndex = 1;
    }
    pageIndex++;
  }

  @Override
  public void showLoading() {
    // Only the first request shows the loading overlay. Later loads rely on the refresh layout's
    // own indicator.
    if (isFirstLoad){
      super.showLoading();
      isFirstLoad = false;
    }
  }

  @Override
  public void hideLoading() {
    super.hideLoading();
    // Both indicators are ended because this method does not know whether a refresh or a load-more
    // started the request.
    refreshLayout.finishRefresh();
    refreshLayout.finishLoadMore();
  }

  @Override
  public void showStatus(MemberInfo memberInfo) {
    // Any nonzero status opens the ban screen instead of the profile.
    if (memberInfo.getStatus() != 0) {
      LllegalBanActivity.startLllegal(mContext, memberInfo.getStatus(), "");
    } else {
      UserInfoActivity.startUserInfoActivity(mContext, memberInfo.getMemberId(), memberInfo.getPhoto());
    }
  }
}
