/*
 * An immutable holder for the activity's layout that nests the content and menu bindings, so their
 * views are reached through mainContent and navView.
 */
package databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import common.NavigationViewBinding;

import contentbinding.MainContentBinding;

/** The views of layout/activity_main. */
public final class ActivityMainBinding {
    public final View root;
    public final CoordinatorLayout coordinatorLayout;
    public final DrawerLayout drawerLayout;
    /**
     * Holds the views that BrowserController writes through showMessage.
     */
    public final MainContentBinding mainContent;
    /**
     * The side menu's views, the binding type that WebSettingsBinder and MenuClickListener take.
     */
    public final NavigationViewBinding navView;

    public ActivityMainBinding(View root, CoordinatorLayout coordinatorLayout, DrawerLayout drawerLayout,
                               MainContentBinding mainContent, NavigationViewBinding navView) {
        this.root = root;
        this.coordinatorLayout = coordinatorLayout;
        this.drawerLayout = drawerLayout;
        this.mainContent = mainContent;
        this.navView = navView;
    }
}
