/*
 * WebChromeClient that replaces the WebView's JavaScript alert, confirm and prompt boxes with
 * AlertDialogs built on the view's context. The dialog buttons and cancel events are wired to
 * small listener classes that settle the JsResult. An alert is confirmed as soon as its dialog is
 * shown, while confirm and prompt results stay open until a button or cancel event answers them.
 * Each dialog gets a key listener that swallows every key. The remaining overrides only call the
 * superclass.
 */
package com.welrolix.util;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Message;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.EditText;

public class CustomWebChromeClient extends WebChromeClient {

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog,
            boolean isUserGesture, Message resultMsg) {
        return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
            final JsResult result) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                view.getContext());
        dialogBuilder.setTitle("对话框").setMessage(message)
                .setPositiveButton("确定", null);
        // 屏蔽按钮和手机按键盘操作
        dialogBuilder.setOnKeyListener(new JsAlertKeyListener(this));
        // 禁用响应按键操作
        dialogBuilder.setCancelable(false);
        dialogBuilder.create().show();
        // The result is confirmed right after show(), not from the button, so the script resumes
        // while the dialog is still visible; the positive button has no listener and only closes
        // the dialog.
        result.confirm();
        // Returning true tells the WebView that the dialog is handled here, so it shows none of
        // its own.
        return true;
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message,
            JsResult result) {
        return super.onJsBeforeUnload(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
            final JsResult result) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                view.getContext());
        // OK confirms the result and the neutral Cancel button cancels it, so the page's confirm()
        // gets true or false.
        dialogBuilder.setTitle("对话框").setMessage(message)
                .setPositiveButton("确定", new JsAlertConfirmListener(this, result))
                .setNeutralButton("取消", new JsAlertCancelListener(this, result));
        // 对话框取消
        dialogBuilder.setOnCancelListener(new JsConfirmDismissListener(this, result));
        // Consuming every key, back included, stops the keyboard from cancelling the dialog.
        dialogBuilder.setOnKeyListener(new JsConfirmKeyListener(this));
        dialogBuilder.create().show();

        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
            String defaultValue, final JsPromptResult result) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                view.getContext());
        dialogBuilder.setTitle("对话框").setMessage(message);

        // Single-line field prefilled with the script's default value; JsPromptConfirmListener
        // reads its text only when OK is pressed.
        final EditText editText = new EditText(view.getContext());
        editText.setSingleLine();
        editText.setText(defaultValue);

        dialogBuilder.setView(editText)
                .setPositiveButton("确定", new JsPromptConfirmListener(this, result, editText))
                .setNeutralButton("取消", new JsPromptCancelListener(this, result));
        // The confirm dismiss listener is reused here because JsPromptResult extends JsResult; a
        // cancel makes prompt() return null.
        dialogBuilder.setOnCancelListener(new JsConfirmDismissListener(this, result));
        dialogBuilder.setOnKeyListener(new JsPromptKeyListener(this));
        dialogBuilder.create().show();

        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedIcon(WebView view, Bitmap icon) {
        super.onReceivedIcon(view, icon);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
    }

    @Override
    public void onRequestFocus(WebView view) {
        super.onRequestFocus(view);
    }
}
