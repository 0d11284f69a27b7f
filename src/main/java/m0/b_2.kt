/*
 * Suspending extension on d_2 that passes uri and event to a.e.
 */
package m0

import android.net.Uri
import android.view.InputEvent

internal suspend fun d_2.b_2(
    uri: Uri,
    event: InputEvent
) {
    a.e(uri, event)
}
