// Stands in for the SOAP library's serializable-object interface (an object that lists its own properties).
package c.a.a;

import java.util.Hashtable;

public interface e {

    /** Returns the value of property {@code index}. */
    Object a(int index);

    /** Returns the number of properties. */
    int a();

    /** Fills {@code info.h} (name) and {@code info.l} (type) for property {@code index}. */
    void a(int index, Hashtable props, h info);

    /** Sets the value of property {@code index}. */
    void a(int index, Object value);
}
