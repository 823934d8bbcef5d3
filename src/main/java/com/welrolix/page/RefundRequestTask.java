/*
 * Worker that submits a refund on page.repository with the given amount, the reason and the page's
 * picked files. It reports start and success, or failure with the exception's message.
 */
package com.welrolix.page;

import com.solravia.android.loader.WorkTask;

class RefundRequestTask implements WorkTask.Worker {
    final PhotoPickerPage page;
    final double amount;
    final String reason;

    RefundRequestTask(PhotoPickerPage outer, double amount, String reason) {
        page = outer;
        this.amount = amount;
        this.reason = reason;
    }

    @Override
    public void doWork(WorkTask task) {
        try {
            task.notifyStart("正在申请...");
            page.repository.applyRefund(amount, reason, page.files);
            task.notifySuccess("申请成功");
        } catch (Exception e) {
            task.notifyFailure(e.getMessage());
        }
    }
}
