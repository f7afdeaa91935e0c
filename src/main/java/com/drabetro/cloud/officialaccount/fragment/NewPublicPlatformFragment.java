/*
 * Shows one page of official-account content, a pull-to-refresh list of items under a header strip
 * of recommended accounts. The isHome argument picks the source: the member's subscriptions, or
 * the home page for areaId. If the arguments carry a prefetched platformEntity, it is rendered at
 * once. Otherwise a pull refresh starts. Each successful response runs finishRefresh,
 * renderPlatform and then updatePagination, which share pageIndex and hasNextPage. A pull-down
 * resets pageIndex to 1 so the list and the recommendations are rebuilt, and scroll loading
 * appends further pages only while hasNextPage holds.
 */
package com.drabetro.cloud.officialaccount.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.helper.ReadStateHelper;
import com.drabetro.cloud.officialaccount.PlatformAdapter;
import com.drabetro.cloud.officialaccount.activity.PlatformMoreActivity;
import com.drabetro.cloud.officialaccount.activity.PlatformNewsDetailActivity;
import com.drabetro.cloud.officialaccount.entity.PlatformDetailEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformEntity;
import com.drabetro.cloud.officialaccount.entity.PlatformItem;
import com.drabetro.cloud.officialaccount.views.NewPublicPlatformHomeTopView;
import com.drabetro.cloud.officialaccount.views.NewPublicPlatformTopView;
import com.drabetro.cloud.views.AutoHorizontalScrollView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;
import com.cmstopcloud.librarys.utils.AnimationUtil;
import com.cmstopcloud.librarys.utils.AppUtil;
import com.cmstopcloud.librarys.utils.TimerUtils;
import com.cmstopcloud.librarys.utils.XmlUtils;
import com.cmstopcloud.librarys.views.refresh.BaseRecyclerViewAdapter;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshBases;
import com.cmstopcloud.librarys.views.refresh.PullToRefreshRecyclerView;
import com.cmstopcloud.librarys.views.refresh.RecyclerViewWithHeaderFooter;
import com.zt.player.IjkVideoPlayerManager;
import com.zt.player.RecyclerViewVideoOnScrollListener;

import java.util.List;

import lushan.jxtvcn.jxntv.R;

