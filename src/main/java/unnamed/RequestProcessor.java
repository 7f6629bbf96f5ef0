/*
 * Contract in which canProcess tells whether process should handle a request and its params.
 */
package unnamed;

public interface RequestProcessor {
    boolean canProcess(RequestSpec request, RequestParams params);

    FutureResult process(RequestSpec request, RequestParams params);
}
