/*
 * Shows a paged lesson list with a slide area above it and a header of seven category tiles.
 * refresh resets paging and sends three requests: the room list, answered by this class's own
 * onResponse and onErrorResponse, plus the carousel and category lists, each with separate
 * listener classes. initHeader inflates and sizes the tile header at once but attaches it 500 ms
 * later through HeaderLayoutRunnable, which also applies banners loaded by then. The categories
 * field, filled by CategoryResponseListener, feeds both showCategories and the tile clicks.
 * handleLessonList turns each room list page into item beans, replacing the data for page 1 and
 * appending later pages, while page and maxId carry over between calls.
 */
package com.welrolix.ui.fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrolix.R;
import com.welrolix.infrastructure.http.api.HttpHelper;
import com.welrolix.ui.activity.LessonListByCategoryActivity;
import com.welrolix.ui.adapter.ItemViewHolder;
import com.welrolix.ui.bean.Banner;
import com.welrolix.ui.bean.LessonCategoryBean;
import com.welrolix.ui.bean.LessonListItemBean;
import com.welrolix.util.RoundedCornersTransformation;
import com.welrolix.util.ScreenUtils;
import com.welrolix.util.TimeFormat;
import com.welrolix.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as both listeners for the room list request, so the onResponse and onErrorResponse below
 * deal only with that request; the carousel and category requests use their own listener classes.
 */
public class LessonListFragment extends PtrSlideListFragment<Banner,LessonListItemBean> implements View.OnClickListener, com.welrolix.net.ResponseCallbacks.ErrorListener, com.welrolix.net.ResponseCallbacks.ResponseListener {
    /**
     * Tile width in pixels, set in initHeader; it is also the side of the square hot tile and the
     * width Glide scales every tile image to.
     */
    private int imageWidth;
    /**
     * Height of the six small tiles, derived from imageWidth in initHeader.
     */
    private int imageHeight;
    private ImageView hotLessonImage;
    private ImageView image1View;
    private ImageView image2View;
    private ImageView image3View;
    private ImageView image4View;
    private ImageView image5View;
    private ImageView image6View;
    private TextView hotLessonText;
    private TextView image1Text;
    private TextView image2Text;
    private TextView image3Text;
    private TextView image4Text;
    private TextView image5Text;
    private TextView image6Text;
    /**
     * Beans of the most recently parsed page only; rebuilt for each non-empty response.
     */
    private List<LessonListItemBean> lessonItems;
    /**
     * Page last requested; refresh sets it to 1 and loadNextPage increments it before sending.
     */
    private int page = 1;

    /**
     * max_id from the last successful room list response, sent with each later page request;
     * refresh sends an empty value instead.
     */
    private String maxId = "";
    /**
     * Created with the fragment, so it is bound to the Looper of the constructing thread;
     * initHeader posts the delayed header step on it.
     */
    private Handler handler = new Handler();
    /**
     * Read by HeaderLayoutRunnable when it runs; slides are set at that point only if this is
     * non-null by then.
     */
    List<Banner> banners;
    /**
     * Replaced wholesale by CategoryResponseListener; showCategories and onClick both need at
     * least seven entries to act.
     */
    List<LessonCategoryBean> categories;
    boolean bannersLoaded;

