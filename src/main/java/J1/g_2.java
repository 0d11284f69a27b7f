package J1;

/** What the snackbar manager asks of a snackbar. */
public interface g_2 {
    void show();

    void dismiss(int event);
}
