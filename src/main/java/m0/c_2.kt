/*
 * Suspending extension on d_2 that passes the given uri to a.i.
 */
package m0

import android.net.Uri

internal suspend fun d_2.c_2(
    uri: Uri
) {
    a.i(uri)
}