public class NewPublicPlatformFragment extends BaseFragment implements PullToRefreshBases.OnRefreshListener<RecyclerViewWithHeaderFooter>, BaseRecyclerViewAdapter.OnItemClickListener
{
	private PullToRefreshRecyclerView refreshView;
	private PlatformAdapter adapter;
	private RecyclerViewWithHeaderFooter recyclerView;
	private LinearLayout recommendLayout;
	/**
	 * Seconds, not milliseconds: it is saved as currentTimeMillis / 1000 and multiplied by 1000
	 * before formatting.
	 */
	private long lastRefreshTime = 0;
	private AutoHorizontalScrollView recommendScrollView;
	private String menuId;
	private boolean hasNextPage;
	/**
	 * The next page to request. It is reset to 1 on pull-down and raised by updatePagination after
	 * each rendered response, so renderPlatform still sees the page it is drawing.
	 */
	private int pageIndex = 1;
	private int pageSize = 20;
	private LinearLayout noSubscribeLayout;
	private PlatformEntity platformEntity;
	private String pageSource;
	private OpenCmsClient request;
	private boolean isHome;
	private String areaId;
	private MenuChildEntity menuChildEntity;

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_platform;
	}

	@Override
	protected void initData(Bundle savedInstanceState)
	{
		// Expects the arguments Bundle to be set, as NewPublicPlatformOutFragment does for each
		// area page.
		menuChildEntity = (MenuChildEntity) getArguments().getSerializable("entity");
		platformEntity = (PlatformEntity) getArguments().getSerializable("platformEntity");
		isHome = getArguments().getBoolean("isHome");
		if (menuChildEntity != null) {
			// menuId is the key for the stored refresh time, and it stays null when no entity was
			// passed.
			menuId = String.valueOf(menuChildEntity.getMenuid());
		}
		pageSource = getArguments().getString("pageSource");
		areaId = getArguments().getString("area_id");
	}

	@Override
	protected void initView(View view)
	{
		//PTR
		refreshView = (PullToRefreshRecyclerView) findView(R.id.public_platform);
		refreshView.setFooterBackgroundColor(getResources().getColor(R.color.color_ffffff));
		recyclerView = refreshView.getRefreshableView();
		recyclerView.setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
		// The pull-up gesture is off, so reaching the end of the list by scrolling is what calls
		// onPullUpToRefresh.
		refreshView.setPullLoadEnabled(false);
		refreshView.setScrollLoadEnabled(true);
		refreshView.setOnRefreshListener(this);
		refreshView.setOnScrollListener(new RecyclerViewVideoOnScrollListener(recyclerView, imageLoader, true, true));

		//Adapter
		adapter = new PlatformAdapter(currentActivity, recyclerView);
		recyclerView.setAdapter(adapter);
		adapter.setOnItemClickListener(this);
		noSubscribeLayout = (LinearLayout) findView(R.id.ll_shape_no_subscribe);
		// The fragment is the click listener, and its onClick only acts on tv_no_subscribe.
		findView(R.id.tv_no_subscribe).setOnClickListener(this);
		// The no-subscription prompt belongs to home mode only, and renderRecommend shows it again
		// only when isHome.
		if (!isHome) {
			noSubscribeLayout.setVisibility(View.GONE);
		}
		initRecommendHeader();
	}

	private void initRecommendHeader()
	{
		View topView = LayoutInflater.from(currentActivity).inflate(R.layout.new_platform_top, null);
		recommendLayout = (LinearLayout) topView.findViewById(R.id.recommend_platform_ll);
		recommendScrollView = (AutoHorizontalScrollView) topView.findViewById(R.id.recommend_platform_hs);
		// The recommendation strip is a header, so it stays above the items that the adapter
		// clears and appends.
		recyclerView.addHeaderView(topView);
	}

	@Override
	protected void afterViewInit()
	{
		if (platformEntity == null) {
			// A stored value of 0, the default, means no refresh yet and becomes 0 ms for the
			// label.
			lastRefreshTime = XmlUtils.getInstance(currentActivity).getKeyLongValue(menuId, 0);
			if (refreshView != null) {
				String lastRefreshTimeString = TimerUtils.formatFreshDateTime(lastRefreshTime * 1000L);
				refreshView.setLastUpdatedLabel(lastRefreshTimeString);
			}
			refreshView.doPullRefreshing(true, 50);
		}
		else {
			// The prefetched entity is rendered while pageIndex is 1, so the list is cleared and
			// the recommendations drawn. updatePagination then moves pageIndex to 2, so the first
			// scroll load asks for page 2.
			renderPlatform(platformEntity);
			updatePagination(platformEntity);
		}
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == R.id.tv_no_subscribe) {
			startActivity(new Intent(currentActivity, PlatformMoreActivity.class));
			AnimationUtil.setActivityAnimation(currentActivity, 0);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshBase)
	{
		// Going back to page 1 makes renderPlatform clear the adapter and redraw the
		// recommendations.
		pageIndex = 1;
		requestData();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBases<RecyclerViewWithHeaderFooter> refreshBase)
	{
		//滚动加载
		if (hasNextPage) {
			requestData();
		}
		else {
			// With no next page, both indicators are closed without a request, so the footer stops
			// loading.
			refreshView.onPullDownRefreshComplete();
			refreshView.onPullUpRefreshComplete();
			refreshView.setHasMoreData(false);
		}
	}

	private void requestData()
	{
		//首页订阅
		if (isHome) {
			// Home mode requests the member's subscriptions for the current pageIndex and
			// pageSize.
			CTMediaCloudRequest.getInstance().requestHomeMySubscribe(AccountUtils.getMemberId(currentActivity), pageIndex, pageSize, PlatformEntity.class,
					new CmsSubscriber<PlatformEntity>(currentActivity)
					{
						@Override
						public void onSuccess(PlatformEntity platformEntity)
						{
							handleEntity(platformEntity);
						}

						private void handleEntity(PlatformEntity platformEntity)
						{
							// A failure only closes the indicators and leaves pageIndex unchanged,
							// so the next attempt asks for the same page.
							finishRefresh(true);
							renderPlatform(platformEntity);
							updatePagination(platformEntity);
						}

						@Override
						public void onFailure(String msg)
						{
							finishRefresh(false);
						}
					});
		}
		//公众号首页
		else {
			// Area mode requests the home page for areaId, and the parent passes an empty id for
			// its first tab.
			request = CTMediaCloudRequest.getInstance().requestOAHomePage(areaId, AccountUtils.getMemberId(currentActivity), pageIndex, pageSize, PlatformEntity.class,
					new CmsSubscriber<PlatformEntity>(currentActivity)
					{
						@Override
						public void onSuccess(PlatformEntity platformEntity)
						{
							handleEntity(platformEntity);
						}

						private void handleEntity(PlatformEntity platformEntity)
						{
							finishRefresh(true);
							renderPlatform(platformEntity);
							updatePagination(platformEntity);
						}

						@Override
						public void onFailure(String msg)
						{
							finishRefresh(false);
						}
					});
		}
	}

	/**
	 * 渲染公众号
	 */

	private void renderPlatform(PlatformEntity result)
	{
		// A null result changes nothing here, and updatePagination still runs after it.
		if (result != null) {
			// A missing list counts as no items, as it does in updatePagination.
			List<PlatformItem> data = result.getList() != null ? result.getList().getData() : null;
			// Read flags are applied to the items before the adapter shows them, and data may be
			// null at this point.
			AppUtil.setPlatformReadedProperty(currentActivity, data);
			// pageIndex is still the page just loaded, because updatePagination runs after this
			// method.
			if (pageIndex == 1) {
				adapter.clear();
			}
			// An empty or missing later page leaves the items already loaded.
			if (data != null && data.size() > 0) {
				adapter.appendToList(data);
				noSubscribeLayout.setVisibility(View.GONE);
			}
			// Recommendations are taken from page 1 only, so later pages leave the header strip as
			// it is.
			if (pageIndex == 1) {
				renderRecommend(result.getRecommend());
			}
		}
	}

	/**
	 * 渲染推荐公众号
	 */
	private void renderRecommend(List<PlatformDetailEntity> recommend)
	{
		// Old header views are removed first, so repeated refreshes do not stack duplicates.
		recommendLayout.removeAllViews();
		int count = recommend.size();
		// With no recommendations, the strip stays empty, and home mode shows the subscribe
		// prompt.
		if (count == 0) {
			if (isHome) {
				noSubscribeLayout.setVisibility(View.VISIBLE);
			}
			return;
		}
		noSubscribeLayout.setVisibility(View.GONE);
		// The strip's background differs by mode: white for home, light grey otherwise.
		if (isHome) {
			recommendScrollView.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
		}
		else {
			recommendScrollView.setBackgroundColor(getResources().getColor(R.color.color_f5f5f5));
		}
		for (int i = 0; i < count; i++) {
			LinearLayout view = createRecommendView(recommend, i);
			recommendLayout.addView(view);
		}
	}

	/**
	 * 创建推荐控件
	 *
	 * @param recommend
	 * @param index
	 * @return
	 */
	private LinearLayout createRecommendView(List<PlatformDetailEntity> recommend, int index)
	{
		LinearLayout view;
		// The view class follows the mode, but both are LinearLayouts bound with the same entity
		// and pageSource.
		if (isHome) {
			view = new NewPublicPlatformHomeTopView(currentActivity);
			((NewPublicPlatformHomeTopView) view).bindData(recommend.get(index), pageSource);
		}
		else {
			view = new NewPublicPlatformTopView(currentActivity);
			((NewPublicPlatformTopView) view).bindData(recommend.get(index), pageSource);
		}
		return view;
	}

	private void updatePagination(PlatformEntity result)
	{
		// A missing list counts as the last page. For example, page 1 with isNextpage true gives
		// hasNextPage true and pageIndex 2, so the next scroll load requests page 2.
		hasNextPage = result.getList() != null && result.getList().isNextpage();
		pageIndex++;
		if (!hasNextPage) {
			// The footer is told there is no more data, and onPullUpToRefresh then stops without
			// requesting.
			refreshView.setHasMoreData(false);
		}
	}

	private void finishRefresh(boolean isSuccessRequest)
	{
		// Both indicators are completed because one request path serves both pull-down and scroll
		// loading.
		refreshView.onPullDownRefreshComplete();
		refreshView.onPullUpRefreshComplete();
		// The time is saved only on success, so the label always shows the last refresh that
		// worked.
		if (isSuccessRequest) {
			saveRefreshTime();
		}
	}

	/**
	 * 保存刷新时间
	 */
	private void saveRefreshTime()
	{
		String freshTime = TimerUtils.formatFreshDateTime(System.currentTimeMillis());
		// Stored in seconds under menuId, to match the multiplication by 1000 in afterViewInit.
		lastRefreshTime = System.currentTimeMillis() / 1000;
		XmlUtils.getInstance(currentActivity).saveKey(menuId, lastRefreshTime);
		refreshView.setLastUpdatedLabel(freshTime);
	}

	@Override
	public void onTabPauseFragment()
	{
		super.onTabPauseFragment();
		// Pauses the shared player instance when this tab is left, and onFragmentPause does the
		// same.
		IjkVideoPlayerManager.getInstance().onPause();
	}

	@Override
	public void onFragmentPause()
	{
		super.onFragmentPause();
		IjkVideoPlayerManager.getInstance().onPause();
	}

	@Override
	public void onItemClick(int position, View v)
	{
		if (adapter == null || adapter.getList() == null || adapter.getList().size() <= 0) { return; }
		PlatformItem item = adapter.getList().get(position);
		// The read flag is set on the in-memory item, and the view is marked under the key
		// "PLATFORM" plus the content id.
		item.setIsReaded(1);
		ReadStateHelper.markAsRead(currentActivity, v, "PLATFORM" + item.getContentid());
		openNewsDetail(item.getContentid());
	}

	/**
	 * 新闻详情
	 *
	 * @param contentId
	 */
	private void openNewsDetail(String contentId)
	{
		Intent intent = new Intent(currentActivity, PlatformNewsDetailActivity.class);
		// The detail screen receives the content id and the pageSource this page was given.
		intent.putExtra("contentid", contentId);
		intent.putExtra("pageSource", pageSource);
		startActivity(intent);
		AnimationUtil.setActivityAnimation(currentActivity, 0);
	}
}
