package com.android.erebunilinesdemo.build2.mainpackage;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int alphbl1=0x7f020000;
        public static final int alphbl15=0x7f020001;
        public static final int alphbl7=0x7f020002;
        public static final int alphrd1=0x7f020003;
        public static final int alphrd15=0x7f020004;
        public static final int alphrd7=0x7f020005;
        public static final int bomban1=0x7f020006;
        public static final int bomban15=0x7f020007;
        public static final int bomban7=0x7f020008;
        public static final int help1=0x7f020009;
        public static final int help15=0x7f02000a;
        public static final int help7=0x7f02000b;
        public static final int icon=0x7f02000c;
        public static final int intro1=0x7f02000d;
        public static final int intro13=0x7f02000e;
        public static final int intro15=0x7f02000f;
        public static final int intro2=0x7f020010;
        public static final int intro3=0x7f020011;
        public static final int intro5=0x7f020012;
        public static final int intro7=0x7f020013;
        public static final int krakan1=0x7f020014;
        public static final int krakan15=0x7f020015;
        public static final int krakan7=0x7f020016;
        public static final int magican1=0x7f020017;
        public static final int magican15=0x7f020018;
        public static final int magican7=0x7f020019;
        public static final int pergament1=0x7f02001a;
        public static final int pergament13=0x7f02001b;
        public static final int pergament15=0x7f02001c;
        public static final int pergament2=0x7f02001d;
        public static final int pergament3=0x7f02001e;
        public static final int pergament5=0x7f02001f;
        public static final int pergament7=0x7f020020;
        public static final int philan1=0x7f020021;
        public static final int philan15=0x7f020022;
        public static final int philan7=0x7f020023;
        public static final int rahme1=0x7f020024;
        public static final int rahme15=0x7f020025;
        public static final int rahme7=0x7f020026;
        public static final int screen1=0x7f020027;
        public static final int screen13=0x7f020028;
        public static final int screen15=0x7f020029;
        public static final int screen2=0x7f02002a;
        public static final int screen3=0x7f02002b;
        public static final int screen5=0x7f02002c;
        public static final int screen7=0x7f02002d;
        public static final int stonesa1=0x7f02002e;
        public static final int stonesa15=0x7f02002f;
        public static final int stonesa7=0x7f020030;
        public static final int stonesb1=0x7f020031;
        public static final int stonesb15=0x7f020032;
        public static final int stonesb7=0x7f020033;
        public static final int tablo1=0x7f020034;
        public static final int tablo15=0x7f020035;
        public static final int tablo7=0x7f020036;
        public static final int zahl678bl1=0x7f020037;
        public static final int zahl678bl15=0x7f020038;
        public static final int zahl678bl7=0x7f020039;
        public static final int zahl678rd1=0x7f02003a;
        public static final int zahl678rd15=0x7f02003b;
        public static final int zahl678rd7=0x7f02003c;
        public static final int zahlen1=0x7f02003d;
        public static final int zahlen15=0x7f02003e;
        public static final int zahlen7=0x7f02003f;
    }
    public static final class id {
        public static final int lines=0x7f060000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int choose=0x7f040000;
        public static final int click=0x7f040001;
        public static final int menumove=0x7f040002;
        public static final int origin=0x7f040003;
        public static final int step=0x7f040004;
        public static final int tuk=0x7f040005;
        public static final int warn=0x7f040006;
        public static final int wind=0x7f040007;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
}
