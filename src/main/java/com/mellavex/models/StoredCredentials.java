/*
 * Java-serializable holder for a login, a password and a token, all strings.
 */
package com.mellavex.models;

import java.io.Serializable;

public class StoredCredentials implements Serializable {
  public String login;
  public String password;
  public String token;
}
