/*
 * Hands a ViewPager a caller-owned list of area fragments through FragmentStatePagerAdapter, so
 * each page is built by position from that list, and a page can be dropped and recreated with its
 * saved state.
 */
package com.drabetro.cloud.officialaccount.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.drabetro.cloud.officialaccount.fragment.NewPublicPlatformFragment;

import java.util.List;

public class PlatformOutPagerAdapter extends FragmentStatePagerAdapter
{
	private List<NewPublicPlatformFragment> fragments;

	public PlatformOutPagerAdapter(FragmentManager fm, List<NewPublicPlatformFragment> fragments)
	{
		super(fm);
		// Held by reference, not copied: the owning fragment fills this list later and then calls
		// notifyDataSetChanged, so getCount follows its size.
		this.fragments = fragments;
	}

	@Override
	public int getCount()
	{
		return fragments.size();
	}

	@Override
	public Fragment getItem(int position)
	{
		return fragments.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		super.destroyItem(container, position, object);
	}

}
