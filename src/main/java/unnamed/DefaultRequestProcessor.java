/*
 * A RequestProcessor subtype that adds no methods of its own.
 */
package unnamed;

public interface DefaultRequestProcessor extends RequestProcessor {
}
