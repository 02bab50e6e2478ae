package com.quaviria;

public final class R {
    private R() {}

    public static final class anim {
        public static final int appear = 2130771968;

        public static final int disappear = 2130771969;

        private anim() {}
    }
    public static final class drawable {
        public static final int app_icon = 2130837505;

        public static final int qk_game_load01 = 2130837506;

        public static final int qk_game_load02 = 2130837507;

        public static final int qk_game_load03 = 2130837508;

        public static final int qk_game_load04 = 2130837509;

        public static final int qk_game_load05 = 2130837510;

        public static final int qk_game_load06 = 2130837511;

        public static final int qk_game_load07 = 2130837512;

        public static final int qk_game_load08 = 2130837513;

        public static final int qk_game_loadbg = 2130837514;

        public static final int qk_game_loading = 2130837515;

        private drawable() {}
    }

    public static final class id {
        public static final int qk_img_loading = 2130903040;

        private id() {}
    }

    public static final class layout {
        public static final int qk_game_view_loading = 2130968576;

        private layout() {}
    }

    public static final class string {
        public static final int app_name = 2131034112;

        public static final int game_view_content_description = 2131034113;

        public static final int payeco_error_init1 = 2131034114;

        public static final int payeco_error_init2 = 2131034115;

        public static final int payeco_error_init3 = 2131034116;

        public static final int payeco_error_init4 = 2131034117;

        public static final int payeco_error_init5 = 2131034118;

        public static final int payeco_error_init6 = 2131034119;

        public static final int payeco_error_init7 = 2131034120;

        public static final int payeco_error_init8 = 2131034121;

        public static final int payeco_error_init9 = 2131034122;

        public static final int payeco_error_jsbrige = 2131034123;

        public static final int payeco_error_orderquery1 = 2131034124;

        public static final int payeco_error_orderquery2 = 2131034125;

        public static final int payeco_error_params1 = 2131034126;

        public static final int payeco_error_params2 = 2131034127;

        public static final int payeco_error_params3 = 2131034128;

        public static final int payeco_error_params4 = 2131034129;

        public static final int payeco_error_params5 = 2131034130;

        public static final int payeco_error_params6 = 2131034131;

        public static final int payeco_error_secure1 = 2131034132;

        public static final int payeco_error_secure2 = 2131034133;

        public static final int payeco_error_secure3 = 2131034134;

        public static final int payeco_error_secure4 = 2131034135;

        public static final int payeco_error_upfile1 = 2131034136;

        public static final int payeco_error_upfile2 = 2131034137;

        public static final int payeco_error_upfile3 = 2131034138;

        public static final int payeco_error_upfile4 = 2131034139;

        public static final int payeco_error_upfile5 = 2131034140;

        public static final int payeco_error_view = 2131034141;

        public static final int payeco_tip_cameraerror = 2131034142;

        public static final int payeco_tip_cancle = 2131034143;

        public static final int payeco_tip_cvn2 = 2131034144;

        public static final int payeco_tip_cvn2hint = 2131034145;

        public static final int payeco_tip_cvn2tip = 2131034146;

        public static final int payeco_tip_encodepwderror = 2131034147;

        public static final int payeco_tip_encodepwdsuccess = 2131034148;

        public static final int payeco_tip_ensure = 2131034149;

        public static final int payeco_tip_errcode = 2131034150;

        public static final int payeco_tip_errmsg = 2131034151;

        public static final int payeco_tip_initializing = 2131034152;

        public static final int payeco_tip_inputpwdhint = 2131034153;

        public static final int payeco_tip_inputtooshort = 2131034154;

        public static final int payeco_tip_jsbridge_faile = 2131034155;

        public static final int payeco_tip_jsbridge_success = 2131034156;

        public static final int payeco_tip_loadpage = 2131034157;

        public static final int payeco_tip_locationtip = 2131034158;

        public static final int payeco_tip_needpermissiontip = 2131034159;

        public static final int payeco_tip_needvalidperiod = 2131034160;

        public static final int payeco_tip_notify = 2131034161;

        public static final int payeco_tip_pwdtooshort = 2131034162;

        public static final int payeco_tip_repayerror = 2131034163;

        public static final int payeco_tip_sdcardtip = 2131034164;

        public static final int payeco_tip_searchordering = 2131034165;

        public static final int payeco_tip_setvalidperiod = 2131034166;

        public static final int payeco_tip_sure = 2131034167;

        public static final int payeco_tip_taskphotocancle = 2131034168;

        public static final int payeco_tip_taskphotoerr = 2131034169;

        public static final int payeco_tip_tip = 2131034170;

        public static final int payeco_tip_unionpayca = 2131034171;

        public static final int payeco_tip_unionpaykb = 2131034172;

        public static final int payeco_tip_validperiod = 2131034173;

        public static final int payeco_tip_validperiodhint = 2131034174;

        public static final int payeco_tip_validperiodvalue = 2131034175;

        private string() {}
    }

    public static final class style {
        public static final int BaseUnityTheme = 2131099648;

        public static final int GameTheme = 2131099649;

        public static final int UnityThemeSelector = 2131099650;

        public static final int UnityThemeSelector_Translucent = 2131099651;

        public static final int qk_game_style_loading = 2131099652;

        private style() {}
    }

    public static final class xml {
        public static final int filepaths = 2131165184;

        private xml() {}
    }
}
