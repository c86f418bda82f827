/*
 * Single-method function type mapping a P parameter to a T result.
 */
package app.json.reader;

public interface ActionChain<T, P> {
    public T apply(P param);
}
