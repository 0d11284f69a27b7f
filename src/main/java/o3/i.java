package o3;

import kotlin.Unit;

/** The Unit value under the name the decompiled files read it by. */
public final class i {
    public static final Unit a = Unit.INSTANCE;
}
