/*
 * Shows a swipeable pager of full images passed in the launching Intent, one ImageDetailFragment
 * per URL, with a "current of total" indicator. The Intent supplies the image URLs, matching
 * thumbnail URLs, a start index and a type string that every page receives. After recreation, the
 * position saved in onSaveInstanceState takes precedence over the start index.
 */
package cyvonix.com.xcwallpaper.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.fragments.ImageDetailFragment;
import cyvonix.com.xcwallpaper.widgets.HackyViewPager;

public class ImagePagerActivity extends BaseActivity {
    /**
     * Intent extra keys a caller uses to pass the start index and the URL lists.
     */
    public static final String EXTRA_IMAGE_INDEX = "image_index";
    public static final String EXTRA_IMAGE_URLS = "image_urls";
    public static String EXTRA_THUMB_URLS = "thumb_urls";
    public String pagerType;
    private HackyViewPager pager;
    private static final String STATE_POSITION_KEY = "STATE_POSITION";
    private TextView indicatorView;

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        pager = null;
        indicatorView = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_detail_pager);
        // Defaults to the first page when no index is supplied.
        int pagerPosition = getIntent().getIntExtra(EXTRA_IMAGE_INDEX, 0);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_IMAGE_URLS);
        ArrayList<String> thumbUrls = getIntent().getStringArrayListExtra(EXTRA_THUMB_URLS);
        pagerType = getIntent().getStringExtra("type");
        pager = findViewById(R.id.pager);
        ImagePagerAdapter mAdapter = new ImagePagerAdapter(getSupportFragmentManager(), urls, thumbUrls);
        pager.setAdapter(mAdapter);
        indicatorView = findViewById(R.id.indicator);
        // The indicator starts at page 1, because onPageSelected only fires on later page changes.
        CharSequence text = getString(R.string.viewpager_indicator, 1, pager.getAdapter().getCount());
        indicatorView.setText(text);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Pages are zero-based, so position + 1 gives the shown number, e.g. page 2 of 5 for
                // position = 1.
                CharSequence text = getString(R.string.viewpager_indicator, position + 1, pager.getAdapter().getCount());
                indicatorView.setText(text);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

        });
        // A restored position overrides the Intent's index, so recreating the activity keeps the
        // page the user was on.
        if (savedInstanceState != null) {
            pagerPosition = savedInstanceState.getInt(STATE_POSITION_KEY);
        }
        pager.setCurrentItem(pagerPosition);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the activity is recreated.
        outState.putInt(STATE_POSITION_KEY, pager.getCurrentItem());
    }

    /**
     * Creates page fragments on demand, and the state pager adapter releases pages that move off
     * screen. The image and thumbnail lists must line up index by index.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        private List<String> imageUrls;
        private List<String> thumbUrls;

        private ImagePagerAdapter(FragmentManager fm, List<String> imageUrls, List<String> thumbUrls) {
            super(fm);
            this.imageUrls = imageUrls;
            this.thumbUrls = thumbUrls;
        }

        @Override
        public int getCount() {
            // A missing URL list gives an empty pager rather than a crash here.
            return imageUrls == null ? 0 : imageUrls.size();
        }

        @Override
        public Fragment getItem(int position) {
            String url = imageUrls.get(position);
            // thumbUrls needs at least as many entries as imageUrls; a shorter list makes get
            // throw for the later pages.
            String thumbUrl = thumbUrls.get(position);
            return ImageDetailFragment.newInstance(url, pagerType, thumbUrl, position);
        }

    }

}
