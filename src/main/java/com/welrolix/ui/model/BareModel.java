/*
 * Class with no fields or methods; instances carry no state at all.
 */
package com.welrolix.ui.model;


public class BareModel {
}
