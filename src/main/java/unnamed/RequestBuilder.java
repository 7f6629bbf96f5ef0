/*
 * Collects appConstructor and appName alongside the config and source given at construction. build
 * passes both values to BuilderChecks.requireSet before creating the BuiltRequest.
 */
package unnamed;

public final class RequestBuilder {
    public Long appConstructor;
    public String appName;
    public final RequestConfig config;
    public final RequestSource source;

    public RequestBuilder(RequestConfig config, RequestSource source) {
        this.config = config;
        this.source = source;
    }

    public final BuiltRequest build() {
        BuilderChecks.requireSet(Long.class, this.appConstructor);
        BuilderChecks.requireSet(String.class, this.appName);
        return new BuiltRequest(this.config, this.source, this.appConstructor, this.appName);
    }
}
