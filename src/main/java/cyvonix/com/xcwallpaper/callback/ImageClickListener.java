package cyvonix.com.xcwallpaper.callback;

import java.util.ArrayList;

import cyvonix.com.xcwallpaper.bean.CategoryItmBean;
import cyvonix.com.xcwallpaper.bean.WallPaperCategoryAd;

/**
 * Tap on a picture of a grid: its position, the picture address prefix and the grid's list,
 * so the screen can open the viewer on it.
 */
public interface ImageClickListener {
    /**
     * categoryAds arrives null, so receivers must not read it. position indexes listBeens.
     */
    void onImageClick(int position, String thumbUrl, ArrayList<CategoryItmBean.ListBean> listBeens, ArrayList<WallPaperCategoryAd> categoryAds);
}
