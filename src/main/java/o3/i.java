package o3;

import kotlin.Unit;

/** The Unit value, as the Java files read it. */
public final class i {
    public static final Unit a = Unit.INSTANCE;
}
