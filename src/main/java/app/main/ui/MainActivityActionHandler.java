/*
 * Acts as a single Function1 whose branch is chosen by kind, and handles MainActivity's
 * state-driven UI and menu actions. Kinds 0–2 receive a StateReader and render state read through
 * StateActions.readState: a toast message, a message bar kept in shownSnackbar, and the navigation
 * drawer's open state. Kinds 3, 5, 6 and the default branch launch coroutines in the view model's
 * viewModelScope using the argument, and kind 4 returns a resolved URL synchronously.
 * MainScreenCoroutine and UpdateDialogCoroutine create instances with fixed kinds, and every
 * branch except kind 4 returns o3.i.a.
 */
package app.main.ui;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import N3.W_2;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelKt;

import databinding.ActivityMainBinding;

import flow.StateActions;
import flow.StateReader;

import com.google.android.material.snackbar.SnackbarContentLayout;

import app.common.UpdateDialog;

import in.wybor.digisignfullscreenbrowser.ui.main.MainActivity;

public final class MainActivityActionHandler implements Function1<Object, Object> {
    /**
     * Selects the branch taken in invoke. Values 0 to 6 each have their own case, and every other
     * value, such as the 7 used by UpdateDialogCoroutine, takes the default branch.
     */
    public final int kind;
    public final MainActivity activity;

