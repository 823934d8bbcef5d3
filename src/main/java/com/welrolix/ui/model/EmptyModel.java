/*
 * Empty type: no fields, constructors or methods beyond those Java supplies.
 */
package com.welrolix.ui.model;


public class EmptyModel {
}
