package valnetor.android.widget.preferenceitem;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int preferenceitemStyle = mobi.lanrelio.android.apps.smy.R.attr.preferenceitemStyle;
        public static final int preferenceitem_arrow = mobi.lanrelio.android.apps.smy.R.attr.preferenceitem_arrow;
        public static final int preferenceitem_arrowTint = mobi.lanrelio.android.apps.smy.R.attr.preferenceitem_arrowTint;
        public static final int preferenceitem_arrowVisible = mobi.lanrelio.android.apps.smy.R.attr.preferenceitem_arrowVisible;
        public static final int preferenceitem_description = mobi.lanrelio.android.apps.smy.R.attr.preferenceitem_description;
        public static final int preferenceitem_descriptionAppearance = mobi.lanrelio.android.apps.smy.R.attr.preferenceitem_descriptionAppearance;
        public static final int preferenceitem_descriptionColor = mobi.lanrelio.android.apps.smy.R.attr.preferenceitem_descriptionColor;
        public static final int preferenceitem_icon = mobi.lanrelio.android.apps.smy.R.attr.preferenceitem_icon;
        public static final int preferenceitem_subtitle = mobi.lanrelio.android.apps.smy.R.attr.preferenceitem_subtitle;
        public static final int preferenceitem_subtitleAppearance = mobi.lanrelio.android.apps.smy.R.attr.preferenceitem_subtitleAppearance;
        public static final int preferenceitem_subtitleBackground = mobi.lanrelio.android.apps.smy.R.attr.preferenceitem_subtitleBackground;
        public static final int preferenceitem_subtitleColor = mobi.lanrelio.android.apps.smy.R.attr.preferenceitem_subtitleColor;
        public static final int preferenceitem_switchChecked = mobi.lanrelio.android.apps.smy.R.attr.preferenceitem_switchChecked;
        public static final int preferenceitem_switchVisible = mobi.lanrelio.android.apps.smy.R.attr.preferenceitem_switchVisible;
        public static final int preferenceitem_title = mobi.lanrelio.android.apps.smy.R.attr.preferenceitem_title;
        public static final int preferenceitem_titleAppearance = mobi.lanrelio.android.apps.smy.R.attr.preferenceitem_titleAppearance;
        public static final int preferenceitem_titleColor = mobi.lanrelio.android.apps.smy.R.attr.preferenceitem_titleColor;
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
        public static final int PreferenceItem_preferenceitem_arrow = mobi.lanrelio.android.apps.smy.R.styleable.PreferenceItem_preferenceitem_arrow;
        public static final int PreferenceItem_preferenceitem_arrowTint = mobi.lanrelio.android.apps.smy.R.styleable.PreferenceItem_preferenceitem_arrowTint;
        public static final int PreferenceItem_preferenceitem_arrowVisible = mobi.lanrelio.android.apps.smy.R.styleable.PreferenceItem_preferenceitem_arrowVisible;
        public static final int PreferenceItem_preferenceitem_description = mobi.lanrelio.android.apps.smy.R.styleable.PreferenceItem_preferenceitem_description;
        public static final int PreferenceItem_preferenceitem_descriptionAppearance = mobi.lanrelio.android.apps.smy.R.styleable.PreferenceItem_preferenceitem_descriptionAppearance;
        public static final int PreferenceItem_preferenceitem_descriptionColor = mobi.lanrelio.android.apps.smy.R.styleable.PreferenceItem_preferenceitem_descriptionColor;
        public static final int PreferenceItem_preferenceitem_icon = mobi.lanrelio.android.apps.smy.R.styleable.PreferenceItem_preferenceitem_icon;
        public static final int PreferenceItem_preferenceitem_subtitle = mobi.lanrelio.android.apps.smy.R.styleable.PreferenceItem_preferenceitem_subtitle;
        public static final int PreferenceItem_preferenceitem_subtitleAppearance = mobi.lanrelio.android.apps.smy.R.styleable.PreferenceItem_preferenceitem_subtitleAppearance;
        public static final int PreferenceItem_preferenceitem_subtitleBackground = mobi.lanrelio.android.apps.smy.R.styleable.PreferenceItem_preferenceitem_subtitleBackground;
        public static final int PreferenceItem_preferenceitem_subtitleColor = mobi.lanrelio.android.apps.smy.R.styleable.PreferenceItem_preferenceitem_subtitleColor;
        public static final int PreferenceItem_preferenceitem_switchChecked = mobi.lanrelio.android.apps.smy.R.styleable.PreferenceItem_preferenceitem_switchChecked;
        public static final int PreferenceItem_preferenceitem_switchVisible = mobi.lanrelio.android.apps.smy.R.styleable.PreferenceItem_preferenceitem_switchVisible;
        public static final int PreferenceItem_preferenceitem_title = mobi.lanrelio.android.apps.smy.R.styleable.PreferenceItem_preferenceitem_title;
        public static final int PreferenceItem_preferenceitem_titleAppearance = mobi.lanrelio.android.apps.smy.R.styleable.PreferenceItem_preferenceitem_titleAppearance;
        public static final int PreferenceItem_preferenceitem_titleColor = mobi.lanrelio.android.apps.smy.R.styleable.PreferenceItem_preferenceitem_titleColor;
        private styleable() {
        }

        static {
            PreferenceItem = mobi.lanrelio.android.apps.smy.R.styleable.PreferenceItem;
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
