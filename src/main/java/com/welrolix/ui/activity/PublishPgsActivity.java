/*
 * Screen for creating a new witness event (见证): the user enters a title, three dates, a shop, a
 * cover picture and an introduction. Each date row opens a DatePicker dialog, and the chosen date
 * is written into the year/month/day fields through setStartDate, setEndDate or setUpEndDate. The
 * shop and the raw pictures arrive as bus events, and the first picked picture goes through
 * CropPicActivity before onActivityResult sets coverImage. publish validates every input on the UI
 * thread, shows progressDialog and starts PublishPgsUploadTask on a new thread.
 * handlePublishResult then dismisses the dialog and either navigates away or shows the server's
 * message.
 */
package com.welrolix.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrolix.R;
import com.welrolix.model2.Shop;
import com.welrolix.net.ResponseCallbacks.ErrorListener;
import com.welrolix.net.ResponseCallbacks.ResponseListener;
import com.welrolix.net.NetworkError;
import com.welrolix.ui.view.LoadingDialog;
import com.welrolix.util.RoundedCornersTransformation;
import com.welrolix.util.ScreenUtils;
import com.welrolix.util.ToastUtil;
import com.solravia.android.extends_ui.DimenUtils;
import com.solravia.android.extends_ui.controls.TableGridAdapter;
import com.solravia.android.extends_ui.controls.TableGridAdapter.OnItemClickListener;
import com.solravia.android.extends_ui.dialog.ContentDialog.Builder;
import com.solravia.android.extends_ui.dialog.Dialogs;
import com.solravia.android.extends_ui.activity.ActivityLauncher;
import com.solravia.android.extends_ui.multi_media_picker.MediaItem;
import com.solravia.android.extends_ui.multi_media_picker.MultiMediaPickerActivity;
import com.solravia.android.extends_ui.helper.LengthWatcher;
import com.solravia.android.ulfybus.Subscribe;
import com.solravia.core.util.NumberFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class PublishPgsActivity extends BaseActivity implements ErrorListener, ResponseListener, OnItemClickListener{

    @Bind(R.id.nameET)
    EditText nameET;
    @Bind(R.id.startDateTV)
    TextView startDateTV;
    @Bind(R.id.startDateLL)
    LinearLayout startDateLL;
    @Bind(R.id.endDateTV)
    TextView endDateTV;
    @Bind(R.id.endDateLL)
    LinearLayout endDateLL;
    @Bind(R.id.choseShopTV)
    TextView choseShopTV;
    @Bind(R.id.choseShopLL)
    LinearLayout choseShopLL;
    @Bind(R.id.detailsET)
    EditText detailsET;
    @Bind(R.id.wordCountTV)
    TextView wordCountTV;
    @Bind(R.id.upEndDateTV)
    TextView upEndDateTV;
    @Bind(R.id.upEndDateLL)
    LinearLayout upEndDateLL;
    @Bind(R.id.pic_layout)
    TableLayout picLayout;

    @Bind(R.id.image)
    ImageView image;
    //选了图片后，从选图页面传来的数据
    List<MediaItem> pictures = new ArrayList<>();
    //选了封面图，新建的图片
    MediaItem coverImage;

    /**
     * Chosen dates are kept as Calendar-style fields, so months are zero-based. A day of 0, the
     * int default, means that date was never set, and publish rejects the input while any of the
     * three days is 0.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;
    private int upEndYear;
    private int upEndMonth;
    private int upEndDay;
    /**
     * Stays null until a shop is passed in the intent or picked through PickShopActivity, and
     * publish refuses to continue while it is null.
     */
    private Shop shop;
    LoadingDialog progressDialog;
    /**
     * Both values come from the launching intent. Only when both are non-empty is a preset shop
     * built, and shopName is then stored as that shop's area.
     */
    private String shopId;
    private String shopName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_pgs);
        ButterKnife.bind(this);
        if (getActionBar() != null) {
            getActionBar().show();
        }
        setTitle("发起见证");

        shopId = getIntent().getStringExtra("shop_id");
        shopName = getIntent().getStringExtra("shop_name");
        // A preset shop is shown as already chosen, and choseShopLL is made unclickable, so taps
        // on that row are ignored.
        if (!TextUtils.isEmpty(shopId) && !TextUtils.isEmpty(shopName)) {//如果传入了shop
            shop = new Shop();
            shop.setShopId(shopId);
            shop.setArea(shopName);
            choseShopTV.setText(shop.getArea());
            choseShopTV.setTextColor(Color.parseColor("#333333"));
            choseShopLL.setClickable(false);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED);
        setRightGreenText("创建");
        setRightGreenTextClickListener(new PublishPgsSubmitListener(this));
        // The banner is the full screen width and 0.4 of that width tall; for example, a 1080 px
        // wide screen gives 432 px. The crop height in onPicturesPicked and the Glide override use
        // the same ratio.
        image.setLayoutParams(new RelativeLayout.LayoutParams(ScreenUtils.getScreenWidth(), (int) (ScreenUtils.getScreenWidth() * 0.4)));
        //选择封面图片的表格
        picGrid = new TableGridAdapter(picLayout, true, 3, 1, 1);
        picGrid.setColor(DimenUtils.dpToPx(2.5f));
        picGrid.setOnItemClickListener(this);
        picGrid.setViewProvider(new PublishPgsPictureAdapter(this));

        new LengthWatcher(new PublishPgsWordCountListener(this), detailsET);
        // One dialog instance is created here and reused: publish shows it and handlePublishResult
        // dismisses it.
        progressDialog = new LoadingDialog(this, null, "创建中...", null, new PublishPgsDialogNoopCallback(this), false, true, false);

    }

    /**获取shop的消息**/
    @Subscribe(mode = 0)
    public void onShopPicked(ReceiveDataEvent event){
        // 12113 is the request code that the choseShopLL branch of onClick passes when it launches
        // PickShopActivity, so only that picker's result is accepted. The Bundle must carry a Shop
        // under "shop", or getArea fails on null.
        if(event.requestCode == 12113){
            this.shop = (Shop) event.data.getSerializable("shop");
                choseShopTV.setText(shop.getArea());
            choseShopTV.setTextColor(Color.parseColor("#333333"));//设置颜色

        }
    }
    /**发布：校验输入后，在后台线程中创建见证**/
    public void publish(){
        //校验标题
        String title = nameET.getText().toString();
        // The length counts the chars of the raw text, spaces included, and the range is
        // inclusive: a title of 4 or 12 chars passes, while 3 or 13 is rejected.
        if(title.length()<4||title.length()>12){
            ToastUtil.getInstance().showShort("见证标题应为4-12字之间");
            return;
        }
        //校验开始时间
        if(startDay == 0){
            ToastUtil.getInstance().showShort("请选择活动开始时间");
            return;
        }
        //校验结束时间
        if(endDay == 0){
            ToastUtil.getInstance().showShort("请选择活动结束时间");
            return;
        }
        //校验报名截止时间
        if(upEndDay == 0){
            ToastUtil.getInstance().showShort("请选择报名截止时间");
            return;
        }
        //判断是否有选择的农场
        if(shop == null){
            ToastUtil.getInstance().showShort("请选择见证农场");
            return;
        }

        //校验图片
        if(coverImage == null){
            ToastUtil.getInstance().showShort("请选择封面图");
            return;
        }
        //校验主题介绍文字
        String theme = detailsET.getText().toString();
        // Only emptiness is checked, so whitespace-only text still passes TextUtils.isEmpty.
        if(TextUtils.isEmpty(theme)){
            ToastUtil.getInstance().showShort("请填写活动介绍");
            return;
        }

        //判断报名截止时间是否合法
        Calendar startDateCalendar = Calendar.getInstance();
        // Calendar.getInstance starts at the current instant, so the three calendars keep nearly
        // the same clock time and differ only in the date fields set here. Comparing their
        // milliseconds therefore compares the dates.
        startDateCalendar.set(Calendar.YEAR,startYear);
        startDateCalendar.set(Calendar.MONTH,startMonth);
        startDateCalendar.set(Calendar.DAY_OF_MONTH,startDay);
        Calendar endDateCalendar = Calendar.getInstance();
        endDateCalendar.set(Calendar.YEAR,endYear);
        endDateCalendar.set(Calendar.MONTH,endMonth);
        endDateCalendar.set(Calendar.DAY_OF_MONTH,endDay);
        Calendar upEndDateCalendar = Calendar.getInstance();
        upEndDateCalendar.set(Calendar.YEAR,upEndYear);
        upEndDateCalendar.set(Calendar.MONTH,upEndMonth);
        upEndDateCalendar.set(Calendar.DAY_OF_MONTH,upEndDay);
        // The registration deadline must fall strictly before the start day. With the pickers'
        // defaults (deadline today, start tomorrow) this check passes, but a deadline on the start
        // day itself is rejected by >=.
        if(upEndDateCalendar.getTime().getTime()>=startDateCalendar.getTime().getTime()){
            ToastUtil.getInstance().showShort("报名截止时间应该在活动开始时间之前");
            return;
        }

        // Start may equal end, which gives a one-day event; only a start after the end is refused.
        if(startDateCalendar.getTime().getTime() > endDateCalendar.getTime().getTime()){
            ToastUtil.getInstance().showShort("活动开始时间不能晚于活动结束时间");
            return;
        }


        //报名截止时间
        String upEndDataString = String.format("%s-%s-%s 23:59:00",
                NumberFormatter.padZero(upEndYear,4), NumberFormatter.padZero(upEndMonth + 1,2),NumberFormatter.padZero(upEndDay, 2));
        //开始时间
        String startDateString = String.format("%s-%s-%s 00:00:00",
                NumberFormatter.padZero(startYear,4), NumberFormatter.padZero(startMonth + 1,2),NumberFormatter.padZero(startDay, 2));
        // Calendar months are zero-based, hence month + 1. The start is sent as the beginning of
        // its day, and the end and the deadline as 23:59:00, so each range covers whole days.
        String endDateString = String.format("%s-%s-%s 23:59:00",
                NumberFormatter.padZero(endYear,4), NumberFormatter.padZero(endMonth + 1,2),NumberFormatter.padZero(endDay, 2));
        String linkedFarmId = shop.getShopId();
        String theText = detailsET.getText().toString();
        // The dialog is shown before the thread starts. The task receives the validated strings,
        // the shop id and the introduction text.
        progressDialog.show();
        new Thread(new PublishPgsUploadTask(this,title,upEndDataString,startDateString,endDateString,linkedFarmId,theText)).start();

    }

    @OnClick({R.id.startDateLL, R.id.endDateLL, R.id.upEndDateLL, R.id.choseShopLL})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.startDateLL://活动开始时间
                showStartDatePicker();
                break;
            case R.id.endDateLL://活动结束时间
                showEndDatePicker();
                break;
            case R.id.upEndDateLL://报名截止时间
                showUpEndDatePicker();
                break;
            // 12113 ties this launch to onShopPicked, and the current shop, which may be null, is
            // passed along in the bundle.
            case R.id.choseShopLL:
                //跳转到页面选择shop
                Bundle bundle = new Bundle();
                bundle.putSerializable("shop", shop);
                ActivityLauncher.startActivity(PickShopActivity.class, 12113, bundle);

                break;
        }
    }
    TableGridAdapter picGrid;
    @Override
    public void onItemClick(TableLayout tableLayout, ViewGroup viewGroup, View view, int position, int rowIndex, int columnIndex) {
        // Either branch opens the multi-media picker with searchType 1 and maxCount 1, and its
        // PickResultEvent is handled by onPicturesPicked.
        if(pictures.size()==0){
            Bundle bundle = new Bundle();
            bundle.putInt("searchType",1);
            bundle.putInt("maxCount",1);
            ActivityLauncher.startActivity(MultiMediaPickerActivity.class,-1,bundle);

        }else {
            Bundle bundle = new Bundle();
            bundle.putInt("searchType",1);
            bundle.putInt("maxCount",1);
            ActivityLauncher.startActivity(MultiMediaPickerActivity.class,-1,bundle);
        }

    }


    private void showStartDatePicker() {
        DatePicker datePicker = new DatePicker(this);
        datePicker.setBackgroundColor(Color.WHITE);
        datePicker.setCalendarViewShown(false);

        // Tomorrow is both the default and the minimum, so an event cannot start today.
        // setStartDate runs before the dialog appears, so just opening the dialog records tomorrow
        // as the start, even if the user changes nothing.
        Calendar today = Calendar.getInstance();
        today.add(Calendar.DATE, 1);
        setStartDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));
        datePicker.setMinDate(today.getTime().getTime());
        datePicker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE), new PublishPgsDateChangedListener(this));

        Builder builder = new Builder();
        builder.setContentView(datePicker);
        builder.setContentGravity(Gravity.CENTER);
        Dialogs.show(builder);
    }

    private void showEndDatePicker() {
        DatePicker datePicker1 = new DatePicker(this);
        datePicker1.setBackgroundColor(Color.WHITE);
        datePicker1.setCalendarViewShown(false);

        // As with the start picker, tomorrow is both the minimum and the value that is stored at
        // once.
        Calendar today = Calendar.getInstance();
        today.add(Calendar.DATE, 1);
        setEndDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));
        datePicker1.setMinDate(today.getTime().getTime());
        datePicker1.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE), new PublishPgsSecondDateChangedListener(this));

        Builder builder = new Builder();
        builder.setContentView(datePicker1);
        builder.setContentGravity(Gravity.CENTER);
        Dialogs.show(builder);
    }

    private void showUpEndDatePicker() {
        DatePicker datePicker = new DatePicker(this);
        datePicker.setBackgroundColor(Color.WHITE);
        datePicker.setCalendarViewShown(false);

        Calendar today = Calendar.getInstance();
        // The deadline defaults to today and is stored immediately. The minimum is one second
        // before now, which keeps today selectable.
        setUpEndDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));
        datePicker.setMinDate(System.currentTimeMillis() - 1000);
        datePicker.init(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE), new PublishPgsThirdDateChangedListener(this));

        Builder builder = new Builder();
        builder.setContentView(datePicker);
        builder.setContentGravity(Gravity.CENTER);
        Dialogs.show(builder);
    }

    /**
     * Stores the date and shows it as year-month-day, with the month shifted up from zero-based.
     * It also switches the text to the filled-in color #333333. showStartDatePicker calls it for
     * the default value.
     */
    final void setStartDate(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
        startDateTV.setText(String.format("%s-%s-%s", NumberFormatter.padZero(year,4), NumberFormatter.padZero(month + 1,2), NumberFormatter.padZero(day, 2)));
        startDateTV.setTextColor(Color.parseColor("#333333"));

    }

    /**
     * Same as setStartDate, but for the end fields and endDateTV.
     */
    final void setEndDate(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
        endDateTV.setText(String.format("%s-%s-%s", NumberFormatter.padZero(year,4), NumberFormatter.padZero(month + 1,2), NumberFormatter.padZero(day, 2)));
        endDateTV.setTextColor(Color.parseColor("#333333"));

    }

    /**
     * Same as setStartDate, but for the registration deadline fields and upEndDateTV.
     */
    final void setUpEndDate(int year, int month, int day) {
        upEndYear = year;
        upEndMonth = month;
        upEndDay = day;
        upEndDateTV.setText(String.format("%s-%s-%s", NumberFormatter.padZero(year,4), NumberFormatter.padZero(month + 1,2), NumberFormatter.padZero(day, 2)));
        upEndDateTV.setTextColor(Color.parseColor("#333333"));

    }


    @Subscribe(mode = 0)
    public void onPicturesPicked(MultiMediaPickerActivity.PickResultEvent event){
        // Keeps the whole pick but sends only its first item to cropping, so items must not be
        // empty: get(0) throws on an empty list. Request code 1000 routes the crop result to
        // onActivityResult, and the height extra matches the banner's 0.4 ratio.
        pictures = event.items;
        MediaItem mediaItem0 = event.items.get(0);
        startActivityForResult(new Intent(this, CropPicActivity.class).putExtra("image",mediaItem0).
                putExtra("height",(int) (ScreenUtils.getScreenWidth()*0.4)),1000);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled crop leaves the previous banner and coverImage unchanged.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            // The cropped item replaces coverImage, which publish requires. Glide loads it at the
            // banner's exact size through RoundedCornersTransformation, without animation.
            image.setVisibility(View.VISIBLE);
            coverImage = (MediaItem) data.getSerializableExtra("image");//最后选的图片
            com.bumptech.glide.Glide.with(this).load(coverImage.getPath())
                    .override(ScreenUtils.getScreenWidth(),(int)(ScreenUtils.getScreenWidth()*0.4))
                    .transform(new RoundedCornersTransformation(this, 4))
                    .dontAnimate().into(image);

        }
    }
    @OnClick(R.id.image)
    public void onClick() {
        // Tapping the banner reopens the one-picture picker, so a new pick goes through cropping
        // again and replaces coverImage only when the crop returns RESULT_OK.
        Bundle bundle = new Bundle();
        bundle.putInt("searchType",1);
        bundle.putInt("maxCount",1);
        ActivityLauncher.startActivity(MultiMediaPickerActivity.class,-1,bundle);

    }


    @Override
    public void onErrorResponse(NetworkError error) {
        // The error task is posted with runOnUiThread, so it runs on the main thread whichever
        // thread reports the error.
        runOnUiThread(new PublishPgsNetworkErrorTask(this));
    }
    @Override
    public void onResponse(Object response) {
        // response must be a JSONObject, and handlePublishResult runs on whichever thread delivers
        // it.
        handlePublishResult((JSONObject)response);
    }
    public void handlePublishResult(JSONObject result) {
        // optString returns "" for a missing key, so a response without a status counts as a
        // failure, and only a publish_user_is_owner of "1" leads to PgsActivity.
        progressDialog.dismiss();
        String status = result.optString("status");//发起见证的状态0：成功，其他失败
        if("0".equals(status)){
            String publish_user_is_owner = result.optString("publish_user_is_owner");
            if("1".equals(publish_user_is_owner)) {
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing PgsActivity by closing the activities
                // above it, and finish removes this screen in either branch.
                Intent intent = new Intent(PublishPgsActivity.this, PgsActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }else {
                startActivity(new Intent(PublishPgsActivity.this, PublishPgsSuccessActivity.class));
                finish();
            }
        }else {
            // On failure, the server's value text is shown in a new LoadingDialog held in a local
            // variable that shadows the field. The field's dialog has already been dismissed
            // above.
            String value = result.optString("value");
            LoadingDialog progressDialog = new LoadingDialog(this, null, value, null, new PublishPgsDialogCallback(this), false, true, true);
            progressDialog.show();
        }

    }
}
