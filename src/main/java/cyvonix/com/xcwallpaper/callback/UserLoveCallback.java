package cyvonix.com.xcwallpaper.callback;

import java.util.ArrayList;

import cyvonix.com.xcwallpaper.bean.UserLoveBean;

/**
 * Tap on a liked wallpaper: its position, the picture base address, its category and the list.
 */
public interface UserLoveCallback {
    /**
     * position indexes items, so both must come from the same list.
     */
    void onItemClick(int position, String baseUrl, String categoryId, ArrayList<UserLoveBean.ListBean> items);
}
