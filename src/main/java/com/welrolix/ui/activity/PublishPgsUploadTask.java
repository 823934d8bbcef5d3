/*
 * Uploads the activity's cover image, then sends the store fields and the returned cover URL
 * through HttpHelper.addPgs. The activity is passed as both of the last two arguments. The six
 * store strings are captured at construction, so later edits to the form do not change what this
 * task sends.
 */
package com.welrolix.ui.activity;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.view.LoadingDialog;

import java.io.File;

class PublishPgsUploadTask implements Runnable {
    final PublishPgsActivity activity;
    final String storeName;
    final String storeAddress;
    final String storePhone;
    final String storeCategory;
    final String storeDescription;
    final String storeImage;

    PublishPgsUploadTask(PublishPgsActivity activity, String storeName, String storeAddress, String storePhone, String storeCategory, String storeDescription, String storeImage) {
        this.activity = activity;
        this.storeName = storeName;
        this.storeAddress = storeAddress;
        this.storePhone = storePhone;
        this.storeCategory = storeCategory;
        this.storeDescription = storeDescription;
        this.storeImage = storeImage;
    }

    @Override
    public void run() {
        try {
            // addPgs is reached only if this upload returns without throwing.
            String coverImage = HttpHelper.uploadImage(new File(activity.coverImage.getPath()), ".jpg", "pgs");
            HttpHelper.getInstance().addPgs(storeName, storeAddress, storePhone, storeCategory, storeDescription, storeImage, coverImage, activity, activity);
        } catch (Exception e) {
            // On any exception the progress dialog closes and a failure dialog carrying this
            // task's callback is shown.
            activity.progressDialog.dismiss();
            new LoadingDialog(activity, null, "店铺图片上传失败...", null, new PublishPgsUploadFailCallback(this), false, true, true).show();
        }
    }
}
