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
        String text1 = "<a href=" + url + ">" +nickname  + "";
        Spannable sp = (Spannable) Html.fromHtml(text1 + suffix);
        URLSpan[] urlSpans = sp.getSpans(0, sp.length(), URLSpan.class);
        for(URLSpan urlSpan: urlSpans){
            sp.setSpan(new FriendLinkSpan(), sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), 0);
        }
        tv.setText(sp);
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
        String text1 = "";
        if (TextUtils.isEmpty(secondUserId)||"0".equals(secondUserId)) {
            String url = targetScheme + userId;
            text1 = "<a href=" + url + ">" + nickname + "";
        } else {
            String url1 = targetScheme + userId;
            String text2 = "<a href=" + url1 + ">" + nickname + "";

            String url2 = targetScheme + secondUserId;
            String text3 = "<a href=" + url2 + ">" + secondNickname + "";

            text1 = text2 + "" + text3;
        }
        Spannable sp = (Spannable) Html.fromHtml(text1 +textViewContent);
        URLSpan[] urlSpans = sp.getSpans(0, sp.length(), URLSpan.class);
        for(URLSpan urlSpan: urlSpans){
            sp.setSpan(new FriendLinkSpanSecond(), sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), 0);
        }
        tv.setText(sp);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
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
        String text1 = "";
        if (TextUtils.isEmpty(secondUserId)) {
            String url = targetScheme + userId;
            text1 = "<a href=" + url + ">" + nickname + "";
            text1 = text1+textViewContent;
        } else {
            String url1 = targetScheme + userId;
            String text2 = "<a href=" + url1 + ">" + nickname + "";

            String url2 = targetScheme + secondUserId;
            String text3 = "<a href=" + url2 + ">" + secondNickname + "";

            text1 = text2 + "" + text3+textViewContent;
        }
        Spannable sp = (Spannable) Html.fromHtml(text1);
        URLSpan[] urlSpans = sp.getSpans(0, sp.length(), URLSpan.class);
        for(URLSpan urlSpan: urlSpans){
            sp.setSpan(new FriendLinkSpanThird(), sp.getSpanStart(urlSpan), sp.getSpanEnd(urlSpan), 0);
        }
        tv.setText(sp);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        return tv;
    }
}
