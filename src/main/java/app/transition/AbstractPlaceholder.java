/*
 * Empty abstract class with no members; it can be subclassed but not instantiated.
 */
package app.transition;

public abstract class AbstractPlaceholder {
}
