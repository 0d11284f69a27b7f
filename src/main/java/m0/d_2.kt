package m0

import android.net.Uri
import android.view.InputEvent

/** The receiver of [a_2], [b_2] and [c_2], which hand their calls on to [a]. */
internal class d_2(val a: Calls) {
    internal interface Calls {
        suspend fun c(): Any?
        suspend fun e(uri: Uri, event: InputEvent)
        suspend fun i(uri: Uri)
    }
}
