/*
 * Composes a result post as an ordered list of text, image and video items, and saves it as a
 * draft or publishes it. A title fragment and a detail-list fragment share one container, and only
 * one of them is shown at a time. The field position holds the index the list last reported, and
 * new items go in at position + 1. Edits arrive from three sources: onActivityResult for the
 * reorder screen and the image crop screen, bus events for picked media and text edits, and click
 * handlers. Saving and publishing run an upload task on a new thread while a loading dialog is
 * shown.
 */
package com.welrolix.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.model2.NoteItem;
import com.welrolix.ui.bean.ResultDetailItemBean;
import com.welrolix.ui.fragment.EditResultDetailFragment;
import com.welrolix.ui.fragment.EditResultTitleFragment;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.ui.view.ResultDetailItemView;
import com.welrolix.util.ToastUtil;
import com.solravia.android.extends_ui.multi_media_picker.MediaItem;
import com.solravia.android.extends_ui.multi_media_picker.MultiMediaPickerActivity;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.core.util.NumberFormatter;

import java.util.ArrayList;

public class PublishResultActivity extends BaseActivity implements EditResultTitleFragment.TitleListener, ResultDetailItemView.OnItemRefreshListener {
    @Bind(R.id.backFL)  FrameLayout backFL;
    @Bind(R.id.contentSortTV)   TextView contentSortTV;
    @Bind(R.id.saveToDraft) TextView saveToDraft;
    @Bind(R.id.publishTV)   TextView publishTV;
    @Bind(R.id.container)   LinearLayout container;

    /**
     * Set only through onItemRefresh, and reset to 0 when the list falls back to just its head
     * item. Every insert, replace and remove in this class indexes from it.
     */
    private int position;
    private EditResultDetailFragment listFragment;
    private EditResultTitleFragment titleFragment;
    /**
     * Updated by onTitleChanged and pushed to both fragments whenever content is added or the list
     * empties. Save and publish refuse to run while it is empty.
     */
    String resultTitle;
    /**
     * The initial values of pgsId and resultId are replaced in onCreate by intent extras, which
     * become null when those extras are absent.
     */
    String pgsId = "100079";
    String resultId = "0";
    LoadingDialog progressDialog;
    private ArrayList<ResultDetailItemBean> resultDetails;
    private boolean hasDraft;

