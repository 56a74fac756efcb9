/*
 * A mutable box for one ParamsBase item, so the held value can be set or swapped in place. It
 * starts as null.
 */
package app.oaid.task;

public final class ItemHolder<T extends ParamsBase> {
    public T item;
}
