package J1;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import com.google.android.material.R;
import com.google.android.material.snackbar.SnackbarContentLayout;

/**
 * A snackbar: its own layout holds the content at child 0 and sits over the parent, content at
 * the bottom, for as long as the manager (C2.e) keeps it current. k is its duration.
 */
public final class k_2 {
    public static final int[] B = {R.attr.snackbarButtonStyle, R.attr.snackbarTextViewStyle};
    public int k;
    public final AccessibilityManager A;
    public final FrameLayout i_2;
    public final g_2 t;

    public k_2(Context context, ViewGroup parent, View content, SnackbarContentLayout contentViewCallback) {
        this.A = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        this.i_2 = new FrameLayout(context);
        content.setBackgroundColor(0xFF323232);
        this.i_2.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        this.t = new g_2() {
            @Override
            public void show() {
                parent.addView(i_2, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                C2.e manager = C2.e.x();
                synchronized (manager.h_2) {
                    if (manager.y(this)) {
                        manager.I(manager.j);
                    }
                }
            }

            @Override
            public void dismiss(int event) {
                parent.removeView(i_2);
                C2.e manager = C2.e.x();
                synchronized (manager.h_2) {
                    if (manager.y(this)) {
                        manager.j = null;
                        manager.K();
                    }
                }
            }
        };
    }

    /** Dismisses this snackbar, when it is the one shown, with the given event. */
    public void a(int event) {
        C2.e manager = C2.e.x();
        synchronized (manager.h_2) {
            if (manager.y(this.t)) {
                manager.h(manager.j, event);
            }
        }
    }
}
