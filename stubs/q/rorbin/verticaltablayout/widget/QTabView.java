// Stand-in for VerticalTabLayout (q.rorbin), not served: only what the app calls.
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import q.rorbin.verticaltablayout.util.DisplayUtil;

/** A text tab: title (with its selected/normal colours), optional icon on the left and badge number. */
public class QTabView extends TabView {

    private final TextView titleView;
    private final TextView badgeView;
    private TabTitle title = new TabTitle.Builder().build();
    private TabIcon icon;
    private boolean checked;

    public QTabView(Context context) {
        super(context);
        int pad = DisplayUtil.dp2px(context, 12);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, pad);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        badgeView = new TextView(context);
        badgeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badgeView.setTextColor(0xFFFFFFFF);
        badgeView.setBackgroundColor(0xFFFF0000);
        badgeView.setVisibility(GONE);
        addView(badgeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setClickable(true);
        refresh();
    }

    @Override
    public QTabView setTitle(TabTitle title) {
        if (title != null) this.title = title;
        refresh();
        return this;
    }

    @Override
    public QTabView setIcon(TabIcon icon) {
        this.icon = icon;
        refresh();
        return this;
    }

    @Override
    public QTabView setBadge(TabBadge badge) {
        // Any non-zero number, negative ones too, shows as text here, whereas the library's badge
        // hides itself on 0 and draws only a dot for a negative number.
        if (badge != null && badge.number != 0) {
            badgeView.setText(badge.number > 99 ? "99+" : String.valueOf(badge.number));
            badgeView.setVisibility(VISIBLE);
        } else {
            badgeView.setVisibility(GONE);
        }
        return this;
    }

    @Override
    public QTabView setBackground(int resId) {
        if (resId != 0) setBackgroundResource(resId);
        return this;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        setSelected(checked);
        refresh();
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    public TextView getTitleView() {
        return titleView;
    }

    private void refresh() {
        titleView.setText(title.content);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, title.textSize);
        titleView.setTextColor(checked ? title.colorSelected : title.colorNormal);
        int iconRes = icon == null ? 0 : (checked ? icon.selectedIcon : icon.normalIcon);
        titleView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
    }
}
