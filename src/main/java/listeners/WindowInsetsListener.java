/*
 * Keeps the system bars hidden: each time insets are applied to the view, the listener asks the
 * controller to hide them and then lets the view handle the insets as usual.
 */
package listeners;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import in.wybor.digisignfullscreenbrowser.ui.main.MainActivity;

/** Hides the system bars again on each insets change. */
public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final MainActivity activity;
    public final WindowInsetsControllerCompat controller;

    public WindowInsetsListener(MainActivity activity, WindowInsetsControllerCompat controller) {
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        this.controller.hide(WindowInsetsCompat.Type.systemBars());
        // Handing the insets on to the view's own handler keeps its default inset behaviour, which
        // setting a listener otherwise replaces.
        return view.onApplyWindowInsets(insets);
    }
}
