/*
 * Supplies webUrl for CommonWebActivity from RxSPTool.c with the key "visitorUrl".
 */
package com.belsario.newxjjc.mvp.ui.activity;

import com.vondear.rxtool.RxSPTool;

public class VisitorActivity extends CommonWebActivity {
    @Override
    protected String webUrl() {
        return RxSPTool.c(this, "visitorUrl");
    }
}
