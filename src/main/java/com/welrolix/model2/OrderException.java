/*
 * Checked exception with only the implicit no-argument constructor and no message.
 */
package com.welrolix.model2;

public class OrderException extends Exception {}
