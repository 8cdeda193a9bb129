/*
 * Empty abstract base type; it declares no members or behaviour.
 */
package nu.cynolix.common;

public abstract class BaseModule {
}
