// Stand-in for RxUI's sure/cancel dialog (not served on Maven Central), built in code.
package com.vondear.rxui.view.b;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class d_2 extends Dialog {
    private final TextView title, content, sure, cancel;

    public d_2(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        title = new TextView(context);
        title.setTextSize(18);
        content = new TextView(context);
        content.setPadding(0, pad, 0, pad);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        cancel = button(context, "取消", pad);
        sure = button(context, "确定", pad);
        buttons.addView(cancel);
        buttons.addView(sure);
        box.addView(title);
        box.addView(content);
        box.addView(buttons);
        setContentView(box);
    }

    private static TextView button(Context context, String label, int pad) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        return view;
    }

    public void h(String text) {
        title.setText(text);
    }

    public void g(String text) {
        content.setText(text);
    }

    public TextView e() {
        return sure;
    }

    public TextView b() {
        return cancel;
    }
}
