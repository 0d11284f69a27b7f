package J1;

import java.lang.ref.WeakReference;

/** The manager's record of one snackbar: its callback and its duration. */
public final class m_2 {
    public final WeakReference<g_2> a;
    public int b;

    public m_2(int duration, g_2 callback) {
        this.a = new WeakReference<>(callback);
        this.b = duration;
    }
}
