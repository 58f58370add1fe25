package com.belsario.newxjjc.mvp.ui.activity;

import com.vondear.rxtool.q;

public class VisitorActivity extends CommonWebActivity {
    @Override
    protected String webUrl() {
        return q.c(this, "visitorUrl");
    }
}
