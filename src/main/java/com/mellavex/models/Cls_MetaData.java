package com.mellavex.models;

import c.a.a.h;

import java.util.Hashtable;

/**
 * Each field has a fixed index from 0 to 8. The getter, the setter and the property-name method
 * below must use the same index for the same field.
 */
public class Cls_MetaData implements c.a.a.e {

    public String userName;
    public String password;
    public String midVerNumber;
    public String deviceIMEI;
    public String deviceMAC;
    public String deviceModel;
    public String deviceName;
    public String deviceBrand;
    public String hashKey;

    @Override
    public Object a(int i) {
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

    @Override
    public int a() {
        // Must equal the number of indices in the switches. Adding a field means raising this and
        // adding a case to all three methods.
        return 9;
    }

    @Override
    public void a(int i, Hashtable hashtable, h propertyInfo) {
        switch (i) {


            case 0:
                propertyInfo.l = h.b;
                propertyInfo.h = "UserName";
                break;
            case 1:
                propertyInfo.l = h.b;
                propertyInfo.h = "Password";
                break;
            case 2:
                propertyInfo.l = h.b;
                propertyInfo.h = "MID_VerNumber";
                break;
            case 3:
                propertyInfo.l = h.b;
                propertyInfo.h = "Device_IMEI";
                break;
            case 4:
                propertyInfo.l = h.b;
                propertyInfo.h = "Device_MAC";
                break;
            case 5:
                propertyInfo.l = h.b;
                propertyInfo.h = "Device_Model";
                break;
            case 6:
                propertyInfo.l = h.b;
                propertyInfo.h = "Device_Name";
                break;
            case 7:
                propertyInfo.l = h.b;
                propertyInfo.h = "Device_Brand";
                break;
            case 8:
                propertyInfo.l = h.b;
                propertyInfo.h = "hashKey";
                break;
        }
    }

    @Override
    public void a(int i, Object o) {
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
