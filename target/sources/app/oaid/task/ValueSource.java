package app.oaid.task;

import java.util.List;

/**
 * Source of numeric values exposed as a count plus name and value lists.
 */
public interface ValueSource
{

    public abstract int getCount();

    public abstract List<String> getNames();

    public abstract List<Number> getValues();
}
