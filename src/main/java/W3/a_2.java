package W3;

import c2.c_2;

/** The log's instance, which the code null-checks before logging. */
public final class a_2 {
    public static final c_2 a = new c_2();
}
