/*
 * Declares no members; instances hold nothing beyond what Object provides.
 */
package com.welrolix.ui.model;


public class BlankModel {
}
