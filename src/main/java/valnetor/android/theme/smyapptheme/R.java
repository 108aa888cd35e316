package valnetor.android.theme.smyapptheme;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int actionArrowDownIcon = 2130968595;
        public static final int actionArrowRightIcon = 2130968596;
        public static final int colorSurfaceDisabled = 2130968894;
        public static final int isSmyAppTheme = 2130969230;
        public static final int textAppearanceButtonSmall = 2130969978;
        public static final int textAppearanceButtonSmallest = 2130969979;
        public static final int textAppearanceT1 = 2130970008;
        public static final int textAppearanceT2 = 2130970009;
        public static final int textAppearanceT3 = 2130970010;
        public static final int textAppearanceT4 = 2130970011;
        public static final int textAppearanceT5 = 2130970012;
        public static final int textAppearanceT6 = 2130970013;
        public static final int textAppearanceT7 = 2130970014;
        public static final int textAppearanceT8 = 2130970015;
    }

    public static final class color {
        private color() {
        }

        public static final int smyapptheme_btn_bg_selector = 2131100502;
        public static final int smyapptheme_btn_ripple_selector = 2131100503;
        public static final int smyapptheme_btn_stroke_selector = 2131100504;
        public static final int smyapptheme_btn_text_btn_bg_selector = 2131100505;
        public static final int smyapptheme_btn_text_btn_text_selector = 2131100506;
        public static final int smyapptheme_btn_text_selector = 2131100507;
        public static final int smyapptheme_btn_warning_btn_bg_selector = 2131100508;
        public static final int smyapptheme_btn_warning_btn_text_selector = 2131100509;
        public static final int smyapptheme_colorBackground = 2131100510;
        public static final int smyapptheme_colorError = 2131100511;
        public static final int smyapptheme_colorOnBackground = 2131100512;
        public static final int smyapptheme_colorOnError = 2131100513;
        public static final int smyapptheme_colorOnPrimary = 2131100514;
        public static final int smyapptheme_colorOnSecondary = 2131100515;
        public static final int smyapptheme_colorOnSurface = 2131100516;
        public static final int smyapptheme_colorPrimary = 2131100517;
        public static final int smyapptheme_colorPrimaryVariant = 2131100518;
        public static final int smyapptheme_colorSecondary = 2131100519;
        public static final int smyapptheme_colorSecondaryVariant = 2131100520;
        public static final int smyapptheme_colorSurface = 2131100521;
        public static final int smyapptheme_colorSurfaceDisabled = 2131100522;
        public static final int smyapptheme_divider = 2131100523;
        public static final int smyapptheme_on_background_disabled = 2131100524;
        public static final int smyapptheme_on_background_emphasis_high_type = 2131100525;
        public static final int smyapptheme_on_background_emphasis_low = 2131100526;
        public static final int smyapptheme_on_background_emphasis_medium = 2131100527;
        public static final int smyapptheme_on_primary_disabled = 2131100528;
        public static final int smyapptheme_on_primary_emphasis_high_type = 2131100529;
        public static final int smyapptheme_on_primary_emphasis_low = 2131100530;
        public static final int smyapptheme_on_primary_emphasis_medium = 2131100531;
        public static final int smyapptheme_on_surface_disabled = 2131100532;
        public static final int smyapptheme_on_surface_emphasis_high_type = 2131100533;
        public static final int smyapptheme_on_surface_emphasis_low = 2131100534;
        public static final int smyapptheme_on_surface_emphasis_medium = 2131100535;
        public static final int smyapptheme_on_surface_stroke = 2131100536;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int smyapptheme_actionBarSize = 2131165880;
        public static final int smyapptheme_backgroundDimAmount = 2131165881;
        public static final int smyapptheme_btn_iconPadding = 2131165882;
        public static final int smyapptheme_btn_maxWidth = 2131165883;
        public static final int smyapptheme_btn_paddingBottom = 2131165884;
        public static final int smyapptheme_btn_paddingLeft = 2131165885;
        public static final int smyapptheme_btn_paddingRight = 2131165886;
        public static final int smyapptheme_btn_paddingTop = 2131165887;
        public static final int smyapptheme_btn_smallest_iconPadding = 2131165888;
        public static final int smyapptheme_btn_smallest_paddingBottom = 2131165889;
        public static final int smyapptheme_btn_smallest_paddingLeft = 2131165890;
        public static final int smyapptheme_btn_smallest_paddingRight = 2131165891;
        public static final int smyapptheme_btn_smallest_paddingTop = 2131165892;
        public static final int smyapptheme_emphasis_disabled = 2131165893;
        public static final int smyapptheme_emphasis_high_type = 2131165894;
        public static final int smyapptheme_emphasis_low = 2131165895;
        public static final int smyapptheme_emphasis_medium = 2131165896;
        public static final int smyapptheme_high_ripple_default_alpha = 2131165897;
        public static final int smyapptheme_high_ripple_focused_alpha = 2131165898;
        public static final int smyapptheme_high_ripple_hovered_alpha = 2131165899;
        public static final int smyapptheme_high_ripple_pressed_alpha = 2131165900;
        public static final int smyapptheme_strokeMinWidth = 2131165901;
        public static final int smyapptheme_toolbarNaviButtonTranslationX = 2131165902;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int smyapptheme_bg_actionbar_item = 2131231463;
        public static final int smyapptheme_divider = 2131231464;
        public static final int smyapptheme_divider_horizontal = 2131231465;
        public static final int smyapptheme_divider_vertical = 2131231466;
        public static final int smyapptheme_ic_action_arrow_down_16dp = 2131231467;
        public static final int smyapptheme_ic_action_arrow_right_16dp = 2131231468;
        public static final int smyapptheme_ic_home_as_up_indicator_21dp = 2131231469;
    }

    public static final class style {
        private style() {
        }

        public static final int Base_CustomSystemBars = 2131951640;
        public static final int Base_SmyAppTheme = 2131951646;
        public static final int SmyAppShapeAppearance = 2131952026;
        public static final int SmyAppShapeAppearance_LargeComponent = 2131952027;
        public static final int SmyAppShapeAppearance_MediumComponent = 2131952028;
        public static final int SmyAppShapeAppearance_SmallComponent = 2131952029;
        public static final int SmyAppTextAppearance_Button = 2131952031;
        public static final int SmyAppTextAppearance_Button_Small = 2131952032;
        public static final int SmyAppTextAppearance_Button_Smallest = 2131952033;
        public static final int SmyAppTextAppearance_T1 = 2131952034;
        public static final int SmyAppTextAppearance_T2 = 2131952035;
        public static final int SmyAppTextAppearance_T3 = 2131952036;
        public static final int SmyAppTextAppearance_T4 = 2131952037;
        public static final int SmyAppTextAppearance_T5 = 2131952038;
        public static final int SmyAppTextAppearance_T6 = 2131952039;
        public static final int SmyAppTextAppearance_T7 = 2131952040;
        public static final int SmyAppTextAppearance_T8 = 2131952041;
        public static final int SmyAppTheme = 2131952042;
        public static final int SmyAppTheme_Fullscreen = 2131952043;
        public static final int SmyAppTheme_Fullscreen_Welcome = 2131952044;
        public static final int SmyAppTheme_Transparent = 2131952046;
        public static final int SmyAppTheme_Transparent_Fullscreen = 2131952047;
        public static final int SmyAppThemeOverlay_PopupMenu_Overflow = 2131952048;
        public static final int SmyAppThemeOverlay_Toolbar = 2131952049;
        public static final int SmyAppWidget_ActionButton = 2131952050;
        public static final int SmyAppWidget_ActionButton_CloseMode = 2131952051;
        public static final int SmyAppWidget_ActionButton_Overflow = 2131952052;
        public static final int SmyAppWidget_AppBarLayout = 2131952053;
        public static final int SmyAppWidget_Button = 2131952054;
        public static final int SmyAppWidget_Button_OutlinedButton = 2131952055;
        public static final int SmyAppWidget_Button_OutlinedButton_Small = 2131952056;
        public static final int SmyAppWidget_Button_OutlinedButton_Smallest = 2131952057;
        public static final int SmyAppWidget_Button_Small = 2131952058;
        public static final int SmyAppWidget_Button_Smallest = 2131952059;
        public static final int SmyAppWidget_Button_TextButton = 2131952060;
        public static final int SmyAppWidget_Button_TextButton_Small = 2131952061;
        public static final int SmyAppWidget_Button_TextButton_Smallest = 2131952062;
        public static final int SmyAppWidget_Button_WarningButton = 2131952063;
        public static final int SmyAppWidget_Button_WarningButton_Small = 2131952064;
        public static final int SmyAppWidget_Button_WarningButton_Smallest = 2131952065;
        public static final int SmyAppWidget_Toolbar = 2131952066;
        public static final int SmyAppWidget_Toolbar_NaviButton = 2131952067;
    }
}
