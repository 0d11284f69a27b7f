package D;

import android.view.accessibility.AccessibilityManager;

public final class b_2 {
    /** The duration that the accessibility settings recommend for content of icons or text. */
    public static int b(AccessibilityManager accessibilityManager, int duration) {
        return accessibilityManager.getRecommendedTimeoutMillis(duration,
                AccessibilityManager.FLAG_CONTENT_ICONS | AccessibilityManager.FLAG_CONTENT_TEXT);
    }
}
