package com.valtavel.valtavel;

public final class R {
    private R() {
    }

    public static final class array {
        public static final int logros = 2130903047;

        private array() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 2131755014;
        public static final int AppTheme = 2131755015;

        private style() {
        }
    }

    public static final class string {
        public static final int app_name = 2131689522;
        public static final int sound = 2131689773;

        private string() {
        }
    }

}
