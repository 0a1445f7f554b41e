package evveno.gamyguru.nmapps.fourfingers.finger.lock.lockscreen.unlockscreen.screenlockunlock.scanner.fingerprint.biometric.security;

public final class R {

    public static final class attr {
        public static final int animation = 2130771970;
        public static final int banner_type = 2130771969;
        public static final int canShowMR = 2130771972;
        public static final int placementType = 2130771971;
        public static final int test_mode = 2130771968;
    }

    public static final class layout {
        public static final int how_to_use_layout = 2130903040;
        public static final int main = 2130903041;
        public static final int simple_tabs = 2130903042;
        public static final int support_us_layout = 2130903043;
    }

    public static final class drawable {
        public static final int about_app = 2130837504;
        public static final int evveno360 = 2130837505;
        public static final int background = 2130837506;
        public static final int background2 = 2130837507;
        public static final int bar = 2130837508;
        public static final int buy_btn = 2130837509;
        public static final int center = 2130837510;
        public static final int center1 = 2130837511;
        public static final int clock3 = 2130837512;
        public static final int credits = 2130837513;
        public static final int custom_tab_indicator_divider = 2130837514;
        public static final int custom_tab_indicator_focused = 2130837515;
        public static final int custom_tab_indicator_selected = 2130837516;
        public static final int custom_tab_indicator_selected_focused = 2130837517;
        public static final int custom_tab_indicator_selected_pressed = 2130837518;
        public static final int custom_tab_indicator_unselected = 2130837519;
        public static final int custom_tab_indicator_unselected_focused = 2130837520;
        public static final int custom_tab_indicator_unselected_pressed = 2130837521;
        public static final int error_dialogue1 = 2130837522;
        public static final int heading_text = 2130837523;
        public static final int ic_launcher = 2130837524;
        public static final int icon = 2130837525;
        public static final int left_bottom = 2130837526;
        public static final int left_bottom_selector = 2130837527;
        public static final int left_top = 2130837528;
        public static final int left_top_selector = 2130837529;
        public static final int like_btn = 2130837530;
        public static final int needle_hours1 = 2130837531;
        public static final int needle_minutes1 = 2130837532;
        public static final int needle_seconds1 = 2130837533;
        public static final int perm_group_calendar_normal = 2130837534;
        public static final int perm_group_calendar_selected = 2130837535;
        public static final int perm_group_camera_normal = 2130837536;
        public static final int perm_group_camera_selected = 2130837537;
        public static final int perm_group_device_alarms_normal = 2130837538;
        public static final int perm_group_device_alarms_selected = 2130837539;
        public static final int perm_group_location_normal = 2130837540;
        public static final int perm_group_location_selected = 2130837541;
        public static final int rate_btn = 2130837542;
        public static final int right_bottom = 2130837543;
        public static final int right_bottom_selector = 2130837544;
        public static final int right_top = 2130837545;
        public static final int right_top_selector = 2130837546;
        public static final int share_btn = 2130837547;
        public static final int strip1 = 2130837548;
    }

    public static final class anim {
        public static final int animation_scanning_bar = 2130968576;
    }

    public static final class id {
        public static final int ImageViewClock = 2131230726;
        public static final int ImageViewClockNew = 2131230724;
        public static final int ImageViewHours = 2131230728;
        public static final int ImageViewLeftDownCorner = 2131230733;
        public static final int ImageViewLeftUpCorner = 2131230734;
        public static final int ImageViewMinutes = 2131230729;
        public static final int ImageViewRightDownCorner = 2131230735;
        public static final int ImageViewRightUpCorner = 2131230732;
        public static final int ImageViewScanningBar = 2131230731;
        public static final int ImageViewSeconds = 2131230730;
        public static final int ImageViewStrip = 2131230723;
        public static final int ImageViewcenter = 2131230727;
        public static final int adLayout = 2131230736;
        public static final int button1 = 2131230720;
        public static final int button2 = 2131230721;
        public static final int button3 = 2131230722;
        public static final int buy_btn = 2131230742;
        public static final int like_btn = 2131230743;
        public static final int pager = 2131230737;
        public static final int rate_btn = 2131230740;
        public static final int share_btn = 2131230741;
        public static final int textViewDate = 2131230725;
        public static final int top_icon = 2131230738;
        public static final int top_txt = 2131230739;
    }

    public static final class color {
        public static final int mycolor1 = 2131099648;
    }

    public static final class string {
        public static final int CrittercismKey = 2131034121;
        public static final int FacebookPageUrl = 2131034116;
        public static final int FlurryKey = 2131034120;
        public static final int FreeAppFullUrl = 2131034118;
        public static final int FreeAppUrl = 2131034115;
        public static final int LeadBoltAudioAd = 2131034126;
        public static final int LeadBoltBannerAd = 2131034124;
        public static final int LeadBoltReEngagementAd = 2131034125;
        public static final int PaidAppUrl = 2131034117;
        public static final int StartAppAppID = 2131034123;
        public static final int StartAppDevID = 2131034122;
        public static final int app_description = 2131034119;
        public static final int app_name = 2131034113;
        public static final int hello = 2131034112;
        public static final int unloack = 2131034114;
    }

    public static final class style {
        public static final int Theme_Dialog = 2131165185;
        public static final int Theme_Transparent = 2131165184;
    }

    public static final class styleable {
        public static final int[] AdView = {R.attr.test_mode, R.attr.banner_type, R.attr.animation, R.attr.placementType, R.attr.canShowMR};
        public static final int AdView_test_mode = 0;
        public static final int AdView_banner_type = 1;
        public static final int AdView_animation = 2;
        public static final int AdView_placementType = 3;
        public static final int AdView_canShowMR = 4;
    }
}
