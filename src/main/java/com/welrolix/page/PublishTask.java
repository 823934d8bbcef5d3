/*
 * Worker that publishes the given text as a comment on the page's topic and stores the returned
 * comment in uploaded.
 */
package com.welrolix.page;

class PublishTask implements com.solravia.android.loader.WorkTask.Worker {
	final PublishPage owner;
	final String content;

	PublishTask(PublishPage page, String text) {
		owner = page;
		content = text;
	}

	@Override
	public void doWork(com.solravia.android.loader.WorkTask task) {
		try {
			task.notifyStart("正在发布...");
			// An interrupt during this pause ends the publish through notifyFailure.
			Thread.sleep(500);
			owner.uploaded = owner.draft.addComment(1,
					owner.brand.getId(), content);
			task.notifySuccess("发布完成");
		} catch (Exception ex) {
			task.notifyFailure(ex.getMessage());
		}
	}

}
