/*
 * Declares an empty public class with no fields, constructors or methods.
 */
package com.garrorix.wifi86.jedi.account.api;

public class ApiPlaceholder {

}
