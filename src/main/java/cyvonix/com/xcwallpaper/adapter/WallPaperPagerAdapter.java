/*
 * Pages through wallpapers, building a WallFragment for each item together with the type set by
 * setType. As a state pager adapter it creates fragments on demand and may drop and rebuild them
 * later, so type should be set before pages are made.
 */
package cyvonix.com.xcwallpaper.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import cyvonix.com.xcwallpaper.bean.CategoryItmBean;
import cyvonix.com.xcwallpaper.fragments.WallFragment;

public class WallPaperPagerAdapter extends FragmentStatePagerAdapter{
    private String type;
    private List<CategoryItmBean.ListBean> pending = new ArrayList<>();
    private List<CategoryItmBean.ListBean> items =new ArrayList<>();
    public WallPaperPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Copies the given items into the staged list and applies it straight away; a null argument
     * makes addAll throw.
     */
    public void setItems(List<CategoryItmBean.ListBean> items) {
        pending.clear();
        pending.addAll(items);
        applyChanges();
    }

    /**
     * Makes the staged list the one getCount and getItem read, then asks the pager to refresh.
     */
    public void applyChanges() {
        this.items =pending;
        notifyDataSetChanged();
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on each call rather than caching one, passing the current type.
        return WallFragment.newInstance(items.get(position),type);
    }

    @Override
    public int getCount() {
        return items == null ? 0: items.size();
    }
}
