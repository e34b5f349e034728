/*
 * Plain mutable holder for a connection's host, port, protocol and path, all kept as strings.
 */
package com.mellavex.models;

public class ConnectionInfo {
    public String host;
    public String port;
    public String protocol;
    public String path;
}
