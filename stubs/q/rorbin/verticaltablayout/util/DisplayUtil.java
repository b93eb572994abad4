// Stand-in for VerticalTabLayout (q.rorbin), not served: only what the app calls.
package q.rorbin.verticaltablayout.util;

import android.content.Context;

public class DisplayUtil {

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
