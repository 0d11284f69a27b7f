package C2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import J1.g_2;
import J1.m_2;

/**
 * Shows one snackbar at a time. j is the current record and k the next; i_2 times out the
 * current one on the main thread. Records change only under the lock h_2.
 */
public final class e {
    private static e instance;
    public final Object h_2 = new Object();
    public final Handler i_2 = new Handler(Looper.getMainLooper(), message -> {
        timedOut((m_2) message.obj);
        return true;
    });
    public m_2 j;
    public m_2 k;

    public static synchronized e x() {
        if (instance == null) {
            instance = new e();
        }
        return instance;
    }

    public boolean y(g_2 callback) {
        return this.j != null && this.j.a.get() == callback;
    }

    /** Schedules the record's timeout: none for -2, 1500 ms for -1, 2750 ms for 0, else its own. */
    public void I(m_2 record) {
        if (record.b == -2) {
            return;
        }
        int millis = record.b > 0 ? record.b : record.b == -1 ? 1500 : 2750;
        this.i_2.removeCallbacksAndMessages(record);
        this.i_2.sendMessageDelayed(Message.obtain(this.i_2, 0, record), millis);
    }

    /** Dismisses the record's snackbar; false when that snackbar is gone. */
    public boolean h(m_2 record, int event) {
        g_2 callback = record.a.get();
        if (callback == null) {
            return false;
        }
        this.i_2.removeCallbacksAndMessages(record);
        callback.dismiss(event);
        return true;
    }

    /** Makes the next record current and shows its snackbar. */
    public void K() {
        if (this.k == null) {
            return;
        }
        this.j = this.k;
        this.k = null;
        g_2 callback = this.j.a.get();
        if (callback != null) {
            callback.show();
        } else {
            this.j = null;
        }
    }

    private void timedOut(m_2 record) {
        synchronized (this.h_2) {
            if (this.j == record || this.k == record) {
                h(record, 2);
            }
        }
    }
}
