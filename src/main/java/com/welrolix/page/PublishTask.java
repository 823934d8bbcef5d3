package com.welrolix.page;

class PublishTask implements com.solravia.android.d.a_2.b_2 {
	final PublishPage owner;
	final String content;

	PublishTask(PublishPage page, String text) {
		owner = page;
		content = text;
	}

	@Override
	public void a(com.solravia.android.d.a_2 task) {
		try {
			task.a("正在发布...");
			// The sleep can be interrupted; an interrupt is then reported as a failure.
			Thread.sleep(500);
			owner.uploaded = owner.draft.addComment(1,
					owner.brand.getId(), content);
			task.b("发布完成");
		} catch (Exception ex) {
			task.c(ex.getMessage());
		}
	}

}
