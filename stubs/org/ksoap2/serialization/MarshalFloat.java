// Stands in for the SOAP library's number marshaller: lets float, double and BigDecimal values be written as text.
package org.ksoap2.serialization;

public class MarshalFloat {

    public void register(SoapSerializationEnvelope envelope) {
        envelope.marshalNumbers = true;
    }
}
