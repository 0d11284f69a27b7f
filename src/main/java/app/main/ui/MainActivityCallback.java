/*
 * Runs one no-argument action on MainActivity, chosen by kind. Kinds 0 and 2 set updateInProgress
 * to true and false, kinds 1 and 3 set updateAvailable to false and true, kind 4 launches
 * LoadUpdateInfoCoroutine and any higher kind launches ClearDetailsCoroutine. Each flag write
 * calls b with the freshly read value and the new value, repeating until b returns true.
 * MainScreenCoroutine hands kinds 1 to 4 to menu buttons and BrowserController, and
 * UpdateDialogCoroutine passes kind 5.
 */
package app.main.ui;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import N3.W_2;

import androidx.lifecycle.ViewModelKt;

import in.wybor.digisignfullscreenbrowser.ui.main.MainActivity;

public final class MainActivityCallback implements Function0<Object> {

    public final int kind;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                W_2 updateInProgressFlow = this.activity.updateInProgress;
                Boolean value;
                do
                    value = (Boolean) updateInProgressFlow.getValue();
                while (!updateInProgressFlow.b(value, Boolean.TRUE));
                return o3.i.a;

            case 1:
                W_2 updateAvailableFlow = this.activity.updateAvailable;
                Boolean value1;
                do
                    value1 = (Boolean) updateAvailableFlow.getValue();
                while (!updateAvailableFlow.b(value1, Boolean.FALSE));
                return o3.i.a;

            case 2:
                W_2 updateInProgressFlow2 = this.activity.updateInProgress;
                Boolean value2;
                do
                    value2 = (Boolean) updateInProgressFlow2.getValue();
                while (!updateInProgressFlow2.b(value2, Boolean.FALSE));
                return o3.i.a;

            case 3:
                W_2 updateAvailableFlow2 = this.activity.updateAvailable;
                Boolean value3;
                do
                    value3 = (Boolean) updateAvailableFlow2.getValue();
                while (!updateAvailableFlow2.b(value3, Boolean.TRUE));
                return o3.i.a;

            // Kind 4 reaches navButtonResetDisplayId through the K1.a_2 wrapper in
            // MainScreenCoroutine.
            case 4:
                MainViewModel mainviewmodel = (MainViewModel) this.activity.viewModel.t();
                BuildersKt.launch(ViewModelKt.getViewModelScope(mainviewmodel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoadUpdateInfoCoroutine(mainviewmodel, null));
                return o3.i.a;

            // Handles kind 5 from UpdateDialogCoroutine and any other value above 4, and nulls the
            // update-dialog state through the view model's scope.
            default:
                MainViewModel mainviewmodel1 = (MainViewModel) this.activity.viewModel.t();
                BuildersKt.launch(ViewModelKt.getViewModelScope(mainviewmodel1), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearDetailsCoroutine(mainviewmodel1, null));
                return o3.i.a;
        }
    }
}
