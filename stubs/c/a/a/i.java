// Stands in for the SOAP library's object: a named element holding an ordered list of properties.
package c.a.a;

import java.util.ArrayList;
import java.util.List;

public class i {

    public final String namespace;
    public final String name;
    public final List<h> properties = new ArrayList<h>();

    public i() {
        this("", "");
    }

    public i(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public void a(h property) {
        properties.add(property);
    }

    /** Adds a nested object as a property named after the object. */
    public void a(i nested) {
        b(nested.name, nested);
    }

    public void b(String name, Object value) {
        h property = new h();
        property.a(name);
        property.b(value);
        property.l = value == null ? Object.class : value.getClass();
        properties.add(property);
    }

    public Object a(int index) {
        return properties.get(index).value;
    }

    public Object c(String name) {
        for (h property : properties) {
            if (name.equals(property.h)) {
                return property.value;
            }
        }
        throw new RuntimeException("illegal property: " + name);
    }

    public String d(String name) {
        Object value = c(name);
        return value == null ? null : value.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (h property : properties) {
            sb.append(property.h).append('=').append(property.value).append("; ");
        }
        return sb.append('}').toString();
    }
}
