// Stands in for the SOAP library's serializable-object interface (an object that lists its own properties).
package org.ksoap2.serialization;

import java.util.Hashtable;

public interface KvmSerializable {

    /** Returns the value of property {@code index}. */
    Object getProperty(int index);

    /** Returns the number of properties. */
    int getPropertyCount();

    /** Fills {@code info.name} and {@code info.type} for property {@code index}. */
    void getPropertyInfo(int index, Hashtable props, PropertyInfo info);

    /** Sets the value of property {@code index}. */
    void setProperty(int index, Object value);
}
