package app.main.ui;

import androidx.lifecycle.Z_2;

import in.wybor.digisignfullscreenbrowser.ui.main.MainActivity;

/**
 * Supplier chosen by kind: 0 returns the activity's w value as Z_2, 1 calls d(), and any other
 * kind calls a().
 */
public final class MainActivityProvider extends B3.j_2 implements A3.a_2 {

    public final int kind;
    public final MainActivity activity;

    public MainActivityProvider(MainActivity activity, int type) {
        this.kind = type;
        this.activity = activity;
        super(0);
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                return (Z_2) this.activity.w.a();

            case 1:
                return this.activity.d();

            default:
                return this.activity.a();
        }
    }
}
