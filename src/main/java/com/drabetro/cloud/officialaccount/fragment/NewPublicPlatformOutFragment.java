/*
 * Shows a row of area tabs above a ViewPager of NewPublicPlatformFragment pages. One request for
 * the home page with an empty area id returns the area list. On success, a "推荐" tab with an empty
 * id is put first, and one tab view and one child fragment are built per area. The first child
 * receives the fetched entity, so it renders without asking again. tabTextViews, tabLines,
 * fragments and areaList are parallel lists indexed by tab position, and selectTab keeps the
 * highlight in step with the pager. A LoadingView blocks overlapping loads and reloads when its
 * failure view is tapped.
 */
package com.drabetro.cloud.officialaccount.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drabetro.cloud.base.AccountUtils;
import com.drabetro.cloud.base.BaseFragment;
import com.drabetro.cloud.entities.MenuChildEntity;
import com.drabetro.cloud.officialaccount.adapter.PlatformOutPagerAdapter;
import com.drabetro.cloud.officialaccount.entity.PlatformEntity;
import com.drabetro.cloud.officialaccount.entity.PublicPlatformAreaList;
import com.drabetro.cloud.views.LoadingView;
import com.drabetro.ctmediacloud.CTMediaCloudRequest;
import com.drabetro.ctmediacloud.OpenCmsClient;
import com.drabetro.ctmediacloud.base.CmsSubscriber;

import java.util.ArrayList;
import java.util.List;

import lushan.jxtvcn.jxntv.R;

public class NewPublicPlatformOutFragment extends BaseFragment implements ViewPager.OnPageChangeListener
{