    @Override
    protected void initHeader() {
        // Worked example with a 1080 px screen, comment_pic_item_size of 60 px and
        // element_margin_large1 of 20 px: imageWidth = (1080 - 60) / 3 = 340, and imageHeight =
        // (340 - 20) / 3 = 106 after integer division.
        imageWidth = (ScreenUtils.getScreenWidth() - getDimensionPixelSize(R.dimen.comment_pic_item_size)) / 3;
        imageHeight = (imageWidth - getDimensionPixelSize(R.dimen.element_margin_large1)) / 3;
        // Inflated with no parent, so the root's own layout attributes are not applied; the child
        // views exist from here on, so showCategories can load into them before the header is
        // attached.
        View headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_lesson_list, null);
        hotLessonImage = (ImageView) headerView.findViewById(R.id.hot_lesson);
        ViewGroup.LayoutParams imageParams = hotLessonImage.getLayoutParams();
        imageParams.width = imageWidth;
        // Width is used for both sides, which makes the hot tile square while the other six use
        // imageHeight.
        imageParams.height = imageWidth;
        hotLessonImage.setLayoutParams(imageParams);
        hotLessonText = (TextView) headerView.findViewById(R.id.hot_lesson_text);
        // Listeners go on the *_layout containers, whose ids onClick switches on, so a tap
        // anywhere in a tile counts.
        headerView.findViewById(R.id.hot_lesson_layout).setOnClickListener(this);
        image1View = (ImageView) headerView.findViewById(R.id.image1);
        imageParams = image1View.getLayoutParams();
        imageParams.width = imageWidth;
        imageParams.height = imageHeight;
        image1View.setLayoutParams(imageParams);
        image1Text = (TextView) headerView.findViewById(R.id.image1_text);
        headerView.findViewById(R.id.image1_layout).setOnClickListener(this);
        image2View = (ImageView) headerView.findViewById(R.id.image2);
        imageParams = image2View.getLayoutParams();
        imageParams.width = imageWidth;
        imageParams.height = imageHeight;
        image2View.setLayoutParams(imageParams);
        image2Text = (TextView) headerView.findViewById(R.id.image2_text);
        headerView.findViewById(R.id.image2_layout).setOnClickListener(this);
        image3View = (ImageView) headerView.findViewById(R.id.image3);
        imageParams = image3View.getLayoutParams();
        imageParams.width = imageWidth;
        imageParams.height = imageHeight;
        image3View.setLayoutParams(imageParams);
        image3Text = (TextView) headerView.findViewById(R.id.image3_text);
        headerView.findViewById(R.id.image3_layout).setOnClickListener(this);
        image4View = (ImageView) headerView.findViewById(R.id.image4);
        imageParams = image4View.getLayoutParams();
        imageParams.width = imageWidth;
        imageParams.height = imageHeight;
        image4View.setLayoutParams(imageParams);
        image4Text = (TextView) headerView.findViewById(R.id.image4_text);
        headerView.findViewById(R.id.image4_layout).setOnClickListener(this);
        image5View = (ImageView) headerView.findViewById(R.id.image5);
        imageParams = image5View.getLayoutParams();
        imageParams.width = imageWidth;
        imageParams.height = imageHeight;
        image5View.setLayoutParams(imageParams);
        image5Text = (TextView) headerView.findViewById(R.id.image5_text);
        headerView.findViewById(R.id.image5_layout).setOnClickListener(this);
        image6View = (ImageView) headerView.findViewById(R.id.image6);
        imageParams = image6View.getLayoutParams();
        imageParams.width = imageWidth;
        imageParams.height = imageHeight;
        image6View.setLayoutParams(imageParams);
        image6Text = (TextView) headerView.findViewById(R.id.image6_text);
        headerView.findViewById(R.id.image6_layout).setOnClickListener(this);
        // Attaching the header is postponed 500 ms to HeaderLayoutRunnable; everything above has
        // already run, so the tile views and fields are ready before the header appears in the
        // list.
        handler.postDelayed(new HeaderLayoutRunnable(this,headerView),500);

    }

    /**
     * Requests 10 rooms per page, the same size handleLessonList divides by for the page count,
     * and passes the maxId kept from the previous response.
     */
    @Override
    public void loadNextPage() {
        // The pre-increment means the first call after refresh asks for page 2. A failed request
        // steps the counter back in onErrorResponse.
        HttpHelper.getInstance().getRoomList("" + ++page, "10", maxId, "", "", this, this);
    }

    @Override
    public void refresh() {
        page = 1;
        // Unlike loadNextPage, this sends an empty maxId.
        HttpHelper.getInstance().getRoomList("" + page, "" + 10, "", "", "", this, this);
        // The three requests are independent: each has its own listeners and none is sent from
        // another's callback.
        HttpHelper.getInstance().getTypeCarousel("" + 2, new LessonBannerResponseListener(this), new BannerErrorListener(this));
        HttpHelper.getInstance().getRoomClassify(new CategoryResponseListener(this), new CategoryErrorListener(this));

    }

    // Fills the header with the first seven categories
    final void showCategories(List<LessonCategoryBean> categories) {

        // With fewer than seven categories nothing is drawn and the tiles keep whatever they
        // showed before.
        if (categories.size() >= 7) {
            // Index 0 fills the square hot tile at imageWidth by imageWidth; indexes 1 to 6 fill
            // the small tiles at imageWidth by imageHeight. DiskCacheStrategy.NONE keeps Glide
            // from writing these images to its disk cache.
            Glide.with(getActivity()).load("http://images.example/" + categories.get(0).getImage()).diskCacheStrategy(DiskCacheStrategy.NONE).override(imageWidth, imageWidth).transform(
                    new RoundedCornersTransformation(getActivity(), 4)).into(hotLessonImage);
            Glide.with(getActivity()).load("http://images.example/" + categories.get(1).getImage()).diskCacheStrategy(DiskCacheStrategy.NONE).override(imageWidth, imageHeight).transform(
                    new RoundedCornersTransformation(getActivity(), 4)).into(image1View);
            Glide.with(getActivity()).load("http://images.example/" + categories.get(2).getImage()).diskCacheStrategy(DiskCacheStrategy.NONE).override(imageWidth, imageHeight).transform(
                    new RoundedCornersTransformation(getActivity(), 4)).into(image2View);
            Glide.with(getActivity()).load("http://images.example/" + categories.get(3).getImage()).diskCacheStrategy(DiskCacheStrategy.NONE).override(imageWidth, imageHeight).transform(
                    new RoundedCornersTransformation(getActivity(), 4)).into(image3View);
            Glide.with(getActivity()).load("http://images.example/" + categories.get(4).getImage()).diskCacheStrategy(DiskCacheStrategy.NONE).override(imageWidth, imageHeight).transform(
                    new RoundedCornersTransformation(getActivity(), 4)).into(image4View);
            Glide.with(getActivity()).load("http://images.example/" + categories.get(5).getImage()).diskCacheStrategy(DiskCacheStrategy.NONE).override(imageWidth, imageHeight).transform(
                    new RoundedCornersTransformation(getActivity(), 4)).into(image5View);
            Glide.with(getActivity()).load("http://images.example/" + categories.get(6).getImage()).diskCacheStrategy(DiskCacheStrategy.NONE).override(imageWidth, imageHeight).transform(
                    new RoundedCornersTransformation(getActivity(), 4)).into(image6View);
            // Labels use the same indexes as the images, so each tile's picture and name come from
            // the same category.
            hotLessonText.setText(categories.get(0).getName());
            image1Text.setText(categories.get(1).getName());
            image2Text.setText(categories.get(2).getName());
            image3Text.setText(categories.get(3).getName());
            image4Text.setText(categories.get(4).getName());
            image5Text.setText(categories.get(5).getName());
            image6Text.setText(categories.get(6).getName());

        }
    }

    @Override
    public void notifyDataChanged(List dataSet) {

    }

    @Override
    public String getKey(int item) {
        return null;
    }

    @Override
    public String getHeader(int position) {
        return null;
    }

    @Override
    public ItemViewHolder newItemHolder() {
        // A new holder per call; each one creates its own row view on first bind.
        return new LessonItemHolder(this);
    }

    @Override
    public ItemViewHolder<Banner> newSlideHolder() {
        // BannerHolder is an inner class, so it uses this fragment's activity, isAdded and
        // startActivity.
        return new BannerHolder();
    }

    @Override
    public String getSecondKey(int position) {
        return null;
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored until the seven categories the tiles show have arrived; each tile
        // reads its fixed index.
        if (categories == null || categories.size() < 7) {
            // Also covers taps that arrive before any category response or after a response with
            // too few entries.
            return;
        }
        LessonCategoryBean category;
        // Each layout id maps to the fixed index that showCategories drew into it; both intent
        // extras and the footprint id come from that category.
        switch (v.getId()) {
            case R.id.hot_lesson_layout:
                category = categories.get(0);
                startActivity(new Intent(getActivity(), LessonListByCategoryActivity.class).putExtra("lesson_category", category.getClassify_id())
                        .putExtra("lesson_category_name", category.getName()));
                // Footprint code 311 is sent only for the hot tile; the six small tiles all send
                // 312.
                HttpHelper.getInstance().saveFootprint("311",category.getClassify_id());
                break;
            case R.id.image1_layout:
                category = categories.get(1);
                startActivity(new Intent(getActivity(), LessonListByCategoryActivity.class).putExtra("lesson_category", category.getClassify_id())
                        .putExtra("lesson_category_name", category.getName()));
                HttpHelper.getInstance().saveFootprint("312",category.getClassify_id());
                break;
            case R.id.image2_layout:
                category = categories.get(2);
                startActivity(new Intent(getActivity(), LessonListByCategoryActivity.class).putExtra("lesson_category", category.getClassify_id())
                        .putExtra("lesson_category_name", category.getName()));
                HttpHelper.getInstance().saveFootprint("312",category.getClassify_id());
                break;
            case R.id.image3_layout:
                category = categories.get(3);
                startActivity(new Intent(getActivity(), LessonListByCategoryActivity.class).putExtra("lesson_category", category.getClassify_id())
                        .putExtra("lesson_category_name", category.getName()));
                HttpHelper.getInstance().saveFootprint("312",category.getClassify_id());
                break;
            case R.id.image4_layout:
                category = categories.get(4);
                startActivity(new Intent(getActivity(), LessonListByCategoryActivity.class).putExtra("lesson_category", category.getClassify_id())
                        .putExtra("lesson_category_name", category.getName()));
                HttpHelper.getInstance().saveFootprint("312",category.getClassify_id());
                break;
            case R.id.image5_layout:
                category = categories.get(5);
                startActivity(new Intent(getActivity(), LessonListByCategoryActivity.class).putExtra("lesson_category", category.getClassify_id())
                        .putExtra("lesson_category_name", category.getName()));
                HttpHelper.getInstance().saveFootprint("312",category.getClassify_id());
                break;
            case R.id.image6_layout:
                category = categories.get(6);
                startActivity(new Intent(getActivity(), LessonListByCategoryActivity.class).putExtra("lesson_category", category.getClassify_id())
                        .putExtra("lesson_category_name", category.getName()));
                HttpHelper.getInstance().saveFootprint("312",category.getClassify_id());
                break;
        }
    }

    @Override
    public void onResponse(Object response) {
        // Only room list responses arrive here, since getRoomList in refresh and loadNextPage is
        // the only request given this fragment as listener.
        handleLessonList((JSONObject) response);
    }

    @Override
    public void onErrorResponse(com.welrolix.net.NetworkError error) {
        // Never goes below 1, so a failed refresh leaves page at 1; a failed page 3 request
        // returns page to 2, so the next loadNextPage asks for page 3 again.
        if (page > 1) {
            page--;
        }
        showLoadError();
    }

    @Override
    public ItemViewHolder<Banner> newSlideTitleHolder() {
        // Title holder for slides; its view is inflated through this fragment.
        return new ArticleSlideHolder(this);
    }

    public void handleLessonList(JSONObject response) {
        // Status is compared as a string; any other value leaves the list untouched and only shows
        // a toast.
        if ("0".equals(response.optString("status"))) {

            JSONObject value = response.optJSONObject("value");
            // Stored before room_list is checked, so even an empty page updates the maxId that the
            // next loadNextPage sends.
            maxId = value.optString("max_id");
            JSONArray data = value.optJSONArray("room_list");
            if (data != null) {
                // An empty page shows the empty view and returns without calling setPageInfo or
                // setLoadComplete.
                if (data.length() == 0) {
                    showEmptyView();
                } else {
                    int total = value.optInt("count");
                    lessonItems = new ArrayList<>();
                    // Page count rounds up: count 23 gives ceil(2.3) = 3 pages, count 20 gives
                    // exactly 2, and a missing count gives 0.
                    setPageInfo(page, (int) (Math.ceil(total / 10.0)));
                    for (int i = 0; i < data.length(); i++) {

                        JSONObject room = data.optJSONObject(i);
                        String room_id = room.optString("room_id");
                        String name = room.optString("name");
                        String username = room.optString("username");
                        String image = room.optString("image");
                        String date = room.optString("date");
                        // pv and support_num are read as longs, so missing keys give 0.
                        long pv = room.optLong("pv");
                        String keep_num = room.optString("keep_num");
                        String user_id = room.optString("user_id");
                        String is_support = room.optString("is_support");
                        String head_image = room.optString("head_image");
                        long support_num = room.optLong("support_num");
                        Long when_long = room.optLong("when_long");
                        String type = room.optString("type");
                        LessonListItemBean lessonListItem = new LessonListItemBean();
                        lessonListItem.setRoom_id(room_id);
                        lessonListItem.setName(name);
                        lessonListItem.setUsername(username);
                        lessonListItem.setImage(image);
                        lessonListItem.setDate(date);
                        // Counts above 10000 are shown in units of ten thousand with one decimal
                        // and the 万 suffix: pv 12345 gives 1.2345, formatted by ###.0 as 1.2; pv
                        // of exactly 10000 stays 10000 with the plain suffix.
                        if (pv > 10000) {
                            lessonListItem.setPv(new DecimalFormat("###.0").format(pv / 10000.0) + "万人观看");
                        } else {
                            lessonListItem.setPv(pv + "人观看");
                        }
                        lessonListItem.setKeep_num(keep_num);
                        lessonListItem.setUser_id(user_id);
                        lessonListItem.setAvatar(head_image);
                        // when_long is boxed from optLong, so it is 0, not null, when the key is
                        // absent.
                        lessonListItem.setLength(TimeFormat.formatDuration(when_long));
                        // Only the exact string "1" counts as supported; anything else, including
                        // a missing key, gives false.
                        lessonListItem.setIs_support("1".equals(is_support));
                        lessonListItem.setSupport_num(support_num);
                        lessonListItem.setType(type);
                        lessonItems.add(lessonListItem);
                    }

                    // Page 1 replaces the adapter's data; any later page is appended to what is
                    // already shown.
                    if (page == 1) {
                        if (data.length() == 0) {
                            showEmptyView();
                        } else {
                            setData(lessonItems);
                        }
                    } else {
                        appendData(lessonItems);
                    }
                    // Marks loading done after every non-empty page.
                    setLoadComplete(true);
                }
            }
        } else {
            // On a non-"0" status the value field is shown as the message text.
            ToastUtil.getInstance().showShort(response.optString("value"));
        }
    }
    /**
     * Slide holder whose single ImageView shows a banner image and opens the banner's scheme when
     * tapped.
     */
    private class BannerHolder implements View.OnClickListener, ItemViewHolder  {

        private ImageView imageView;
        private Banner banner;

        public  BannerHolder() {
            // The view is built only while the fragment is added; otherwise imageView stays null
            // and getView returns null.
            if(isAdded()) {
                imageView = new ImageView(getActivity());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // The default picture stays as background until Glide sets the image; FIT_XY
                // stretches the image to the view bounds.
                imageView.setBackgroundResource(R.drawable.default_big_pic);
                imageView.setOnClickListener(this);
            }
        }

        @Override
        public View getView() {

            return imageView;
        }

        public void bind(Banner banner) {
            this.banner = banner;
            // An empty image path skips loading and leaves the default background showing.
            if(!TextUtils.isEmpty(banner.getImage())) {
                // The image URL is the fixed host prefix followed by the relative path from the
                // banner.
                Glide.with(getActivity()).load("http://images.example/" + banner.getImage()).into(imageView);
            }
        }

        @Override
        public void onClick(View v) {
            // A non-empty scheme string is opened as a VIEW intent exactly as received.
            if (banner == null || TextUtils.isEmpty(banner.getScheme())) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getScheme()));
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // No installed app handles this scheme.
            }
        }

        @Override
        public void populate(Object data) {
            bind((Banner)data);
        }
    }
}
