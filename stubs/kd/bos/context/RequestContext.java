// Stand-in for the platform.
package kd.bos.context;

import java.util.UUID;

public class RequestContext {
    private static final RequestContext CONTEXT = new RequestContext();

    public static RequestContext get() {
        return CONTEXT;
    }

    public static RequestContext getOrCreate() {
        return CONTEXT;
    }

    /**
     * Tenant comes from a JVM property, not the request.
     */
    public String getTenantId() {
        return System.getProperty("tenantid", "default");
    }

    public String getTraceId() {
        return UUID.randomUUID().toString();
    }
}
