package org.syririx.baselib;

public final class R {
    private R() {
    }

    public static final class id {
        private id() {
        }

        public static int tag_five = 2131231246;
        public static int tag_four = 2131231247;
        public static int tag_one = 2131231251;
        public static int tag_three = 2131231254;
        public static int tag_two = 2131231256;
    }

    public static final class layout {
        private layout() {
        }

        public static int dialog_progress = 2131427392;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131755045;
        public static int ok = 2131755315;
    }

    public static final class style {
        private style() {
        }

        public static int TransparentTheme = 2131821277;
    }

    public static final class xml {
        private xml() {
        }

        public static int network_security_config = 2131951617;
    }
}
