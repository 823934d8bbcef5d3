/*
 * No fields or methods; an instance carries only its class identity.
 */
package com.welrolix.ui.model;


public class StubModel {
}
