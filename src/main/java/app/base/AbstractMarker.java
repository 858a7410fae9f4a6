/*
 * Empty abstract class with no members; it cannot be instantiated directly.
 */
package app.base;

public abstract class AbstractMarker {
}
