package valnetor.android.widget.preferenceitem;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int preferenceitemStyle = 2130969606;
        public static final int preferenceitem_arrow = 2130969607;
        public static final int preferenceitem_arrowTint = 2130969608;
        public static final int preferenceitem_arrowVisible = 2130969609;
        public static final int preferenceitem_description = 2130969610;
        public static final int preferenceitem_descriptionAppearance = 2130969611;
        public static final int preferenceitem_descriptionColor = 2130969612;
        public static final int preferenceitem_icon = 2130969613;
        public static final int preferenceitem_subtitle = 2130969614;
        public static final int preferenceitem_subtitleAppearance = 2130969615;
        public static final int preferenceitem_subtitleBackground = 2130969616;
        public static final int preferenceitem_subtitleColor = 2130969617;
        public static final int preferenceitem_switchChecked = 2130969618;
        public static final int preferenceitem_switchVisible = 2130969619;
        public static final int preferenceitem_title = 2130969620;
        public static final int preferenceitem_titleAppearance = 2130969621;
        public static final int preferenceitem_titleColor = 2130969622;
        private attr() {
        }
    }

    public static final class layout {
        public static final int preferenceitem_layout = 2131493312;
        private layout() {
        }
    }

    public static final class style {
        public static final int Widget_PreferenceItem = 2131952742;
        private style() {
        }
    }

    public static final class styleable {
        public static final int[] PreferenceItem;
        public static final int PreferenceItem_preferenceitem_arrow = 0;
        public static final int PreferenceItem_preferenceitem_arrowTint = 1;
        public static final int PreferenceItem_preferenceitem_arrowVisible = 2;
        public static final int PreferenceItem_preferenceitem_description = 3;
        public static final int PreferenceItem_preferenceitem_descriptionAppearance = 4;
        public static final int PreferenceItem_preferenceitem_descriptionColor = 5;
        public static final int PreferenceItem_preferenceitem_icon = 6;
        public static final int PreferenceItem_preferenceitem_subtitle = 7;
        public static final int PreferenceItem_preferenceitem_subtitleAppearance = 8;
        public static final int PreferenceItem_preferenceitem_subtitleBackground = 9;
        public static final int PreferenceItem_preferenceitem_subtitleColor = 10;
        public static final int PreferenceItem_preferenceitem_switchChecked = 11;
        public static final int PreferenceItem_preferenceitem_switchVisible = 12;
        public static final int PreferenceItem_preferenceitem_title = 13;
        public static final int PreferenceItem_preferenceitem_titleAppearance = 14;
        public static final int PreferenceItem_preferenceitem_titleColor = 15;
        private styleable() {
        }

        static {
            PreferenceItem = new int[]{2130969607, 2130969608, 2130969609, 2130969610, 2130969611, 2130969612, 2130969613, 2130969614, 2130969615, 2130969616, 2130969617, 2130969618, 2130969619, 2130969620, 2130969621, 2130969622};
        }
    }

    public static final class id {
        public static final int guideline_subtitle_end = 2131296824;
        public static final int guideline_title_end = 2131296826;
        public static final int pref_arrow = 2131297457;
        public static final int pref_description = 2131297458;
        public static final int pref_icon = 2131297459;
        public static final int pref_space_switch = 2131297460;
        public static final int pref_subtitle = 2131297461;
        public static final int pref_switch = 2131297462;
        public static final int pref_title = 2131297463;
        private id() {
        }
    }
}
