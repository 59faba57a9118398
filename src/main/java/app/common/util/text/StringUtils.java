package app.common.util.text;

/**
 * String helpers.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /**
     * Joins the parts in order, with nothing between them.
     */
    public static String concat(String... parts) {
        // A null part is appended as the text null, as StringBuilder does.
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
