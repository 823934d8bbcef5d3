/*
 * Keeps the hot blog tags fetched from the server and tracks which of them are selected, with an
 * optional cap on the number selected. The refresh methods replace the contents of the tags list,
 * and the select, deselect and query methods index into that list by position. Indices are
 * therefore valid only against the order of the latest refresh. A maxSelectable of 0 means there
 * is no limit.
 */
package com.welrolix.model2;

import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.infrastructure.http.entity.GetAllWelrolixBlogHotTagSend;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 热门标签选择器
 *
 */
public class HotTagSelector implements Serializable {
	private List<BlogTag> tags = new ArrayList<>(); //全部热门标签
	private int maxSelectable = 0;	// 最多可选择多少个
	
	/**
	 * 选择器构造方法，可以设置最多选择多少个
	 * @param maxSelectable 可选个数
	 */
	public HotTagSelector(int maxSelectable) {
		// Negative limits are clamped to 0, which means unlimited; for example, -3 becomes 0.
		this.maxSelectable = maxSelectable < 0 ? 0 : maxSelectable;
	}
	
	/**
	 * 默认构造方法，可选个数无限制
	 */
	public HotTagSelector() {
		this(0);
	}

	/**
	 * 刷新标签，这个刷新将会清空原选择
	 * @throws Exception
	 */
	public List<BlogTag> refreshTags() throws Exception {
		// The list is cleared before fetching, so if fetchHotTags throws, the selector is left
		// with no tags.
		tags.clear();
		tags.addAll(fetchHotTags());
		return tags;
	}

	/**
	 * 刷新标签，这个刷新将会保留原选择
	 * @throws Exception
	 */
	public List<BlogTag> refreshTagsKeepingSelection(List<BlogTag> originSelectedTags) throws Exception {
		// Here the fetch runs before the list is cleared, so a failed request keeps the old tags
		// in place.
		List<BlogTag> newTags = fetchHotTags();
		if (originSelectedTags != null && originSelectedTags.size() > 0) {
			for (BlogTag newTag : newTags) {
				for (BlogTag originSelectedTag : originSelectedTags) {
					// Matching uses BlogTag.equals, and the earlier tag's state is copied as it
					// is, whether true or false; tags that match nothing keep the state they were
					// built with.
					if (newTag.equals(originSelectedTag)) {
						newTag.setSelected(originSelectedTag.isSelected());
					}
				}
			}
		}
		tags.clear();
		tags.addAll(newTags);
		return tags;
	}
	
	private List<BlogTag> fetchHotTags() throws Exception {
		List<BlogTag> result = new ArrayList<>();
		JSONObject jsonObject = HttpHelper.getHotTags(new GetAllWelrolixBlogHotTagSend());
		// A non-zero status throws, with the "value" string as the message.
		if (jsonObject.optInt("status") != 0) { throw new Exception(jsonObject.optString("value")); }
		JSONArray jsonArray = jsonObject.optJSONArray("value");
		if (jsonArray != null && jsonArray.length() > 0) {
			for(int i = 0; i < jsonArray.length(); i++) {
				JSONObject itemJsonObject = jsonArray.optJSONObject(i);
				BlogTag tag = new BlogTag(itemJsonObject.optString("tag_id"), itemJsonObject.optString("tag_name"));
				result.add(tag);
			}
		}
		return result;
	}
	
	/**
	 * 选择或取消选择
	 * @param i 序号
	 * @throws OrderException
	 */
	public void toggleTag(int i) throws OrderException {
		if (isTagSelected(i)) {
			deselectTag(i);
		} else {
			selectTag(i);
		}
	}
	
	/**
	 * 选定指定序号标签
	 * @param i 序号
	 * @throws OrderException
	 */
	public void selectTag(int i) throws OrderException {
		// With no limit, selecting never throws, and selecting an already selected tag changes
		// nothing.
		if (maxSelectable == 0) {
			tags.get(i).setSelected(true);
		} else {
			// The check counts all selected tags, including tag i itself; with a limit of 2 and
			// two tags selected, selecting one of those two still throws.
			if (getSelectedCount() >= maxSelectable) {
				throw new OrderException();
			} else {
				tags.get(i).setSelected(true);
			}
		}
	}
	
	/**
	 * 取消选择指定序号标签
	 * @param i 序号
	 */
	public void deselectTag(int i) {
		tags.get(i).setSelected(false);
	}
	
	/**
	 * 获取已选标签个数
	 */
	public int getSelectedCount() {
		int selectedCount = 0;
		for (BlogTag tag : tags) {
			// Counts by scanning every tag, so the cost grows with the size of the list.
			selectedCount = tag.isSelected() ? selectedCount + 1 : selectedCount;
		}
		return selectedCount;
	}
	
	/**
	 * 获取所有已选标签
	 */
	public List<BlogTag> getSelectedTags() {
		List<BlogTag> result = new ArrayList<BlogTag>();
		for (BlogTag tag : tags) {
			if (tag.isSelected()) {
				result.add(tag);
			}
		}
		return result;
	}
	
	/**
	 * 返回指定序号标签的选择状态
	 */
	public boolean isTagSelected(int i) {
		return tags.get(i).isSelected();
	}
	
	/**
	 * 返回最大可选择标签个数
	 */
	public int getMaxSelectable() {
		return maxSelectable;
	}

}
