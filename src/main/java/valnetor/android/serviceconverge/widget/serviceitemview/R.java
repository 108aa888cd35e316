package valnetor.android.serviceconverge.widget.serviceitemview;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int siv_gap_icon_name = 2130969762;
        public static final int siv_gravity = 2130969763;
        public static final int siv_icon_error = 2130969764;
        public static final int siv_icon_error_bg_color = 2130969765;
        public static final int siv_icon_height = 2130969766;
        public static final int siv_icon_placeholder = 2130969767;
        public static final int siv_icon_placeholder_bg_color = 2130969768;
        public static final int siv_icon_preview_mode = 2130969769;
        public static final int siv_icon_size = 2130969770;
        public static final int siv_icon_width = 2130969771;
        public static final int siv_name_appearance = 2130969772;
        public static final int siv_name_chinese_length = 2130969773;
        public static final int siv_name_color = 2130969774;
        public static final int siv_name_preview = 2130969775;
        public static final int siv_name_size = 2130969776;
        public static final int siv_superscript_background = 2130969777;
        public static final int siv_superscript_background_tint = 2130969778;
        public static final int siv_superscript_background_tint_mode = 2130969779;
        public static final int siv_superscript_color = 2130969780;
        public static final int siv_superscript_preview = 2130969781;
        public static final int siv_superscript_size = 2130969782;
    }

    public static final class color {
        private color() {
        }

        public static final int serviceitemview_service_name = 2131100499;
        public static final int serviceitemview_service_superscript = 2131100500;
        public static final int serviceitemview_service_superscript_background = 2131100501;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int serviceitemview_service_icon_name_gap = 2131165873;
        public static final int serviceitemview_service_icon_size = 2131165874;
        public static final int serviceitemview_service_name_size = 2131165875;
        public static final int serviceitemview_service_superscript_size = 2131165876;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int serviceitemview_bg_service_superscript = 2131231456;
    }

    public static final class id {
        private id() {
        }

        public static final int BOTTOM = 2131296258;
        public static final int CENTER = 2131296264;
        public static final int TOP = 2131296288;
        public static final int add = 2131296362;
        public static final int dashBounds = 2131296626;
        public static final int multiply = 2131297331;
        public static final int screen = 2131297573;
        public static final int src_atop = 2131297672;
        public static final int src_in = 2131297673;
        public static final int src_over = 2131297674;
        public static final int with_error = 2131298231;
        public static final int with_placeholder = 2131298232;
    }

    public static final class integer {
        private integer() {
        }

        public static final int serviceitemview_service_name_chinese_length = 2131361840;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int ServiceItemView_siv_gap_icon_name = 0;
        public static final int ServiceItemView_siv_gravity = 1;
        public static final int ServiceItemView_siv_icon_error = 2;
        public static final int ServiceItemView_siv_icon_error_bg_color = 3;
        public static final int ServiceItemView_siv_icon_height = 4;
        public static final int ServiceItemView_siv_icon_placeholder = 5;
        public static final int ServiceItemView_siv_icon_placeholder_bg_color = 6;
        public static final int ServiceItemView_siv_icon_preview_mode = 7;
        public static final int ServiceItemView_siv_icon_size = 8;
        public static final int ServiceItemView_siv_icon_width = 9;
        public static final int ServiceItemView_siv_name_appearance = 10;
        public static final int ServiceItemView_siv_name_chinese_length = 11;
        public static final int ServiceItemView_siv_name_color = 12;
        public static final int ServiceItemView_siv_name_preview = 13;
        public static final int ServiceItemView_siv_name_size = 14;
        public static final int ServiceItemView_siv_superscript_background = 15;
        public static final int ServiceItemView_siv_superscript_background_tint = 16;
        public static final int ServiceItemView_siv_superscript_background_tint_mode = 17;
        public static final int ServiceItemView_siv_superscript_color = 18;
        public static final int ServiceItemView_siv_superscript_preview = 19;
        public static final int ServiceItemView_siv_superscript_size = 20;
        public static final int[] ServiceItemView = {
                R.attr.siv_gap_icon_name, R.attr.siv_gravity, R.attr.siv_icon_error,
                R.attr.siv_icon_error_bg_color, R.attr.siv_icon_height, R.attr.siv_icon_placeholder,
                R.attr.siv_icon_placeholder_bg_color, R.attr.siv_icon_preview_mode,
                R.attr.siv_icon_size, R.attr.siv_icon_width, R.attr.siv_name_appearance,
                R.attr.siv_name_chinese_length, R.attr.siv_name_color, R.attr.siv_name_preview,
                R.attr.siv_name_size, R.attr.siv_superscript_background,
                R.attr.siv_superscript_background_tint, R.attr.siv_superscript_background_tint_mode,
                R.attr.siv_superscript_color, R.attr.siv_superscript_preview,
                R.attr.siv_superscript_size
        };
    }
}
