/*
 * Calls one of the activity's ViewModel accessors on every invoke without caching, so each call
 * returns whatever the activity reports at that moment.
 */
package app.main.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import in.wybor.digisignfullscreenbrowser.ui.main.MainActivity;

/**
 * Supplier chosen by kind: 0 returns the activity's default ViewModelProvider.Factory, 1 its
 * ViewModelStore, and any other kind its default CreationExtras.
 */
public final class MainActivityProvider extends Lambda<Object> implements Function0<Object> {

    public final int kind;
    public final MainActivity activity;

    public MainActivityProvider(MainActivity activity, int type) {
        this.kind = type;
        this.activity = activity;
        // super(0) gives the lambda an arity of zero parameters, matching Function0.
        super(0);
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();

            case 1:
                return this.activity.getViewModelStore();

            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
