/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.mellavex.examapp;

class PlaceholderHolder {
}
