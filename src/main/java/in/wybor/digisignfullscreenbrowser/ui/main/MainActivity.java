/*
 * Runs the full-screen main screen. It sets up edge-to-edge system bars for the running API level,
 * inflates the layout, checks that each required view exists and wraps them in bindings, keeps the
 * screen on and lets hidden system bars come back only by swipe. It registers a connection
 * listener with ConnectionMonitor, which onDestroy removes, and starts a UI subscription coroutine
 * in the lifecycle scope. The menuVisible flow is the shared state: it is restored from the saved
 * bundle, changed by the back, enter and menu keys, and saved again in onSaveInstanceState. Each
 * flow update uses a compareAndSet loop, so a change made between reading and writing is retried,
 * not lost.
 */
package in.wybor.digisignfullscreenbrowser.ui.main;

import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LifecycleOwnerKt;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import common.NavigationViewBinding;
import common.ViewModelLazy;

import compat.CompatHelper;

import contentbinding.MainContentBinding;

import core.EdgeToEdgeImpl;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import databinding.ActivityMainBinding;

import drawer.DrawerStateListener;

import edgetoedge.EdgeToEdgeApi26;
import edgetoedge.EdgeToEdgeApi28;
import edgetoedge.EdgeToEdgeApi29;
import edgetoedge.EdgeToEdgeApi30;
import edgetoedge.EdgeToEdgeBase;
import edgetoedge.EdgeToEdgeDefaults;
import edgetoedge.SystemBarDefaults;
import edgetoedge.SystemBarStyle;

import flow.StateFlowImpl;
import flow.StateFlowKt;

import kotlin.jvm.functions.Function1;

import in.wybor.digisignfullscreenbrowser.R;

import androidx.core.view.WindowInsetsControllerCompat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import listeners.ConnectionAvailableMonitorListener;
import listeners.WindowInsetsListener;

import app.main.ui.MainActivityCallback;
import app.main.ui.MainActivityProvider;
import app.main.ui.MainViewModel;
import app.main.ui.UiSubscription;

import views.ViewFinder;

public final class MainActivity extends AppCompatActivity {
    /**
     * Set only after every required view has been found; reads go through an
     * uninitialised-property check.
     */
    public ActivityMainBinding binding;
    /**
     * Assigned near the end of onCreate; onDestroy throws if it is still null.
     */
    public ConnectionAvailableMonitorListener connectionAvailableMonitorListener;
    /**
     * Created lazily by ViewModelLazy from three MainActivityProvider instances bound to this
     * activity.
     */
    public final ViewModelLazy viewModel;
    /**
     * Whether the menu is shown; starts false and keeps its value across recreation through the
     * SHOW_MENU bundle key.
     */
    public final StateFlowImpl menuVisible = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    /**
     * The snackbar shown last; null until the first one is shown.
     */
    public final StateFlowImpl shownSnackbar = StateFlowKt.MutableStateFlow(null);
    /**
     * Update flags, both starting false.
     */
    public final StateFlowImpl updateAvailable = StateFlowKt.MutableStateFlow(Boolean.FALSE);
    public final StateFlowImpl updateInProgress = StateFlowKt.MutableStateFlow(Boolean.FALSE);

