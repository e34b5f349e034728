/*
 * Holds an integer state, two error strings, a boolean flag and a last-state id, and exposes them
 * to ksoap2 through KvmSerializable's index methods for reading and writing as a SOAP complex
 * type. The constructor sets only state, errMsg and errLog. The flag stays false and lastSTStateId
 * stays null until setProperty assigns them.
 */
package com.mellavex.models;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;

import java.util.Hashtable;

/**
 * Uses the same index scheme as Cls_MetaData with indices 0 to 4. Indices 0 and 3 use PropertyInfo
 * types different from the text fields.
 */
public class Cls_Result implements KvmSerializable {


  public int state;
  public String errLog;
  public String errMsg;
  public boolean forceUpdateStudentState;
  public String lastSTStateId;

  /**
   * Parameters come in the order state, errMsg, errLog, but the property indices place errLog at 1
   * and errMsg at 2.
   */
  public Cls_Result(int state,String errMsg,String errLog) {

  this.state = state;
  this.errMsg = errMsg;
  this.errLog = errLog;
  }

  @Override
  public Object getProperty(int i) {
    // state and the flag are returned autoboxed as Integer and Boolean.
    Object returnvalue = null;
    switch (i) {
      case 0:
        returnvalue = state;
        break;
        case 1:
        returnvalue = errLog;
        break;
      case 2:
        returnvalue = errMsg;
        break;
      case 3:
        returnvalue = forceUpdateStudentState;
        break;
      case 4:
        returnvalue = lastSTStateId;
        break;

    }
    return returnvalue;
  }

  @Override
  public int getPropertyCount() {
    return 5;
  }

  @Override
  public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
    switch (i) {
      case 0:
        propertyInfo.type = PropertyInfo.INTEGER_CLASS;
        propertyInfo.name = "State";
        break;
      case 1:
        propertyInfo.type = PropertyInfo.STRING_CLASS;
        propertyInfo.name = "ErrLog";
        break;
      case 2:
        propertyInfo.type = PropertyInfo.STRING_CLASS;
        propertyInfo.name = "ErrMsg";
        break;
      case 3:
        propertyInfo.type = PropertyInfo.BOOLEAN_CLASS;
        propertyInfo.name = "ForceUpdateStudentState";
        break;
      case 4:
        propertyInfo.type = PropertyInfo.STRING_CLASS;
        propertyInfo.name = "LastSTState_ID";
        break;
    }
  }

  /**
   * Each value is converted from its text form. Index 0 uses Integer.parseInt(String.valueOf(o)),
   * which throws NumberFormatException on text such as "abc" and also on null, because that
   * becomes the text "null". Index 3 is true only for "true" in any case, and throws
   * NullPointerException on null. Text fields store null as the string "null".
   */
  @Override
  public void setProperty(int i, Object o) {
    switch (i) {
      case 0:
        state = Integer.parseInt(String.valueOf(o));
        break;
      case 1:
        errLog = String.valueOf(o);
        break;
      case 2:
        errMsg = String.valueOf(o);
        break;
      case 3:
        forceUpdateStudentState = Boolean.parseBoolean(o.toString());
        break;
      case 4:
        lastSTStateId = String.valueOf(o);
        break;

    }
  }
}
