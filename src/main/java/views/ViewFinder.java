package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

public final class ViewFinder {
    /** Finds the view with the given id among root's descendants (not root itself). */
    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }
}