    public MainActivity() {
        this.viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(MainViewModel.class), new MainActivityProvider(this, 1), new MainActivityProvider(this, 0), new MainActivityProvider(this, 2));
    }

    /**
     * Edge-to-edge setup runs before super.onCreate, then the menu state is restored and the view
     * tree built; any missing view aborts with a NullPointerException naming its resource ID.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Function1 darkModeDetector = SystemBarDefaults.darkModeDetector;
        // The status bar uses colour 0, which is fully transparent, for both scrims, while the
        // navigation bar gets the default light and dark scrim colours.
        SystemBarStyle statusBarStyle = new SystemBarStyle(0, 0, darkModeDetector);
        int lightScrim = EdgeToEdgeDefaults.lightScrim;
        int darkScrim = EdgeToEdgeDefaults.darkScrim;
        SystemBarStyle navigationBarStyle = new SystemBarStyle(lightScrim, darkScrim, darkModeDetector);
        View decorView = getWindow().getDecorView();
        Intrinsics.checkNotNullExpressionValue(decorView, "window.decorView");
        Resources resources = decorView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "view.resources");
        // Dark mode is evaluated separately for each bar, both times from the decor view's
        // resources.
        boolean statusBarIsDark = ((Boolean) darkModeDetector.invoke(resources)).booleanValue();
        Resources resources2 = decorView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources2, "view.resources");
        boolean navigationBarIsDark = ((Boolean) darkModeDetector.invoke(resources2)).booleanValue();
        // Pick the edge-to-edge implementation matching the API level
        int sdkInt = Build.VERSION.SDK_INT;
        EdgeToEdgeImpl edgeToEdge;
        // Checks run from the newest level down, so the first match wins: SDK 29 gets the Api29
        // version, SDK 27 the Api26 one, and anything below 26 the base one.
        if (sdkInt >= 30) {
            edgeToEdge = new EdgeToEdgeApi30();
        } else if (sdkInt >= 29) {
            edgeToEdge = new EdgeToEdgeApi29();
        } else if (sdkInt >= 28) {
            edgeToEdge = new EdgeToEdgeApi28();
        } else if (sdkInt >= 26) {
            edgeToEdge = new EdgeToEdgeApi26();
        } else {
            edgeToEdge = new EdgeToEdgeBase();
        }
        Window window = getWindow();
        Intrinsics.checkNotNullExpressionValue(window, "window");
        // setUp applies the styles and dark flags, then adjustWindow acts on the window; both run
        // before super.onCreate.
        edgeToEdge.setUp(statusBarStyle, navigationBarStyle, window, decorView, statusBarIsDark, navigationBarIsDark);
        Window window2 = getWindow();
        Intrinsics.checkNotNullExpressionValue(window2, "window");
        edgeToEdge.adjustWindow(window2);
        super.onCreate(savedInstanceState);
        // Only a recreated activity restores the menu, and a bundle without SHOW_MENU yields
        // false; on a fresh start menuVisible stays false. The loop retries until the bundle's
        // value is written.
        if (savedInstanceState != null) {
            StateFlowImpl stateFlowImpl = this.menuVisible;
            Object value;
            do {
                value = stateFlowImpl.getValue();
                ((Boolean) value).getClass();
            } while (!stateFlowImpl.compareAndSet(value, Boolean.valueOf(savedInstanceState.getBoolean("SHOW_MENU", false))));
        }
        // Inflated without a parent; the root itself is the DrawerLayout later set as the content
        // view.
        View inflate = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // missingId tracks the ID being looked up among the root's and navigation view's children,
        // so the final throw names whichever one was null.
        int missingId = R.id.coordinator_layout;
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewFinder.findChildViewById(inflate, R.id.coordinator_layout);
        if (coordinatorLayout != null) {
            // The root is cast to DrawerLayout only after coordinator_layout was found inside it.
            DrawerLayout drawerLayout = (DrawerLayout) inflate;
            missingId = R.id.main_content;
            View mainContent = ViewFinder.findChildViewById(inflate, R.id.main_content);
            if (mainContent != null) {
                // Content children are searched inside mainContent, so their failing ID is tracked
                // separately and resolved through mainContent's resources.
                int missingContentId = R.id.loading_indicator;
                // loading_indicator is only checked for presence; it is not kept in the binding.
                if (((LinearLayout) ViewFinder.findChildViewById(mainContent, R.id.loading_indicator)) != null) {
                    FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(mainContent, R.id.loading_image);
                    if (frameLayout != null) {
                        ImageView imageView = (ImageView) ViewFinder.findChildViewById(mainContent, R.id.loading_image_view);
                        if (imageView != null) {
                            LinearProgressIndicator linearProgressIndicator = (LinearProgressIndicator) ViewFinder.findChildViewById(mainContent, R.id.loading_progress);
                            if (linearProgressIndicator != null) {
                                LinearProgressIndicator linearProgressIndicator2 = (LinearProgressIndicator) ViewFinder.findChildViewById(mainContent, R.id.loading_progress_indeterminate);
                                if (linearProgressIndicator2 != null) {
                                    // main_content itself serves as the ViewSwitcher.
                                    ViewSwitcher viewSwitcher = (ViewSwitcher) mainContent;
                                    TextView textView = (TextView) ViewFinder.findChildViewById(mainContent, R.id.loading_progress_text);
                                    if (textView != null) {
                                        TextView textView2 = (TextView) ViewFinder.findChildViewById(mainContent, R.id.loading_text);
                                        if (textView2 != null) {
                                            WebView webView = (WebView) ViewFinder.findChildViewById(mainContent, R.id.loading_web_view);
                                            if (webView != null) {
                                                // MainContentBinding receives seven views;
                                                // loading_image is checked above but not passed in.
                                                MainContentBinding contentBinding = new MainContentBinding(imageView, linearProgressIndicator, linearProgressIndicator2, viewSwitcher, textView, textView2, webView);
                                                missingId = R.id.nav_view;
                                                // From here missingId again tracks lookups in the
                                                // root and the navigation view.
                                                View navView = ViewFinder.findChildViewById(inflate, R.id.nav_view);
                                                if (navView != null) {
                                                    missingId = R.id.nav_button_manage_displays;
                                                    Button button = (Button) ViewFinder.findChildViewById(navView, R.id.nav_button_manage_displays);
                                                    if (button != null) {
                                                        missingId = R.id.nav_button_reload;
                                                        Button button2 = (Button) ViewFinder.findChildViewById(navView, R.id.nav_button_reload);
                                                        if (button2 != null) {
                                                            missingId = R.id.nav_button_reset_display_id;
                                                            MaterialButton materialButton = (MaterialButton) ViewFinder.findChildViewById(navView, R.id.nav_button_reset_display_id);
                                                            if (materialButton != null) {
                                                                missingId = R.id.nav_button_settings;
                                                                MaterialButton materialButton2 = (MaterialButton) ViewFinder.findChildViewById(navView, R.id.nav_button_settings);
                                                                if (materialButton2 != null) {
                                                                    missingId = R.id.nav_button_sign_in;
                                                                    MaterialButton materialButton3 = (MaterialButton) ViewFinder.findChildViewById(navView, R.id.nav_button_sign_in);
                                                                    if (materialButton3 != null) {
                                                                        missingId = R.id.nav_button_sign_in_spinner;
                                                                        CheckBox checkBox = (CheckBox) ViewFinder.findChildViewById(navView, R.id.nav_button_sign_in_spinner);
                                                                        if (checkBox != null) {
                                                                            missingId = R.id.nav_name_and_display_id;
                                                                            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(navView, R.id.nav_name_and_display_id);
                                                                            if (linearLayout != null) {
                                                                                missingId = R.id.nav_text_display_id;
                                                                                TextView textView3 = (TextView) ViewFinder.findChildViewById(navView, R.id.nav_text_display_id);
                                                                                if (textView3 != null) {
                                                                                    missingId = R.id.nav_text_display_name;
                                                                                    TextView textView4 = (TextView) ViewFinder.findChildViewById(navView, R.id.nav_text_display_name);
                                                                                    if (textView4 != null) {
                                                                                        // The navigation binding is filled field by field,
                                                                                        // with the NavigationView as its root.
                                                                                        NavigationViewBinding navigationBinding = new NavigationViewBinding();
                                                                                        NavigationView navigationView = (NavigationView) navView;
                                                                                        navigationBinding.rootView = navigationView;
                                                                                        navigationBinding.navButtonManageDisplays = button;
                                                                                        navigationBinding.navButtonReload = button2;
                                                                                        navigationBinding.navButtonResetDisplayId = materialButton;
                                                                                        navigationBinding.navButtonSettings = materialButton2;
                                                                                        navigationBinding.navButtonSignIn = materialButton3;
                                                                                        navigationBinding.navButtonSignInSpinner = checkBox;
                                                                                        navigationBinding.navNameAndDisplayId = linearLayout;
                                                                                        navigationBinding.navTextDisplayId = textView3;
                                                                                        navigationBinding.navTextDisplayName = textView4;
                                                                                        // The DrawerLayout is passed twice, as the binding
                                                                                        // root and as its drawer layout.
                                                                                        this.binding = new ActivityMainBinding(drawerLayout, coordinatorLayout, drawerLayout, contentBinding, navigationBinding);
                                                                                        setContentView(drawerLayout);
                                                                                        Window window4 = getWindow();
                                                                                        if (window4 != null) {
                                                                                            // Keep the screen on
                                                                                            window4.addFlags(128);
                                                                                        }
                                                                                        Window window5 = getWindow();
                                                                                        View decorView3 = window5.getDecorView();
                                                                                        WindowInsetsControllerCompat insetsController = new WindowInsetsControllerCompat(window5, decorView3);
                                                                                        // Once hidden, system bars reappear only transiently
                                                                                        // when the user swipes from an edge.
                                                                                        insetsController.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                                                                                        // Insets are handed to WindowInsetsListener, which
                                                                                        // gets this activity and the controller configured
                                                                                        // just above.
                                                                                        window5.getDecorView().setOnApplyWindowInsetsListener(new WindowInsetsListener(this, insetsController));
                                                                                        ActivityMainBinding mainBinding = this.binding;
                                                                                        // binding was assigned a few lines up, so this check
                                                                                        // passes here.
                                                                                        if (mainBinding == null) {
                                                                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        ((DrawerLayout) mainBinding.drawerLayout).addDrawerListener(new DrawerStateListener(this, 1));
                                                                                        // The listener wraps a MainActivityCallback and is
                                                                                        // registered with ConnectionMonitor; onDestroy
                                                                                        // removes it so the monitor stops holding this
                                                                                        // activity.
                                                                                        this.connectionAvailableMonitorListener = new ConnectionAvailableMonitorListener(this, new MainActivityCallback(this, 0));
                                                                                        ConnectionMonitor.addListener(this.connectionAvailableMonitorListener);
                                                                                        // The UI subscription runs in the lifecycle scope,
                                                                                        // so it is cancelled when the activity's lifecycle
                                                                                        // is destroyed; it starts with the default start
                                                                                        // mode.
                                                                                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UiSubscription(this, null));
                                                                                        return;
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // A missing navigation child is named through
                                                    // navView's resources; missingId was set just before
                                                    // its lookup, for example nav_button_reload if that
                                                    // button is null.
                                                    throw new NullPointerException("Missing required view with ID: ".concat(navView.getResources().getResourceName(missingId)));
                                                }
                                                // Reached when nav_view itself is missing.
                                                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
                                            }
                                            // Reached only when loading_web_view was null; the
                                            // else branches below likewise record whichever
                                            // content view was missing, for example loading_text
                                            // when its TextView is absent.
                                            missingContentId = R.id.loading_web_view;
                                        } else {
                                            missingContentId = R.id.loading_text;
                                        }
                                    } else {
                                        missingContentId = R.id.loading_progress_text;
                                    }
                                } else {
                                    missingContentId = R.id.loading_progress_indeterminate;
                                }
                            } else {
                                missingContentId = R.id.loading_progress;
                            }
                        } else {
                            missingContentId = R.id.loading_image_view;
                        }
                    } else {
                        missingContentId = R.id.loading_image;
                    }
                }
                // If loading_indicator itself is missing, missingContentId still holds its initial
                // value and names it.
                throw new NullPointerException("Missing required view with ID: ".concat(mainContent.getResources().getResourceName(missingContentId)));
            }
        }
        // Reached when coordinator_layout or main_content is missing; missingId holds whichever
        // one.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    /**
     * super.onDestroy runs only after the listener is removed; if onCreate never got as far as
     * creating the listener, this throws instead.
     */
    @Override
    public final void onDestroy() {
        ConnectionAvailableMonitorListener listener = this.connectionAvailableMonitorListener;
        if (listener != null) {
            ConnectionMonitor.removeListener(listener);
            super.onDestroy();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("connectionAvailableMonitorListener");
            throw null;
        }
    }

    // Back (4) hides the menu, enter (66) shows it, menu (82) toggles it
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // true means the key is consumed; only keys passed to super take its result instead.
        boolean onKeyDown = true;
        StateFlowImpl stateFlowImpl = this.menuVisible;
        if (keyCode != 4) {
            if (keyCode != 66) {
                // Any key other than back, enter and menu goes to the default handling.
                if (keyCode != 82) {
                    onKeyDown = super.onKeyDown(keyCode, event);
                } else {
                    // The toggle is a compareAndSet loop, so if the value changes between read and
                    // write the toggle is retried on the fresh value instead of overwriting it;
                    // menu is always consumed.
                    Object value;
                    do {
                        value = stateFlowImpl.getValue();
                    } while (!stateFlowImpl.compareAndSet(value, Boolean.valueOf(!((Boolean) value).booleanValue())));
                }
            } else if (!((Boolean) stateFlowImpl.getValue()).booleanValue()) {
                // Enter with the menu hidden sets it to true and is consumed.
                Object value2;
                do {
                    value2 = stateFlowImpl.getValue();
                    ((Boolean) value2).booleanValue();
                } while (!stateFlowImpl.compareAndSet(value2, Boolean.TRUE));
            } else {
                // Enter while the menu is already shown is not handled here and passes to the
                // default handling.
                onKeyDown = super.onKeyDown(keyCode, event);
            }
            return onKeyDown;
        }
        // Back first closes a shown menu and is consumed; with the menu hidden it falls through to
        // the default handling.
        if (((Boolean) stateFlowImpl.getValue()).booleanValue()) {
            Object value3;
            do {
                value3 = stateFlowImpl.getValue();
                ((Boolean) value3).booleanValue();
            } while (!stateFlowImpl.compareAndSet(value3, Boolean.FALSE));
        } else {
            onKeyDown = super.onKeyDown(keyCode, event);
        }
        return onKeyDown;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        Intrinsics.checkNotNullParameter(outState, "outState");
        // Saved under the same SHOW_MENU key that onCreate reads on recreation.
        outState.putBoolean("SHOW_MENU", ((Boolean) this.menuVisible.getValue()).booleanValue());
        super.onSaveInstanceState(outState);
    }
}
