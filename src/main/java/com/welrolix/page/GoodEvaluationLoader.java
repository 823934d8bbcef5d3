/*
 * Paged loader for one goods item's evaluations. Each request sends the goods id, the last max id,
 * the page number and the page size. The server's comment array is then turned into OrderCellModel
 * rows, each wrapping a GoodsEvaluation.
 */
package com.welrolix.page;

import com.welrolix.model2.GoodsEvaluation;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.GetGoodEvaluateSend;
import com.welrolix.model.OrderCellModel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

class GoodEvaluationLoader extends com.solravia.android.loader.PagedLoadTask.SimplePageLoader {
	final GoodEvaluationPage owner;

	GoodEvaluationLoader(GoodEvaluationPage page) {
		owner = page;
	}

	@Override
	protected void loadPage(com.solravia.android.loader.PagedLoadTask t, int page, int num, List<Object> items) throws Exception {
		GetGoodEvaluateSend req = new GetGoodEvaluateSend();
		req.goods_id = owner.goodsId;
		// maxId is overwritten further down from each response, so every request after the first
		// sends the max_id the previous one returned.
		req.max_id = owner.maxId;
		req.page = page;
		req.page_num = num;
		JSONObject json = HttpHelper.getGoodEvaluates(req);
		// A nonzero status aborts the page, with the value field as the error message.
		if (json.optInt("status") != 0) {
			throw new Exception(json.optString("value"));
		}
		JSONObject value = json.optJSONObject("value");
		// optInt gives 0 when count is absent, so the total is then zero.
		t.setTotalCount(value.optInt("count"));
		owner.maxId = value.optString("max_id");
		JSONArray comments = value.optJSONArray("comment");
		// A missing or empty comment array adds no rows, but the total and maxId have still been
		// updated.
		if (comments != null && comments.length() > 0) {
			for (int i = 0; i < comments.length(); i++) {
				JSONObject o = comments.optJSONObject(i);
				OrderCellModel model = new OrderCellModel();
				GoodsEvaluation item = new GoodsEvaluation();
				item.id = o.optString("id");
				item.userId = o.optString("user_id");
				item.content = o.optString("content");
				item.date = o.optString("date");
				item.score = o.optInt("star");
				item.nickname = o.optString("username");
				item.avatar = o.optString("head_image");
				item.spec = o.optString("size");
				item.count = o.optInt("num");
				model.data = item;
				items.add(model);
			}
		}
	}
}
