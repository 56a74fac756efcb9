package holder;

/**
 * Mutable holder whose value stays null until a caller assigns it.
 */
public final class StringHolder {

    public String value;

}
