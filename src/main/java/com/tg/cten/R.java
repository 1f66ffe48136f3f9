package com.tg.cten;

public final class R {
    public static final class attr {
        /**  PagerSlidingTabStrip styles 
         */
        public static final int pstsDividerColor = 0x7f010002;
        public static final int pstsDividerPadding = 0x7f010005;
        public static final int pstsIndicatorColor = 0x7f010000;
        public static final int pstsIndicatorHeight = 0x7f010003;
        public static final int pstsScrollOffset = 0x7f010007;
        public static final int pstsShouldExpand = 0x7f010009;
        public static final int pstsTabBackground = 0x7f010008;
        public static final int pstsTabPaddingLeftRight = 0x7f010006;
        public static final int pstsTextAllCaps = 0x7f01000a;
        public static final int pstsUnderlineColor = 0x7f010001;
        public static final int pstsUnderlineHeight = 0x7f010004;
        /**  CYTextView styles 
         */
        public static final int lineSpacingExtra = 0x7f01000f;
        public static final int textColor = 0x7f01000e;
        public static final int textSize = 0x7f01000d;
        public static final int textwidth = 0x7f01000b;
        public static final int typeface = 0x7f01000c;
    }
    public static final class color {
        public static final int background_tab_pressed = 0x7f040000;
        public static final int divider_color = 0x7f040001;
    }
    public static final class drawable {
        public static final int arrow = 0x7f020000;
        public static final int back = 0x7f020001;
        public static final int background_dialogxml = 0x7f020002;
        public static final int background_tab = 0x7f020003;
        public static final int bottombg = 0x7f020004;
        public static final int browse = 0x7f020005;
        public static final int chat_icon = 0x7f020006;
        public static final int chat_icon1 = 0x7f020007;
        public static final int check_off = 0x7f020008;
        public static final int check_on = 0x7f020009;
        public static final int checkbox_selected = 0x7f02000a;
        public static final int checkbox_unselect = 0x7f02000b;
        public static final int common_progressbar = 0x7f02000c;
        public static final int default_img = 0x7f02000d;
        public static final int edit_background = 0x7f02000e;
        public static final int email = 0x7f02000f;
        public static final int exist = 0x7f020010;
        public static final int home = 0x7f020011;
        public static final int home1 = 0x7f020012;
        public static final int ic_launcher = 0x7f020013;
        public static final int ic_launcher1 = 0x7f020014;
        public static final int ic_next_play = 0x7f020015;
        public static final int ic_next_play_disable = 0x7f020016;
        public static final int ic_next_play_pressed = 0x7f020017;
        public static final int ic_play_media = 0x7f020018;
        public static final int ic_play_media_disable = 0x7f020019;
        public static final int ic_play_media_pressed = 0x7f02001a;
        public static final int ic_retreat_media = 0x7f02001b;
        public static final int ic_retreat_media_disable = 0x7f02001c;
        public static final int ic_retreat_media_pressed = 0x7f02001d;
        public static final int ic_stop_media = 0x7f02001e;
        public static final int ic_stop_media_disable = 0x7f02001f;
        public static final int ic_stop_media_pressed = 0x7f020020;
        public static final int jiantou = 0x7f020021;
        public static final int list_background = 0x7f020022;
        public static final int logo = 0x7f020023;
        public static final int name_icon = 0x7f020024;
        public static final int next_btn_style = 0x7f020025;
        public static final int pass_icon = 0x7f020026;
        public static final int pause_btn_style = 0x7f020027;
        public static final int phone = 0x7f020028;
        public static final int play_btn_style = 0x7f020029;
        public static final int plus = 0x7f02002a;
        public static final int pre_btn_style = 0x7f02002b;
        public static final int redpoint = 0x7f02002c;
        public static final int reg = 0x7f02002d;
        public static final int reg_bg = 0x7f02002e;
        public static final int reply = 0x7f02002f;
        public static final int reply1 = 0x7f020030;
        public static final int sc2 = 0x7f020031;
        public static final int time = 0x7f020032;
        public static final int titlebg = 0x7f020033;
        public static final int top = 0x7f020034;
        public static final int user = 0x7f020035;
        public static final int user_current = 0x7f020036;
        public static final int user_default = 0x7f020037;
        public static final int user_head = 0x7f020038;
        public static final int xlistview_arrow = 0x7f020039;
    }
    public static final class id {
        public static final int authname_tv = 0x7f07004f;
        public static final int back_img = 0x7f070064;
        public static final int body = 0x7f07000f;
        public static final int bottom = 0x7f07001b;
        public static final int btnPlayUrl = 0x7f070006;
        public static final int btnStop = 0x7f070007;
        public static final int buttonLayout = 0x7f070033;
        public static final int cancel = 0x7f070035;
        public static final int cl_list = 0x7f07003a;
        public static final int comment_listview = 0x7f070010;
        public static final int comment_name_tv = 0x7f070048;
        public static final int comment_time_tv = 0x7f070049;
        public static final int comment_tv = 0x7f07004a;
        public static final int commit_btn = 0x7f070012;
        public static final int comp = 0x7f070053;
        public static final int controlbar = 0x7f07002c;
        public static final int dialog_layout = 0x7f070031;
        public static final int duration = 0x7f070008;
        public static final int ep_title = 0x7f07004e;
        public static final int exist_tv = 0x7f070046;
        public static final int expert_detail_listview = 0x7f07000c;
        public static final int expert_listView = 0x7f07003c;
        public static final int img2 = 0x7f07001c;
        public static final int img3 = 0x7f07001d;
        public static final int iv_listview_header_arrow = 0x7f070060;
        public static final int layout1 = 0x7f07005a;
        public static final int layout2 = 0x7f07003d;
        public static final int layout3 = 0x7f070004;
        public static final int learn_time = 0x7f07004c;
        public static final int learn_title = 0x7f07004b;
        public static final int learning_status_list = 0x7f070041;
        public static final int notice_list = 0x7f070042;
        public static final int project_listview = 0x7f070043;
        public static final int load_tv = 0x7f07005f;
        public static final int login_btn = 0x7f070017;
        public static final int mail_edt = 0x7f07001f;
        public static final int main_title = 0x7f070065;
        public static final int media_progress = 0x7f07002a;
        public static final int message = 0x7f070032;
        public static final int monospace = 0x7f070000;
        public static final int msg_tv = 0x7f07000d;
        public static final int name_edt = 0x7f070021;
        public static final int name_tv = 0x7f070044;
        public static final int next_btn = 0x7f07002e;
        public static final int none = 0x7f070056;
        public static final int normal = 0x7f070001;
        public static final int notic_tv = 0x7f07001e;
        public static final int now_time = 0x7f070030;
        public static final int ok = 0x7f070034;
        public static final int pager = 0x7f070014;
        public static final int password1_edt = 0x7f070022;
        public static final int username_edt = 0x7f070015;
        public static final int password_edt = 0x7f070016;
        public static final int pb_listview_header = 0x7f070061;
        public static final int phone_edt = 0x7f070020;
        public static final int play_btn = 0x7f07002d;
        public static final int project_layout = 0x7f070059;
        public static final int progressBar1 = 0x7f07000b;
        public static final int position = 0x7f070009;
        public static final int point = 0x7f07005b;
        public static final int project_title = 0x7f07005c;
        public static final int regist_btn = 0x7f070023;
        public static final int regist_tv = 0x7f070019;
        public static final int remeberpwdimg = 0x7f070018;
        public static final int reply_et = 0x7f070011;
        public static final int reply_tv = 0x7f070050;
        public static final int research_content_tv = 0x7f070037;
        public static final int research_title_tv = 0x7f070036;
        public static final int user_img = 0x7f070047;
        public static final int right_arrow = 0x7f07005d;
        public static final int root1 = 0x7f070026;
        public static final int sans = 0x7f070002;
        public static final int serif = 0x7f070003;
        public static final int skbProgress = 0x7f07000a;
        public static final int submit_btn = 0x7f070045;
        public static final int surface_view = 0x7f070005;
        public static final int tabs = 0x7f070013;
        public static final int time = 0x7f07005e;
        public static final int time_current = 0x7f070029;
        public static final int time_total = 0x7f07002b;
        public static final int title = 0x7f07001a;
        public static final int title1 = 0x7f07000e;
        public static final int toLogin_tv = 0x7f070025;
        public static final int top_tv = 0x7f070051;
        public static final int total = 0x7f07003f;
        public static final int total1 = 0x7f070055;
        public static final int total_score = 0x7f070040;
        public static final int total_time = 0x7f07002f;
        public static final int total_tv = 0x7f070038;
        public static final int tv1 = 0x7f070057;
        public static final int tv2 = 0x7f070058;
        public static final int tv3 = 0x7f070054;
        public static final int tv_head = 0x7f070039;
        public static final int tv_bottom = 0x7f07003b;
        public static final int tv_listview_header_last_update_time = 0x7f070063;
        public static final int tv_listview_header_state = 0x7f070062;
        public static final int tv_name = 0x7f07004d;
        public static final int tv_title = 0x7f070052;
        public static final int tv_status = 0x7f07003e;
        public static final int video_view = 0x7f070028;
        public static final int videoviewholder = 0x7f070027;
        public static final int words = 0x7f070024;
        public static final int xlistview_footer_content = 0x7f070066;
        public static final int xlistview_footer_hint_textview = 0x7f070068;
        public static final int xlistview_footer_progressbar = 0x7f070067;
        public static final int xlistview_header_arrow = 0x7f07006d;
        public static final int xlistview_header_content = 0x7f070069;
        public static final int xlistview_header_hint_textview = 0x7f07006b;
        public static final int xlistview_header_progressbar = 0x7f07006e;
        public static final int xlistview_header_text = 0x7f07006a;
        public static final int xlistview_header_time = 0x7f07006c;
    }
    public static final class layout {
        public static final int activity_course_learning = 0x7f030000;
        public static final int activity_course_select = 0x7f030001;
        public static final int activity_expert_detail = 0x7f030002;
        public static final int activity_expert_research_detail = 0x7f030003;
        public static final int activity_home_page = 0x7f030004;
        public static final int activity_login = 0x7f030005;
        public static final int activity_main = 0x7f030006;
        public static final int activity_notice = 0x7f030007;
        public static final int activity_regist = 0x7f030008;
        public static final int controllerplaying = 0x7f030009;
        public static final int dialog = 0x7f03000a;
        public static final int empty_layout = 0x7f03000b;
        public static final int expert_head_view = 0x7f03000c;
        public static final int fragment_course_learning = 0x7f03000d;
        public static final int fragment_expert_research = 0x7f03000e;
        public static final int fragment_learning_status = 0x7f03000f;
        public static final int fragment_notic = 0x7f030010;
        public static final int fragment_project = 0x7f030011;
        public static final int fragment_userinfo = 0x7f030012;
        public static final int item_comment = 0x7f030013;
        public static final int item_course_learning = 0x7f030014;
        public static final int item_expert = 0x7f030015;
        public static final int item_expert_detail_list = 0x7f030016;
        public static final int item_learning_status = 0x7f030017;
        public static final int item_notice_list = 0x7f030018;
        public static final int item_project_list = 0x7f030019;
        public static final int layout_footview = 0x7f03001a;
        public static final int listview_footer = 0x7f03001b;
        public static final int listview_header = 0x7f03001c;
        public static final int title = 0x7f03001d;
        public static final int xlistview_footer = 0x7f03001e;
        public static final int xlistview_header = 0x7f03001f;
    }
    public static final class string {
        public static final int app_name = 0x7f050000;
        public static final int hello_world = 0x7f050001;
        /** message footer при отпускание контента списка 
         */
        public static final int xlistview_footer_hint_normal = 0x7f050006;
        /** message footer при переходе контента списка через границы 
         */
        public static final int xlistview_footer_hint_ready = 0x7f050007;
        /** message header загрузки item при загрузки 
         */
        public static final int xlistview_header_hint_loading = 0x7f050004;
        /** message header item при отпускание контента списка 
         */
        public static final int xlistview_header_hint_normal = 0x7f050002;
        /** message header item при переходе контента списка через границы 
         */
        public static final int xlistview_header_hint_ready = 0x7f050003;
        /** message при последней загрузки 
         */
        public static final int xlistview_header_last_time = 0x7f050005;
    }
    public static final class style {
        public static final int AppBaseTheme = 0x7f060000;
        public static final int AppTheme = 0x7f060001;
    }
    public static final class styleable {
        /**  Attributes that can be used with a CYTextView. 
         */
        public static final int[] CYTextView = {
            0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f01000e,
            0x7f01000f
        };
        /**
          @see #CYTextView_lineSpacingExtra
          @see #CYTextView_textColor
          @see #CYTextView_textSize
          @see #CYTextView_textwidth
          @see #CYTextView_typeface
         */
        public static final int CYTextView_lineSpacingExtra = 4;
        /**
          @attr com.tg.cten:textColor
        */
        public static final int CYTextView_textColor = 3;
        /**
          @attr com.tg.cten:textSize
        */
        public static final int CYTextView_textSize = 2;
        /**
          @attr com.tg.cten:textwidth
        */
        public static final int CYTextView_textwidth = 0;
        /**
          @attr com.tg.cten:typeface
        */
        public static final int CYTextView_typeface = 1;
        /**  PagerSlidingTabStrip 
         */
        public static final int[] PagerSlidingTabStrip = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a
        };
        /**
          @attr com.tg.cten:pstsDividerColor
        */
        public static final int PagerSlidingTabStrip_pstsDividerColor = 2;
        /**
          @attr com.tg.cten:pstsDividerPadding
        */
        public static final int PagerSlidingTabStrip_pstsDividerPadding = 5;
        /**
          @attr com.tg.cten:pstsIndicatorColor
        */
        public static final int PagerSlidingTabStrip_pstsIndicatorColor = 0;
        /**
          @attr com.tg.cten:pstsIndicatorHeight
        */
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight = 3;
        /**
          @attr com.tg.cten:pstsScrollOffset
        */
        public static final int PagerSlidingTabStrip_pstsScrollOffset = 7;
        /**
          @attr com.tg.cten:pstsShouldExpand
        */
        public static final int PagerSlidingTabStrip_pstsShouldExpand = 9;
        /**
          @attr com.tg.cten:pstsTabBackground
        */
        public static final int PagerSlidingTabStrip_pstsTabBackground = 8;
        /**
          @attr com.tg.cten:pstsTabPaddingLeftRight
        */
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight = 6;
        /**
          @attr com.tg.cten:pstsTextAllCaps
        */
        public static final int PagerSlidingTabStrip_pstsTextAllCaps = 10;
        /**
          @attr com.tg.cten:pstsUnderlineColor
        */
        public static final int PagerSlidingTabStrip_pstsUnderlineColor = 1;
        /**
          @attr com.tg.cten:pstsUnderlineHeight
        */
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight = 4;
    }
}
