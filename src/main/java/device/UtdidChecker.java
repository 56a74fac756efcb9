/*
 * Accepts a value only if it is a String or null.
 */
package device;

public final class UtdidChecker implements RequestCache.Checker<Object, Boolean> {

    @Override
    public final Boolean check(Object parameter) {
        return parameter instanceof String || parameter == null;
    }
}
