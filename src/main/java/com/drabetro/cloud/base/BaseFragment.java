/*
 * Base for the app's fragments. It gives them the host activity and the shared image loader, plus
 * findView, which searches the inflated root. It also has two empty hooks that subclasses may
 * override: one runs on pause, and one runs when a pager moves away from the page.
 */
package com.drabetro.cloud.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drabetro.ctmediacloud.OpenCmsClient;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Inflates getLayoutId(), then runs initData, initView and afterViewInit in that order.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener
{
	protected Activity currentActivity;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * This is null until onCreateView runs, so findView must not be called before then.
	 */
	private View rootView;
	/**
	 * Records whether the page was last reported visible, so the pager hook runs only on a change
	 * from shown to hidden.
	 */
	private boolean shownInPager;

	protected abstract int getLayoutId();

	protected abstract void initData(Bundle savedInstanceState);

	protected abstract void initView(View view);

	protected abstract void afterViewInit();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Stored before the hooks run, so initData can already use it.
		currentActivity = getActivity();
		rootView = inflater.inflate(getLayoutId(), container, false);
		initData(savedInstanceState);
		initView(rootView);
		afterViewInit();
		return rootView;
	}

	protected View findView(int id)
	{
		return rootView.findViewById(id);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		onFragmentPause();
	}

	public void onFragmentPause()
	{
	}

	/**
	 * A pager adapter hides the page that stops being the one shown through setMenuVisibility(false).
	 */
	@Override
	public void setMenuVisibility(boolean menuVisible)
	{
		super.setMenuVisibility(menuVisible);
		if (shownInPager && !menuVisible) {
			onTabPauseFragment();
		}
		shownInPager = menuVisible;
	}

	public void onTabPauseFragment()
	{
	}

	protected void cancelApiRequest(OpenCmsClient request)
	{
		if (request != null) {
			request.cancel();
		}
	}
}
