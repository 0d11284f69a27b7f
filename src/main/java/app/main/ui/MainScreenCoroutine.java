/*
 * Wires MainActivity's main screen when invoked with a CoroutineScope. It first starts state
 * actions for toast messages, the message bar and the drawer, and launches ObserveStateCoroutine
 * on the main dispatcher. It then sizes the navigation menu, binds its buttons to view-model
 * actions and constructs a BrowserController over the main content. Everything runs synchronously
 * in invokeSuspend; the long-lived parts are the actions and coroutines started in the scope
 * passed to create. A null binding throws UninitializedPropertyAccessException only after those
 * observers have already started.
 */
package app.main.ui;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.StateFlow;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

import in.wybor.digisignfullscreenbrowser.ui.main.MainActivity;

import app.input.WebSettingsBinder;
import app.input.MenuClickListener;
import app.input.WebSettingsClickListener;
import app.ui.BrowserController;

import common.NavigationViewBinding;
import common.ViewModelLazy;

import contentbinding.MainContentBinding;

import databinding.ActivityMainBinding;

import flow.StateActions;

public final class MainScreenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only in create. Because invoke always goes through create, invokeSuspend finds the
     * caller's scope here.
     */
    public Object scope;
    public final MainActivity activity;

    public MainScreenCoroutine(MainActivity mainActivity, Continuation completion) {
        this.activity = mainActivity;
        super(2, completion);
    }


    @Override
    public final Continuation create(Object obj, Continuation completion) {
        MainScreenCoroutine mainScreenCoroutine = new MainScreenCoroutine(this.activity, completion);
        mainScreenCoroutine.scope = obj;
        return mainScreenCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invokeSuspend's return value is ignored, and invoke always returns o3.i.a.
        MainScreenCoroutine coroutineScope = (MainScreenCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        coroutineScope.invokeSuspend(o3.i.a);
        return o3.i.a;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.scope;
        MainActivity mainActivity = this.activity;
        // Kinds 0, 1 and 2 cover, in order, the toast message, the message bar and the drawer's
        // open state.
        MainActivityActionHandler action1 = new MainActivityActionHandler(mainActivity, 0);
        StateActions.launchStateAction(scope, action1);

        MainActivityActionHandler action2 = new MainActivityActionHandler(mainActivity, 1);
        StateActions.launchStateAction(scope, action2);

        MainActivityActionHandler action3 = new MainActivityActionHandler(mainActivity, 2);
        StateActions.launchStateAction(scope, action3);

        ObserveStateCoroutine coroutine = new ObserveStateCoroutine(mainActivity, null);

        // Only this coroutine is given Dispatchers.getMain() explicitly; the state actions use
        // whatever launchStateAction chooses within the scope.
        BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, coroutine);

        ActivityMainBinding binding = mainActivity.binding;
        // A null binding throws UninitializedPropertyAccessException with the field name instead of continuing.
        if (binding != null) {
            NavigationViewBinding menuBinding = binding.navView;
            ViewModelLazy viewModel = mainActivity.viewModel;
            MainViewModel mainViewModel = (MainViewModel) viewModel.t();
            // Kinds 3 to 6 respectively open a URL, resolve a URL, set a boolean and set an int
            // through the view model.
            MainActivityActionHandler action5 = new MainActivityActionHandler(mainActivity, 3);
            MainActivityActionHandler action6 = new MainActivityActionHandler(mainActivity, 4);
            MainActivityActionHandler action7 = new MainActivityActionHandler(mainActivity, 5);
            MainActivityActionHandler action8 = new MainActivityActionHandler(mainActivity, 6);

            // Kind 3 sets updateAvailable to true, and kind 4 launches LoadUpdateInfoCoroutine.
            MainActivityCallback callback1 = new MainActivityCallback(mainActivity, 3);
            MainActivityCallback callback2 = new MainActivityCallback(mainActivity, 4);

            // Only asserts that the flows are non-null, naming them in the exception if they are
            // not.
            Intrinsics.checkNotNullParameter(mainActivity.menuVisible, "showMenuF");
            StateFlow webSettingsUiStateF = mainViewModel.webSettingsUiState;
            Intrinsics.checkNotNullParameter(webSettingsUiStateF, "webSettingsUiStateF");

            View view = (NavigationView) menuBinding.rootView;

            // The side menu takes half of the screen width
            Resources resources = mainActivity.getResources();
            // Sets the menu to half the display width, truncated; for example, 1080 px becomes 540
            // px. requestLayout is needed so the changed width is applied.
            view.getLayoutParams().width = (int) (resources.getDisplayMetrics().widthPixels * 0.5d);
            view.requestLayout();

            WebSettingsBinder binder = new WebSettingsBinder(webSettingsUiStateF, menuBinding);
            StateActions.launchStateAction(scope, binder);

            K1.b_2 focusListener = new K1.b_2(2, mainActivity);

            MaterialButton materialButton = (MaterialButton) menuBinding.navButtonSignIn;
            materialButton.setOnFocusChangeListener(focusListener);

            // The sign-in button gets the URL resolve and open actions together with the settings
            // flow and the menu binding.
            materialButton.setOnClickListener(new MenuClickListener(mainActivity, action6, webSettingsUiStateF, action5, menuBinding));

            K1.b_2 focusListener2 = new K1.b_2(2, mainActivity);
            MaterialButton materialButton2 = (MaterialButton) menuBinding.navButtonSettings;
            materialButton2.setOnFocusChangeListener(focusListener2);

            // The settings button is given callback1, which sets updateAvailable to true, through
            // K1.a_2.
            K1.a_2 clickAction = new K1.a_2(5, callback1);
            materialButton2.setOnClickListener(clickAction);

            // The checkbox uses the boolean action (kind 5) with mode 2 of
            // WebSettingsClickListener.
            WebSettingsClickListener clickListener = new WebSettingsClickListener(action7, webSettingsUiStateF, 2);
            CheckBox checkBox = (CheckBox) menuBinding.navButtonSignInSpinner;
            checkBox.setOnClickListener(clickListener);

            K1.b_2 focusListener3 = new K1.b_2(2, mainActivity);

            Button button = (Button) menuBinding.navButtonReload;
            button.setOnFocusChangeListener(focusListener3);
            // The reload and manage-displays buttons share the int action (kind 6) and differ only
            // in the last argument, 0 versus 1.
            WebSettingsClickListener clickListener1 = new WebSettingsClickListener(action8, webSettingsUiStateF, 0);
            button.setOnClickListener(clickListener1);

            K1.b_2 focusListener4 = new K1.b_2(2, mainActivity);
            Button button2 = (Button) menuBinding.navButtonManageDisplays;
            button2.setOnFocusChangeListener(focusListener4);
            WebSettingsClickListener clickListener2 = new WebSettingsClickListener(action8, webSettingsUiStateF, 1);
            button2.setOnClickListener(clickListener2);

            ((TextView) menuBinding.navTextDisplayName).setText("0.2");

            K1.b_2 focusListener5 = new K1.b_2(2, mainActivity);

            MaterialButton materialButton3 = (MaterialButton) menuBinding.navButtonResetDisplayId;
            // The reset-display-id button is given callback2, which launches
            // LoadUpdateInfoCoroutine.
            K1.a_2 clickAction2 = new K1.a_2(6, callback2);
            materialButton3.setOnClickListener(clickAction2);
            materialButton3.setOnFocusChangeListener(focusListener5);

            // binding is read again for the content section, with the same null handling as above.
            ActivityMainBinding toolbarLayout = mainActivity.binding;

            if (toolbarLayout != null) {

                MainContentBinding toolbar = toolbarLayout.mainContent;
                MainViewModel viewModel2 = (MainViewModel) viewModel.t();

                // These callbacks set updateAvailable and updateInProgress back to false, and
                // BrowserController receives them alongside both flags.
                MainActivityCallback callback3 = new MainActivityCallback(mainActivity, 1);
                MainActivityCallback callback4 = new MainActivityCallback(mainActivity, 2);

                // The controller is constructed for its effects with the shared scope and is not
                // stored here.
                new BrowserController(mainActivity, scope, viewModel2.webSettingsUiState, mainActivity.updateAvailable,
                        mainActivity.updateInProgress, callback3, callback4, toolbar);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        return o3.i.a;
    }
}
