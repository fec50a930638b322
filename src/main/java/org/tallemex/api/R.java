package org.tallemex.api;

public final class R {

    private R() {
    }

    public static final class string {
        public static final int app_name = 2_132_017_230;

        private string() {
        }
    }
}
