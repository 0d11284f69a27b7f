/*
 * Each click invokes the stored callback once, whatever view was clicked; the view is not passed
 * on and the callback's result is dropped.
 */
package K1;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** A click listener that runs its callback. */
public final class a_2 implements View.OnClickListener {
    public final int kind;
    public final Function0<?> callback;

    public a_2(int kind, Function0<?> callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        this.callback.invoke();
    }
}
