package com.ralbetor.chejsssikokkokk;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int a=0x7f020000;
        public static final int aa=0x7f020001;
        public static final int aaa=0x7f020002;
        public static final int aaaa=0x7f020003;
        public static final int check=0x7f020004;
        public static final int dialogbg=0x7f020005;
        public static final int dialogiv=0x7f020006;
        public static final int exitdialog=0x7f020007;
        public static final int icon=0x7f020008;
        public static final int jifen=0x7f020009;
        public static final int mybg=0x7f02000a;
        public static final int no=0x7f02000b;
        public static final int ok=0x7f02000c;
        public static final int select=0x7f02000d;
        public static final int suo=0x7f02000e;
        public static final int yes=0x7f02000f;
    }
    public static final class string {
        public static final int app_name=0x7f030001;
        public static final int hello=0x7f030000;
        public static final int swith_url=0x7f030002;
    }
}
