package com.mellavex.models;

import c.a.a.h;

import java.util.Hashtable;

/**
 * Uses the same index scheme as Cls_MetaData with indices 0 to 4. Indices 0 and 3 use h values
 * different from the text fields.
 */
public class Cls_Result implements c.a.a.e {


  public int state;
  public String errLog;
  public String errMsg;
  public boolean forceUpdateStudentState;
  public String lastSTStateId;

  /**
   * forceUpdateStudentState starts false and lastSTStateId starts null.
   */
  public Cls_Result(int state,String errMsg,String errLog) {

  this.state = state;
  this.errMsg = errMsg;
  this.errLog = errLog;
  }

  @Override
  public Object a(int i) {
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
  public int a() {
    return 5;
  }

  @Override
  public void a(int i, Hashtable hashtable, h propertyInfo) {
    switch (i) {
      case 0:
        propertyInfo.l = h.c;
        propertyInfo.h = "State";
        break;
      case 1:
        propertyInfo.l = h.b;
        propertyInfo.h = "ErrLog";
        break;
      case 2:
        propertyInfo.l = h.b;
        propertyInfo.h = "ErrMsg";
        break;
      case 3:
        propertyInfo.l = h.e;
        propertyInfo.h = "ForceUpdateStudentState";
        break;
      case 4:
        propertyInfo.l = h.b;
        propertyInfo.h = "LastSTState_ID";
        break;
    }
  }

  @Override
  public void a(int i, Object o) {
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
