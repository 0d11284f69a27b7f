/*
 * A plain holder with mutable fields and no constructor; whoever creates it must set the fields
 * before a binder such as WebSettingsBinder writes to them.
 */
package common;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.navigation.NavigationView;

/** The views of the side menu (nav_view). */
public final class NavigationViewBinding {
    public NavigationView rootView;
    public Button navButtonManageDisplays;
    public Button navButtonReload;
    public MaterialButton navButtonResetDisplayId;
    public MaterialButton navButtonSettings;
    /**
     * WebSettingsBinder writes the saved address here.
     */
    public MaterialButton navButtonSignIn;
    /**
     * Checked when auto reload is on.
     */
    public CheckBox navButtonSignInSpinner;
    public LinearLayout navNameAndDisplayId;
    /**
     * Shows the formatted reload interval.
     */
    public TextView navTextDisplayId;
    public TextView navTextDisplayName;
}
