/*
 * The root of the API chain: setUp ignores the styles and flags and only stops the decor from
 * fitting system windows; subclasses call it first.
 */
package edgetoedge;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;

import core.EdgeToEdgeImpl;

/** Draws the window behind the system bars. */
public class EdgeToEdgeBase implements EdgeToEdgeImpl {
    @Override
    public void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
                      boolean statusBarIsDark, boolean navigationBarIsDark) {
        WindowCompat.setDecorFitsSystemWindows(window, false);
    }

    /**
     * Empty, so the base and EdgeToEdgeApi26 leave the window's cutout mode unchanged.
     */
    @Override
    public void adjustWindow(Window window) {
    }
}
