// Stand-in for tyzlmjj's PageNavigationView (me.majiajie:pager-bottom-tab-strip, not served by any
// registry reached here): a bottom bar whose builders (material() / custom()) add the tabs as
// child views in one row; build() returns the NavigationController that selects them. A tap on a
// tab selects it (onSelected), a tap on the selected tab reports onRepeat.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.item.NormalItemView;

import java.util.ArrayList;
import java.util.List;

public class PageNavigationView extends LinearLayout {
    public PageNavigationView(Context context) {
        this(context, null);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public MaterialBuilder material() {
        return new MaterialBuilder();
    }

    public CustomBuilder custom() {
        return new CustomBuilder();
    }

    private NavigationController build(List<BaseTabItem> items) {
        removeAllViews();
        for (BaseTabItem item : items) {
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        return new NavigationController(items);
    }

    public class MaterialBuilder {
        private final List<BaseTabItem> items = new ArrayList<>();

        public MaterialBuilder addItem(int drawableRes, String title) {
            return addItem(drawableRes, drawableRes, title);
        }

        public MaterialBuilder addItem(int drawableRes, int checkedDrawableRes, String title) {
            NormalItemView item = new NormalItemView(getContext());
            item.initialize(drawableRes, checkedDrawableRes, title);
            items.add(item);
            return this;
        }

        public NavigationController build() {
            return PageNavigationView.this.build(items);
        }
    }

    public class CustomBuilder {
        private final List<BaseTabItem> items = new ArrayList<>();

        public CustomBuilder addItem(BaseTabItem item) {
            items.add(item);
            return this;
        }

        public NavigationController build() {
            return PageNavigationView.this.build(items);
        }
    }
}
