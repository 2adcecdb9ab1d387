package com.lorreria.adsdk;

public final class R {
    private R() {
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_splash_xzy = 0x7f0b0023;
        public static int ad_dialog_loading = 0x7f0b002a;
        public static int floating_tag = 0x7f0b02bd;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int shape_ad_loading_dialog_bg = 0x7f0705b1;
    }

    public static final class id {
        private id() {
        }

        public static int ad_splash_main = 0x7f080050;
        public static int fl_content = 0x7f080127;
        public static int xzy_progress_bar = 0x7f0808b5;
        public static int xzy_title = 0x7f0808b6;
        public static int xzy_tv_tag = 0x7f0808b7;
        public static int xzy_webView = 0x7f0808b8;
    }

    public static final class xml {
        private xml() {
        }

        public static int pangle_file_paths = 0x7f140003;
    }
}
