/*
 * Adapts a PreferenceStore to the ValueOps contract for the value under "serial_number". It reads,
 * writes, compares and validates that value, and passes resolution on to a resolver.
 */
package app.oaid.task;

import android.text.TextUtils;

public final class SerialNumberAccessor implements PreferenceStore.ValueOps<String>
{
    public final PreferenceStore preferenceStore;

    public SerialNumberAccessor(PreferenceStore preferenceStore)
    {
        this.preferenceStore = preferenceStore;
    }

    @Override
    public final String get()
    {
        return (String) preferenceStore.getString("serial_number");
    }

    @Override
    public final void set(String s)
    {
        preferenceStore.putString("serial_number", s);
    }

    @Override
    public final boolean isEqual(String s, String s1)
    {
        return StringUtils.areEqual(s, s1);
    }

    @Override
    public final boolean isValid(String s)
    {
        // "unknown" is the placeholder reported when no serial is available
        return !TextUtils.isEmpty(s) && !TextUtils.equals(s, "unknown"); 
    }

    @Override
    public final String resolve(String s, String s1, Resolver resolver)
    {
        // The resolver gets both values plus a new accessor built around the resolver itself, not
        // around this accessor's store.
        return (String)resolver.resolve(s, s1, new SerialNumberAccessor(resolver));
    }
}
