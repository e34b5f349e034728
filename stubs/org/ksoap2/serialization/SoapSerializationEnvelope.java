// Stands in for the SOAP library's envelope: the request to send and, after a call, the reply body.
package org.ksoap2.serialization;

import java.util.Hashtable;

public class SoapSerializationEnvelope {

    /** Reply body after a call (a {@link SoapObject}). */
    public Object bodyIn;
    /** .NET style: the request element declares its namespace as the default xmlns. */
    public boolean dotNet;

    public final int version;
    public Object bodyOut;
    public final Hashtable<String, Class> mappings = new Hashtable<String, Class>();
    /** Set by {@link MarshalFloat}: float, double and BigDecimal values may be written. */
    public boolean marshalNumbers;

    public SoapSerializationEnvelope(int version) {
        this.version = version;
    }

    public void addMapping(String namespace, String name, Class type) {
        mappings.put(namespace + ":" + name, type);
    }

    public void setOutputSoapObject(Object request) {
        bodyOut = request;
    }
}
