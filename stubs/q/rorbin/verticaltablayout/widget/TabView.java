// Stand-in for VerticalTabLayout (q.rorbin), not served: only what the app calls.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** One selectable tab of a VerticalTabLayout. */
public abstract class TabView extends FrameLayout implements ITabView {

    public TabView(Context context) {
        super(context);
    }

    public abstract TabView setTitle(TabTitle title);

    public abstract TabView setIcon(TabIcon icon);

    public abstract TabView setBadge(TabBadge badge);

    public abstract TabView setBackground(int resId);

    public abstract void setChecked(boolean checked);

    public abstract boolean isChecked();
}
