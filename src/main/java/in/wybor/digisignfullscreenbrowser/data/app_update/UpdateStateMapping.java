/*
 * Maps each UpdateState ordinal to a switch case number from 1 to 4; a slot left at 0 matches no
 * case, which is what happens when a constant is missing and its NoSuchFieldError is caught.
 */
package in.wybor.digisignfullscreenbrowser.data.app_update;

public abstract class UpdateStateMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[UpdateState.values().length];
        try {
            mapping[UpdateState.IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UpdateState.DOWNLOADING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UpdateState.INSTALLING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UpdateState.FINISHED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
