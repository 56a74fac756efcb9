/*
 * Mutable holder that tasks share to pass a container dialog and a ready flag.
 */
package app.container;

public final class ContainerHolder {
  public boolean ready = false;
  public ContainerDialog container;
}
