/*
 * Serves a caller-given list of fragments to a pager by index; the list reference is kept as
 * passed, a null list reports zero pages, and FragmentStatePagerAdapter handles saving fragment
 * state.
 */
package cyvonix.com.xcwallpaper.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class FragmentPagerListAdapter extends FragmentStatePagerAdapter{
	private List<Fragment> fragments;

	public FragmentPagerListAdapter(FragmentManager fm, List<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}
	
	@Override
	public int getCount() {
		return fragments == null ? 0 : fragments.size();
	}
	
	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

}
