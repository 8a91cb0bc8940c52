/*
 * Holds integer IDs grouped by kind in nested holder classes, each ID a static field read through
 * a qualified name such as ResourceIds.layout.activity_about, which evaluates to 2131558428.
 * Neither the outer class nor any nested class can be instantiated from outside, so the type acts
 * only as a namespace. The group matters because the same field name can appear in two groups with
 * different values, and the group a caller names decides which number it receives. Fields are
 * static but not final, so they are read at run time rather than folded in as compile-time
 * constants.
 */
package com.torlabex.keyboard;

/**
 * The nested classes are declared public static final, so they cannot be subclassed and their
 * fields are reached without any ResourceIds instance.
 */
public final class ResourceIds {
    /**
     * This private constructor is the only one declared, so no code outside this class can create
     * a ResourceIds object.
     */
    private ResourceIds() {}

    /**
     * Animation IDs. fade_in and fade_out differ by one (2130771997 and 2130771998), so swapping
     * the two names silently swaps the value used rather than failing.
     */
    public static final class anim {
        public static int fade_in = 2130771997;
        public static int fade_out = 2130771998;
        /**
         * shake is not adjacent to the fade pair: 2130772015 minus 2130771998 is 17, so entries in
         * a group need not form a contiguous run.
         */
        public static int shake = 2130772015;
        /**
         * As in all ten nested groups, a private no-argument constructor blocks instantiation from
         * outside ResourceIds, leaving the class as a holder for its static fields.
         */
        private anim() {}
    }
    /**
     * Color IDs. The names color_222222 through color_normal_background sit at consecutive values
     * 2131099696 to 2131099700, while purple_200 jumps to 2131100423.
     */
    public static final class color {
        public static int black = 2131099681;
        public static int color_222222 = 2131099696;
        public static int color_6061FF = 2131099697;
        public static int color_8696BB = 2131099698;
        public static int color_BEBEBE = 2131099699;
        public static int color_normal_background = 2131099700;
        /**
         * purple_200, purple_500 and purple_700 take consecutive values 2131100423 to 2131100425
         * in declaration order.
         */
        public static int purple_200 = 2131100423;
        public static int purple_500 = 2131100424;
        public static int purple_700 = 2131100425;
        public static int tab_text_color = 2131100438;
        public static int teal_200 = 2131100439;
        public static int teal_700 = 2131100440;
        /**
         * white holds 2131100445 and black 2131099681, far apart despite their plain names.
         * Because the fields are read at run time, code should compare against the fields rather
         * than literal numbers, so that a changed value is picked up.
         */
        public static int white = 2131100445;
        private color() {}
    }
    /**
     * Drawable IDs, declared in ascending value order from 2131230856 (bg_grid_item) to 2131231091
     * (vip_comment_list_item_bg).
     */
    public static final class drawable {
        public static int bg_grid_item = 2131230856;
        public static int bg_home_model_select = 2131230857;
        public static int bg_keyboard_view_item = 2131230858;
        public static int bg_message_own = 2131230859;
        public static int bg_normal_blue_button = 2131230860;
        public static int bg_normal_copy_button = 2131230861;
        public static int bg_normal_gray_button = 2131230862;
        public static int bg_normal_white_bottom_cor = 2131230863;
        public static int bg_normal_white_button = 2131230864;
        public static int bg_open_button_first = 2131230865;
        public static int bg_open_button_second = 2131230866;
        public static int bg_pay_way_change_normal = 2131230867;
        public static int bg_play_view = 2131230868;
        public static int bg_role_cate_list_item_hot = 2131230869;
        public static int bg_rounded_button = 2131230870;
        public static int bg_rounded_qq_button = 2131230871;
        public static int bg_rounded_wx_button = 2131230872;
        public static int bg_vip_price_list_item_selector = 2131230873;
        public static int bg_vip_price_list_item_two_selector = 2131230874;
        /**
         * home_dzjs_selector at 2131230967 follows bg_vip_price_list_item_two_selector at
         * 2131230874, a gap of 93, so neighbouring fields need not have neighbouring values.
         */
        public static int home_dzjs_selector = 2131230967;
        public static int home_ltsc_selector = 2131230968;
        public static int ic_agree_btn = 2131230969;
        public static int ic_check1 = 2131230977;
        public static int ic_check2 = 2131230978;
        public static int ic_launcher_background = 2131230982;
        public static int ic_launcher_foreground = 2131230983;
        /**
         * ic_login_logo also exists in mipmap as 2131689512 but is 2131230984 here.
         * ResourceIds.drawable.ic_login_logo and ResourceIds.mipmap.ic_login_logo are therefore
         * different values, and a caller must pick the group deliberately.
         */
        public static int ic_login_logo = 2131230984;
        /**
         * ic_role_my_kb_button likewise has a second field in mipmap, 2131689539 versus 2131230992
         * here.
         */
        public static int ic_role_my_kb_button = 2131230992;
        public static int keyboard_button_bg = 2131230997;
        public static int keyboard_button_blue_bg = 2131230998;
        public static int keyboard_button_second_bg = 2131230999;
        public static int keyboard_tab_switch_bg = 2131231000;
        public static int keyboard_tab_switch_item_bg = 2131231001;
        public static int keyboard_tab_switch_item_selector = 2131231002;
        public static int mine_list_bg = 2131231024;
        public static int mine_open_vip_button_bg = 2131231025;
        public static int nav_back_selector = 2131231063;
        public static int pay_way_wx_selector = 2131231078;
        public static int pay_way_zfb_selector = 2131231079;
        public static int role_cate_list_item_bg = 2131231080;
        public static int role_search_bg = 2131231081;
        public static int rounded_button_bg = 2131231082;
        public static int search_text_bg = 2131231083;
        public static int tab_home_selector = 2131231084;
        public static int tab_juese_selector = 2131231085;
        public static int tab_my_selector = 2131231086;
        public static int vip_comment_list_item_bg = 2131231091;
        private drawable() {}
    }
    /**
     * View IDs, the largest group. Several names look alike but carry distinct values, so matching
     * against the wrong one fails without any error: btnBack is 2131361943, btn_back 2131361946,
     * ibtn_back 2131362174 and tv_back 2131362551.
     */
    public static final class id {
        /**
         * Because these fields are not final, they are not constant expressions and cannot be Java
         * switch case labels. A check such as view.getId() == ResourceIds.id.btn_back needs an if
         * chain instead.
         */
        public static int actionButton = 2131361863;
        public static int agree_btn = 2131361887;
        public static int agree_check = 2131361888;
        public static int agree_view = 2131361889;
        public static int ai_msg = 2131361890;
        public static int algorithm_formula = 2131361892;
        public static int bgIcon = 2131361934;
        public static int bottom_one = 2131361937;
        public static int bottom_view = 2131361938;
        public static int btnBack = 2131361943;
        public static int btnGetCode = 2131361944;
        public static int btn_agree = 2131361945;
        public static int btn_back = 2131361946;
        public static int btn_not = 2131361947;
        public static int buttonFirst = 2131361948;
        public static int buttonSecond = 2131361950;
        public static int cate_content = 2131361956;
        public static int cate_role_view = 2131361957;
        public static int change_icon = 2131361966;
        public static int chat_container = 2131361967;
        public static int checkIcon = 2131361968;
        public static int comment_content = 2131361980;
        public static int container_view = 2131361987;
        public static int copy_text_one = 2131361993;
        public static int copy_text_three = 2131361994;
        public static int copy_text_two = 2131361995;
        /**
         * custom_auth_buttons is 2131362002 in this group but 2131558451 in layout, so the two are
         * not interchangeable.
         */
        public static int custom_auth_buttons = 2131362002;
        public static int deleteIcon = 2131362010;
        public static int delete_account = 2131362011;
        /**
         * ep_textInput (2131362050) and et_textInput (2131362056) differ only in their first
         * letters but point to different values.
         */
        public static int ep_textInput = 2131362050;
        public static int etCode = 2131362052;
        public static int etPhone = 2131362053;
        public static int etSearch = 2131362054;
        public static int et_contact = 2131362055;
        public static int et_textInput = 2131362056;
        public static int feed_back = 2131362110;
        public static int feed_back_content = 2131362111;
        /**
         * floatBall_btn, floatBall_close_btn, float_ball_view and floatingBall are four separate
         * view IDs: 2131362126, 2131362127, 2131362128 and 2131362130, with 2131362129 left
         * without a field in this class.
         */
        public static int floatBall_btn = 2131362126;
        public static int floatBall_close_btn = 2131362127;
        public static int float_ball_view = 2131362128;
        public static int floatingBall = 2131362130;
        public static int help_answer_view = 2131362145;
        public static int hi_btn_back = 2131362146;
        public static int hi_cate_top_view = 2131362147;
        public static int hi_cate_view = 2131362148;
        public static int hi_icon = 2131362149;
        public static int hi_item_view = 2131362150;
        public static int hi_view = 2131362151;
        public static int home_center_btn = 2131362158;
        public static int home_container = 2131362159;
        public static int home_dzjs_iconRight = 2131362160;
        public static int home_edit_iconRight = 2131362161;
        public static int home_header = 2131362162;
        public static int home_header_icon = 2131362163;
        public static int home_heart_icon = 2131362164;
        public static int home_ltsc_iconLeft = 2131362165;
        public static int home_my_kb_title = 2131362166;
        public static int home_sex_label = 2131362167;
        public static int hotIcon = 2131362171;
        public static int hotTitle = 2131362172;
        public static int howChange = 2131362173;
        public static int ibtn_back = 2131362174;
        public static int inputContainer = 2131362188;
        public static int itemBgIcon = 2131362194;
        public static int itemContentText = 2131362195;
        public static int itemIcon = 2131362196;
        public static int itemName = 2131362197;
        public static int itemTitle = 2131362198;
        public static int ivDialogImage = 2131362200;
        public static int iv_avatar = 2131362202;
        public static int iv_icon = 2131362204;
        public static int iv_logo2 = 2131362205;
        public static int iv_past = 2131362206;
        public static int keyboard = 2131362209;
        public static int keyboard_hi_view = 2131362210;
        public static int keyboard_role_view = 2131362211;
        public static int keyboard_sex_set = 2131362212;
        public static int list_role_view = 2131362223;
        public static int loginButton = 2131362230;
        public static int logoutButton = 2131362231;
        public static int message_container = 2131362261;
        public static int mine_about = 2131362263;
        public static int mine_avatar = 2131362264;
        public static int mine_ding_yue_two = 2131362265;
        public static int mine_header = 2131362266;
        public static int mine_header_bg = 2131362267;
        public static int mine_info = 2131362268;
        public static int mine_kb_one = 2131362269;
        public static int mine_kb_one_item = 2131362270;
        public static int mine_kb_one_item_title = 2131362271;
        public static int mine_kb_two = 2131362272;
        public static int mine_vip = 2131362273;
        public static int mine_vip_bg = 2131362274;
        public static int miyu_keyboard_view = 2131362276;
        public static int multiLineEditText = 2131362307;
        public static int my_kb_Button = 2131362309;
        public static int navigation_view = 2131362317;
        public static int nick_name = 2131362321;
        public static int noData = 2131362322;
        public static int open_vip = 2131362349;
        public static int open_vip_title = 2131362350;
        public static int past_reply_view = 2131362362;
        public static int past_view = 2131362363;
        public static int past_view2 = 2131362364;
        public static int payButton = 2131362367;
        public static int payWayWx = 2131362368;
        public static int payWayZfb = 2131362369;
        public static int pay_way_change = 2131362370;
        public static int player_view = 2131362374;
        public static int price_desc_tv = 2131362384;
        public static int price_title_tv = 2131362385;
        public static int price_tv = 2131362386;
        /**
         * progressBar (2131362387) and progress_bar (2131362388) are separate fields one apart;
         * the underscore decides which value a caller gets.
         */
        public static int progressBar = 2131362387;
        public static int progress_bar = 2131362388;
        public static int qq_btn = 2131362391;
        /**
         * qq_btn and qq_login_btn, like wx_btn and wx_login_btn below, are distinct fields with
         * distinct values, so the longer and shorter names never refer to the same view ID.
         */
        public static int qq_login_btn = 2131362392;
        public static int rcy_chat_view = 2131362395;
        public static int rcy_role_view = 2131362396;
        public static int recommend_Icon = 2131362397;
        public static int role_add = 2131362406;
        public static int role_content = 2131362407;
        public static int role_header = 2131362408;
        public static int rootView = 2131362409;
        public static int run_se_view = 2131362412;
        public static int rvSearchResults = 2131362413;
        public static int scrollView = 2131362422;
        public static int searchInputLayout = 2131362424;
        public static int search_Button = 2131362425;
        public static int search_bg = 2131362428;
        public static int search_btn = 2131362429;
        public static int sex_select = 2131362441;
        public static int sex_view = 2131362442;
        public static int state_view = 2131362475;
        public static int submitButton = 2131362482;
        public static int sureBtn = 2131362485;
        public static int tab_home_View = 2131362488;
        public static int tab_juese_view = 2131362489;
        public static int tab_my_view = 2131362490;
        public static int tab_switch_view = 2131362491;
        public static int textView1 = 2131362512;
        public static int textView2 = 2131362513;
        public static int title_yu = 2131362528;
        public static int toRoleBtn = 2131362529;
        public static int to_share = 2131362530;
        public static int to_vip_btn = 2131362531;
        public static int toolbar = 2131362533;
        public static int top_one = 2131362536;
        public static int top_right_vip_btn = 2131362537;
        /**
         * Each *_hi name sits one above its plain partner: tv_back 2131362551 and tv_back_hi
         * 2131362552, tv_clear 2131362553 and tv_clear_hi 2131362554, and tv_send 2131362561 and
         * tv_send_hi 2131362562.
         */
        public static int tv_back = 2131362551;
        public static int tv_back_hi = 2131362552;
        public static int tv_clear = 2131362553;
        public static int tv_clear_hi = 2131362554;
        public static int tv_content = 2131362555;
        public static int tv_home = 2131362557;
        public static int tv_juese = 2131362558;
        public static int tv_loading_message = 2131362559;
        public static int tv_my = 2131362560;
        public static int tv_send = 2131362561;
        public static int tv_send_hi = 2131362562;
        public static int tv_sex = 2131362563;
        public static int tv_sub_title = 2131362564;
        public static int tv_ta_past = 2131362565;
        public static int tv_title = 2131362566;
        public static int tv_two_past = 2131362567;
        public static int user_Agreement = 2131362573;
        public static int user_Agreement_view = 2131362574;
        public static int user_avatar = 2131362575;
        public static int user_desc = 2131362576;
        public static int user_icon = 2131362577;
        public static int user_id = 2131362578;
        public static int user_id_content = 2131362579;
        public static int user_id_copy = 2131362580;
        public static int user_name = 2131362581;
        public static int user_temp_chat_title = 2131362582;
        public static int user_xieYi_And = 2131362583;
        public static int user_xuFei_xieYi = 2131362584;
        public static int vip_buy_one_title = 2131362598;
        public static int vip_buy_title = 2131362599;
        public static int vip_comment_view = 2131362600;
        public static int vip_header_icon = 2131362601;
        public static int vip_price_view = 2131362602;
        public static int webView = 2131362605;
        public static int wx_btn = 2131362615;
        public static int wx_login_btn = 2131362616;
        private id() {}
    }
    /**
     * Layout IDs. The activity_* entries run consecutively from 2131558428 (activity_about) to
     * 2131558440 (activity_start_vip_buy), then activity_url is 2131558442, skipping 2131558441. A
     * value therefore cannot be inferred from its neighbour.
     */
    public static final class layout {
        public static int activity_about = 2131558428;
        public static int activity_add_keyboard = 2131558429;
        public static int activity_algorithm = 2131558430;
        public static int activity_chat_temp = 2131558431;
        public static int activity_feedback = 2131558432;
        public static int activity_home = 2131558433;
        public static int activity_login = 2131558434;
        public static int activity_player = 2131558435;
        public static int activity_roleedit = 2131558436;
        public static int activity_search = 2131558437;
        public static int activity_sexsetting = 2131558438;
        public static int activity_splash = 2131558439;
        public static int activity_start_vip_buy = 2131558440;
        public static int activity_url = 2131558442;
        public static int activity_user = 2131558443;
        public static int activity_user_subscribe = 2131558444;
        public static int activity_vip_buy = 2131558445;
        public static int chat_temp_list_item = 2131558450;
        /**
         * This name also exists in the id group, so a static import of both groups' fields would
         * make an unqualified custom_auth_buttons ambiguous and fail to compile. References should
         * stay qualified with the group.
         */
        public static int custom_auth_buttons = 2131558451;
        public static int custom_login_navi = 2131558453;
        public static int dialog_loading = 2131558471;
        public static int dialog_vip_buy_back = 2131558472;
        public static int floating_ball = 2131558483;
        public static int fragment_index_one = 2131558484;
        public static int fragment_index_three = 2131558485;
        public static int fragment_index_two = 2131558486;
        public static int keyboard_hi_cate_item = 2131558489;
        public static int keyboard_hi_list_item = 2131558490;
        public static int keyboard_view = 2131558491;
        public static int keyboard_view_item = 2131558492;
        public static int role_cate_item = 2131558559;
        public static int role_cate_list_item = 2131558560;
        public static int role_list_item = 2131558561;
        public static int role_sort_item = 2131558562;
        public static int vip_comment_list_item = 2131558568;
        public static int vip_price_list_item = 2131558569;
        public static int vip_price_list_two_item = 2131558570;
        private layout() {}
    }
    /**
     * Mipmap IDs. Each value here is one above the previous field's, running from 2131689472
     * (bg_add_keyboard1) to 2131689559 (role_cell_item_add), so a field's value equals the first
     * value plus its position in the list.
     */
    public static final class mipmap {
        public static int bg_add_keyboard1 = 2131689472;
        public static int bg_hi_cate = 2131689473;
        public static int bg_keyboard_love = 2131689474;
        public static int bg_mine_one = 2131689475;
        public static int bg_mine_top = 2131689476;
        public static int bg_mine_vip = 2131689477;
        public static int bg_price_item_select_no = 2131689478;
        public static int bg_price_item_select_two_no = 2131689479;
        public static int bg_price_item_select_two_yes = 2131689480;
        public static int bg_price_item_select_yes = 2131689481;
        public static int bg_role_cate_cell = 2131689482;
        public static int bg_role_header = 2131689483;
        public static int bg_role_search_button = 2131689484;
        public static int bg_vip_buy_top = 2131689485;
        public static int bg_vip_buy_top_two = 2131689486;
        public static int btn_close = 2131689487;
        public static int ic_agree_check_normal = 2131689488;
        public static int ic_agree_check_select = 2131689489;
        public static int ic_cell_icon = 2131689490;
        public static int ic_comment_star = 2131689491;
        public static int ic_default_avatar = 2131689492;
        public static int ic_float_button = 2131689493;
        public static int ic_home_dzjs_button = 2131689494;
        public static int ic_home_edit_button = 2131689495;
        public static int ic_home_floatball = 2131689496;
        public static int ic_home_floatball_close = 2131689497;
        public static int ic_home_head_female = 2131689498;
        public static int ic_home_head_male = 2131689499;
        public static int ic_home_heart = 2131689500;
        public static int ic_home_jiesuo_banner = 2131689501;
        public static int ic_home_ltsc_button = 2131689502;
        public static int ic_home_top_right_vip = 2131689503;
        public static int ic_kb_paste_fuzhi = 2131689504;
        public static int ic_keyboard_change = 2131689505;
        public static int ic_keyboard_copy_add = 2131689506;
        public static int ic_keyboard_hi = 2131689507;
        public static int ic_keyboard_word_back_del = 2131689508;
        public static int ic_launcher = 2131689509;
        public static int ic_launcher_round = 2131689510;
        public static int ic_list_arrow_right = 2131689511;
        public static int ic_login_logo = 2131689512;
        public static int ic_login_qq = 2131689513;
        public static int ic_login_wx = 2131689514;
        public static int ic_mine_more = 2131689515;
        public static int ic_mine_one_item = 2131689516;
        public static int ic_model_love = 2131689517;
        public static int ic_nodata = 2131689518;
        public static int ic_normal_back_button = 2131689519;
        public static int ic_open_vip_right_arrow = 2131689520;
        public static int ic_pay_change = 2131689521;
        public static int ic_pay_way_change = 2131689522;
        public static int ic_pay_way_wx1 = 2131689523;
        public static int ic_pay_way_wx11 = 2131689524;
        public static int ic_pay_way_wx2 = 2131689525;
        public static int ic_pay_way_zfb1 = 2131689526;
        public static int ic_pay_way_zfb11 = 2131689527;
        public static int ic_pay_way_zfb2 = 2131689528;
        public static int ic_pay_wx1 = 2131689529;
        public static int ic_pay_zfb1 = 2131689530;
        public static int ic_qq_login1 = 2131689531;
        public static int ic_role_avatar = 2131689532;
        public static int ic_role_cate_cell = 2131689533;
        public static int ic_role_item_add = 2131689534;
        public static int ic_role_item_delete = 2131689535;
        public static int ic_role_item_have = 2131689536;
        public static int ic_role_item_hot = 2131689537;
        public static int ic_role_item_unlock = 2131689538;
        public static int ic_role_my_kb_button = 2131689539;
        public static int ic_splash = 2131689540;
        /**
         * ic_tab10, ic_tab11, ic_tab2, ic_tab30 and ic_tab31 are ordered as text, so ic_tab2
         * (2131689543) comes after ic_tab11 (2131689542).
         */
        public static int ic_tab10 = 2131689541;
        public static int ic_tab11 = 2131689542;
        public static int ic_tab2 = 2131689543;
        public static int ic_tab30 = 2131689544;
        public static int ic_tab31 = 2131689545;
        public static int ic_user_vip_tip = 2131689546;
        public static int ic_vip_back_button = 2131689547;
        public static int ic_vip_back_button_two = 2131689548;
        public static int ic_vip_buy_back = 2131689549;
        public static int ic_vip_buy_title_left = 2131689550;
        public static int ic_vip_buy_title_right = 2131689551;
        public static int ic_vip_price_recommend = 2131689552;
        public static int ic_vip_price_recommend_two = 2131689553;
        public static int ic_wx_login1 = 2131689554;
        public static int icon_keyboard_del = 2131689555;
        public static int icon_keyboard_past = 2131689556;
        public static int icon_keyboard_world = 2131689557;
        public static int img_ai_keyboard = 2131689558;
        public static int role_cell_item_add = 2131689559;
        private mipmap() {}
    }
    /**
     * Raw IDs, four consecutive values from 2131820544 to 2131820547. output and output1 differ by
     * one, so dropping the digit from the name selects the neighbouring value.
     */
    public static final class raw {
        public static int jiaocheng = 2131820544;
        public static int output = 2131820545;
        public static int output1 = 2131820546;
        public static int temp22 = 2131820547;
        private raw() {}
    }
    /**
     * String IDs, not consecutive: about_title is 2131886107 and algorithm_disclosure is
     * 2131886109, leaving 2131886108 without a field in this class.
     */
    public static final class string {
        public static int about_title = 2131886107;
        public static int algorithm_disclosure = 2131886109;
        public static int app_name = 2131886111;
        public static int back_button_desc = 2131886114;
        public static int changeKeyBoard_text = 2131886132;
        public static int contact_hint = 2131886139;
        public static int contact_title = 2131886140;
        public static int feedback_title = 2131886203;
        public static int keyboard_set_title = 2131886209;
        public static int keyboard_title = 2131886210;
        public static int please_text_msg_feedback = 2131886378;
        public static int submit_title = 2131886392;
        public static int txt_tiaokuan = 2131886398;
        public static int user_profile = 2131886399;
        public static int user_subscribe = 2131886400;
        private string() {}
    }
    /**
     * Style IDs. Field names keep their capitalised form, and Java names are case-sensitive, so
     * ResourceIds.style.Theme_Keyboard reads 2131952261 while a lowercase spelling does not
     * compile.
     */
    public static final class style {
        public static int DialogAnimation = 2131951907;
        public static int MyTextInputLayoutStyle = 2131951965;
        public static int NoUnderlineTextInputLayout = 2131951966;
        public static int Theme_Keyboard = 2131952261;
        public static int TransparentTheme = 2131952453;
        private style() {}
    }
    /**
     * XML IDs, three consecutive values from 2132082688 (backup_rules) to 2132082690 (method).
     */
    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
        public static int method = 2132082690;
        private xml() {}
    }
}
