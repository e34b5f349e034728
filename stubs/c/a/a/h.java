// Stands in for the SOAP library's property info: a name, a type and a value.
package c.a.a;

public class h {

    public static final Class b = String.class;
    public static final Class c = Integer.class;
    public static final Class e = Boolean.class;

    /** Property name. */
    public String h;
    /** Property type. */
    public Object l = b;
    /** Property value. */
    public Object value;

    public void a(String name) {
        h = name;
    }

    public void b(Object value) {
        this.value = value;
    }

    public void a(Class type) {
        l = type;
    }
}
