/*
 * Styling span laid over each link range made by
 * FriendLinkTextHelper.createClickableFriendLinkView; it sets a parsed color, removes the
 * underline and draws fake-bold.
 */
package com.welrolix.util;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;

//二个友人详情跳转
final class FriendLinkSpanSecond extends UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(Color.parseColor(""));
        ds.setUnderlineText(false);
        ds.setFakeBoldText(true);
    }
}
