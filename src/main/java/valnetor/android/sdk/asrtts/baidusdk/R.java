package valnetor.android.sdk.asrtts.baidusdk;

public final class R {

    private R() {}

    public static final class anim {

        public static final int asrtts_baidusdk_pop_enter = 2130771986;

        public static final int asrtts_baidusdk_pop_exit = 2130771987;

        private anim() {}
    }

    public static final class attr {

        /**
         * 波浪线 颜色
         */
        public static final int speech_voiceLineColor = 2130969790;

        /**
         * 波浪线 宽度
         */
        public static final int speech_voiceLineWidth = 2130969791;

        /**
         * 语音文字 颜色
         */
        public static final int speech_voiceTextColor = 2130969792;

        /**
         * 语音文字 大小
         */
        public static final int speech_voiceTextSize = 2130969793;

        private attr() {}
    }

    public static final class drawable {

        public static final int anim_zzsh_00000 = 2131230893;

        public static final int anim_zzsh_00001 = 2131230894;

        public static final int anim_zzsh_00002 = 2131230895;

        public static final int anim_zzsh_00003 = 2131230896;

        public static final int anim_zzsh_00004 = 2131230897;

        public static final int anim_zzsh_00005 = 2131230898;

        public static final int anim_zzsh_00006 = 2131230899;

        public static final int anim_zzsh_00007 = 2131230900;

        public static final int anim_zzsh_00008 = 2131230901;

        public static final int anim_zzsh_00009 = 2131230902;

        public static final int anim_zzsh_00010 = 2131230903;

        public static final int anim_zzsh_00011 = 2131230904;

        public static final int anim_zzsh_00012 = 2131230905;

        public static final int anim_zzsh_00013 = 2131230906;

        public static final int anim_zzsh_00014 = 2131230907;

        public static final int anim_zzsh_00015 = 2131230908;

        public static final int anim_zzsh_00016 = 2131230909;

        public static final int anim_zzsh_00017 = 2131230910;

        public static final int anim_zzsh_00018 = 2131230911;

        public static final int anim_zzsh_00019 = 2131230912;

        public static final int anim_zzsh_00020 = 2131230913;

        public static final int anim_zzsh_00021 = 2131230914;

        public static final int anim_zzsh_00022 = 2131230915;

        public static final int anim_zzsh_00023 = 2131230916;

        public static final int anim_zzsh_00024 = 2131230917;

        public static final int anim_zzsh_00025 = 2131230918;

        public static final int anim_zzsh_00026 = 2131230919;

        public static final int anim_zzsh_00027 = 2131230920;

        public static final int anim_zzsh_00028 = 2131230921;

        public static final int anim_zzsh_00029 = 2131230922;

        public static final int anim_zzsh_00030 = 2131230923;

        public static final int anim_zzsh_00031 = 2131230924;

        public static final int anim_zzsh_00032 = 2131230925;

        public static final int anim_zzsh_00033 = 2131230926;

        public static final int anim_zzsh_00034 = 2131230927;

        public static final int anim_zzsh_00035 = 2131230928;

        public static final int anim_zzsh_00036 = 2131230929;

        public static final int anim_zzsh_00037 = 2131230930;

        public static final int anim_zzsh_00038 = 2131230931;

        public static final int anim_zzsh_00039 = 2131230932;

        public static final int anim_zzsh_00040 = 2131230933;

        public static final int anim_zzsh_00041 = 2131230934;

        public static final int anim_zzsh_00042 = 2131230935;

        public static final int anim_zzsh_00043 = 2131230936;

        public static final int anim_zzsh_00044 = 2131230937;

        public static final int anim_zzsh_00045 = 2131230938;

        public static final int anim_zzsh_00046 = 2131230939;

        public static final int anim_zzsh_00047 = 2131230940;

        public static final int anim_zzsh_00048 = 2131230941;

        public static final int anim_zzsh_00049 = 2131230942;

        public static final int anim_zzsh_00050 = 2131230943;

        public static final int anim_zzsh_00051 = 2131230944;

        public static final int anim_zzsh_00052 = 2131230945;

        public static final int anim_zzsh_00053 = 2131230946;

        public static final int anim_zzsh_00054 = 2131230947;

        public static final int anim_zzsh_00055 = 2131230948;

        public static final int anim_zzsh_00056 = 2131230949;

        public static final int anim_zzsh_00057 = 2131230950;

        public static final int anim_zzsh_00058 = 2131230951;

        public static final int anim_zzsh_00059 = 2131230952;

        public static final int anim_zzsh_00060 = 2131230953;

        public static final int anim_zzsh_00061 = 2131230954;

        public static final int anim_zzsh_00062 = 2131230955;

        public static final int anim_zzsh_00063 = 2131230956;

        public static final int anim_zzsh_00064 = 2131230957;

        public static final int anim_zzsh_00065 = 2131230958;

        public static final int anim_zzsh_00066 = 2131230959;

        public static final int anim_zzsh_00067 = 2131230960;

        public static final int anim_zzsh_00068 = 2131230961;

        public static final int anim_zzsh_00069 = 2131230962;

