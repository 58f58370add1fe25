/*
 * Dialog built around a view supplied by the caller, with a helper that sends clicks on any child
 * of that view to one callback, together with the clicked id.
 */
package com.belsario.newxjjc.utils.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class UpdateDialog extends Dialog {
    private final View content;

    public UpdateDialog(Context context, int style, boolean cancelable, View content) {
        super(context, style);
        this.content = content;
        setContentView(content);
        setCancelable(cancelable);
    }

    public void setOnclickListener(final int viewId, final ClickCallBack callBack) {
        // viewId must exist inside content; otherwise findViewById returns null and this line
        // throws.
        content.findViewById(viewId).setOnClickListener(v -> callBack.onClickDialogChild(viewId));
    }

    public interface ClickCallBack {
        void onClickDialogChild(int viewId);
    }
}
