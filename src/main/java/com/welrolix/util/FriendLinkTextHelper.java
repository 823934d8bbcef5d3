/*
 * Builds text in which one or two user nicknames are tappable links to a custom-scheme friend-info
 * URL ending in the user id, followed by plain text. Each method assembles a small HTML string
 * from the escaped nickname and trailing text and parses it with Html.fromHtml. It then covers
 * every URLSpan range with a styling span and sets LinkMovementMethod so taps on a link dispatch
 * its URL. The two create methods also build a new TextView, limited to two lines with an end
 * ellipsis, with a top margin for a LinearLayout parent.
 */
package com.welrolix.util;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrolix.R;

public class FriendLinkTextHelper {
    public static void setFriendLinkText(TextView tv, String userId, String nickname, String suffix) {
        String targetScheme = "anfoukeji://toFriendInfo/";
        String url = targetScheme + userId;
        // String.valueOf turns a null nickname into the text "null", and htmlEncode makes <, >, &
        // and quotes display literally instead of being parsed as markup.
        String linkHtml = "<a href=" + url + ">" + TextUtils.htmlEncode(String.valueOf(nickname)) + "";
        // The parsed result is cast to Spannable so that extra spans can be added on top of the
        // URL spans.
        Spannable sp = (Spannable) Html.fromHtml(linkHtml + TextUtils.htmlEncode(String.valueOf(suffix)));
        URLSpan[] urlSpans = sp.getSpans(0, sp.length(), URLSpan.class);
        for(URLSpan urlSpan: urlSpans){
            // The URLSpan stays in place to handle the tap; the added span only changes how that
            // range is drawn.
            sp.setSpan(new FriendLinkSpan(), sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), 0);
        }
        tv.setText(sp);
        // Without this movement method, link spans in a TextView do not react to taps.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static TextView createClickableFriendLinkView(Context context, String userId, String nickname,
                                                         String secondUserId, String secondNickname,
                                                         String textViewContent, View.OnClickListener listener) {
        TextView tv = new TextView(context);
        tv.setMaxLines(2);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.text_element_margin_small), 0, 0);
        tv.setLayoutParams(layoutParams);

        String targetScheme = "anfoukeji://toFriendInfo/";
        String linkHtml = "";
        // A second user id of "0" is treated as absent, as is a null or empty one, so only one
        // link is built.
        if (TextUtils.isEmpty(secondUserId)||"0".equals(secondUserId)) {
            String url = targetScheme + userId;
            linkHtml = "<a href=" + url + ">" + TextUtils.htmlEncode(String.valueOf(nickname)) + "";
        } else {
            String firstUrl = targetScheme + userId;
            String firstLink = "<a href=" + firstUrl + ">" + TextUtils.htmlEncode(String.valueOf(nickname)) + "";

            String secondUrl = targetScheme + secondUserId;
            String secondLink = "<a href=" + secondUrl + ">" + TextUtils.htmlEncode(String.valueOf(secondNickname)) + "";

            // The two links are joined with nothing between them.
            linkHtml = firstLink + "" + secondLink;
        }
        Spannable sp = (Spannable) Html.fromHtml(linkHtml + TextUtils.htmlEncode(String.valueOf(textViewContent)));
        URLSpan[] urlSpans = sp.getSpans(0, sp.length(), URLSpan.class);
        for(URLSpan urlSpan: urlSpans){
            sp.setSpan(new FriendLinkSpanSecond(), sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), 0);
        }
        tv.setText(sp);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // A whole-view click listener in addition to the per-link taps handled by the movement
        // method.
        tv.setOnClickListener(listener);
        return tv;
    }

    public static TextView createFriendLinkView(Context context, String userId, String nickname,
                                                String secondUserId, String secondNickname,
                                               String textViewContent) {
        TextView tv = new TextView(context);
        tv.setMaxLines(2);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, context.getResources().getDimensionPixelSize(R.dimen.text_element_margin_small), 0, 0);
        tv.setLayoutParams(layoutParams);

        String targetScheme = "anfoukeji://toFriendInfo/";
        String linkHtml = "";
        // Unlike createClickableFriendLinkView, only a null or empty id skips the second link
        // here, so "0" yields a second link.
        if (TextUtils.isEmpty(secondUserId)) {
            String url = targetScheme + userId;
            linkHtml = "<a href=" + url + ">" + TextUtils.htmlEncode(String.valueOf(nickname)) + "";
            linkHtml = linkHtml + TextUtils.htmlEncode(String.valueOf(textViewContent));
        } else {
            String firstUrl = targetScheme + userId;
            String firstLink = "<a href=" + firstUrl + ">" + TextUtils.htmlEncode(String.valueOf(nickname)) + "";

            String secondUrl = targetScheme + secondUserId;
            String secondLink = "<a href=" + secondUrl + ">" + TextUtils.htmlEncode(String.valueOf(secondNickname)) + "";

            linkHtml = firstLink + "" + secondLink + TextUtils.htmlEncode(String.valueOf(textViewContent));
        }
        Spannable sp = (Spannable) Html.fromHtml(linkHtml);
        URLSpan[] urlSpans = sp.getSpans(0, sp.length(), URLSpan.class);
        for(URLSpan urlSpan: urlSpans){
            sp.setSpan(new FriendLinkSpanThird(), sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), 0);
        }
        tv.setText(sp);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        return tv;
    }
}
