/*
 * Java-serializable holder for four strings: label, code, note and content.
 */
package com.mellavex.models;

import java.io.Serializable;

public class StoredProfile implements Serializable{
  public String label;
  public String code;
  public String note;
  public String content;
}
