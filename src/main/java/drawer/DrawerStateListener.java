/*
 * Only the fully opened and fully closed callbacks are overridden, so sliding the drawer changes
 * nothing; K1.b_2's focus listener sets the same flag to true.
 */
package drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import in.wybor.digisignfullscreenbrowser.ui.main.MainActivity;

/** Keeps menuVisible in step when the drawer is opened or closed by hand. */
public final class DrawerStateListener extends DrawerLayout.SimpleDrawerListener {
    public final MainActivity activity;
    public final int kind;

    public DrawerStateListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        this.activity.menuVisible.setValue(Boolean.TRUE);
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        // Of these listeners, only this one sets menuVisible back to false.
        this.activity.menuVisible.setValue(Boolean.FALSE);
    }
}
