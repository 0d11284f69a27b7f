/*
 * An immutable holder: the constructor sets each view once. BrowserController.showMessage writes a
 * title into text and a message into progressText, then returns viewSwitcher to the loading view.
 */
package contentbinding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/** The views of the main content (main_content): the loading view and the web view. */
public final class MainContentBinding {
    public final ImageView imageView;
    public final LinearProgressIndicator progress;
    public final LinearProgressIndicator progressIndeterminate;
    /**
     * showMessage calls showPrevious only when the current child is not loading_address_view, so a
     * message never switches away from the loading view.
     */
    public final ViewSwitcher viewSwitcher;
    public final TextView progressText;
    public final TextView text;
    public final WebView webView;

    public MainContentBinding(ImageView imageView, LinearProgressIndicator progress,
                              LinearProgressIndicator progressIndeterminate, ViewSwitcher viewSwitcher,
                              TextView progressText, TextView text, WebView webView) {
        this.imageView = imageView;
        this.progress = progress;
        this.progressIndeterminate = progressIndeterminate;
        this.viewSwitcher = viewSwitcher;
        this.progressText = progressText;
        this.text = text;
        this.webView = webView;
    }
}
