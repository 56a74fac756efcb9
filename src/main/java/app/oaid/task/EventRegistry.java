/*
 * Holds one process-wide Monitor and one shared concurrent map as static fields.
 */
package app.oaid.task;

import java.util.concurrent.ConcurrentHashMap;

public final class EventRegistry {

    public static final Monitor monitor = new Monitor();
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();

}
