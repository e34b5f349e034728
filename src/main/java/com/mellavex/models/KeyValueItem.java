/*
 * Pairs a name with a value of any type; the isArray and isOutput flags start false and are set
 * after construction.
 */
package com.mellavex.models;

public class KeyValueItem {
  public String name;
  public Object value;

  public boolean isArray = false;
  public boolean isOutput = false;

  public KeyValueItem(String name, Object value){
    this.name= name;
    this.value=value;
  }
}
