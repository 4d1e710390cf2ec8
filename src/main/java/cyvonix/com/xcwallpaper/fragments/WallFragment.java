/*
 * Shows one page of the wallpaper viewer. newInstance puts the wallpaper into the fragment's
 * arguments. onCreateView reads it back, joins its picture path to the base URL from the hosting
 * activity's intent, and has Fresco load the result into the photo view. A listener on that load
 * hides the progress wheel when the load ends and, on failure, shows the fail image. Resume and
 * pause mark the page's start and end for Umeng analytics.
 */
package cyvonix.com.xcwallpaper.fragments;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.Animatable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.umeng.analytics.MobclickAgent;

import cyvonix.com.xcwallpaper.R;
import cyvonix.com.xcwallpaper.bean.CategoryItmBean;
import cyvonix.com.xcwallpaper.databinding.FragmentWallBinding;

/**
 * 壁纸查看页的一页：从服务器加载一张壁纸，加载时显示进度，失败时显示失败图
 */
public class WallFragment extends Fragment {

    /**
     * Set in onCreateView and read later by the load listener, which runs after the view is
     * created.
     */
    private FragmentWallBinding binding;

    /**
     * @param type the type the pager adapter was given; the viewer sets none, and a page needs none
     */
    public static WallFragment newInstance(CategoryItmBean.ListBean wallpaper, String type) {
        // Passing the wallpaper through the arguments bundle lets it survive the system
        // re-creating the fragment; this is why the bean must be Serializable.
        Bundle args = new Bundle();
        args.putSerializable("wallpaper", wallpaper);
        WallFragment fragment = new WallFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wall, container, false);
        // The arguments exist only when the fragment was built by newInstance; with any other
        // constructor path getArguments() is null here.
        CategoryItmBean.ListBean wallpaper = (CategoryItmBean.ListBean) getArguments().getSerializable("wallpaper");
        // The picture's address is relative to the base URL the viewer was opened with.
        String baseUrl = getActivity().getIntent().getStringExtra("baseUrl");
        // The wheel is hidden whether the load works or fails, so it never spins forever. The fail
        // image appears only in onFailure.
        binding.photoView.setController(Fresco.newDraweeControllerBuilder()
                .setUri(baseUrl + wallpaper.getBig())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        binding.progressWheel.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        binding.progressWheel.setVisibility(View.GONE);
                        binding.failImage.setVisibility(View.VISIBLE);
                    }
                })
                .build());
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, using the class's simple name as the page name, so
        // analytics counts the time the page is in front.
        MobclickAgent.onPageStart(WallFragment.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(WallFragment.class.getSimpleName());
    }
}
