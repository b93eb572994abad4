// Stand-in for VerticalTabLayout (q.rorbin), not served: only what the app calls.
package q.rorbin.verticaltablayout.widget;

/** What a tab shows: a title, and optionally an icon and a badge. */
public interface ITabView {

    class TabTitle {
        public final String content;
        public final int colorSelected;
        public final int colorNormal;
        public final int textSize;

        private TabTitle(Builder builder) {
            content = builder.content;
            colorSelected = builder.colorSelected;
            colorNormal = builder.colorNormal;
            textSize = builder.textSize;
        }

        public static class Builder {
            private String content = "";
            private int colorSelected = 0xFFFF4081;
            private int colorNormal = 0xFF757575;
            private int textSize = 16;

            public Builder setContent(String content) {
                this.content = content;
                return this;
            }

            public Builder setTextColor(int colorSelected, int colorNormal) {
                this.colorSelected = colorSelected;
                this.colorNormal = colorNormal;
                return this;
            }

            /** In sp. */
            public Builder setTextSize(int sizeSp) {
                this.textSize = sizeSp;
                return this;
            }

            public TabTitle build() {
                return new TabTitle(this);
            }
        }
    }

    class TabIcon {
        public final int selectedIcon;
        public final int normalIcon;

        /**
         * Built here with a plain constructor; Fragmentation's counterpart, VerticalTabLayout,
         * builds a TabIcon through TabIcon.Builder.
         */
        public TabIcon(int selectedIcon, int normalIcon) {
            this.selectedIcon = selectedIcon;
            this.normalIcon = normalIcon;
        }
    }

    class TabBadge {
        public final int number;

        public TabBadge(int number) {
            this.number = number;
        }
    }
}