    public MainActivityActionHandler(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        MainActivity mainActivity = this.activity;
        // Used only in kind 1, where it drops to 0 when manager.k does not already hold a record
        // for this bar's callback.
        int isNextRecord = 1;
        switch (this.kind) {
            case 0:
                // Kind 0 reads messageState through the given reader and shows any non-null
                // message as a toast.
                String message = StateActions.readState((StateReader) obj, ((MainViewModel) mainActivity.viewModel.t()).messageState).message;
                if (message != null) {
                    Toast.makeText(mainActivity, (CharSequence) message, 1).show();
                }
                MainViewModel mainViewModel = (MainViewModel) mainActivity.viewModel.t();
                // ResetUiStateCoroutine is launched even when the message was null, and it
                // replaces the state with MessageState(null) so a shown message is consumed.
                BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetUiStateCoroutine(mainViewModel, null));
                return o3.i.a;
            case 1:
                // Kind 1 handles both cases: a null message may dismiss the bar already shown, and
                // a non-null message builds, registers and stores a new bar.
                SnackbarState snackbarState = StateActions.readState((StateReader) obj, ((MainViewModel) mainActivity.viewModel.t()).snackbarState);
                String snackbarMessage = snackbarState.message;
                c2.c_2 tree = W3.a_2.a;
                tree.getClass();
                Object[] logArgs = new Object[0];
                c2.c_2.g(logArgs);
                // With no message, only a stored bar whose effective duration is -2 is dismissed
                // through a(3); a bar with any other duration, or no stored bar, is left alone.
                if (snackbarMessage == null) {
                    J1.k_2 shownSnackbar = (J1.k_2) mainActivity.shownSnackbar.getValue();
                    if (shownSnackbar != null) {
                        int shownDuration;
                        if (shownSnackbar.k == -2) {
                            shownDuration = -2;
                        } else {
                            // A duration of -2 is used as is. Otherwise, on API 29 and later k is
                            // passed through D.b_2.b together with field A, and on older releases
                            // k is used directly.
                            if (Build.VERSION.SDK_INT >= 29) {
                                shownDuration = D.b_2.b(shownSnackbar.A, shownSnackbar.k);
                            } else {
                                shownDuration = shownSnackbar.k;
                            }
                        }
                        if (shownDuration == -2) {
                            shownSnackbar.a(3);
                        }
                    }
                } else {
                    if (snackbarMessage != null) {
                        ActivityMainBinding binding = mainActivity.binding;
                        // A null binding throws UninitializedPropertyAccessException naming
                        // "binding", so the following throw null is never reached.
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View view = (CoordinatorLayout) binding.coordinatorLayout;
                        // An indefinite state maps to duration -2, and any other state maps to 0.
                        int duration = snackbarState.indefinite ? -2 : 0;
                        int[] attrs = J1.k_2.B;
                        // Walk up to a CoordinatorLayout or the content frame to host the snackbar
                        ViewGroup parentGroup = null;
                        do {
                            // binding.coordinatorLayout is itself a CoordinatorLayout, so the first iteration
                            // normally ends the walk.
                            if (view instanceof CoordinatorLayout) {
                                parentGroup = (ViewGroup) view;
                                break;
                            }
                            // A FrameLayout that is not the content frame is kept as a fallback
                            // while the walk keeps climbing. Reaching android.R.id.content stops
                            // the walk there.
                            if (view instanceof FrameLayout) {
                                if (view.getId() == android.R.id.content) {
                                    parentGroup = (ViewGroup) view;
                                    break;
                                }
                                parentGroup = (ViewGroup) view;
                            }
                            ViewParent parent = view.getParent();
                            if (parent instanceof View) {
                                view = (View) parent;
                            } else {
                                view = null;
                            }
                        } while (view != null);
                        // Reached only when neither a CoordinatorLayout nor any FrameLayout was
                        // found on the way up.
                        if (parentGroup == null) {
                            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
                        }
                        Context context = parentGroup.getContext();
                        LayoutInflater inflater = LayoutInflater.from(context);
                        // The two attributes listed in J1.k_2.B decide the layout. Only when both
                        // resolve to a resource id other than -1 is the first layout inflated.
                        TypedArray styledAttributes = context.obtainStyledAttributes(attrs);
                        int resourceId = styledAttributes.getResourceId(0, -1);
                        int resourceId2 = styledAttributes.getResourceId(1, -1);
                        // The TypedArray is recycled as soon as both ids have been read, because
                        // the inflation that follows does not need it.
                        styledAttributes.recycle();
                        boolean hasCustomStyles = false;
                        if (resourceId != -1) {
                            if (resourceId2 != -1) {
                                hasCustomStyles = true;
                            }
                        }
                        // attachToRoot is false, so the content is not added to parentGroup here;
                        // parentGroup is passed only for layout parameters.
                        SnackbarContentLayout contentLayout = (SnackbarContentLayout) inflater.inflate(hasCustomStyles ? 2131427415 : 2131427361, parentGroup, false);
                        J1.k_2 snackbar = new J1.k_2(context, parentGroup, contentLayout, contentLayout);
                        ((SnackbarContentLayout) snackbar.i_2.getChildAt(0)).getMessageView().setText((CharSequence) snackbarMessage);
                        snackbar.k = duration;
                        // Computes the timeout the same way as the dismiss path above: -2 passes
                        // through, and any other duration is adjusted on API 29 and later.
                        C2.e manager = C2.e.x();
                        int requestedDuration = snackbar.k;
                        int timeout = -2;
                        if (requestedDuration != -2) {
                            if (Build.VERSION.SDK_INT >= 29) {
                                timeout = D.b_2.b(snackbar.A, requestedDuration);
                            } else {
                                timeout = requestedDuration;
                            }
                        }
                        J1.g_2 managerCallback = snackbar.t;
                        Object lock = manager.h_2;
                        // Every read and write of manager.j and manager.k below happens while
                        // holding manager.h_2.
                        synchronized (lock) {
                            if (manager.y(managerCallback)) {
                                J1.m_2 currentRecord = (J1.m_2) manager.j;
                                currentRecord.b = timeout;
                                ((Handler) manager.i_2).removeCallbacksAndMessages(currentRecord);
                                manager.I((J1.m_2) manager.j);
                            } else {
                                J1.m_2 nextRecord = (J1.m_2) manager.k;
                                // If k already holds a record whose a.get() is this callback, that
                                // record's timeout is updated. Otherwise a new record replaces k.
                                if (nextRecord == null || nextRecord.a.get() != managerCallback) {
                                    isNextRecord = 0;
                                }
                                if (isNextRecord != 0) {
                                    ((J1.m_2) manager.k).b = timeout;
                                } else {
                                    manager.k = new J1.m_2(timeout, managerCallback);
                                }
                                J1.m_2 currentRecord2 = (J1.m_2) manager.j;
                                // When j is null or h(j, 4) returns false, j is cleared and K()
                                // runs.
                                if (currentRecord2 == null || !manager.h(currentRecord2, 4)) {
                                    manager.j = null;
                                    manager.K();
                                }
                            }
                        }
                        // The new bar is stored in shownSnackbar, which is what the no-message
                        // branch reads when it later dismisses an indefinite bar.
                        W_2 currentSnackbar = mainActivity.shownSnackbar;
                        while (true) {
                            Object value = currentSnackbar.getValue();
                            if (currentSnackbar.b(value, snackbar)) {
                                break;
                            }
                        }
                    }
                    // After a non-indefinite message is shown, the state is reset to a default
                    // SnackbarState so it is consumed once. An indefinite state is left as it is.
                    if (!snackbarState.indefinite) {
                        W_2 snackbarStateFlow = ((MainViewModel) mainActivity.viewModel.t()).mutableSnackbarState;
                        while (true) {
                            Object value2 = snackbarStateFlow.getValue();
                            if (snackbarStateFlow.b(value2, new SnackbarState())) {
                                break;
                            }
                        }
                    }
                }
                return o3.i.a;
            case 2:
                // Kind 2: when menuVisible is false the drawer is closed with animation, and when
                // it is true the drawer is opened. In both cases navView's root view is the
                // drawer, and a null root throws IllegalArgumentException.
                if (!((Boolean) StateActions.readState((StateReader) obj, mainActivity.menuVisible)).booleanValue()) {
                    ActivityMainBinding binding2 = mainActivity.binding;
                    if (binding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    DrawerLayout drawerLayout = (DrawerLayout) binding2.drawerLayout;
                    View drawerView = binding2.navView.rootView;
                    if (drawerView != null) {
                        drawerLayout.closeDrawer(drawerView, true);
                    } else {
                        StringBuilder errorMessage = new StringBuilder("No drawer view found with gravity ");
                        errorMessage.append(Integer.toHexString(8388611));
                        throw new IllegalArgumentException(errorMessage.toString());
                    }
                } else {
                    ActivityMainBinding binding3 = mainActivity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    DrawerLayout drawerLayout2 = (DrawerLayout) binding3.drawerLayout;
                    View drawerView2 = binding3.navView.rootView;
                    if (drawerView2 != null) {
                        drawerLayout2.openDrawer(drawerView2);
                    } else {
                        StringBuilder errorMessage2 = new StringBuilder("No drawer view found with gravity ");
                        errorMessage2.append(Integer.toHexString(8388611));
                        throw new IllegalArgumentException(errorMessage2.toString());
                    }
                }
                return o3.i.a;
            case 3:
                // Kind 3 requires a non-null String; checkNotNullParameter throws with the name
                // "url" otherwise. The URL is passed to OpenUrlCoroutine.
                String urlToOpen = (String) obj;
                MainViewModel mainViewModel2 = (MainViewModel) mainActivity.viewModel.t();
                Intrinsics.checkNotNullParameter(urlToOpen, "url");
                BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new OpenUrlCoroutine(mainViewModel2, urlToOpen, null));
                return o3.i.a;
            case 4:
                // Kind 4 is the only branch that returns something other than o3.i.a, namely
                // UpdateDialog.resolveUrl's result. Calling getClass() on urlResolver throws if
                // that field is null.
                String urlToResolve = (String) obj;
                MainViewModel mainViewModel3 = (MainViewModel) mainActivity.viewModel.t();
                Intrinsics.checkNotNullParameter(urlToResolve, "url");
                mainViewModel3.urlResolver.getClass();
                return UpdateDialog.resolveUrl(urlToResolve);
            case 5:
                // Unboxing means a null argument throws NullPointerException before any coroutine
                // is launched.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                MainViewModel mainViewModel4 = (MainViewModel) mainActivity.viewModel.t();
                BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel4), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetBooleanCoroutine(mainViewModel4, booleanValue, null));
                return o3.i.a;
            case 6:
                int intValue = ((Integer) obj).intValue();
                MainViewModel mainViewModel5 = (MainViewModel) mainActivity.viewModel.t();
                BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel5), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetIntCoroutine(mainViewModel5, intValue, null));
                return o3.i.a;
            default:
                // The default branch expects an Integer, which UpdateDialogConfirmListener
                // supplies as the latest version code. It clears the update-dialog state, launches
                // SetIntStateCoroutine with the value and then hides the menu. The two launches
                // are separate coroutines and are not awaited here.
                int selectedValue = ((Integer) obj).intValue();
                MainViewModel mainViewModel6 = (MainViewModel) mainActivity.viewModel.t();
                BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel6), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearDetailsCoroutine(mainViewModel6, null));
                MainViewModel mainViewModel7 = (MainViewModel) mainActivity.viewModel.t();
                BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel7), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetIntStateCoroutine(mainViewModel7, selectedValue, null));
                W_2 menuVisibleFlow = mainActivity.menuVisible;
                // The return inside the loop runs once b accepts Boolean.FALSE for the value just
                // read.
                while (true) {
                    Object value3 = menuVisibleFlow.getValue();
                    ((Boolean) value3).booleanValue();
                    if (menuVisibleFlow.b(value3, Boolean.FALSE)) {
                        return o3.i.a;
                    }
                }
        }
    }
}
