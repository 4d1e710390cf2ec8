package cyvonix.com.xcwallpaper.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.databinding.MainBinding;
import cyvonix.com.xcwallpaper.fragments.MainFragment;

/**
 * 主界面：首页、分类、我的三个Tab，一次在mainContainer里显示一个，首页在先
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private MainBinding binding;
    private MainFragment mainFragment;
    // The category tab (CategoryListFragment, issue 5) and the mine tab (MineFragment, issue 11)
    // join here, in onCreate and in onClick, and their tabs in activity_main become visible; with
    // the category tab comes the subscriber to the goImage "go" event that History and Downloads
    // post, which switches to it.
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mainFragment = MainFragment.newInstance(MainFragment.REQUEST_TYPE);
        binding.homeTab.setOnClickListener(this);
        showTab(mainFragment, binding.homeTabIcon);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_home_linearLayout:
                showTab(mainFragment, binding.homeTabIcon);
                break;
        }
    }

    /**
     * Shows the tab's page in mainContainer in place of the one shown before, and marks the tab's
     * icon.
     */
    private void showTab(Fragment fragment, ImageView tabIcon) {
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
            transaction.add(R.id.mainContainer, fragment);
        }
        transaction.commit();
        currentFragment = fragment;
        binding.homeTabIcon.setSelected(tabIcon == binding.homeTabIcon);
        binding.categoryTabIcon.setSelected(tabIcon == binding.categoryTabIcon);
        binding.mineTabIcon.setSelected(tabIcon == binding.mineTabIcon);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
