/*
 * Packs nine text values, covering user name, password, version, four device details, device name
 * and a hash key, into a ksoap2 KvmSerializable so they can travel as one complex SOAP element.
 * The serializer asks getPropertyCount for the number of entries, then for each index calls
 * getPropertyInfo for the element name and type and getProperty for the value. When parsing, it
 * calls setProperty with the same index. All four methods share one index scheme, 0 to 8, in field
 * declaration order, so a change to one switch must be made in all of them.
 */
package com.mellavex.models;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

import java.util.Hashtable;

public class Cls_MetaData implements KvmSerializable {

    public String userName;
    public String password;
    public String midVerNumber;
    public String deviceIMEI;
    public String deviceMAC;
    public String deviceModel;
    public String deviceName;
    public String deviceBrand;
    public String hashKey;

    /**
     * An index outside 0 to 8 matches no case and gives null, as does any field that was never
     * assigned.
     */
    @Override
    public Object getProperty(int i) {
        Object returnVal = null;
        switch (i) {
            case 0:
                returnVal = userName;
                break;
            case 1:
                returnVal = password;
                break;
            case 2:
                returnVal = midVerNumber;
                break;
            case 3:
                returnVal = deviceIMEI;
                break;
            case 4:
                returnVal = deviceMAC;
                break;
            case 5:
                returnVal = deviceModel;
                break;
            case 6:
                returnVal = deviceName;
                break;
            case 7:
                returnVal = deviceBrand;
                break;

            case 8:
                returnVal = hashKey;
                break;

        }
        return returnVal;
    }

    /**
     * Must equal the number of cases in each switch; a larger count without a new case yields a
     * null value and an unfilled PropertyInfo for the extra index.
     */
    @Override
    public int getPropertyCount() {
        return 9;
    }

    /**
     * Writes the element name and type for index i into the caller's PropertyInfo; the hashtable
     * is not used. The wire names differ from the field names, for example index 3 is written as
     * Device_IMEI. Renaming a Java field therefore leaves the SOAP element unchanged, while
     * editing a string here changes it.
     */
    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
        switch (i) {


            case 0:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "UserName";
                break;
            case 1:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Password";
                break;
            case 2:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "MID_VerNumber";
                break;
            case 3:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Device_IMEI";
                break;
            case 4:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Device_MAC";
                break;
            case 5:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Device_Model";
                break;
            case 6:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Device_Name";
                break;
            case 7:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "Device_Brand";
                break;
            case 8:
                propertyInfo.type = PropertyInfo.STRING_CLASS;
                propertyInfo.name = "hashKey";
                break;
        }
    }

    /**
     * Casts o directly to String, so any value of another type throws ClassCastException; null is
     * stored as null. An out-of-range index is ignored.
     */
    @Override
    public void setProperty(int i, Object o) {
        switch (i) {
            case 0:
                userName = (String) o;
                break;
            case 1:
                password = (String) o;
                break;
            case 2:
                midVerNumber = (String) o;
                break;
            case 3:
                deviceIMEI = (String) o;
                break;
            case 4:
                deviceMAC = (String) o;
                break;
            case 5:
                deviceModel = (String) o;
                break;
            case 6:
                deviceName = (String) o;
                break;
            case 7:
                deviceBrand = (String) o;
                break;
            case 8:
                hashKey = (String) o;
                break;

        }
    }
}
