package valnetor.android.widget.iosdialog;

public final class R {

    private R() {
    }

    public static final class dimen {
        /**
         * 圆角
         */
        public static final int iosdialog_corners = 2131165398;

        private dimen() {
        }
    }

    public static final class drawable {
        /**
         * 背景
         */
        public static final int iosdialog_background = 2131231155;
        /**
         * 按钮背景 position=left
         */
        public static final int iosdialog_bg_btn_left = 2131231156;
        /**
         * 按钮背景 position=middle
         */
        public static final int iosdialog_bg_btn_middle = 2131231157;
        /**
         * 按钮背景 position=right
         */
        public static final int iosdialog_bg_btn_right = 2131231158;
        /**
         * 按钮背景 position=single
         */
        public static final int iosdialog_bg_btn_single = 2131231159;

        private drawable() {
        }
    }

    public static final class id {
        /**
         * 消极按钮
         */
        public static final int iosdialog_btn_negative = 2131296894;
        /**
         * 中立按钮
         */
        public static final int iosdialog_btn_neutral = 2131296895;
        /**
         * 积极按钮
         */
        public static final int iosdialog_btn_positive = 2131296896;
        /**
         * 按钮容器
         */
        public static final int iosdialog_button_container = 2131296897;
        /**
         * 按钮分割线
         */
        public static final int iosdialog_button_separator = 2131296898;
        /**
         * 布局
         */
        public static final int iosdialog_layout = 2131296899;
        /**
         * 内容
         */
        public static final int iosdialog_scroll_content = 2131296900;
        /**
         * 标题容器
         */
        public static final int iosdialog_title_container = 2131296901;
        /**
         * 标题分割线
         */
        public static final int iosdialog_title_separator = 2131296902;
        /**
         * 消息文本视图
         */
        public static final int iosdialog_tv_message = 2131296903;
        /**
         * 标题文本视图
         */
        public static final int iosdialog_tv_title = 2131296904;
        /**
         * 对话框消息文本视图 ID
         */
        public static final int support_ui_dialog_ios_tv_message = 2131297711;
        /**
         * 对话框标题文本视图 ID
         */
        public static final int support_ui_dialog_ios_tv_title = 2131297712;

        private id() {
        }
    }

    public static final class layout {
        /**
         * IOSDialog
         */
        public static final int iosdialog = 2131493009;

        private layout() {
        }
    }

    public static final class style {
        /**
         * IOSDialog 样式主题
         */
        public static final int IOSDialogTheme = 2131951910;

        private style() {
        }
    }
}
