// Stand-in for the NavigationTabBar view (not served on Maven Central): tabs of icon, title and badge.
package devlight.io.library.ntb;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class NavigationTabBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            e(position, false);
        }
    };
    private List<k> models = new ArrayList<>();
    private int index = -1;
    private ViewPager pager;
    private l listener;
    private boolean notifying;

    public NavigationTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    public interface l {
        void q(k model, int index);

        void x(k model, int index);
    }

    public static class k {
        private final Drawable icon;
        private final int color;
        private Drawable selectedIcon;
        private String title;
        private String badgeTitle;
        private boolean badgeShown;
        private View bar;

        k(b_2 builder) {
            icon = builder.icon;
            color = builder.color;
            selectedIcon = builder.selectedIcon;
            title = builder.title;
        }

        public String s() {
            return title;
        }

        public void w(String badge) {
            badgeTitle = badge;
            redraw();
        }

        public void v() {
            badgeShown = true;
            redraw();
        }

        public void t() {
            badgeShown = false;
            redraw();
        }

        public boolean isBadgeShown() {
            return badgeShown;
        }

        public String getBadgeTitle() {
            return badgeTitle;
        }

        private void redraw() {
            if (bar != null) {
                bar.invalidate();
            }
        }

        public static class b_2 {
            private final Drawable icon;
            private final int color;
            private Drawable selectedIcon;
            private String title;

            public b_2(Drawable icon, int color) {
                this.icon = icon;
                this.color = color;
            }

            public b_2 h(String title) {
                this.title = title;
                return this;
            }

            public b_2 g(Drawable selectedIcon) {
                this.selectedIcon = selectedIcon;
                return this;
            }

            public k f() {
                return new k(this);
            }
        }
    }

    public void setModels(List<k> models) {
        this.models = models;
        for (k model : models) {
            model.bar = this;
        }
        if (index >= models.size()) {
            index = -1;
        }
        invalidate();
    }

    public List<k> getModels() {
        return models;
    }

    public void setModelIndex(int index) {
        e(index, false);
    }

    public void e(int index, boolean force) {
        if (index < 0 || index >= models.size() || (index == this.index && !force)) {
            return;
        }
        this.index = index;
        if (pager != null && pager.getCurrentItem() != index) {
            pager.setCurrentItem(index);
        }
        invalidate();
        if (listener != null && !notifying) {
            notifying = true;
            // Both listener methods run here, one right after the other, and nothing is animated
            // between them. The NavigationTabBar library animates its pointer and icons from the
            // old tab to the new one when a tab is selected.
            listener.q(models.get(index), index);
            listener.x(models.get(index), index);
            notifying = false;
        }
    }

    public void f(ViewPager viewPager, int index) {
        if (pager != null) {
            pager.removeOnPageChangeListener(pageListener);
        }
        pager = viewPager;
        pager.addOnPageChangeListener(pageListener);
        e(index, true);
    }

    public void b() {
        index = -1;
        invalidate();
    }

    public void setOnTabBarSelectedIndexListener(l listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), resolveSize(height, heightSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            e((int) (event.getX() * models.size() / getWidth()), false);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float slot = getWidth() / (float) Math.max(1, models.size());
        float side = getHeight() * 0.45f;
        float top = getHeight() * 0.1f;
        for (int i = 0; i < models.size(); i++) {
            k model = models.get(i);
            float cx = slot * i + slot / 2;
            Drawable drawable = i == index && model.selectedIcon != null ? model.selectedIcon : model.icon;
            if (drawable != null) {
                drawable.setBounds((int) (cx - side / 2), (int) top, (int) (cx + side / 2), (int) (top + side));
                drawable.draw(canvas);
            }
            paint.setColor(i == index ? model.color : Color.GRAY);
            canvas.drawText(model.title, cx, getHeight() * 0.88f, paint);
            if (model.badgeShown) {
                paint.setColor(Color.RED);
                canvas.drawCircle(cx + side / 2, top, paint.getTextSize() * 0.8f, paint);
                if (model.badgeTitle != null) {
                    paint.setColor(Color.WHITE);
                    canvas.drawText(model.badgeTitle, cx + side / 2, top + paint.getTextSize() / 3, paint);
                }
            }
        }
    }
}
