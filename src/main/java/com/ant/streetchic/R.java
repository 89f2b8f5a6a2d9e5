package com.ant.streetchic;

public final class R {
    public static final class anim {
        public static final int alpha_anim=0x7f040000;
        public static final int rotate_anim=0x7f040001;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int city=0x7f020001;
        public static final int dress=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int valua=0x7f020004;
    }
    public static final class id {
        public static final int admogo_layout=0x7f070007;
        public static final int label_city=0x7f07000b;
        public static final int label_dress=0x7f07000c;
        public static final int label_img=0x7f07000e;
        public static final int label_valua=0x7f07000d;
        public static final int layout_main=0x7f070000;
        public static final int listLinearLayout=0x7f070001;
        public static final int next=0x7f07000a;
        public static final int page=0x7f070008;
        public static final int prev=0x7f070009;
        public static final int star_img=0x7f070003;
        public static final int star_name=0x7f070004;
        public static final int toplistview=0x7f070002;
        public static final int view_star_layout=0x7f070006;
        public static final int viewstar_layout=0x7f070005;
    }
    public static final class layout {
        public static final int listview=0x7f030000;
        public static final int main=0x7f030001;
        public static final int toplist=0x7f030002;
        public static final int viewstar=0x7f030003;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
        public static final int top_name=0x7f050002;
    }
}
