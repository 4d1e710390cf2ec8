/*
 * Hosts three tab pages in one container and switches them by hiding the current fragment and then
 * showing the chosen one, or adding it the first time. Hidden pages are kept rather than replaced.
 * onCreate recovers pages that the fragment manager restored under their class-name tags, creates
 * any that are missing, and reselects whichever page was visible, falling back to home. Only
 * showTab changes currentFragment and the selected state of the three icons, so the two always
 * agree. EventBus lets other screens ask for the category tab.
 */
package cyvonix.com.xcwallpaper.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.bean.goImage;
import cyvonix.com.xcwallpaper.databinding.MainBinding;
import cyvonix.com.xcwallpaper.fragments.CategoryListFragment;
import cyvonix.com.xcwallpaper.fragments.MainFragment;
import cyvonix.com.xcwallpaper.fragments.MineFragment;

/**
 * 主界面：首页、分类、我的三个Tab，一次在mainContainer里显示一个，首页在先
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private MainBinding binding;
    private MainFragment mainFragment;
    private CategoryListFragment categoryListFragment;
    private MineFragment mineFragment;
    /**
     * The page now shown; it is null until the first showTab call, so that call adds a page
     * without hiding anything.
     */
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // after a configuration change or a restore the manager holds the pages again: take them back
        mainFragment = (MainFragment) getSupportFragmentManager().findFragmentByTag(MainFragment.class.getName());
        categoryListFragment = (CategoryListFragment) getSupportFragmentManager().findFragmentByTag(CategoryListFragment.class.getName());
        mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
        if (mainFragment == null) {
            mainFragment = MainFragment.newInstance(MainFragment.REQUEST_TYPE);
        }
        if (categoryListFragment == null) {
            categoryListFragment = CategoryListFragment.newInstance();
        }
        if (mineFragment == null) {
            mineFragment = MineFragment.newInstance("mine");
        }
        binding.homeTab.setOnClickListener(this);
        binding.categoryTab.setOnClickListener(this);
        binding.mineTab.setOnClickListener(this);
        // Registered before any tab is shown and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // After a restore currentFragment is null again, so showTab hides nothing, and restored
        // pages that were hidden stay hidden; home is chosen only when neither mine nor category
        // is visible.
        if (isShown(mineFragment)) {
            showTab(mineFragment, binding.mineTabIcon);
        } else if (isShown(categoryListFragment)) {
            showTab(categoryListFragment, binding.categoryTabIcon);
        } else {
            showTab(mainFragment, binding.homeTabIcon);
        }
    }

    private static boolean isShown(Fragment fragment) {
        // A fragment just created in onCreate is not added yet, so it never counts as shown.
        return fragment.isAdded() && !fragment.isHidden();
    }

    @Override
    public void onClick(View v) {
        // Only the three tab container ids are handled; a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.tab_home_linearLayout:
                showTab(mainFragment, binding.homeTabIcon);
                break;
            case R.id.tab_category_linearLayout:
                showTab(categoryListFragment, binding.categoryTabIcon);
                break;
            case R.id.tab_mine_linearLayout:
                showTab(mineFragment, binding.mineTabIcon);
                break;
        }
    }

    /**
     * History and Downloads post "go" to send the user to the category tab.
     */
    @Subscribe
    public void receiveGoImage(goImage event) {
        // Any other value is ignored, and a null value is handled because equals is called on the
        // literal.
        if ("go".equals(event.getGoImage())) {
            showTab(categoryListFragment, binding.categoryTabIcon);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Shows the tab's page in mainContainer in place of the one shown before, and marks the tab's
     * icon.
     */
    private void showTab(Fragment fragment, ImageView tabIcon) {
        // Reselecting the current tab returns early, so no empty transaction is committed and the
        // icons stay as they are.
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            // The page is tagged with its class name, which is the tag onCreate searches when it
            // recovers pages after recreation.
            transaction.add(R.id.mainContainer, fragment, fragment.getClass().getName());
        }
        transaction.commit();
        currentFragment = fragment;
        // Exactly one icon ends up selected: the one passed in, compared by identity.
        binding.homeTabIcon.setSelected(tabIcon == binding.homeTabIcon);
        binding.categoryTabIcon.setSelected(tabIcon == binding.categoryTabIcon);
        binding.mineTabIcon.setSelected(tabIcon == binding.mineTabIcon);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, paired with onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
