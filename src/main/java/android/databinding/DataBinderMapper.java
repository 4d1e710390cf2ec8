/*
 * Maps a layout resource id to its generated binding class by reflection and binds an inflated
 * root view with it. getDataBinder turns the id into its resource entry name and finds that name
 * in the LAYOUTS table. It then loads the matching class from the app's databinding package and
 * calls its static bind(View, DataBindingComponent). getLayoutId goes the other way, from a root
 * tag of the form "layout/<name>_<n>" to the int read from the app's R$layout class, and only for
 * names in the table. The multi-root overload and convertBrIdToString return null.
 */
package android.databinding;

import android.view.View;

import java.lang.reflect.Method;

/**
 * What the data-binding compiler generates for DataBindingUtil: it maps each layout of the app to
 * its binding class in cyvonix.com.xcwallpaper.databinding, which binds the inflated root.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    /**
     * Root package for both reflective lookups: binding classes sit under its databinding
     * subpackage, and layout ids are fields of its R$layout class.
     */
    private static final String APP_PACKAGE = "cyvonix.com.xcwallpaper";

    /** Layout name, binding class simple name. */
    private static final String[][] LAYOUTS = {
            {"activity_about", "AboutBinding"},
            {"activity_down_load", "ActivityDownLoadBinding"},
            {"activity_history", "ActivityHistoryBinding"},
            {"activity_setting", "ActivitySettingBinding"},
            {"activity_up_date_nick", "ActivityUpDateNickBinding"},
            {"activity_up_load", "ActivityUpLoadBinding"},
            {"activity_up_load_recode", "ActivityUpLoadRecodeBinding"},
            {"activity_wall_paper_see_item", "ActivityWallPaperSeeItemBinding"},
            {"fragment_category_item", "FragmentCategoryItemBinding"},
            {"fragment_category_list", "FragmentCategoryListBinding"},
            {"fragment_main", "FragmentMainBinding"},
            {"fragment_mine", "FragmentMineBinding"},
            {"fragment_wall", "FragmentWallBinding"},
            {"activity_login", "LoginBinding"},
            {"activity_main", "MainBinding"},
            {"activity_message", "MessageBinding"},
            {"problem_head", "ProblemHeadBinding"},
    };

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // The entry name is the layout file name without its extension, such as activity_main,
        // which is what the first column of LAYOUTS holds.
        String name = view.getResources().getResourceEntryName(layoutId);
        for (String[] layout : LAYOUTS) {
            if (layout[0].equals(name)) {
                try {
                    // For activity_main this loads the class MainBinding from the databinding
                    // subpackage, so the second column must match a generated class name exactly.
                    Class<?> binding = Class.forName(APP_PACKAGE + ".databinding." + layout[1]);
                    Method bind = binding.getMethod("bind", View.class, DataBindingComponent.class);
                    // bind is static, so the receiver is null; any reflective failure is rethrown
                    // unchecked with the layout name in the message.
                    return (ViewDataBinding) bind.invoke(null, view, bindingComponent);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("no binding for layout " + name, e);
                }
            }
        }
        // A layout missing from the table has no binding, and the caller gets null rather than an
        // exception.
        return null;
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/")) {
            return 0;
        }
        // Cuts the prefix and the suffix after the last underscore: "layout/activity_main_0" gives
        // "activity_main", and underscores inside the name survive because only the last one is
        // used.
        String name = tag.substring("layout/".length(), tag.lastIndexOf('_'));
        for (String[] layout : LAYOUTS) {
            if (layout[0].equals(name)) {
                try {
                    // Reads the static int field named after the layout; a missing field yields 0,
                    // the same as an unknown name.
                    return Class.forName(APP_PACKAGE + ".R$layout").getField(name).getInt(null);
                } catch (ReflectiveOperationException e) {
                    return 0;
                }
            }
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        return null;
    }
}
