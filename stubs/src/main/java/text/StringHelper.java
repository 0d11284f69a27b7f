package text;

/** Stand-in (stubs/) for a string helper of Firebase's libraries. */
public final class StringHelper {
    public static String buildString(StringBuilder builder, String middle, String end) {
        return builder.append(middle).append(end).toString();
    }
}