    /**
     * Matched against ReceiveDataEvent.requestCode in onContentEvent. The two reserved codes are
     * never compared in this class.
     */
    public static final int ACTION_ADD_TEXT = 100 ;
    public static final int ACTION_RESERVED_101 = 101 ;
    public static final int ACTION_RESERVED_103 = 103 ;
    public static final int ACTION_EDIT_TEXT = 104 ;
    public static final int ACTION_DELETE_ITEM = 105 ;
    public static final int ACTION_CLEAR_ITEM = 106 ;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_result);
        ButterKnife.bind(this);  //引入ButterKnife
        // Intent extras are read after binding and before the fragments are built, because both
        // fragments' arguments use them.
        resultTitle = getIntent().getStringExtra("result_title");
        resultId = getIntent().getStringExtra("result_id");
        pgsId = getIntent().getStringExtra("pgs_id");
        hasDraft = getIntent().getBooleanExtra("is_has_draft",false);
        resultDetails = (ArrayList<ResultDetailItemBean>) getIntent().getSerializableExtra("result_detail");

        // 添加Fragment
        titleFragment = new EditResultTitleFragment();
        // Both fragments get is_gone_search = true and the current title. Only the list fragment
        // receives the existing detail items.
        Bundle titleBD = new Bundle();
        titleBD.putBoolean("is_gone_search" , true);
        titleBD.putString("result_title" , resultTitle);
        titleFragment.setArguments(titleBD);

        listFragment = new EditResultDetailFragment();
        Bundle contentBD = new Bundle();
        contentBD.putBoolean("is_gone_search" , true);
        contentBD.putString("result_title" , resultTitle);
        contentBD.putSerializable("result_detail" , resultDetails);
        listFragment.setArguments(contentBD);

        // Both fragments are added once to the same container and later swapped with hide/show
        // rather than replace, so each keeps its state. With a draft the list opens first, because
        // there is already content to show.
        if (hasDraft){
            // 已有草稿时不显示头标题
            getSupportFragmentManager().beginTransaction().add(R.id.container ,titleFragment).add(R.id.container ,listFragment).hide(titleFragment).show(listFragment).commit();
        }else {
            // Without a draft only the title fragment is visible. It stays that way until the
            // first item is added.
            getSupportFragmentManager().beginTransaction().add(R.id.container ,titleFragment).add(R.id.container ,listFragment).show(titleFragment).hide(listFragment).commit();
        }
    }

    /**
     * Handles only RESULT_OK. Code 900 comes back from the reorder screen started by
     * contentSortTV, and 1000 from the image crop screen started by onMediaPicked.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK){
            if (requestCode == 900){
                // The reorder screen receives the items without the head entry. So the list is
                // cleared, a new type "1" head item is put back at index 0, and the returned items
                // are appended. Example: head plus A, B, C is sent as A, B, C and may come back as
                // C, A, B. The list becomes head, C, A, B, renumbered 0 to 3.
                ArrayList<ResultDetailItemBean> details = (ArrayList<ResultDetailItemBean>) data.getSerializableExtra("result_detail");
                ResultDetailItemBean fristItem = new ResultDetailItemBean();
                fristItem.setPosition(0);
                fristItem.setType("1");
                ArrayList<ResultDetailItemBean> datas = listFragment.getItems();
                datas.clear();
                datas.add(fristItem);
                datas.addAll(details);
                for (int i = 0; i < datas.size(); i++) {
                    datas.get(i).setPosition(i);
                }
                listFragment.update(datas);
                // After the rebuild the list scrolls back to the last reported position.
                listFragment.getListView().setSelection(position);
                listFragment.notifyLoadMoreFinish(true);
            }
            if (requestCode == 1000){
                //结果是图片
                MediaItem item = (MediaItem) data.getSerializableExtra("image");
                ResultDetailItemBean content = new ResultDetailItemBean();
                content.setPosition(position + 1);
                content.setType("2");
                content.setIs_from_drag(false);
                content.setImage_url(item.getPath());
                listFragment.addItem(content ,position + 1);
                listFragment.setTitle(resultTitle);
                titleFragment.setTitle(resultTitle);
                getSupportFragmentManager().beginTransaction().hide(titleFragment).show(listFragment).commit();
            }
        }

    }

    /**
     *  图片或视频的选择结果（2 为视频，1 为图片）
     */
    @Subscribe(mode = 0) public void onMediaPicked(MultiMediaPickerActivity.PickResultEvent result) {
        // Only the first picked item is used. A video (type 2) is inserted right away as a type
        // "3" item. An image (type 1) first goes to the crop screen and is inserted when request
        // 1000 returns.
        if (result.type == 2) {
            MediaItem item = result.items.get(0);
            ResultDetailItemBean content = new ResultDetailItemBean();
            content.setPosition(position + 1);
            content.setType("3");
            content.setIs_from_drag(false);
            content.setVideo_url(item.getPath());
            listFragment.addItem(content ,position + 1);
            listFragment.setTitle(resultTitle);
            titleFragment.setTitle(resultTitle);
            getSupportFragmentManager().beginTransaction().hide(titleFragment).show(listFragment).commit();
        } else if (result.type == 1) {
            MediaItem item = result.items.get(0) ;
            startActivityForResult(new Intent(PublishResultActivity.this, CropResultPicActivity.class).putExtra("image", item), 1000);
        }
    }

    /**
     * 编辑内容的事件监听
     */
    @Subscribe(mode = 0) public void onContentEvent(ReceiveDataEvent event) {
        // The NoteItem is used only to test whether the edited text is empty in the
        // ACTION_EDIT_TEXT branch.
        NoteItem item = new NoteItem();
        String text = event.data.getString("content");
        item.setText(text);
        item.setType(1);
        /**
         * 添加文字内容
         */
        if (event.requestCode == ACTION_ADD_TEXT){
            ResultDetailItemBean content = new ResultDetailItemBean();
            content.setPosition(position + 1);
            content.setType("1");
            content.setText(event.data.getString("content"));
            content.setIs_from_drag(false);
            listFragment.addItem(content  ,position + 1);
            listFragment.setTitle(resultTitle);
            titleFragment.setTitle(resultTitle);
            getSupportFragmentManager().beginTransaction().hide(titleFragment).show(listFragment).commit();
        }else if (event.requestCode == ACTION_EDIT_TEXT){
            // Saving an edit with empty text deletes the item rather than storing a blank entry.
            if (NumberFormatter.isEmpty(item.getText())){
                // 结果为空的时候，直接删除
                listFragment.removeItem(position);
                // A size of 1 means only the head item is left. The title fragment is shown again
                // and position goes back to 0, so the next insert lands at index 1.
                if(listFragment.getItems().size() == 1){
                    // 只有一条的时候，说明没有内容，Title在listview中显示
                    listFragment.setTitle(resultTitle);
                    titleFragment.setTitle(resultTitle);
                    getSupportFragmentManager().beginTransaction().show(titleFragment).hide(listFragment).commit();
                    position = 0;
                }
            }else {
                // Non-empty edited text replaces the item at position in place, so the item count
                // does not change.
                ResultDetailItemBean content = new ResultDetailItemBean();
                content.setPosition(position + 1);
                content.setType("1");
                content.setIs_from_drag(false);
                content.setText(event.data.getString("content"));
                listFragment.replaceItem(position,content);
            }
        }
        /**
         * 删除文字内容：点击"确定"时
         */
        if (event.requestCode == ACTION_DELETE_ITEM){
            if (event.data.getBoolean("delete")){
                listFragment.removeItem(position);
                if(listFragment.getItems().size() == 1){
                    // 只有一条的时候，说明没有内容，Title在listview中显示
                    listFragment.setTitle(resultTitle);
                    titleFragment.setTitle(resultTitle);
                    getSupportFragmentManager().beginTransaction().show(titleFragment).hide(listFragment).commit();
                    position = 0;
                }
            }
        }
        /**
         * 编辑内容为空的时候，点击"删除"时
         */
        if (event.requestCode == ACTION_CLEAR_ITEM){
            if (event.data.getBoolean("delete")){
                listFragment.removeItem(position);
                if(listFragment.getItems().size() == 1){
                    // 只有一条的时候，说明没有内容，Title在listview中显示
                    listFragment.setTitle(resultTitle);
                    titleFragment.setTitle(resultTitle);
                    getSupportFragmentManager().beginTransaction().show(titleFragment).hide(listFragment).commit();
                    position = 0;
                }
            }
        }
    }

    /**
     * "删除"或者"添加"引起的position
     */
    @Override public void onItemRefresh(int position) {
        this.position = position;
    }

    /**
     * Title内容的设置
     *
     * @param title
     */
    @Override public void onTitleChanged(String title) {
        resultTitle = title;
    }

    @OnClick({R.id.backFL, R.id.contentSortTV ,R.id.saveToDraft ,R.id.publishTV})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.backFL:
                onBackPressed();
                break;
            case R.id.contentSortTV:
                // Works on a copy so that dropping the head item does not change the fragment's
                // own list. Example: head, A, B sends A, B to the reorder screen; head alone or an
                // empty list shows the "no content yet" toast.
                ArrayList<ResultDetailItemBean> datas = new ArrayList<>();
                datas.addAll(listFragment.getItems());
                if (datas.size() > 0){
                    datas.remove(0);
                    if (datas.size() == 0){
                        ToastUtil.getInstance().showShort("您还没有添加内容");
                    }else {
                        startActivityForResult(new Intent(PublishResultActivity.this  ,DragActivity.class).putExtra("result_detail" ,datas) ,900);
                    }
                }else {
                    ToastUtil.getInstance().showShort("您还没有添加内容");
                }
                break;
            case R.id.saveToDraft:
                // Fewer than 2 items means at most the head item, so there is nothing to save. The
                // content check runs before the title check, so an empty post reports missing
                // content first.
                if (listFragment.getItems().size() < 2){
                    ToastUtil.getInstance().showShort("您还没有添加内容");
                    return;
                }
                if (TextUtils.isEmpty(resultTitle)){
                    ToastUtil.getInstance().showShort("标题不能为空");
                    return;
                }
                ArrayList<ResultDetailItemBean> datas3 = listFragment.getItems();
                // The dialog is created with a callback bound to this activity. The upload task
                // then runs on a new thread with the fragment's current item list, keeping network
                // work off the UI thread.
                progressDialog = new LoadingDialog(this, null,
                        "正在保存...", null, new PublishResultDialogCallback(PublishResultActivity.this) , false, true, false);
                progressDialog.show();
                new Thread(new PublishResultUploadTask(this ,datas3)).start();
                break;
            case R.id.publishTV:
                if (listFragment.getItems().size() < 2){
                    ToastUtil.getInstance().showShort("您还没有添加内容");
                    return;
                }
                if (TextUtils.isEmpty(resultTitle)){
                    ToastUtil.getInstance().showShort("标题不能为空");
                    return;
                }
                ArrayList<ResultDetailItemBean> datas2 = listFragment.getItems();
                // Same checks and flow as saving, but with a different dialog callback class and
                // the PublishMediaUploadTask upload task.
                progressDialog = new LoadingDialog(this, null,
                        "正在发表...", null, new PublishResultDialogNoopCallback(PublishResultActivity.this) , false, true, false);
                progressDialog.show();
                new Thread(new PublishMediaUploadTask(this ,datas2)).start();
                break;
        }
    }

}
