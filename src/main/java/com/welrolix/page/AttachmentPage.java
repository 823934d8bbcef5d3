/*
 * Page holding a single File, rendered by LicenseView through getConsumerType.
 */
package com.welrolix.page;

import com.welrolix.ui.view.LicenseView;
import com.solravia.android.extends_ui.item.ItemConsumer;

import java.io.File;

public class AttachmentPage extends BasePage {
    public File file;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return LicenseView.class;
    }
}
