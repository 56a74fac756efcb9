package app.util2;

import java.util.regex.Pattern;

public final class StringUtils {
    public static boolean isEmpty(String string) {
        return null == string || string.length() <= 0;
    }

    private final static Pattern emailer = Pattern
            .compile("([\t\r\n])+");

    /**
     * Same formula as String.hashCode().
     */
    public static int hashOf(String value) {
        int h = 0;
        if (value.length() > 0) {
            char[] val = value.toCharArray();

            for (int i = 0; i < val.length; i++) {
                h = 31 * h + val[i];
            }
        }
        return h;
    }

}
