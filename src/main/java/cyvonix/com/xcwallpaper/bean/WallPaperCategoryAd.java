package cyvonix.com.xcwallpaper.bean;

/**
 * An ad entry of a category grid. The grids' click callbacks carry a list of these, always null:
 * nothing reads a member.
 */
public class WallPaperCategoryAd {
}
