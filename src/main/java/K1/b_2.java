package K1;

import android.view.View;

import in.wybor.digisignfullscreenbrowser.ui.main.MainActivity;

/** A focus listener: a menu control that gains focus keeps the menu shown. */
public final class b_2 implements View.OnFocusChangeListener {
    public final int kind;
    public final MainActivity activity;

    public b_2(int kind, MainActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            this.activity.menuVisible.setValue(Boolean.TRUE);
        }
    }
}
