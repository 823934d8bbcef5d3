/*
 * Process-wide registry of BaseDialogs keyed by id. show, dismiss and the show and dismiss
 * listeners all use it, and every method synchronizes on the single instance.
 */
package com.solravia.android.extends_ui.dialog;

import android.app.Activity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 专门管理每一个Dialog，使得Dialog的移除和对Dialog生命周期的管理更加简单
 */
public final class DialogManager {
    private final static DialogManager INSTANCE = new DialogManager();
    private Map<String, BaseDialog> dialogs;// 保存的dialog

    private DialogManager() {
        dialogs = new HashMap<>();
    }

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /**
     * 获取弹出框
     */
    public synchronized BaseDialog getDialog(String id) {
        return dialogs.get(id);
    }

    /**
     * 添加弹出框
     */
    public synchronized DialogManager addDialog(BaseDialog dialog) {
        // The first dialog registered under an id stays; later ones with that id are ignored.
        if (!dialogs.containsKey(dialog.getId())) {
            dialogs.put(dialog.getId(), dialog);
        }
        return this;
    }

    /**
     * 移除弹出框
     */
    public synchronized DialogManager removeDialog(BaseDialog dialog) {
        // Removes whatever dialog is stored under this dialog's id.
        if (dialogs.containsKey(dialog.getId())) {
            dialogs.remove(dialog.getId());
        }
        return this;
    }

    public synchronized void dismissByActivity(Activity activity) {
        // 遍历副本，消失时会从dialogs中移除
        Set<String> keys = new HashSet<>(dialogs.keySet());
        for (String key : keys) {
            BaseDialog dialog = dialogs.get(key);
            // Dialogs are matched to the activity by identity.
            if (dialog != null && dialog.getActivity() == activity) {
                dialog.dismiss();
            }
        }
    }
}
