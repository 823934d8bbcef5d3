/*
 * Has no members of its own; it inherits everything from Object.
 */
package com.welrolix.ui.model;


public class PlainModel {
}
