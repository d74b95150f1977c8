package com.example.mongercat;

public final class R {
    public static final class attr {
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f040000;
        public static final int activity_vertical_margin=0x7f040001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
    }
    public static final class id {
        public static final int bg=0x7f080004;
        public static final int gv=0x7f080002;
        public static final int ll=0x7f080000;
        public static final int pb1=0x7f080003;
        public static final int title=0x7f080001;
        public static final int tv_PM=0x7f080006;
        public static final int tv_district=0x7f080005;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int gv=0x7f030001;
    }
    public static final class menu {
        public static final int main=0x7f070000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
    }
}
