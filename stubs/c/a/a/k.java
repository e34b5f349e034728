// Stands in for the SOAP library's envelope: the request to send and, after a call, the reply body.
package c.a.a;

import java.util.Hashtable;

public class k {

    /** Reply body after a call (a {@link i}). */
    public Object a;
    /** .NET style: the request element declares its namespace as the default xmlns. */
    public boolean p;

    public final int version;
    public Object request;
    public final Hashtable<String, Class> mappings = new Hashtable<String, Class>();
    /** Set by {@link g}: float, double and BigDecimal values may be written. */
    public boolean marshalNumbers;

    public k(int version) {
        this.version = version;
    }

    public void a(String namespace, String name, Class type) {
        mappings.put(namespace + ":" + name, type);
    }

    public void a(Object request) {
        this.request = request;
    }
}