        public static final int anim_zzsh_00070 = 2131230963;

        public static final int anim_zzsh_00071 = 2131230964;

        public static final int anim_zzsh_00072 = 2131230965;

        public static final int anim_zzsh_00073 = 2131230966;

        public static final int anim_zzsh_00074 = 2131230967;

        public static final int anim_zzsh_00075 = 2131230968;

        public static final int anim_zzsh_00076 = 2131230969;

        public static final int anim_zzsh_00077 = 2131230970;

        public static final int anim_zzsh_00078 = 2131230971;

        public static final int anim_zzsh_00079 = 2131230972;

        public static final int anim_zzsh_00080 = 2131230973;

        public static final int anim_zzsh_00081 = 2131230974;

        public static final int anim_zzsh_00082 = 2131230975;

        public static final int anim_zzsh_00083 = 2131230976;

        public static final int anim_zzsh_00084 = 2131230977;

        public static final int anim_zzsh_00085 = 2131230978;

        public static final int anim_zzsh_00086 = 2131230979;

        public static final int anim_zzsh_00087 = 2131230980;

        public static final int anim_zzsh_00088 = 2131230981;

        public static final int anim_zzsh_00089 = 2131230982;

        public static final int anim_zzsh_00090 = 2131230983;

        public static final int anim_zzsh_00091 = 2131230984;

        public static final int anim_zzsh_00092 = 2131230985;

        public static final int anim_zzsh_00093 = 2131230986;

        public static final int anim_zzsh_00094 = 2131230987;

        public static final int anim_zzsh_00095 = 2131230988;

        public static final int anim_zzsh_00096 = 2131230989;

        public static final int anim_zzsh_00097 = 2131230990;

        public static final int anim_zzsh_00098 = 2131230991;

        public static final int anim_zzsh_00099 = 2131230992;

        public static final int asrtts_baidusdk_anim_zzsh = 2131230994;

        public static final int asrtts_baidusdk_bg_speech_recognition = 2131230995;

        public static final int asrtts_baidusdk_popup_bg = 2131230996;

        public static final int asrtts_baidusdk_voice_bg = 2131230997;

        private drawable() {}
    }

    public static final class id {

        public static final int animation_view = 2131296372;

        public static final int assistant_icon = 2131296380;

        public static final int assistant_text = 2131296381;

        public static final int assistant_tip = 2131296382;

        public static final int assistant_tip_label = 2131296383;

        public static final int bg = 2131296408;

        public static final int close = 2131296586;

        public static final int iv_speech = 2131297115;

        public static final int iv_speech_fail = 2131297116;

        public static final int parent = 2131297425;

        public static final int starter = 2131297697;

        public static final int starter_tip = 2131297698;

        public static final int tv_speech_title = 2131298092;

        public static final int view_proxy = 2131298203;

        private id() {}
    }

    public static final class layout {

        public static final int asrtts_baidusdk_dialog_speech_recognition = 2131492955;

        public static final int asrtts_baidusdk_voice_popup_window_layout = 2131492956;

        private layout() {}
    }

    public static final class mipmap {

        public static final int asrtts_baidusdk_ic_close_voice = 2131623966;

        public static final int asrtts_baidusdk_ic_speech_recogintion_failed = 2131623967;

        public static final int asrtts_baidusdk_ic_voiced = mobi.lanrelio.android.apps.smy.R.mipmap.asrtts_baidusdk_ic_voiced;

        public static final int asrtts_baidusdk_ic_voicing = mobi.lanrelio.android.apps.smy.R.mipmap.asrtts_baidusdk_ic_voicing;

        private mipmap() {}
    }

    public static final class style {

        public static final int ASRTTS_BaiduSDK_SpeechDialog = 2131951616;

        public static final int asrtts_baidusdk_pop_anim = 2131952763;

        private style() {}
    }

    public static final class styleable {

        /**
         * 波浪形 颜色
         */
        public static final int LineWaveVoiceView_speech_voiceLineColor = 0;

        /**
         * 波浪形 宽度
         */
        public static final int LineWaveVoiceView_speech_voiceLineWidth = 1;

        /**
         * 语音文字 颜色
         */
        public static final int LineWaveVoiceView_speech_voiceTextColor = 2;

        /**
         * 语音文字 大小
         */
        public static final int LineWaveVoiceView_speech_voiceTextSize = 3;

        /**
         * 波浪形 颜色
         */
        public static final int LineWaveVoiceView_voiceLineColor = 4;

        /**
         * 波浪形 宽度
         */
        public static final int LineWaveVoiceView_voiceLineWidth = 5;

        /**
         * 语音文字 颜色
         */
        public static final int LineWaveVoiceView_voiceTextColor = 6;

        /**
         * 语音文字 大小
         */
        public static final int LineWaveVoiceView_voiceTextSize = 7;

        public static final int[] LineWaveVoiceView = new int[] {
                2130969790,
                2130969791,
                2130969792,
                2130969793,
                2130970133,
                2130970134,
                2130970135,
                2130970136
        };

        private styleable() {}
    }
}
