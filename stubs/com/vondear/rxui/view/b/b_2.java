// Stand-in for RxUI's loading dialog (not served on Maven Central), built in code.
package com.vondear.rxui.view.b;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class b_2 extends Dialog {
    private final TextView text;

    public b_2(Context context) {
        super(context);
        LinearLayout box = new LinearLayout(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.setGravity(android.view.Gravity.CENTER_VERTICAL);
        box.addView(new ProgressBar(context));
        text = new TextView(context);
        text.setPadding(pad, 0, 0, 0);
        box.addView(text);
        setContentView(box);
    }

    public void b(String message) {
        text.setText(message);
    }
}