	private MenuChildEntity menuChildEntity;
	private String pageSource;
	private OpenCmsClient request;
	private PlatformEntity platformEntity;
	private LinearLayout areaLayout;
	private ViewPager viewPager;
	private PlatformOutPagerAdapter pagerAdapter;
	/**
	 * The same list object is given to pagerAdapter, so fragments added here become its pages.
	 */
	private List<NewPublicPlatformFragment> fragments = new ArrayList<>();
	private String menuId;
	/**
	 * Filled in the same loop as fragments, so index i is tab i in every list.
	 */
	private List<TextView> tabTextViews = new ArrayList<>();
	private List<View> tabLines = new ArrayList<>();
	private List<PublicPlatformAreaList> areaList;
	private LoadingView loadingView;
	private boolean isHome;

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_out_platform;
	}

	@Override
	protected void initData(Bundle savedInstanceState)
	{
		menuChildEntity = (MenuChildEntity) getArguments().getSerializable("entity");
		isHome = getArguments().getBoolean("isHome");
		if (menuChildEntity != null) {
			menuId = String.valueOf(menuChildEntity.getMenuid());
		}
		pageSource = getArguments().getString("pageSource");
	}

	@Override
	protected void initView(View view)
	{
		areaLayout = (LinearLayout) findView(R.id.area_layout);
		loadingView = (LoadingView) findView(R.id.loading);
		viewPager = (ViewPager) findView(R.id.platform_viewpager);
		// Swipes reach onPageSelected, which moves the tab highlight.
		viewPager.setOnPageChangeListener(this);
		pagerAdapter = new PlatformOutPagerAdapter(getFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		// Tapping the failure view calls loadData again.
		loadingView.setFailedClickListener(new LoadingView.OnFailedClickListener()
		{
			@Override
			public void onFailedClick()
			{
				loadData();
			}
		});
	}

	@Override
	protected void afterViewInit()
	{
		loadData();
	}

	/**
	 * 请求地区列表
	 */
	private void loadData()
	{
		// Returns while a request is in flight, so taps and startup never send two at once.
		if (loadingView.isLoading()) { return; }
		loadingView.startLoading();
		// Page 1 with size 20 matches the child's first page, so this response can be handed to
		// tab 0 as its content.
		request = CTMediaCloudRequest.getInstance().requestOAHomePage("", AccountUtils.getMemberId(currentActivity), 1, 20, PlatformEntity.class,
				new CmsSubscriber<PlatformEntity>(currentActivity)
				{
					@Override
					public void onSuccess(PlatformEntity entity)
					{
						handleEntity(entity);
					}

					private void handleEntity(PlatformEntity entity)
					{
						areaList = entity.getAreaList();
						// An empty area list shows the failure view, so a tap can load again.
						if (areaList == null || areaList.size() <= 0) {
							loadingView.loadFailed();
							return;
						}
						// Kept only so addAreaFragment can pass it to the first tab.
						platformEntity = entity;
						buildAreaTabs();
						// buildAreaTabs has just filled the fragments list, and this notify makes
						// the pager see the new count.
						pagerAdapter.notifyDataSetChanged();
						selectTab(0, false);
						viewPager.setCurrentItem(0);
						loadingView.loadSuccess();
					}

					@Override
					public void onFailure(String msg)
					{
						loadingView.loadFailed();
					}
				});
	}

	private void selectTab(int pos, boolean isShowView)
	{
		// Text size is 16 dip in both branches, so only colour, weight and the underline mark the
		// selected tab.
		for (int i = 0; i < areaList.size(); i++) {
			if (pos == i) {
				if (isShowView) {
					// All callers here pass false and move the pager themselves.
					viewPager.setCurrentItem(pos);
				}
				tabTextViews.get(i).setTextColor(this.getResources().getColor(R.color.color_222222));
				tabTextViews.get(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				tabTextViews.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				tabLines.get(i).setVisibility(View.VISIBLE);
			}
			else {
				tabTextViews.get(i).setTextColor(this.getResources().getColor(R.color.color_808080));
				tabTextViews.get(i).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				tabTextViews.get(i).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				tabLines.get(i).setVisibility(View.INVISIBLE);
			}
		}
	}

	private void addAreaFragment(final int pos)
	{
		//添加Fragment
		NewPublicPlatformFragment fragment = new NewPublicPlatformFragment();
		Bundle bundle = new Bundle();
		bundle.putString("area_id", areaList.get(pos).getArea_id());
		bundle.putString("pageSource", pageSource);
		bundle.putSerializable("entity", menuChildEntity);
		// Only tab 0 gets the prefetched entity, because it was fetched with the same empty area
		// id. The other tabs load their own data.
		if (pos == 0) {
			bundle.putSerializable("platformEntity", platformEntity);
		}
		bundle.putBoolean("isHome", isHome);
		fragment.setArguments(bundle);
		fragments.add(fragment);
	}

	/**
	 * 构建地区选项卡
	 */
	private void buildAreaTabs()
	{
		// Inserting at index 0 changes the response's own list. For example, areas [A, B] become
		// [推荐, A, B], which gives three tabs and three fragments, with index 0 holding the entity.
		PublicPlatformAreaList areaTabTop = new PublicPlatformAreaList();
		areaTabTop.setArea_id("");
		areaTabTop.setName("推荐");
		areaList.add(0, areaTabTop);
		areaLayout.removeAllViews();
		for (int i = 0; i < areaList.size(); i++) {
			// A final copy is needed because the click listener captures it.
			final int areaIndex = i;
			RelativeLayout view = (RelativeLayout) LayoutInflater.from(currentActivity).inflate(R.layout.platform_area_view, null);
			view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
			TextView area_view = (TextView) view.findViewById(R.id.tv_name);
			View line_view = view.findViewById(R.id.line);
			area_view.setText(areaList.get(areaIndex).getName());
			view.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// The tab is highlighted first and the pager is moved after, and
					// onPageSelected then applies the same highlight again.
					selectTab(areaIndex, false);
					viewPager.setCurrentItem(areaIndex);
				}
			});
			areaLayout.addView(view);
			tabTextViews.add(area_view);
			tabLines.add(line_view);
			addAreaFragment(areaIndex);
		}
	}

	@Override
	public void onClick(View v)
	{

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageSelected(int pos)
	{
		selectTab(pos, false);
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Cancels the area request if it is still pending when the fragment is destroyed.
		cancelApiRequest(request);
	}
}
