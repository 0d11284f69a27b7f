package core;

import android.view.View;
import android.view.Window;

import edgetoedge.SystemBarStyle;

/** Lays a window out behind its system bars; one implementation per API level. */
public interface EdgeToEdgeImpl {
    void setUp(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view,
               boolean statusBarIsDark, boolean navigationBarIsDark);

    void adjustWindow(Window window);
}
