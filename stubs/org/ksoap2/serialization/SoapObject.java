// Stands in for the SOAP library's object: a named element holding an ordered list of properties.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

public class SoapObject {

    public final String namespace;
    public final String name;
    public final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

    public SoapObject() {
        this("", "");
    }

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public void addProperty(PropertyInfo property) {
        properties.add(property);
    }

    /** Adds a nested object as a property named after the object. */
    public void addSoapObject(SoapObject nested) {
        addProperty(nested.name, nested);
    }

    public void addProperty(String name, Object value) {
        PropertyInfo property = new PropertyInfo();
        property.setName(name);
        property.setValue(value);
        property.type = value == null ? Object.class : value.getClass();
        properties.add(property);
    }

    public Object getProperty(int index) {
        return properties.get(index).value;
    }

    public Object getProperty(String name) {
        for (PropertyInfo property : properties) {
            if (name.equals(property.name)) {
                return property.value;
            }
        }
        throw new RuntimeException("illegal property: " + name);
    }

    public String getPropertyAsString(String name) {
        Object value = getProperty(name);
        return value == null ? null : value.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (PropertyInfo property : properties) {
            sb.append(property.name).append('=').append(property.value).append("; ");
        }
        return sb.append('}').toString();
    }
}
