/*
 * Page model for RealPeopleConfirmView holding a source image file and the file that receives the
 * result.
 */
package com.welrolix.page;

import com.welrolix.ui.view.RealPeopleConfirmView;
import com.solravia.android.extends_ui.item.ItemConsumer;

import java.io.File;

public class ImageCropModel extends BasePage {
    public File sourceFile;
    public File resultFile;

    @Override
    public Class<? extends ItemConsumer> getConsumerType() {
        return RealPeopleConfirmView.class;
    }
}
