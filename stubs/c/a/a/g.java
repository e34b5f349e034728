// Stands in for the SOAP library's number marshaller: lets float, double and BigDecimal values be written as text.
package c.a.a;

public class g {

    public void a(k envelope) {
        envelope.marshalNumbers = true;
    }
}
