/*
 * Common abstract base for the item models in this package; it adds nothing to BasePage.
 */
package com.welrolix.model;

import com.welrolix.page.BasePage;

public abstract class BaseItem extends BasePage {
}
