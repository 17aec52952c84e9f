package com.example.playtabtest;

public final class R {
    public static final class anim {
        public static final int photo_dialog_in_anim = 2130968576;
        public static final int photo_dialog_out_anim = 2130968577;
        public static final int slide_in_from_bottom = 2130968578;
        public static final int slide_in_from_top = 2130968579;
        public static final int slide_out_to_bottom = 2130968580;
        public static final int slide_out_to_top = 2130968581;
        public static final int ssdk_oks_classic_progressbar = 2130968582;
    }
    public static final class array {
        public static final int smssdk_country_group_a = 2131165184;
        public static final int smssdk_country_group_b = 2131165185;
        public static final int smssdk_country_group_c = 2131165186;
        public static final int smssdk_country_group_d = 2131165187;
        public static final int smssdk_country_group_e = 2131165188;
        public static final int smssdk_country_group_f = 2131165189;
        public static final int smssdk_country_group_g = 2131165190;
        public static final int smssdk_country_group_h = 2131165191;
        public static final int smssdk_country_group_i = 2131165192;
        public static final int smssdk_country_group_j = 2131165193;
        public static final int smssdk_country_group_k = 2131165194;
        public static final int smssdk_country_group_l = 2131165195;
        public static final int smssdk_country_group_m = 2131165196;
        public static final int smssdk_country_group_n = 2131165197;
        public static final int smssdk_country_group_o = 2131165198;
        public static final int smssdk_country_group_p = 2131165199;
        public static final int smssdk_country_group_q = 2131165200;
        public static final int smssdk_country_group_r = 2131165201;
        public static final int smssdk_country_group_s = 2131165202;
        public static final int smssdk_country_group_t = 2131165203;
        public static final int smssdk_country_group_u = 2131165204;
        public static final int smssdk_country_group_v = 2131165205;
        public static final int smssdk_country_group_w = 2131165206;
        public static final int smssdk_country_group_x = 2131165207;
        public static final int smssdk_country_group_y = 2131165208;
        public static final int smssdk_country_group_z = 2131165209;
        public static final int voicer_cloud_entries = 2131165210;
    }
    public static final class attr {
        public static final int behindOffset = 2130772003;
        /**  Scale of the Behind view.
         <p>Must be a floating point value, such as "<code>1.2</code>".
         <p>This may also be a reference to a resource (in the form
         <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
         theme attribute (in the form
         <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
         containing a value of this type.
         */
        public static final int behindScrollScale = 2130772005;
        /**  Width of the Behind view.
         <p>May be a dimension value, which is a floating point number appended with a
         unit such as <code>"14.5sp"</code>.
         Available units are: px (pixels), dp (density-independent pixels),
         sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
         */
        public static final int behindWidth = 2130772004;
        public static final int canDragable = 2130772024;
        public static final int canReBackable = 2130772023;
        public static final int endSuccessDrawable = 2130772019;
        public static final int fadeDegree = 2130772011;
        public static final int fadeEnabled = 2130772010;
        public static final int mode = 2130772000;
        public static final int progressBarBgColor = 2130772021;
        public static final int progressBarColor = 2130772022;
        public static final int progressBarHeight = 2130772020;
        public static final int ptrAdapterViewBackground = 2130771985;
        public static final int ptrAnimationStyle = 2130771981;
 /** May be a color value, in the form of "<code>#<i>rgb</i></code>",
            "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
            "<code>#<i>aarrggbb</i></code>".  
            <p>must be a reference to another
            resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
            or to a theme attribute in the format
            "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
  
*/
        public static final int ptrDrawable = 2130771975;
/** May be a color value, in the form of "<code>#<i>rgb</i></code>",
            "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
            "<code>#<i>aarrggbb</i></code>".  
  
*/
        public static final int ptrDrawableBottom = 2130771987;
        public static final int ptrDrawableEnd = 2130771977;
        public static final int ptrDrawableStart = 2130771976;
        public static final int ptrDrawableTop = 2130771986;
        public static final int ptrHeaderBackground = 2130771970;
/**  May be a color value, in the form of "<code>#<i>rgb</i></code>",
            "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
            "<code>#<i>aarrggbb</i></code>".  
  
*/
        public static final int ptrHeaderSubTextColor = 2130771972;
        public static final int ptrHeaderTextAppearance = 2130771979;
        public static final int ptrHeaderTextColor = 2130771971;
        public static final int ptrListViewExtrasEnabled = 2130771983;
        public static final int ptrMode = 2130771973;
        public static final int ptrRefreshableViewBackground = 2130771969;
        public static final int ptrRotateDrawableWhilePulling = 2130771984;
        public static final int ptrScrollingWhileRefreshingEnabled = 2130771982;
        public static final int ptrShowIndicator = 2130771974;
        public static final int ptrSubHeaderTextAppearance = 2130771980;
        public static final int ptrOverScroll = 2130771978;
        /**  The margin on the right side of the screen when the menu is open.
         Defaults to 0. Use your layouts <code>android:layout_margin</code> instead.
         <p>May be a dimension value, which is a floating point number appended with a
         unit such as <code>"14.5sp"</code>.
         Available units are: px (pixels), dp (density-independent pixels),
         sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
         <p>This may also be a reference to a resource (in the form
         <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
         theme attribute (in the form
         <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
         containing a value of this type.
         */
        public static final int rightPadding = 2130771968;
        public static final int riv_border_color = 2130771994;
        public static final int riv_border_width = 2130771993;
/** Dimension of the corner's x-radius.
           <br>Set like: <i>app:riv_corner_radius="10dp"</i> in your xml layout. */
        public static final int riv_corner_radius = 2130771988;
        /**  Set the corner radius of the view's bottom-left corner.
         */
        public static final int riv_corner_radius_bottom_left = 2130771991;
        public static final int riv_corner_radius_bottom_right = 2130771992;
        public static final int riv_corner_radius_top_left = 2130771989;
        public static final int riv_corner_radius_top_right = 2130771990;
/** <p>Must be a boolean value,
            either "<code>true</code>" or "<code>false</code>".  
  
*/
        public static final int riv_mutate_background = 2130771995;
/** <p>Must be a boolean value,
            either "<code>true</code>" or "<code>false</code>".  
  
*/
        public static final int riv_oval = 2130771996;
/** enum type . 
                    <p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<thead>
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
</thead>
<tbody>
<tr><td><code>CLAMP</code></td><td>1</td><td></td></tr>
<tr><td><code>REPEAT</code></td><td>2</td><td></td></tr>
<tr><td><code>MIRROR</code></td><td>3</td><td></td></tr>
</tbody>
</table>
*/
        public static final int riv_tile_mode = 2130771997;
        /** enum type . 
                    <p>Must be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<thead>
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
</thead>
<tbody>
<tr><td><code>CLAMP</code></td><td>1</td><td></td></tr>
<tr><td><code>REPEAT</code></td><td>2</td><td></td></tr>
<tr><td><code>MIRROR</code></td><td>3</td><td></td></tr>
</tbody>
</table>
*/
        public static final int riv_tile_mode_x = 2130771998;
        public static final int riv_tile_mode_y = 2130771999;
        public static final int selectorDrawable = 2130772013;
        public static final int selectorEnabled = 2130772012;
        public static final int shadowDrawable = 2130772008;
        public static final int shadowWidth = 2130772009;
        public static final int touchModeAbove = 2130772006;
        public static final int touchModeBehind = 2130772007;
        public static final int viewAbove = 2130772001;
   /**  The layout of the Behind view, as a reference.
         <p>This is a reference to a layout resource.
         This value may be a reference to another resource identifier.
         To create such a reference, use
         <code>"@[<i>package</i>:]layout/<i>filename</i>"</code>
         .
         <p>must be a reference to another
         resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
         or to a theme attribute in the format
         "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         */
        public static final int viewBehind = 2130772002;
        public static final int textSize = 2130772014;
        public static final int textColorSuccess = 2130772015;
        public static final int textColorError = 2130772017;
        public static final int textColorNormal = 2130772016;
        public static final int startDrawable = 2130772018;
    }
    public static final class color {
        public static final int all_black = 2131361792;
        public static final int bg = 2131361793;
        public static final int bg_1 = 2131361794;
        public static final int black = 2131361795;
        public static final int blue = 2131361796;
        public static final int detile_bg = 2131361797;
        public static final int line_gray = 2131361798;
        public static final int login_register_background = 2131361799;
        public static final int loginbutton_color = 2131361800;
        public static final int lucency_black = 2131361801;
        public static final int red = 2131361802;
        public static final int sky_blue = 2131361803;
        public static final int text_color_gray = 2131361804;
        public static final int text_color_gray_dark = 2131361805;
        public static final int text_color_gray_just = 2131361806;
        public static final int text_color_gray_light = 2131361807;
        public static final int text_color_green = 2131361808;
        public static final int text_color_show = 2131361809;
        public static final int text_color_white = 2131361810;
        public static final int text_color_yellow = 2131361811;
        public static final int theme = 2131361812;
        public static final int time = 2131361813;
        public static final int title_bg_blue = 2131361814;
        public static final int title_color = 2131361815;
        public static final int view_bg = 2131361816;
        public static final int white = 2131361817;
    }
    public static final class drawable {
        public static final int about = 2130837504;
        public static final int about_arrow = 2130837505;
        public static final int action_personal = 2130837506;
        public static final int advice_button = 2130837507;
        public static final int alert2_pic = 2130837508;
        public static final int alert2_pic2x = 2130837509;
        public static final int alert2_pic3x = 2130837510;
        public static final int alert_pic = 2130837511;
        public static final int alert_pic2x = 2130837512;
        public static final int alert_pic3x = 2130837513;
        public static final int animation_progressbar = 2130837514;
        public static final int animation_progressbar1 = 2130837515;
        public static final int animation_progressbar2 = 2130837516;
        public static final int animation_progressbar3 = 2130837517;
        public static final int armor = 2130837518;
        public static final int armor_logo = 2130837519;
        public static final int armor_value = 2130837520;
        public static final int back = 2130837521;
        public static final int banner = 2130837522;
        public static final int banner1 = 2130837523;
        public static final int banner2_2x = 2130837524;
        public static final int banner2_3x = 2130837525;
        public static final int banner2x = 2130837526;
        public static final int banner3x = 2130837527;
        public static final int bannerbai = 2130837528;
        public static final int bannerbai2x = 2130837529;
        public static final int bannerbai3x = 2130837530;
        public static final int bluetooth = 2130837531;
        public static final int bluetooth_mode_close = 2130837532;
        public static final int bluetooth_mode_open = 2130837533;
        public static final int bluetooth_nor = 2130837534;
        public static final int bluetooth_on = 2130837535;
        public static final int border_radius_normal_to_custom_photo = 2130837536;
        public static final int border_radius_normal_to_custom_photo_bottom = 2130837537;
        public static final int border_radius_normal_to_custom_photo_top = 2130837538;
        public static final int button = 2130837539;
        public static final int button_font_style = 2130837540;
        public static final int button_selector = 2130837541;
        public static final int buttonstyle = 2130837542;
        public static final int challenge_mode = 2130837543;
        public static final int clr_normal = 2130837854;
        public static final int clr_pressed = 2130837855;
        public static final int corner_alpha = 2130837544;
        public static final int corner_bg = 2130837545;
        public static final int count_down_bg12x = 2130837546;
        public static final int count_down_bg13x = 2130837547;
        public static final int count_down_bg22x = 2130837548;
        public static final int count_down_bg23x = 2130837549;
        public static final int count_down_bg32x = 2130837550;
        public static final int count_down_bg33x = 2130837551;
        public static final int count_down_bg42x = 2130837552;
        public static final int count_down_bg43x = 2130837553;
        public static final int count_down_bg52x = 2130837554;
        public static final int count_down_bg53x = 2130837555;
        public static final int count_down_bggo = 2130837556;
        public static final int count_down_bggo2x = 2130837557;
        public static final int count_down_bggo3x = 2130837558;
        public static final int default_ptr_flip = 2130837559;
        public static final int default_ptr_rotate = 2130837560;
        public static final int details_astrict_time = 2130837561;
        public static final int details_background = 2130837562;
        public static final int details_item_view = 2130837563;
        public static final int details_item_view_blue = 2130837564;
        public static final int details_item_view_yellow = 2130837565;
        public static final int details_share = 2130837566;
        public static final int details_total_time = 2130837567;
        public static final int drawer_shadow = 2130837568;
        public static final int drumstick = 2130837569;
        public static final int drumstick_annulus = 2130837570;
        public static final int drumstick_background = 2130837571;
        public static final int drumstick_both = 2130837572;
        public static final int drumstick_bt = 2130837573;
        public static final int drumstick_count = 2130837574;
        public static final int drumstick_power = 2130837575;
        public static final int drumstick_speed = 2130837576;
        public static final int drumstick_wire2 = 2130837577;
        public static final int drumstick_wire3 = 2130837578;
        public static final int earthbags = 2130837579;
        public static final int empty = 2130837580;
        public static final int enter = 2130837581;
        public static final int et_bg = 2130837582;
        public static final int five = 2130837583;
        public static final int foot = 2130837584;
        public static final int four = 2130837585;
        public static final int game_back = 2130837586;
        public static final int game_background = 2130837587;
        public static final int game_button = 2130837588;
        public static final int game_defeated_barkground = 2130837589;
        public static final int game_defeated_frame = 2130837590;
        public static final int game_dial = 2130837591;
        public static final int game_eighth = 2130837592;
        public static final int game_fifth = 2130837593;
        public static final int game_first = 2130837594;
        public static final int game_fourthly = 2130837595;
        public static final int game_gain_star = 2130837596;
        public static final int game_hint_dialog = 2130837597;
        public static final int game_left_blank_star = 2130837598;
        public static final int game_lork = 2130837599;
        public static final int game_lork_background = 2130837600;
        public static final int game_middle_blank_star = 2130837601;
        public static final int game_ninth = 2130837602;
        public static final int game_pass_defeated = 2130837603;
        public static final int game_pass_succeed = 2130837604;
        public static final int game_right_blank_star = 2130837605;
        public static final int game_second = 2130837606;
        public static final int game_seventh = 2130837607;
        public static final int game_sixth = 2130837608;
        public static final int game_star = 2130837609;
        public static final int game_succeed_barkground = 2130837610;
        public static final int game_succeed_frame = 2130837611;
        public static final int game_succeed_left_star = 2130837612;
        public static final int game_succeed_middle_star = 2130837613;
        public static final int game_succeed_right_star = 2130837614;
        public static final int game_third = 2130837615;
        public static final int head1 = 2130837616;
        public static final int head1_select = 2130837617;
        public static final int head2 = 2130837618;
        public static final int head2_select = 2130837619;
        public static final int head3 = 2130837620;
        public static final int head3_select = 2130837621;
        public static final int head4 = 2130837622;
        public static final int head4_select = 2130837623;
        public static final int head5 = 2130837624;
        public static final int head5_select = 2130837625;
        public static final int head6 = 2130837626;
        public static final int head6_select = 2130837627;
        public static final int head7 = 2130837628;
        public static final int head7_select = 2130837629;
        public static final int head8 = 2130837630;
        public static final int head8_select = 2130837631;
        public static final int history = 2130837632;
        public static final int history_armor = 2130837633;
        public static final int history_both = 2130837634;
        public static final int history_drumstick = 2130837635;
        public static final int history_earthbags = 2130837636;
        public static final int history_enter = 2130837637;
        public static final int history_foot = 2130837638;
        public static final int history_pk = 2130837639;
        public static final int history_solo = 2130837640;
        public static final int history_three = 2130837641;
        public static final int hit_nav_back = 2130837642;
        public static final int hit_nav_back2x = 2130837643;
        public static final int hit_nav_back3x = 2130837644;
        public static final int hit_nav_del = 2130837645;
        public static final int hit_nav_del2x = 2130837646;
        public static final int hit_nav_del3x = 2130837647;
        public static final int ic_launcher = 2130837648;
        public static final int indicator_arrow = 2130837649;
        public static final int indicator_bg_bottom = 2130837650;
        public static final int indicator_bg_top = 2130837651;
        public static final int infinite_mode = 2130837652;
        public static final int leader_center_account = 2130837653;
        public static final int leader_center_back = 2130837654;
        public static final int leader_center_bg = 2130837655;
        public static final int leader_center_iphone = 2130837656;
        public static final int leader_center_location = 2130837657;
        public static final int leader_center_name = 2130837658;
        public static final int leader_center_password = 2130837659;
        public static final int leader_center_population = 2130837660;
        public static final int leader_info_add = 2130837661;
        public static final int leader_info_man = 2130837662;
        public static final int leader_info_wuman = 2130837663;
        public static final int leader_manager = 2130837664;
        public static final int leader_manager_click = 2130837665;
        public static final int leader_point = 2130837666;
        public static final int leader_rank_click = 2130837667;
        public static final int leader_rank_excellent = 2130837668;
        public static final int leader_rank_head = 2130837669;
        public static final int leader_rank_ordinary = 2130837670;
        public static final int leader_set = 2130837671;
        public static final int leader_set_click = 2130837672;
        public static final int leader_stu_add = 2130837673;
        public static final int leader_stu_info = 2130837674;
        public static final int leader_stu_info_background = 2130837675;
        public static final int leader_stu_info_call = 2130837676;
        public static final int leader_stu_info_click = 2130837677;
        public static final int leader_stu_info_height = 2130837678;
        public static final int leader_stu_info_message = 2130837679;
        public static final int leader_stu_info_weight = 2130837680;
        public static final int leader_stu_rank = 2130837681;
        public static final int leader_top = 2130837682;
        public static final int leader_welcome = 2130837683;
        public static final int left_background = 2130837684;
        public static final int left_bluetooth = 2130837685;
        public static final int left_cell0 = 2130837686;
        public static final int left_cell1 = 2130837687;
        public static final int left_cell2 = 2130837688;
        public static final int left_cell3 = 2130837689;
        public static final int left_cell4 = 2130837690;
        public static final int left_cell5 = 2130837691;
        public static final int left_ok = 2130837692;
        public static final int leftbar_background2x = 2130837693;
        public static final int leftbar_background3x = 2130837694;
        public static final int leftbar_bluetooth_unconnect = 2130837695;
        public static final int leftbar_bluetooth_unconnect2x = 2130837696;
        public static final int leftbar_bluetooth_unconnect3x = 2130837697;
        public static final int leftbar_head = 2130837698;
        public static final int leftbar_head2x = 2130837699;
        public static final int leftbar_head3x = 2130837700;
        public static final int leftbar_logo = 2130837701;
        public static final int leftbar_logo2x = 2130837702;
        public static final int leftbar_logo3x = 2130837703;
        public static final int liat_number = 2130837704;
        public static final int liat_number2x = 2130837705;
        public static final int liat_number3x = 2130837706;
        public static final int list_1 = 2130837707;
        public static final int list_12x = 2130837708;
        public static final int list_13x = 2130837709;
        public static final int list_sud = 2130837710;
        public static final int list_sud2x = 2130837711;
        public static final int list_sud3x = 2130837712;
        public static final int list_timeicon = 2130837713;
        public static final int list_timeicon2x = 2130837714;
        public static final int login = 2130837715;
        public static final int login_actionbar = 2130837716;
        public static final int login_background = 2130837717;
        public static final int login_forget = 2130837718;
        public static final int login_inputbox = 2130837719;
        public static final int login_log = 2130837720;
        public static final int login_no_read = 2130837721;
        public static final int login_password = 2130837722;
        public static final int login_read = 2130837723;
        public static final int login_start = 2130837724;
        public static final int login_user = 2130837725;
        public static final int nav_bluetooth = 2130837726;
        public static final int nav_bluetooth2x = 2130837727;
        public static final int nav_bluetooth3x = 2130837728;
        public static final int nav_logo = 2130837729;
        public static final int nav_logo2x = 2130837730;
        public static final int nav_logo3x = 2130837731;
        public static final int nav_menu2x = 2130837732;
        public static final int navigation1 = 2130837733;
        public static final int navigation2 = 2130837734;
        public static final int navigation3 = 2130837735;
        public static final int one = 2130837736;
        public static final int password = 2130837737;
        public static final int personal_background = 2130837738;
        public static final int personal_man = 2130837739;
        public static final int personal_signature = 2130837740;
        public static final int personal_woman = 2130837741;
        public static final int photo_choose_bg = 2130837742;
        public static final int power_mode = 2130837743;
        public static final int rb_blue_bg = 2130837744;
        public static final int register_bg = 2130837745;
        public static final int register_bottom = 2130837746;
        public static final int register_ok = 2130837747;
        public static final int register_top = 2130837748;
        public static final int round = 2130837749;
        public static final int selector_icon1 = 2130837750;
        public static final int selector_icon2 = 2130837751;
        public static final int selector_icon3 = 2130837752;
        public static final int selector_icon4 = 2130837753;
        public static final int selector_icon5 = 2130837754;
        public static final int selector_icon6 = 2130837755;
        public static final int selector_icon7 = 2130837756;
        public static final int selector_icon8 = 2130837757;
        public static final int selector_togglebutton = 2130837758;
        public static final int set = 2130837759;
        public static final int setting_logo = 2130837760;
        public static final int setting_weixin = 2130837761;
        public static final int shape_corner = 2130837762;
        public static final int shape_corner_btn = 2130837763;
        public static final int shape_corner_line = 2130837764;
        public static final int shape_line_gray = 2130837765;
        public static final int shape_login = 2130837766;
        public static final int share_button = 2130837767;
        public static final int share_popup = 2130837768;
        public static final int sign_bg = 2130837769;
        public static final int sign_complete = 2130837770;
        public static final int speed_mode = 2130837771;
        public static final int ssdk_auth_title_back = 2130837772;
        public static final int ssdk_back_arr = 2130837773;
        public static final int ssdk_logo = 2130837774;
        public static final int ssdk_oks_classic_alipay = 2130837775;
        public static final int ssdk_oks_classic_bluetooth = 2130837776;
        public static final int ssdk_oks_classic_check_checked = 2130837777;
        public static final int ssdk_oks_classic_check_default = 2130837778;
        public static final int ssdk_oks_classic_douban = 2130837779;
        public static final int ssdk_oks_classic_dropbox = 2130837780;
        public static final int ssdk_oks_classic_email = 2130837781;
        public static final int ssdk_oks_classic_evernote = 2130837782;
        public static final int ssdk_oks_classic_facebook = 2130837783;
        public static final int ssdk_oks_classic_facebookmessenger = 2130837784;
        public static final int ssdk_oks_classic_flickr = 2130837785;
        public static final int ssdk_oks_classic_foursquare = 2130837786;
        public static final int ssdk_oks_classic_googleplus = 2130837787;
        public static final int ssdk_oks_classic_instagram = 2130837788;
        public static final int ssdk_oks_classic_instapaper = 2130837789;
        public static final int ssdk_oks_classic_kaixin = 2130837790;
        public static final int ssdk_oks_classic_kakaostory = 2130837791;
        public static final int ssdk_oks_classic_kakaotalk = 2130837792;
        public static final int ssdk_oks_classic_laiwang = 2130837793;
        public static final int ssdk_oks_classic_laiwangmoments = 2130837794;
        public static final int ssdk_oks_classic_line = 2130837795;
        public static final int ssdk_oks_classic_linkedin = 2130837796;
        public static final int ssdk_oks_classic_mingdao = 2130837797;
        public static final int ssdk_oks_classic_pinterest = 2130837798;
        public static final int ssdk_oks_classic_platform_cell_back = 2130837799;
        public static final int ssdk_oks_classic_platfrom_cell_back_nor = 2130837856;
        public static final int ssdk_oks_classic_platfrom_cell_back_sel = 2130837857;
        public static final int ssdk_oks_classic_pocket = 2130837800;
        public static final int ssdk_oks_classic_qq = 2130837801;
        public static final int ssdk_oks_classic_qzone = 2130837802;
        public static final int ssdk_oks_classic_renren = 2130837803;
        public static final int ssdk_oks_classic_shortmessage = 2130837804;
        public static final int ssdk_oks_classic_sinaweibo = 2130837805;
        public static final int ssdk_oks_classic_tencentweibo = 2130837806;
        public static final int ssdk_oks_classic_tumblr = 2130837807;
        public static final int ssdk_oks_classic_twitter = 2130837808;
        public static final int ssdk_oks_classic_vkontakte = 2130837809;
        public static final int ssdk_oks_classic_wechat = 2130837810;
        public static final int ssdk_oks_classic_wechatfavorite = 2130837811;
        public static final int ssdk_oks_classic_wechatmoments = 2130837812;
        public static final int ssdk_oks_classic_whatsapp = 2130837813;
        public static final int ssdk_oks_classic_yixin = 2130837814;
        public static final int ssdk_oks_classic_yixinmoments = 2130837815;
        public static final int ssdk_oks_classic_youdao = 2130837816;
        public static final int ssdk_oks_ptr_ptr = 2130837817;
        public static final int ssdk_title_div = 2130837818;
        public static final int stu_info_grade_circle = 2130837819;
        public static final int stu_rank_add = 2130837820;
        public static final int stu_rank_back = 2130837821;
        public static final int stu_rank_bg1 = 2130837822;
        public static final int stu_rank_copper = 2130837823;
        public static final int stu_rank_gold = 2130837824;
        public static final int stu_rank_head = 2130837825;
        public static final int stu_rank_silver = 2130837826;
        public static final int student_grade_eight = 2130837827;
        public static final int student_grade_five = 2130837828;
        public static final int student_grade_four = 2130837829;
        public static final int student_grade_nine = 2130837830;
        public static final int student_grade_one = 2130837831;
        public static final int student_grade_seven = 2130837832;
        public static final int student_grade_six = 2130837833;
        public static final int student_grade_ten = 2130837834;
        public static final int student_grade_three = 2130837835;
        public static final int student_grade_two = 2130837836;
        public static final int student_grade_zero = 2130837837;
        public static final int taekwondo_title = 2130837838;
        public static final int three = 2130837839;
        public static final int title_back = 2130837840;
        public static final int title_text = 2130837841;
        public static final int toggle_off = 2130837842;
        public static final int toggle_on = 2130837843;
        public static final int train_icon = 2130837844;
        public static final int two = 2130837845;
        public static final int uesless = 2130837846;
        public static final int user = 2130837847;
        public static final int versions_log = 2130837848;
        public static final int white_arrow = 2130837849;
        public static final int yellow_armor = 2130837850;
        public static final int yellow_drumstick = 2130837851;
        public static final int yellow_earthbags = 2130837852;
        public static final int yellow_foot = 2130837853;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin = 2131230720;
        public static final int activity_vertical_margin = 2131230721;
        public static final int header_footer_left_right_padding = 2131230722;
        public static final int header_footer_top_bottom_padding = 2131230723;
        public static final int indicator_corner_radius = 2131230724;
        public static final int indicator_internal_padding = 2131230725;
        public static final int indicator_right_padding = 2131230726;
        public static final int mm_up_arrow_margin = 2131230727;
        public static final int mm_up_arrow_margin_test = 2131230728;
    }
    public static final class id {
        public static final int about_address = 2131427358;
        public static final int about_address_jiangsu = 2131427359;
        public static final int about_back = 2131427348;
        public static final int about_mail = 2131427350;
        public static final int about_mail_address = 2131427351;
        public static final int about_service = 2131427352;
        public static final int about_service_enter = 2131427353;
        public static final int about_service_phone = 2131427354;
        public static final int about_terms_service = 2131427360;
        public static final int about_terms_service_enter = 2131427361;
        public static final int about_url = 2131427355;
        public static final int about_url_address = 2131427357;
        public static final int about_url_enter = 2131427356;
        public static final int accumulative_count = 2131427559;
        public static final int action_bar = 2131427444;
        public static final int action_settings = 2131427845;
        public static final int addBluetooth = 2131427409;
        public static final int advice_submit = 2131427364;
        public static final int advice_text = 2131427363;
        public static final int app_name = 2131427842;
        public static final int armor_challenge = 2131427764;
        public static final int armor_count = 2131427377;
        public static final int armor_img = 2131427543;
        public static final int armor_max = 2131427374;
        public static final int armor_mode = 2131427365;
        public static final int armor_power = 2131427366;
        public static final int armor_power_tv = 2131427762;
        public static final int armor_speed = 2131427380;
        public static final int armor_speed_tv = 2131427763;
        public static final int armor_text = 2131427544;
        public static final int armor_time = 2131427381;
        public static final int armor_title = 2131427542;
        public static final int armor_value1 = 2131427367;
        public static final int armor_value2 = 2131427368;
        public static final int armor_value3 = 2131427369;
        public static final int armor_value4 = 2131427370;
        public static final int armor_value5 = 2131427371;
        public static final int bg_round = 2131427470;
        public static final int blueBluetooth = 2131427414;
        public static final int blueBluetooth_state = 2131427413;
        public static final int blueBluetooth_state_logo = 2131427412;
        public static final int blueGrade = 2131427407;
        public static final int bluePowerSize = 2131427411;
        public static final int blueTooth_img = 2131427819;
        public static final int blueView = 2131427410;
        public static final int bluetooth_mode = 2131427469;
        public static final int both = 2131427332;
        public static final int both_second = 2131427392;
        public static final int both_sudu1 = 2131427387;
        public static final int both_sudu2 = 2131427394;
        public static final int both_sudu3 = 2131427483;
        public static final int both_sudu4 = 2131427490;
        public static final int bt_repl = 2131427442;
        public static final int bt_see = 2131427443;
        public static final int change_info = 2131427546;
        public static final int change_password = 2131427732;
        public static final int change_phone = 2131427738;
        public static final int change_phone_point = 2131427529;
        public static final int change_sex = 2131427551;
        public static final int change_weight = 2131427554;
        public static final int clamp = 2131427341;
        public static final int combat = 2131427398;
        public static final int complete = 2131427737;
        public static final int countDown = 2131427405;
        public static final int de_bark = 2131427416;
        public static final int de_count = 2131427426;
        public static final int de_item_count = 2131427722;
        public static final int de_item_power1 = 2131427726;
        public static final int de_item_power1_value = 2131427723;
        public static final int de_item_power2 = 2131427727;
        public static final int de_item_power2_value = 2131427724;
        public static final int de_item_power3 = 2131427728;
        public static final int de_item_power3_value = 2131427725;
        public static final int de_item_time1 = 2131427729;
        public static final int de_item_time2 = 2131427730;
        public static final int de_item_time3 = 2131427731;
        public static final int de_limit_time = 2131427424;
        public static final int de_list = 2131427427;
        public static final int de_share = 2131427417;
        public static final int de_title = 2131427418;
        public static final int de_total_time = 2131427421;
        public static final int details_astrict_time = 2131427422;
        public static final int details_img_time = 2131427419;
        public static final int dialog_game_average = 2131427747;
        public static final int dialog_game_count = 2131427748;
        public static final int dialog_game_time = 2131427746;
        public static final int disabled = 2131427333;
        public static final int dl_powler = 2131427438;
        public static final int dl_powler_rank = 2131427441;
        public static final int drumstick_both = 2131427447;
        public static final int drumstick_bt1 = 2131427445;
        public static final int drumstick_bt2 = 2131427450;
        public static final int drumstick_bt3 = 2131427455;
        public static final int drumstick_foot = 2131427766;
        public static final int drumstick_four = 2131427457;
        public static final int drumstick_img = 2131427537;
        public static final int drumstick_list1 = 2131427446;
        public static final int drumstick_power = 2131427765;
        public static final int drumstick_text = 2131427538;
        public static final int drumstick_three = 2131427452;
        public static final int drumstick_title = 2131427536;
        public static final int earthbags_img = 2131427540;
        public static final int earthbags_power = 2131427767;
        public static final int earthbags_speed = 2131427768;
        public static final int earthbags_text = 2131427541;
        public static final int earthbags_title = 2131427539;
        public static final int electricQuantity = 2131427818;
        public static final int empty = 2131427507;
        public static final int emptyText = 2131427508;
        public static final int empty_password = 2131427812;
        public static final int empty_username = 2131427810;
        public static final int firstBluetooth = 2131427384;
        public static final int firstBluetooth_logo = 2131427383;
        public static final int first_num = 2131427389;
        public static final int first_power = 2131427386;
        public static final int first_speed = 2131427388;
        public static final int firstdata = 2131427385;
        public static final int fl_inner = 2131427823;
        public static final int flip = 2131427339;
        public static final int foot_challengeMode = 2131427772;
        public static final int foot_img = 2131427534;
        public static final int foot_infiniteMode = 2131427771;
        public static final int foot_powerMode = 2131427769;
        public static final int foot_power_bt1 = 2131427567;
        public static final int foot_power_bt2 = 2131427572;
        public static final int foot_power_bt3 = 2131427576;
        public static final int foot_power_title1 = 2131427569;
        public static final int foot_power_title2 = 2131427573;
        public static final int foot_power_title3 = 2131427577;
        public static final int foot_speedMode = 2131427770;
        public static final int foot_speed_bt1 = 2131427586;
        public static final int foot_speed_bt2 = 2131427588;
        public static final int foot_speed_bt3 = 2131427590;
        public static final int foot_speed_title1 = 2131427587;
        public static final int foot_speed_title2 = 2131427589;
        public static final int foot_speed_title3 = 2131427591;
        public static final int foot_text = 2131427535;
        public static final int foot_title = 2131427533;
        public static final int foottarget_bt1 = 2131427460;
        public static final int foottarget_bt2 = 2131427463;
        public static final int foottarget_bt3 = 2131427466;
        public static final int foottarget_tv1 = 2131427461;
        public static final int foottarget_tv2 = 2131427464;
        public static final int foottarget_tv3 = 2131427467;
        public static final int fourBluetooth = 2131427487;
        public static final int fourBluetooth_logo = 2131427486;
        public static final int four_num = 2131427492;
        public static final int four_power = 2131427489;
        public static final int four_speed = 2131427491;
        public static final int fullscreen = 2131427346;
        public static final int game_affirm = 2131427749;
        public static final int game_back = 2131427667;
        public static final int game_content = 2131427594;
        public static final int game_content_back = 2131427498;
        public static final int game_content_background = 2131427495;
        public static final int game_content_count = 2131427496;
        public static final int game_content_mode = 2131427493;
        public static final int game_content_pass = 2131427494;
        public static final int game_content_time = 2131427497;
        public static final int game_eighth = 2131427637;
        public static final int game_eighth_lork = 2131427638;
        public static final int game_eighth_onestar = 2131427640;
        public static final int game_eighth_threestar = 2131427642;
        public static final int game_eighth_tv = 2131427639;
        public static final int game_eighth_twostar = 2131427641;
        public static final int game_eleventh = 2131427655;
        public static final int game_eleventh_lork = 2131427656;
        public static final int game_eleventh_onestar = 2131427658;
        public static final int game_eleventh_threestar = 2131427660;
        public static final int game_eleventh_tv = 2131427657;
        public static final int game_eleventh_twostar = 2131427659;
        public static final int game_fifth = 2131427619;
        public static final int game_fifth_lork = 2131427620;
        public static final int game_fifth_onestar = 2131427622;
        public static final int game_fifth_threestar = 2131427624;
        public static final int game_fifth_tv = 2131427621;
        public static final int game_fifth_twostar = 2131427623;
        public static final int game_first = 2131427595;
        public static final int game_first_lork = 2131427596;
        public static final int game_first_onestar = 2131427598;
        public static final int game_first_threestar = 2131427600;
        public static final int game_first_tv = 2131427597;
        public static final int game_first_twostar = 2131427599;
        public static final int game_fourthly = 2131427613;
        public static final int game_fourthly_lork = 2131427614;
        public static final int game_fourthly_onestar = 2131427616;
        public static final int game_fourthly_threestar = 2131427618;
        public static final int game_fourthly_tv = 2131427615;
        public static final int game_fourthly_twostar = 2131427617;
        public static final int game_go_on = 2131427750;
        public static final int game_left_star = 2131427744;
        public static final int game_middle_star = 2131427743;
        public static final int game_mode = 2131427593;
        public static final int game_ninth = 2131427643;
        public static final int game_ninth_lork = 2131427644;
        public static final int game_ninth_onestar = 2131427646;
        public static final int game_ninth_threestar = 2131427648;
        public static final int game_ninth_tv = 2131427645;
        public static final int game_ninth_twostar = 2131427647;
        public static final int game_pass_hint = 2131427751;
        public static final int game_pass_succeed = 2131427741;
        public static final int game_ri_star = 2131427745;
        public static final int game_right_star = 2131427754;
        public static final int game_second = 2131427601;
        public static final int game_second_lork = 2131427602;
        public static final int game_second_onestar = 2131427604;
        public static final int game_second_threestar = 2131427606;
        public static final int game_second_tv = 2131427603;
        public static final int game_second_twostar = 2131427605;
        public static final int game_seventh = 2131427631;
        public static final int game_seventh_lork = 2131427632;
        public static final int game_seventh_onestar = 2131427634;
        public static final int game_seventh_threestar = 2131427636;
        public static final int game_seventh_tv = 2131427633;
        public static final int game_seventh_twostar = 2131427635;
        public static final int game_sixth = 2131427625;
        public static final int game_sixth_lork = 2131427626;
        public static final int game_sixth_onestar = 2131427628;
        public static final int game_sixth_threestar = 2131427630;
        public static final int game_sixth_tv = 2131427627;
        public static final int game_sixth_twostar = 2131427629;
        public static final int game_succeed_frame = 2131427742;
        public static final int game_tenth = 2131427649;
        public static final int game_tenth_lork = 2131427650;
        public static final int game_tenth_onestar = 2131427652;
        public static final int game_tenth_threestar = 2131427654;
        public static final int game_tenth_tv = 2131427651;
        public static final int game_tenth_twostar = 2131427653;
        public static final int game_the_twelfth = 2131427661;
        public static final int game_the_twelfth_lork = 2131427662;
        public static final int game_the_twelfth_onestar = 2131427664;
        public static final int game_the_twelfth_threestar = 2131427666;
        public static final int game_the_twelfth_twostar = 2131427665;
        public static final int game_third = 2131427607;
        public static final int game_third_lork = 2131427608;
        public static final int game_third_onestar = 2131427610;
        public static final int game_third_threestar = 2131427612;
        public static final int game_third_tv = 2131427609;
        public static final int game_third_twostar = 2131427611;
        public static final int game_twelfth_tv = 2131427663;
        public static final int gauid_go = 2131427500;
        public static final int get_code = 2131427735;
        public static final int gridview = 2131427328;
        public static final int gyms_address = 2131427561;
        public static final int hand_image = 2131427802;
        public static final int headPortrait = 2131427801;
        public static final int history = 2131427804;
        public static final int history_average = 2131427780;
        public static final int history_count = 2131427779;
        public static final int history_counts = 2131427778;
        public static final int history_mode = 2131427775;
        public static final int history_population = 2131427781;
        public static final int history_record = 2131427776;
        public static final int history_time = 2131427777;
        public static final int icon_Menu = 2131427841;
        public static final int imageView1 = 2131427502;
        public static final int imageView2 = 2131427503;
        public static final int imageView3 = 2131427504;
        public static final int infinite_end = 2131427476;
        public static final int infoOperating = 2131427506;
        public static final int info_class = 2131427792;
        public static final int info_height = 2131427788;
        public static final int info_width = 2131427790;
        public static final int iv_1 = 2131427566;
        public static final int iv_liat1 = 2131427570;
        public static final int iv_liat2 = 2131427574;
        public static final int iv_liat3 = 2131427578;
        public static final int iv_list1 = 2131427568;
        public static final int iv_list2 = 2131427451;
        public static final int iv_list3 = 2131427456;
        public static final int iv_time1 = 2131427448;
        public static final int iv_time2 = 2131427453;
        public static final int iv_time3 = 2131427458;
        public static final int leader_code = 2131427734;
        public static final int leader_et_code = 2131427740;
        public static final int leader_et_phone = 2131427739;
        public static final int leader_login = 2131427814;
        public static final int leader_manager = 2131427510;
        public static final int leader_manager_back = 2131427518;
        public static final int leader_manager_img = 2131427511;
        public static final int leader_password = 2131427736;
        public static final int leader_phone = 2131427733;
        public static final int leader_set = 2131427516;
        public static final int leader_set_img = 2131427517;
        public static final int leader_stu_info = 2131427512;
        public static final int leader_stu_info_background = 2131427675;
        public static final int leader_stu_info_img = 2131427513;
        public static final int leader_stu_rank = 2131427514;
        public static final int leader_stu_rank_img = 2131427515;
        public static final int leader_taekwondo = 2131427509;
        public static final int left = 2131427344;
        public static final int liebiao = 2131427425;
        public static final int line = 2131427473;
        public static final int listView = 2131427807;
        public static final int ll_1 = 2131427585;
        public static final int ll_2 = 2131427565;
        public static final int ll_count = 2131427415;
        public static final int ll_manager_center_account = 2131427523;
        public static final int ll_manager_center_address = 2131427521;
        public static final int ll_manager_center_name = 2131427519;
        public static final int ll_manager_center_password = 2131427530;
        public static final int ll_manager_center_phone = 2131427527;
        public static final int ll_manager_center_population = 2131427525;
        public static final int login_ll = 2131427808;
        public static final int login_password = 2131427811;
        public static final int login_register = 2131427816;
        public static final int login_user = 2131427809;
        public static final int lv_icon = 2131427782;
        public static final int mAlbumButton = 2131427821;
        public static final int mCalcelButton = 2131427822;
        public static final int mPhotoButton = 2131427820;
        public static final int mViewPager = 2131427531;
        public static final int manager_account = 2131427524;
        public static final int manager_address = 2131427522;
        public static final int manager_name = 2131427520;
        public static final int manager_phone = 2131427528;
        public static final int manager_population = 2131427526;
        public static final int manualOnly = 2131427334;
        public static final int margin = 2131427347;
        public static final int menu_cancel = 2131427847;
        public static final int menu_del = 2131427846;
        public static final int mine_back = 2131427545;
        public static final int mirror = 2131427342;
        public static final int mode = 2131427830;
        public static final int my_grade = 2131427549;
        public static final int my_hand = 2131427548;
        public static final int my_height = 2131427556;
        public static final int my_name = 2131427552;
        public static final int my_remark = 2131427564;
        public static final int my_weight = 2131427555;
        public static final int nickname = 2131427803;
        public static final int no = 2131427753;
        public static final int numerical = 2131427437;
        public static final int personal_information = 2131427550;
        public static final int points = 2131427501;
        public static final int power1 = 2131427477;
        public static final int power2 = 2131427478;
        public static final int power3 = 2131427481;
        public static final int power4 = 2131427488;
        public static final int pullDownFromTop = 2131427335;
        public static final int pullFromEnd = 2131427336;
        public static final int pullFromStart = 2131427337;
        public static final int pullUpFromBottom = 2131427338;
        public static final int pull_refresh_list = 2131427505;
        public static final int pull_to_refresh_image = 2131427824;
        public static final int pull_to_refresh_progress = 2131427825;
        public static final int pull_to_refresh_sub_text = 2131427827;
        public static final int pull_to_refresh_text = 2131427826;
        public static final int read_clause = 2131427837;
        public static final int read_clause_logo = 2131427838;
        public static final int redBluetooth = 2131427402;
        public static final int redBluetooth_state = 2131427401;
        public static final int redBluetooth_state_logo = 2131427400;
        public static final int redGrade = 2131427406;
        public static final int redPowerSize = 2131427404;
        public static final int redView = 2131427403;
        public static final int red_hand = 2131427399;
        public static final int register_back = 2131427828;
        public static final int register_bt_getcode = 2131427833;
        public static final int register_et_code = 2131427832;
        public static final int register_et_phone = 2131427831;
        public static final int register_login = 2131427835;
        public static final int register_password = 2131427834;
        public static final int register_read_clause = 2131427836;
        public static final int register_title = 2131427829;
        public static final int repeat = 2131427343;
        public static final int reset = 2131427815;
        public static final int right = 2131427345;
        public static final int rl_1 = 2131427372;
        public static final int rl_2 = 2131427375;
        public static final int rl_dialog = 2131427428;
        public static final int rl_dialog_1 = 2131427430;
        public static final int rl_dialog_2 = 2131427433;
        public static final int rl_dialog_3 = 2131427436;
        public static final int rl_dialog_4 = 2131427439;
        public static final int rotate = 2131427340;
        public static final int scrollview = 2131427329;
        public static final int search_Bluetooth = 2131427806;
        public static final int secondBluetooth = 2131427391;
        public static final int secondBluetooth_logo = 2131427390;
        public static final int second_num = 2131427396;
        public static final int second_power = 2131427393;
        public static final int second_speed = 2131427395;
        public static final int selected_view = 2131427330;
        public static final int setting = 2131427805;
        public static final int setting_about = 2131427583;
        public static final int setting_advice = 2131427580;
        public static final int setting_exit = 2131427584;
        public static final int setting_logo = 2131427760;
        public static final int setting_weixin = 2131427581;
        public static final int setting_yingzhen = 2131427761;
        public static final int sex_image = 2131427547;
        public static final int show = 2131427429;
        public static final int show_actionbar = 2131427382;
        public static final int signature = 2131427563;
        public static final int slidingmenumain = 2131427839;
        public static final int startGame = 2131427408;
        public static final int stu_info_add = 2131427669;
        public static final int stu_info_back = 2131427668;
        public static final int stu_info_call = 2131427674;
        public static final int stu_info_class = 2131427793;
        public static final int stu_info_details_cl = 2131427686;
        public static final int stu_info_details_class = 2131427687;
        public static final int stu_info_details_count = 2131427689;
        public static final int stu_info_details_counts = 2131427688;
        public static final int stu_info_details_grade = 2131427677;
        public static final int stu_info_details_height = 2131427683;
        public static final int stu_info_details_height_logo = 2131427682;
        public static final int stu_info_details_logo = 2131427678;
        public static final int stu_info_details_month = 2131427691;
        public static final int stu_info_details_name = 2131427681;
        public static final int stu_info_details_rank = 2131427680;
        public static final int stu_info_details_rl = 2131427676;
        public static final int stu_info_details_sex = 2131427679;
        public static final int stu_info_details_viewPager = 2131427692;
        public static final int stu_info_details_week = 2131427690;
        public static final int stu_info_details_weight = 2131427685;
        public static final int stu_info_details_weight_logo = 2131427684;
        public static final int stu_info_editText_class = 2131427671;
        public static final int stu_info_editText_remark = 2131427704;
        public static final int stu_info_height = 2131427789;
        public static final int stu_info_icon = 2131427784;
        public static final int stu_info_listView = 2131427670;
        public static final int stu_info_message = 2131427673;
        public static final int stu_info_name = 2131427786;
        public static final int stu_info_rank = 2131427785;
        public static final int stu_info_remark = 2131427794;
        public static final int stu_info_rl = 2131427783;
        public static final int stu_info_setting_age = 2131427709;
        public static final int stu_info_setting_class = 2131427716;
        public static final int stu_info_setting_class_rl = 2131427715;
        public static final int stu_info_setting_count = 2131427719;
        public static final int stu_info_setting_grade = 2131427714;
        public static final int stu_info_setting_grade_head_logo = 2131427706;
        public static final int stu_info_setting_grade_logo = 2131427713;
        public static final int stu_info_setting_grade_rl = 2131427712;
        public static final int stu_info_setting_height = 2131427710;
        public static final int stu_info_setting_logo = 2131427705;
        public static final int stu_info_setting_name = 2131427707;
        public static final int stu_info_setting_remark = 2131427718;
        public static final int stu_info_setting_remark_rl = 2131427717;
        public static final int stu_info_setting_sex = 2131427708;
        public static final int stu_info_setting_weight = 2131427711;
        public static final int stu_info_sex = 2131427787;
        public static final int stu_info_title = 2131427672;
        public static final int stu_info_width = 2131427791;
        public static final int stu_month_listView = 2131427773;
        public static final int stu_rank = 2131427796;
        public static final int stu_rank_back = 2131427720;
        public static final int stu_rank_count = 2131427800;
        public static final int stu_rank_listView = 2131427721;
        public static final int stu_rank_logo = 2131427795;
        public static final int stu_rank_name = 2131427798;
        public static final int stu_rank_train = 2131427799;
        public static final int stu_rank_what = 2131427797;
        public static final int stu_week_listView = 2131427774;
        public static final int student_grade_eight = 2131427701;
        public static final int student_grade_five = 2131427698;
        public static final int student_grade_four = 2131427697;
        public static final int student_grade_nine = 2131427702;
        public static final int student_grade_one = 2131427694;
        public static final int student_grade_seven = 2131427700;
        public static final int student_grade_six = 2131427699;
        public static final int student_grade_ten = 2131427703;
        public static final int student_grade_three = 2131427696;
        public static final int student_grade_two = 2131427695;
        public static final int student_grade_zero = 2131427693;
        public static final int student_login = 2131427813;
        public static final int students_class = 2131427557;
        public static final int target_button = 2131427378;
        public static final int target_start = 2131427379;
        public static final int target_time = 2131427397;
        public static final int text_address = 2131427562;
        public static final int text_age = 2131427553;
        public static final int text_ages = 2131427756;
        public static final int text_class = 2131427558;
        public static final int text_count = 2131427560;
        public static final int text_height = 2131427758;
        public static final int text_name = 2131427755;
        public static final int text_sex = 2131427759;
        public static final int text_weight = 2131427757;
        public static final int threeBluetooth = 2131427480;
        public static final int threeBluetooth_logo = 2131427479;
        public static final int three_num = 2131427485;
        public static final int three_power = 2131427482;
        public static final int three_speed = 2131427484;
        public static final int title = 2131427532;
        public static final int title_actionbar = 2131427592;
        public static final int title_back = 2131427362;
        public static final int title_background = 2131427843;
        public static final int tv = 2131427435;
        public static final int tv_cost_time = 2131427432;
        public static final int tv_details_confine = 2131427420;
        public static final int tv_details_confinetime = 2131427423;
        public static final int tv_dialog_count = 2131427434;
        public static final int tv_dialog_power_rank = 2131427440;
        public static final int tv_dialog_time = 2131427431;
        public static final int tv_liliang = 2131427471;
        public static final int tv_name1 = 2131427817;
        public static final int tv_number = 2131427472;
        public static final int tv_number1 = 2131427571;
        public static final int tv_number2 = 2131427575;
        public static final int tv_number3 = 2131427579;
        public static final int tv_number_1 = 2131427376;
        public static final int tv_real_number = 2131427475;
        public static final int tv_second1 = 2131427449;
        public static final int tv_second2 = 2131427454;
        public static final int tv_second3 = 2131427459;
        public static final int tv_time = 2131427373;
        public static final int tv_timecount = 2131427474;
        public static final int update_progress = 2131427840;
        public static final int versions_id = 2131427349;
        public static final int viewPager = 2131427499;
        public static final int webview = 2131427331;
        public static final int weixin = 2131427582;
        public static final int wheel_both = 2131427462;
        public static final int wheel_four = 2131427468;
        public static final int wheel_second = 2131427465;
        public static final int wheel_view_wv = 2131427844;
        public static final int yes = 2131427752;
    }
    public static final class layout {
        public static final int activity_about = 2130903040;
        public static final int activity_advice = 2130903041;
        public static final int activity_armor_power = 2130903042;
        public static final int activity_armor_speed = 2130903043;
        public static final int activity_both_target = 2130903044;
        public static final int activity_combat = 2130903045;
        public static final int activity_cout = 2130903046;
        public static final int activity_details = 2130903047;
        public static final int activity_dialog = 2130903048;
        public static final int activity_drumstick = 2130903049;
        public static final int activity_foot_target = 2130903050;
        public static final int activity_force = 2130903051;
        public static final int activity_four_target = 2130903052;
        public static final int activity_game = 2130903053;
        public static final int activity_gauid = 2130903054;
        public static final int activity_history = 2130903055;
        public static final int activity_leader = 2130903056;
        public static final int activity_leader_center = 2130903057;
        public static final int activity_main = 2130903058;
        public static final int activity_minedata = 2130903059;
        public static final int activity_my_expandable_list = 2130903060;
        public static final int activity_power = 2130903061;
        public static final int activity_set = 2130903062;
        public static final int activity_speed = 2130903063;
        public static final int activity_speed_game = 2130903064;
        public static final int activity_start = 2130903065;
        public static final int activity_stu_info = 2130903066;
        public static final int activity_stu_info_class = 2130903067;
        public static final int activity_stu_info_details = 2130903068;
        public static final int activity_stu_info_grade = 2130903069;
        public static final int activity_stu_info_remark = 2130903070;
        public static final int activity_stu_info_setting = 2130903071;
        public static final int activity_stu_rank = 2130903072;
        public static final int activity_three_target = 2130903073;
        public static final int activity_tos = 2130903074;
        public static final int details_lv_item = 2130903075;
        public static final int dialog_change_leader_password = 2130903076;
        public static final int dialog_change_leader_phone = 2130903077;
        public static final int dialog_game_defeated = 2130903078;
        public static final int dialog_game_pass_hint = 2130903079;
        public static final int dialog_game_succeed = 2130903080;
        public static final int dialog_leader_add = 2130903081;
        public static final int dialog_myinformation = 2130903082;
        public static final int dialog_weixin = 2130903083;
        public static final int fragment_armor = 2130903084;
        public static final int fragment_drumstick = 2130903085;
        public static final int fragment_earthbags = 2130903086;
        public static final int fragment_foot = 2130903087;
        public static final int fragment_stu_info_month = 2130903088;
        public static final int fragment_stu_info_week = 2130903089;
        public static final int history_item = 2130903090;
        public static final int item_icon = 2130903091;
        public static final int itme_stu_info = 2130903092;
        public static final int itme_stu_rank = 2130903093;
        public static final int layout_menu = 2130903094;
        public static final int login = 2130903095;
        public static final int lv_item = 2130903096;
        public static final int nav_radiogroup_item = 2130903097;
        public static final int photo_or_album = 2130903098;
        public static final int pull_to_refresh_header_horizontal = 2130903099;
        public static final int pull_to_refresh_header_vertical = 2130903100;
        public static final int register = 2130903101;
        public static final int slidingmenumain = 2130903102;
        public static final int softupdate_progress = 2130903103;
        public static final int title_actionbar = 2130903104;
        public static final int title_back = 2130903105;
        public static final int wheelview = 2130903106;
    }
    public static final class menu {
        public static final int cout = 2131492864;
        public static final int details = 2131492865;
        public static final int force = 2131492866;
        public static final int history_del = 2131492867;
        public static final int main = 2131492868;
        public static final int my_expandable_list = 2131492869;
        public static final int sliding_menu = 2131492870;
    }
    public static final class raw {
        public static final int bluetoothcon = 2131034112;
        public static final int bluetoothdis = 2131034113;
        public static final int combat = 2131034114;
        public static final int count = 2131034115;
        public static final int libs = 2131034116;
        public static final int over = 2131034117;
        public static final int playtab = 2131034118;
        public static final int victory = 2131034119;
    }
    public static final class string {
        public static final int about_taekwondo = 2131099828;
        public static final int account = 2131099829;
        public static final int action_settings = 2131099830;
        public static final int address = 2131099831;
        public static final int app_name = 2131099832;
        public static final int are_you_exit = 2131099833;
        public static final int artifact = 2131099834;
        public static final int average_power = 2131099835;
        public static final int average_speed = 2131099836;
        public static final int best_result = 2131099837;
        public static final int bluetooth = 2131099838;
        public static final int both = 2131099839;
        public static final int captcha = 2131099840;
        public static final int cell_phonenumber = 2131099841;
        public static final int challenge = 2131099842;
        public static final int challenge_title = 2131099972;
        public static final int change_password = 2131099843;
        public static final int change_phonenumber = 2131099844;
        public static final int check_bluetooth = 2131099845;
        public static final int chinese_taekwondo = 2131099846;
        public static final int connect_bluetooth = 2131099847;
        public static final int delete_student = 2131099848;
        public static final int details_confine = 2131099849;
        public static final int detailscishu = 2131099850;
        public static final int detailsshijian = 2131099851;
        public static final int detile_count = 2131099852;
        public static final int display = 2131099853;
        public static final int down_refresh = 2131099973;
        public static final int down_to_refresh = 2131099974;
        public static final int download_success = 2131099854;
        public static final int eight_minutes = 2131099855;
        public static final int endurance = 2131099856;
        public static final int endurance_challenge = 2131099857;
        public static final int enter_height = 2131099858;
        public static final int enter_nickname = 2131099859;
        public static final int enter_weight = 2131099860;
        public static final int exit = 2131099861;
        public static final int feedback = 2131099862;
        public static final int fifteen_time = 2131099863;
        public static final int five_minutes = 2131099864;
        public static final int five_next = 2131099865;
        public static final int gain_captcha = 2131099866;
        public static final int game_strike_next = 2131099867;
        public static final int get_verification = 2131099868;
        public static final int height = 2131099869;
        public static final int history_tv = 2131099870;
        public static final int hit_number = 2131099871;
        public static final int input_empty = 2131099872;
        public static final int input_error = 2131099873;
        public static final int input_newpassword = 2131099874;
        public static final int input_password = 2131099875;
        public static final int input_username = 2131099876;
        public static final int jidamoshi = 2131099975;
        public static final int jungdokwan = 2131099877;
        public static final int jungdokwan_success = 2131099878;
        public static final int loading = 2131099976;
        public static final int log_out = 2131099879;
        public static final int login = 2131099880;
        public static final int man = 2131099881;
        public static final int management_center = 2131099882;
        public static final int mean_power = 2131099883;
        public static final int minedata = 2131099884;
        public static final int monicker = 2131099885;
        public static final int network = 2131099886;
        public static final int network_error = 2131099887;
        public static final int no = 2131099888;
        public static final int no_bluetooth = 2131099889;
        public static final int no_data = 2131099890;
        public static final int number_call = 2131099891;
        public static final int official_wechat = 2131099892;
        public static final int one_hundred = 2131099893;
        public static final int one_hundred_twenty = 2131099894;
        public static final int one_minute = 2131099895;
        public static final int perserve = 2131099896;
        public static final int phone_null = 2131099897;
        public static final int phone_number = 2131099898;
        public static final int phone_password_empty = 2131099899;
        public static final int phonecalltask = 2131099900;
        public static final int pingjuzhi = 2131099901;
        public static final int pk = 2131099902;
        public static final int play = 2131099903;
        public static final int power = 2131099904;
        public static final int power_challenge = 2131099905;
        public static final int power_mode = 2131099906;
        public static final int pull_to_refresh_from_bottom_pull_label = 2131099825;
        public static final int pull_to_refresh_from_bottom_refreshing_label = 2131099826;
        public static final int pull_to_refresh_from_bottom_release_label = 2131099827;
        public static final int pull_to_refresh_pull_label = 2131099648;
        public static final int pull_to_refresh_refreshing_label = 2131099649;
        public static final int pull_to_refresh_release_label = 2131099650;
        public static final int push_notification = 2131099907;
        public static final int random_mode = 2131099908;
        public static final int rank = 2131099909;
        public static final int ranking = 2131099910;
        public static final int register_account = 2131099911;
        public static final int register_password = 2131099912;
        public static final int register_phone = 2131099913;
        public static final int register_title = 2131099914;
        public static final int reple = 2131099915;
        public static final int request_urnsuccessful = 2131099916;
        public static final int reset = 2131099917;
        public static final int sanba = 2131099918;
        public static final int search = 2131099919;
        public static final int see = 2131099920;
        public static final int select = 2131099921;
        public static final int select_bluetooth = 2131099977;
        public static final int select_headportrait = 2131099922;
        public static final int select_time = 2131099923;
        public static final int service = 2131099924;
        public static final int setting = 2131099925;
        public static final int setting_center = 2131099926;
        public static final int sex = 2131099978;
        public static final int shuangba = 2131099927;
        public static final int smssdk_error_desc_400 = 2131099651;
        public static final int smssdk_error_desc_401 = 2131099652;
        public static final int smssdk_error_desc_402 = 2131099653;
        public static final int smssdk_error_desc_403 = 2131099654;
        public static final int smssdk_error_desc_404 = 2131099655;
        public static final int smssdk_error_desc_405 = 2131099656;
        public static final int smssdk_error_desc_406 = 2131099657;
        public static final int smssdk_error_desc_407 = 2131099658;
        public static final int smssdk_error_desc_408 = 2131099659;
        public static final int smssdk_error_desc_418 = 2131099660;
        public static final int smssdk_error_desc_419 = 2131099661;
        public static final int smssdk_error_desc_450 = 2131099662;
        public static final int smssdk_error_desc_451 = 2131099663;
        public static final int smssdk_error_desc_452 = 2131099664;
        public static final int smssdk_error_desc_453 = 2131099665;
        public static final int smssdk_error_desc_454 = 2131099666;
        public static final int smssdk_error_desc_455 = 2131099667;
        public static final int smssdk_error_desc_456 = 2131099668;
        public static final int smssdk_error_desc_457 = 2131099669;
        public static final int smssdk_error_desc_458 = 2131099670;
        public static final int smssdk_error_desc_459 = 2131099671;
        public static final int smssdk_error_desc_460 = 2131099672;
        public static final int smssdk_error_desc_461 = 2131099673;
        public static final int smssdk_error_desc_462 = 2131099674;
        public static final int smssdk_error_desc_463 = 2131099675;
        public static final int smssdk_error_desc_464 = 2131099676;
        public static final int smssdk_error_desc_465 = 2131099677;
        public static final int smssdk_error_desc_466 = 2131099678;
        public static final int smssdk_error_desc_467 = 2131099679;
        public static final int smssdk_error_desc_468 = 2131099680;
        public static final int smssdk_error_desc_469 = 2131099681;
        public static final int smssdk_error_desc_470 = 2131099682;
        public static final int smssdk_error_desc_471 = 2131099683;
        public static final int smssdk_error_desc_472 = 2131099684;
        public static final int smssdk_error_desc_473 = 2131099685;
        public static final int smssdk_error_desc_474 = 2131099686;
        public static final int smssdk_error_desc_475 = 2131099687;
        public static final int smssdk_error_desc_476 = 2131099688;
        public static final int smssdk_error_desc_477 = 2131099689;
        public static final int smssdk_error_desc_478 = 2131099690;
        public static final int smssdk_error_desc_500 = 2131099691;
        public static final int smssdk_error_desc_600 = 2131099692;
        public static final int smssdk_error_desc_601 = 2131099693;
        public static final int smssdk_error_desc_602 = 2131099694;
        public static final int smssdk_error_desc_603 = 2131099695;
        public static final int smssdk_error_desc_604 = 2131099696;
        public static final int smssdk_error_desc_server_busy = 2131099697;
        public static final int smssdk_error_detail_400 = 2131099698;
        public static final int smssdk_error_detail_401 = 2131099699;
        public static final int smssdk_error_detail_402 = 2131099700;
        public static final int smssdk_error_detail_403 = 2131099701;
        public static final int smssdk_error_detail_404 = 2131099702;
        public static final int smssdk_error_detail_405 = 2131099703;
        public static final int smssdk_error_detail_406 = 2131099704;
        public static final int smssdk_error_detail_407 = 2131099705;
        public static final int smssdk_error_detail_408 = 2131099706;
        public static final int smssdk_error_detail_418 = 2131099707;
        public static final int smssdk_error_detail_419 = 2131099708;
        public static final int smssdk_error_detail_450 = 2131099709;
        public static final int smssdk_error_detail_451 = 2131099710;
        public static final int smssdk_error_detail_452 = 2131099711;
        public static final int smssdk_error_detail_453 = 2131099712;
        public static final int smssdk_error_detail_454 = 2131099713;
        public static final int smssdk_error_detail_455 = 2131099714;
        public static final int smssdk_error_detail_456 = 2131099715;
        public static final int smssdk_error_detail_457 = 2131099716;
        public static final int smssdk_error_detail_458 = 2131099717;
        public static final int smssdk_error_detail_459 = 2131099718;
        public static final int smssdk_error_detail_460 = 2131099719;
        public static final int smssdk_error_detail_461 = 2131099720;
        public static final int smssdk_error_detail_462 = 2131099721;
        public static final int smssdk_error_detail_463 = 2131099722;
        public static final int smssdk_error_detail_464 = 2131099723;
        public static final int smssdk_error_detail_465 = 2131099724;
        public static final int smssdk_error_detail_466 = 2131099725;
        public static final int smssdk_error_detail_467 = 2131099726;
        public static final int smssdk_error_detail_468 = 2131099727;
        public static final int smssdk_error_detail_469 = 2131099728;
        public static final int smssdk_error_detail_470 = 2131099729;
        public static final int smssdk_error_detail_471 = 2131099730;
        public static final int smssdk_error_detail_472 = 2131099731;
        public static final int smssdk_error_detail_473 = 2131099732;
        public static final int smssdk_error_detail_474 = 2131099733;
        public static final int smssdk_error_detail_475 = 2131099734;
        public static final int smssdk_error_detail_476 = 2131099735;
        public static final int smssdk_error_detail_477 = 2131099736;
        public static final int smssdk_error_detail_478 = 2131099737;
        public static final int smssdk_error_detail_500 = 2131099738;
        public static final int smssdk_error_detail_600 = 2131099739;
        public static final int smssdk_error_detail_601 = 2131099740;
        public static final int smssdk_error_detail_602 = 2131099741;
        public static final int smssdk_error_detail_603 = 2131099742;
        public static final int smssdk_error_detail_604 = 2131099743;
        public static final int sound_effect = 2131099928;
        public static final int speed = 2131099929;
        public static final int speed_challenge = 2131099930;
        public static final int speed_mode = 2131099931;
        public static final int speed_train = 2131099932;
        public static final int speed_value = 2131099933;
        public static final int ssdk_alipay = 2131099744;
        public static final int ssdk_alipay_client_inavailable = 2131099745;
        public static final int ssdk_bluetooth = 2131099746;
        public static final int ssdk_douban = 2131099747;
        public static final int ssdk_dropbox = 2131099748;
        public static final int ssdk_email = 2131099749;
        public static final int ssdk_evernote = 2131099750;
        public static final int ssdk_facebook = 2131099751;
        public static final int ssdk_facebookmessenger = 2131099752;
        public static final int ssdk_facebookmessenger_client_inavailable = 2131099753;
        public static final int ssdk_flickr = 2131099754;
        public static final int ssdk_foursquare = 2131099755;
        public static final int ssdk_google_plus_client_inavailable = 2131099756;
        public static final int ssdk_googleplus = 2131099757;
        public static final int ssdk_instagram = 2131099758;
        public static final int ssdk_instagram_client_inavailable = 2131099759;
        public static final int ssdk_instapager_email_or_password_incorrect = 2131099760;
        public static final int ssdk_instapaper = 2131099761;
        public static final int ssdk_instapaper_email = 2131099762;
        public static final int ssdk_instapaper_login = 2131099763;
        public static final int ssdk_instapaper_logining = 2131099764;
        public static final int ssdk_instapaper_pwd = 2131099765;
        public static final int ssdk_kaixin = 2131099766;
        public static final int ssdk_kakaostory = 2131099767;
        public static final int ssdk_kakaostory_client_inavailable = 2131099768;
        public static final int ssdk_kakaotalk = 2131099769;
        public static final int ssdk_kakaotalk_client_inavailable = 2131099770;
        public static final int ssdk_laiwang = 2131099771;
        public static final int ssdk_laiwang_client_inavailable = 2131099772;
        public static final int ssdk_laiwangmoments = 2131099773;
        public static final int ssdk_line = 2131099774;
        public static final int ssdk_line_client_inavailable = 2131099775;
        public static final int ssdk_linkedin = 2131099776;
        public static final int ssdk_mingdao = 2131099777;
        public static final int ssdk_mingdao_share_content = 2131099778;
        public static final int ssdk_neteasemicroblog = 2131099779;
        public static final int ssdk_oks_cancel = 2131099780;
        public static final int ssdk_oks_confirm = 2131099781;
        public static final int ssdk_oks_contacts = 2131099782;
        public static final int ssdk_oks_multi_share = 2131099783;
        public static final int ssdk_oks_pull_to_refresh = 2131099784;
        public static final int ssdk_oks_refreshing = 2131099785;
        public static final int ssdk_oks_release_to_refresh = 2131099786;
        public static final int ssdk_oks_share = 2131099787;
        public static final int ssdk_oks_share_canceled = 2131099788;
        public static final int ssdk_oks_share_completed = 2131099789;
        public static final int ssdk_oks_share_failed = 2131099790;
        public static final int ssdk_oks_sharing = 2131099791;
        public static final int ssdk_pinterest = 2131099792;
        public static final int ssdk_pinterest_client_inavailable = 2131099793;
        public static final int ssdk_pocket = 2131099794;
        public static final int ssdk_qq = 2131099795;
        public static final int ssdk_qq_client_inavailable = 2131099796;
        public static final int ssdk_qzone = 2131099797;
        public static final int ssdk_renren = 2131099798;
        public static final int ssdk_share_to_mingdao = 2131099799;
        public static final int ssdk_share_to_qq = 2131099800;
        public static final int ssdk_share_to_qzone = 2131099801;
        public static final int ssdk_share_to_qzone_default = 2131099802;
        public static final int ssdk_shortmessage = 2131099803;
        public static final int ssdk_sinaweibo = 2131099804;
        public static final int ssdk_sohumicroblog = 2131099805;
        public static final int ssdk_sohusuishenkan = 2131099806;
        public static final int ssdk_tencentweibo = 2131099807;
        public static final int ssdk_tumblr = 2131099808;
        public static final int ssdk_twitter = 2131099809;
        public static final int ssdk_use_login_button = 2131099810;
        public static final int ssdk_vkontakte = 2131099811;
        public static final int ssdk_website = 2131099812;
        public static final int ssdk_wechat = 2131099813;
        public static final int ssdk_wechat_client_inavailable = 2131099814;
        public static final int ssdk_wechatfavorite = 2131099815;
        public static final int ssdk_wechatmoments = 2131099816;
        public static final int ssdk_weibo_oauth_regiseter = 2131099817;
        public static final int ssdk_weibo_upload_content = 2131099818;
        public static final int ssdk_whatsapp = 2131099819;
        public static final int ssdk_whatsapp_client_inavailable = 2131099820;
        public static final int ssdk_yixin = 2131099821;
        public static final int ssdk_yixin_client_inavailable = 2131099822;
        public static final int ssdk_yixinmoments = 2131099823;
        public static final int ssdk_youdao = 2131099824;
        public static final int stamina = 2131099934;
        public static final int start = 2131099935;
        public static final int strike_count = 2131099936;
        public static final int strike_next = 2131099937;
        public static final int strike_power = 2131099938;
        public static final int strike_speed = 2131099939;
        public static final int strike_time = 2131099940;
        public static final int student_information = 2131099941;
        public static final int student_ranking = 2131099942;
        public static final int students = 2131099943;
        public static final int students_class = 2131099944;
        public static final int students_registration = 2131099945;
        public static final int submit = 2131099946;
        public static final int submit_verification = 2131099947;
        public static final int sure_delete = 2131099948;
        public static final int ten_minutes = 2131099949;
        public static final int ten_next = 2131099950;
        public static final int thirty = 2131099951;
        public static final int thirty_time = 2131099952;
        public static final int three_equal = 2131099979;
        public static final int three_minutes = 2131099953;
        public static final int three_people = 2131099980;
        public static final int time_astrict = 2131099954;
        public static final int title_activity_both = 2131099981;
        public static final int title_activity_cout = 2131099955;
        public static final int title_activity_details = 2131099956;
        public static final int title_activity_drumstick = 2131099982;
        public static final int title_activity_foot = 2131099983;
        public static final int title_activity_four_target = 2131099984;
        public static final int title_activity_my_expandable_list = 2131099957;
        public static final int title_activity_start = 2131099985;
        public static final int total_time = 2131099958;
        public static final int toties_quoties = 2131099959;
        public static final int train = 2131099960;
        public static final int training_times = 2131099961;
        public static final int twenty_next = 2131099962;
        public static final int two_minute = 2131099963;
        public static final int untimed = 2131099964;
        public static final int up_refresh = 2131099986;
        public static final int up_to_refresh = 2131099987;
        public static final int updatas = 2131099965;
        public static final int updated = 2131099988;
        public static final int verification_null = 2131099966;
        public static final int weight = 2131099967;
        public static final int woman = 2131099968;
        public static final int yes = 2131099969;
        public static final int zuidazhi = 2131099970;
        public static final int zuixiaozhi = 2131099971;
    }
    public static final class style {
     
        public static final int AppBaseTheme = 2131296256;
        /**
         Application theme.
        
        
            All customizations that are NOT specific to a particular API-level can go here.
         
        */
        public static final int AppTheme = 2131296257;
/**
             customized Dialog style
         */
        public static final int GameDialog = 2131296258;
            /**
         customized Dialog style
        **/
        
        public static final int HintDialog = 2131296259;
        public static final int dialog = 2131296260;
        public static final int main_menu_animstyle = 2131296261;
        public static final int transparentFrameWindowStyle = 2131296262;
    }
    public static final class styleable {
        /** Attributes that can be used with a PullToRefresh.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <thead>
           <tr><th>Attribute</th><th>Description</th></tr>
           </thead>
           <tbody>
           <tr><td><code>{@link #PullToRefresh_ptrAdapterViewBackground com.example.playtabtest:ptrAdapterViewBackground}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrAnimationStyle com.example.playtabtest:ptrAnimationStyle}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawable com.example.playtabtest:ptrDrawable}</code></td><td>Drawable to use as Loading Drawable on the Header/Footer</td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableBottom com.example.playtabtest:ptrDrawableBottom}</code></td><td>Drawable to use as Loading Drawable on the Footer (bottom)</td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableEnd com.example.playtabtest:ptrDrawableEnd}</code></td><td>Drawable to use as Loading Drawable on the Footer (end)</td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableStart com.example.playtabtest:ptrDrawableStart}</code></td><td>Drawable to use as Loading Drawable on the Header (start)</td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrDrawableTop com.example.playtabtest:ptrDrawableTop}</code></td><td>Drawable to use as Loading Drawable on the Header (top)</td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderBackground com.example.playtabtest:ptrHeaderBackground}</code></td><td>An accompanying va;ue for the ptrHeaderTextColor.</td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderSubTextColor com.example.playtabtest:ptrHeaderSubTextColor}</code></td><td>An accompanyting value to set the subtext color on the header and footer</td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderTextAppearance com.example.playtabtest:ptrHeaderTextAppearance}</code></td><td>Style of Text to use for Text on the header and footer.  color will be
                      subTextColor, with the specified size
                      <p>May be a reference to another resource, in the form
                      <code>"@[<i>package</i>:]style/<i>style_name</i>"</code> or
                      "<code>?[<i>package</i>:][<i>theme_attribute</i>]"</code>.
                      See <code>{@link android.R.style R.style}</code></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrHeaderTextColor com.example.playtabtest:ptrHeaderTextColor}</code></td><td>The color to use for the Header Text on both the Header and Footer.</td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrListViewExtrasEnabled com.example.playtabtest:ptrListViewExtrasEnabled}</code></td><td>When Refreshing off the 'end' of a List, whether to show extra loading views</td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrMode com.example.playtabtest:ptrMode}</code></td><td>What Mode to start off in. If not specified, defaults to
                      {@link com.handmark.pulltorefresh.library.PullToRefreshBase.Mode#BOTH}</td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrOverScroll com.example.playtabtest:ptrOverScroll}</code></td><td>Whether the View automatically set to 'Refreshing' whilst it is
                      Overscrolling</td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrRefreshableViewBackground com.example.playtabtest:ptrRefreshableViewBackground}</code></td><td>The Background to set on RefreshableView. Most of the time this is
                      not needed as the View will expand to the size of it's parent, but it 
                      is needed when used in conjunction with the EmptyView</td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrRotateDrawableWhilePulling com.example.playtabtest:ptrRotateDrawableWhilePulling}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrScrollingWhileRefreshingEnabled com.example.playtabtest:ptrScrollingWhileRefreshingEnabled}</code></td><td></td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrShowIndicator com.example.playtabtest:ptrShowIndicator}</code></td><td>Whether the Indicator overlay(s) should be used</td></tr>
           <tr><td><code>{@link #PullToRefresh_ptrSubHeaderTextAppearance com.example.playtabtest:ptrSubHeaderTextAppearance}</code></td><td>Style of Text to use for Text when pulling to refresh.color will be
                      textColor, with the specified size
                      <p>May be a reference to another resource, in the form
                      <code>"@[<i>package</i>:]style/<i>style_name</i>"</code> or
                      "<code>?[<i>package</i>:][<i>theme_attribute</i>]"</code>.
                      See <code>{@link android.R.style R.style}</code></td></tr>
           </tbody>
           </table>
           @see #PullToRefresh_ptrAdapterViewBackground
           @see #PullToRefresh_ptrAnimationStyle
           @see #PullToRefresh_ptrDrawable
           @see #PullToRefresh_ptrDrawableBottom
           @see #PullToRefresh_ptrDrawableEnd
           @see #PullToRefresh_ptrDrawableStart
           @see #PullToRefresh_ptrDrawableTop
           @see #PullToRefresh_ptrHeaderBackground
           @see #PullToRefresh_ptrHeaderSubTextColor
           @see #PullToRefresh_ptrHeaderTextAppearance
           @see #PullToRefresh_ptrHeaderTextColor
           @see #PullToRefresh_ptrListViewExtrasEnabled
           @see #PullToRefresh_ptrMode
           @see #PullToRefresh_ptrOverScroll
           @see #PullToRefresh_ptrRefreshableViewBackground
           @see #PullToRefresh_ptrRotateDrawableWhilePulling
           @see #PullToRefresh_ptrScrollingWhileRefreshingEnabled
           @see #PullToRefresh_ptrShowIndicator
           @see #PullToRefresh_ptrSubHeaderTextAppearance
         */
        public static final int[] PullToRefresh = {
            0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004,
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c,
            0x7f01000d, 0x7f01000e, 0x7f01000f, 0x7f010010,
            0x7f010011, 0x7f010012, 0x7f010013
        };
        public static final int PullToRefresh_ptrAdapterViewBackground = 16;
        /**
        <p>Must be one of the following constant values.</p>
        <table>
        <colgroup align="left" />
        <colgroup align="left" />
        <colgroup align="left" />
        <thead>
        <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
        </thead>
        <tbody>
        <tr><td><code>flip</code></td><td>0x0</td><td></td></tr>
        <tr><td><code>rotate</code></td><td>0x1</td><td></td></tr>
        </tbody>
        </table>
         */
        public static final int PullToRefresh_ptrAnimationStyle = 12;
        /**  Drawable to use as Loading Drawable on the Header/Footer.
         <p>This is a reference to a drawable resource.
         This value may be a reference to another resource identifier.
         To create such a reference, use
         <code>"@[<i>package</i>:]drawable/<i>filename</i>"</code>
         or
         <code>"@[<i>package</i>:]color/<i>filename</i>"</code>.
             <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
         "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
         "<code>#<i>aarrggbb</i></code>".
         <p>must be a reference to another
         resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
         or to a theme attribute in the format
         "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
         <p>May be a reference to another resource, in the form
         <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code> or
         <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>.
           */
        public static final int PullToRefresh_ptrDrawable = 6;
        /**  Drawable to use as Loading Drawable on the Footer (bottom).
        <p>This may also be a reference to a resource (in the form
        <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
        theme attribute (in the form
        <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
        containing a value of this type.
          */
        public static final int PullToRefresh_ptrDrawableBottom = 18;
        /**  Drawable to use as Loading Drawable on the Footer (end)
        <p>This may also be a reference to a resource (in the form
        <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
        theme attribute (in the form
        <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
        containing a value of this type.
          */
        public static final int PullToRefresh_ptrDrawableEnd = 8;
        /**  Drawable to use as Loading Drawable on the Header (start)
        <p>This may also be a reference to a resource (in the form
        <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
        theme attribute (in the form
        <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
        containing a value of this type.
          */
        public static final int PullToRefresh_ptrDrawableStart = 7;
        /** Drawable to use as Loading Drawable on the Header (top)
        <p>This may also be a reference to a resource (in the form
        <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
        theme attribute (in the form
        <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
        containing a value of this type.
          */
        public static final int PullToRefresh_ptrDrawableTop = 17;
        /**  An accompanying va;ue for the ptrHeaderTextColor. Used to provide
            depth/contrast/shadow for the text.
            <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
        "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
        "<code>#<i>aarrggbb</i></code>".
        <p>must be a reference to another
        resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
        or to a theme attribute in the format
        "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
        <p>May be a reference to another resource, in the form
        <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code> or
        <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>.
          */
        public static final int PullToRefresh_ptrHeaderBackground = 1;
        /**  An accompanyting value to set the subtext color on the header and footer.
            If this is not set, then the normal text color is applied.
            <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
        "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
        "<code>#<i>aarrggbb</i></code>".
        <p>must be a reference to another
        resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
        or to a theme attribute in the format
        "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
        <p>May be a reference to another resource, in the form
        <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code> or
        <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>.
          */
        public static final int PullToRefresh_ptrHeaderSubTextColor = 3;
        /**  Style of Text to use for Text on the header and footer.  color will be
            subTextColor, with the specified size
        <p>may be a reference to another resource, in the form
        <code>"@[<i>package</i>:]style/<i>style_name</i>"</code> or
        "<code>?[<i>package</i>:][<i>theme_attribute</i>]"</code>.
        @see android.R.style
           */
        public static final int PullToRefresh_ptrHeaderTextAppearance = 10;
        /**  The color to use for the Header Text on both the Header and Footer. This
            needs to be used in conjunction with ptrHeaderBackground
            <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
        "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
        "<code>#<i>aarrggbb</i></code>".
        <p>must be a reference to another
        resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
        or to a theme attribute in the format
        "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
        <p>May be a reference to another resource, in the form
        <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code> or
        <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>.
          */
        public static final int PullToRefresh_ptrHeaderTextColor = 2;
        /**  When Refreshing off the 'end' of a List, whether to show extra loading views.
            Defaults to True.
        <p>Must be a boolean value,
        either "<code>true</code>" or "<code>false</code>".
        <p>May be a reference to another resource, in the form
        <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code> or
        <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>.
          */
        public static final int PullToRefresh_ptrListViewExtrasEnabled = 14;
        /**  What Mode to start off in. If not specified, defaults to
            {@link com.handmark.pulltorefresh.library.PullToRefreshBase.Mode#BOTH}
        <p>Must be one of the following constant values.</p>
        <table>
        <colgroup align="left" />
        <colgroup align="left" />
        <colgroup align="left" />
        <thead>
        <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
        </thead>
        <tbody>
        <tr><td><code>disabled</code></td><td>0x0</td><td></td></tr>
        <tr><td><code>pullFromStart</code></td><td>0x1</td><td></td></tr>
        <tr><td><code>pullFromEnd</code></td><td>0x2</td><td></td></tr>
        <tr><td><code>both</code></td><td>0x3</td><td></td></tr>
        <tr><td><code>manualOnly</code></td><td>0x4</td><td></td></tr>
        </tbody>
        </table>
         */
        public static final int PullToRefresh_ptrMode = 4;
        /**  Whether the View automatically set to 'Refreshing' whilst it is
            Overscrolling
        <p>Must be a boolean value,
        either "<code>true</code>" or "<code>false</code>".
        <p>May be a reference to another resource, in the form
        <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code> or
        <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>.
          */
        public static final int PullToRefresh_ptrOverScroll = 9;
        /**  The Background to set on RefreshableView. Most of the time this is
            not needed as the View will expand to the size of it's parent, but it 
            is needed when used in conjunction with the EmptyView
          */
        public static final int PullToRefresh_ptrRefreshableViewBackground = 0;
        /**
        <p>Must be a boolean value,
        either "<code>true</code>" or "<code>false</code>".
        <p>May be a reference to another resource, in the form
        <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code> or
        <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>.
          */
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling = 15;
        /**
        <p>Must be a boolean value,
        either "<code>true</code>" or "<code>false</code>".
        <p>May be a reference to another resource, in the form
        <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code> or
        <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>.
          */
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled = 13;
        /**  Whether the Indicator overlay(s) should be used
        <p>Must be a boolean value,
        either "<code>true</code>" or "<code>false</code>".
        <p>May be a reference to another resource, in the form
        <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code> or
        <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>.
          */
        public static final int PullToRefresh_ptrShowIndicator = 5;
        /**  Style of Text to use for Text when pulling to refresh.color will be
            textColor, with the specified size
        <p>may be a reference to another resource, in the form
        <code>"@[<i>package</i>:]style/<i>style_name</i>"</code> or
        "<code>?[<i>package</i>:][<i>theme_attribute</i>]"</code>.
        @see android.R.style
           */
        public static final int PullToRefresh_ptrSubHeaderTextAppearance = 11;
        /** Attributes that can be used with a RoundedImageView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <thead>
           <tr><th>Attribute</th><th>Description</th></tr>
           </thead>
           <tbody>
           <tr><td><code>{@link #RoundedImageView_android_scaleType android:scaleType}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundedImageView_riv_border_color com.example.playtabtest:riv_border_color}</code></td><td>Set the border color of the view.</td></tr>
           <tr><td><code>{@link #RoundedImageView_riv_border_width com.example.playtabtest:riv_border_width}</code></td><td>Set the border width of the view.</td></tr>
           <tr><td><code>{@link #RoundedImageView_riv_corner_radius com.example.playtabtest:riv_corner_radius}</code></td><td>Set the corners radius of the view.</td></tr>
           <tr><td><code>{@link #RoundedImageView_riv_corner_radius_bottom_left com.example.playtabtest:riv_corner_radius_bottom_left}</code></td><td>Set the corner radius of the view's bottom-left corner.</td></tr>
           <tr><td><code>{@link #RoundedImageView_riv_corner_radius_bottom_right com.example.playtabtest:riv_corner_radius_bottom_right}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundedImageView_riv_corner_radius_top_left com.example.playtabtest:riv_corner_radius_top_left}</code></td><td>Set corner radius of the view's top-left corner.</td></tr>
           <tr><td><code>{@link #RoundedImageView_riv_corner_radius_top_right com.example.playtabtest:riv_corner_radius_top_right}</code></td><td>Set the corner radius of the view's top-right corner.</td></tr>
           <tr><td><code>{@link #RoundedImageView_riv_mutate_background com.example.playtabtest:riv_mutate_background}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundedImageView_riv_oval com.example.playtabtest:riv_oval}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundedImageView_riv_tile_mode com.example.playtabtest:riv_tile_mode}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundedImageView_riv_tile_mode_x com.example.playtabtest:riv_tile_mode_x}</code></td><td></td></tr>
           <tr><td><code>{@link #RoundedImageView_riv_tile_mode_y com.example.playtabtest:riv_tile_mode_y}</code></td><td></td></tr>
           </tbody>
           </table>
           @see #RoundedImageView_android_scaleType
           @see #RoundedImageView_riv_border_color
           @see #RoundedImageView_riv_border_width
           @see #RoundedImageView_riv_corner_radius
           @see #RoundedImageView_riv_corner_radius_bottom_left
           @see #RoundedImageView_riv_corner_radius_bottom_right
           @see #RoundedImageView_riv_corner_radius_top_left
           @see #RoundedImageView_riv_corner_radius_top_right
           @see #RoundedImageView_riv_mutate_background
           @see #RoundedImageView_riv_oval
           @see #RoundedImageView_riv_tile_mode
           @see #RoundedImageView_riv_tile_mode_x
           @see #RoundedImageView_riv_tile_mode_y
         */
        public static final int[] RoundedImageView = {
            0x0101011d, 0x7f010014, 0x7f010015, 0x7f010016,
            0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a,
            0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e,
            0x7f01001f
        };
        /**
           <p>Must be one of the following constant values.</p>
        <table>
        <colgroup align="left" />
        <colgroup align="left" />
        <colgroup align="left" />
        <thead>
        <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
        </thead>
        <tbody>
        <tr><td><code>matrix</code></td><td>0x0</td><td></td></tr>
        <tr><td><code>fitXY</code></td><td>0x1</td><td></td></tr>
        <tr><td><code>fitStart</code></td><td>0x2</td><td></td></tr>
        <tr><td><code>fitCenter</code></td><td>0x3</td><td></td></tr>
        <tr><td><code>fitEnd</code></td><td>0x4</td><td></td></tr>
        <tr><td><code>center</code></td><td>0x5</td><td></td></tr>
        <tr><td><code>centerCrop</code></td><td>0x6</td><td></td></tr>
        <tr><td><code>centerInside</code></td><td>0x7</td><td></td></tr>
        </tbody>
        </table>
         */
        public static final int RoundedImageView_android_scaleType = 0;
        /**  Set the border color of the view.
            <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
        "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
        "<code>#<i>aarrggbb</i></code>".
           */
        public static final int RoundedImageView_riv_border_color = 7;
        /**  Set the border width of the view.
            <p>May be a dimension value, which is a floating point number appended with a
        unit such as <code>"14.5sp"</code>.
        Available units are: px (pixels), dp (density-independent pixels),
        sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
        <p>This may also be a reference to a resource (in the form
        <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
        theme attribute (in the form
        <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
        containing a value of this type.
           */
        public static final int RoundedImageView_riv_border_width = 6;
        /** Set the corners radius of the view.
           <p>May be a dimension value, which is a floating point number appended with a
        unit such as <code>"14.5sp"</code>.
        Available units are: px (pixels), dp (density-independent pixels),
        sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
        <p>This may also be a reference to a resource (in the form
        <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
        theme attribute (in the form
        <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
        containing a value of this type.
          */
        public static final int RoundedImageView_riv_corner_radius = 1;
        /**  Set the corner radius of the view's bottom-left corner.
        <p>May be a dimension value, which is a floating point number appended with a
        unit such as <code>"14.5sp"</code>.
        Available units are: px (pixels), dp (density-independent pixels),
        sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
        <p>This may also be a reference to a resource (in the form
        <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
        theme attribute (in the form
        <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
        containing a value of this type.
           */
        public static final int RoundedImageView_riv_corner_radius_bottom_left = 4;
        /**
           <p>May be a dimension value, which is a floating point number appended with a
        unit such as <code>"14.5sp"</code>.
        Available units are: px (pixels), dp (density-independent pixels),
        sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
        <p>This may also be a reference to a resource (in the form
        <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
        theme attribute (in the form
        <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
        containing a value of this type.
           */
        public static final int RoundedImageView_riv_corner_radius_bottom_right = 5;
        /**  Set corner radius of the view's top-left corner.
            <p>May be a dimension value, which is a floating point number appended with a
        unit such as <code>"14.5sp"</code>.
        Available units are: px (pixels), dp (density-independent pixels),
        sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
        <p>This may also be a reference to a resource (in the form
        <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
        theme attribute (in the form
        <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
        containing a value of this type.
           */
        public static final int RoundedImageView_riv_corner_radius_top_left = 2;
        /**  Set the corner radius of the view's top-right corner.
            <p>May be a dimension value, which is a floating point number appended with a
        unit such as <code>"14.5sp"</code>.
        Available units are: px (pixels), dp (density-independent pixels),
        sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
        <p>This may also be a reference to a resource (in the form
        <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
        theme attribute (in the form
        <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
        containing a value of this type.
           */
        public static final int RoundedImageView_riv_corner_radius_top_right = 3;
        /**
           <p>Must be a boolean value,
        either "<code>true</code>" or "<code>false</code>".
           */
        public static final int RoundedImageView_riv_mutate_background = 8;
        /**
           <p>Must be a boolean value,
        either "<code>true</code>" or "<code>false</code>".
           */
        public static final int RoundedImageView_riv_oval = 9;
        /**
           <p>Must be one of the following constant values.</p>
        <table>
        <colgroup align="left" />
        <colgroup align="left" />
        <colgroup align="left" />
        <thead>
        <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
        </thead>
        <tbody>
        <tr><td><code>CLAMP</code></td><td>1</td><td></td></tr>
        <tr><td><code>REPEAT</code></td><td>2</td><td></td></tr>
        <tr><td><code>MIRROR</code></td><td>3</td><td></td></tr>
        </tbody>
        </table>
         */
        public static final int RoundedImageView_riv_tile_mode = 10;
        /**
           <p>Must be one of the following constant values.</p>
        <table>
        <colgroup align="left" />
        <colgroup align="left" />
        <colgroup align="left" />
        <thead>
        <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
        </thead>
        <tbody>
        <tr><td><code>CLAMP</code></td><td>1</td><td></td></tr>
        <tr><td><code>REPEAT</code></td><td>2</td><td></td></tr>
        <tr><td><code>MIRROR</code></td><td>3</td><td></td></tr>
        </tbody>
        </table>
         */
        public static final int RoundedImageView_riv_tile_mode_x = 11;
        /**
           <p>Must be one of the following constant values.</p>
        <table>
        <colgroup align="left" />
        <colgroup align="left" />
        <colgroup align="left" />
        <thead>
        <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
        </thead>
        <tbody>
        <tr><td><code>CLAMP</code></td><td>1</td><td></td></tr>
        <tr><td><code>REPEAT</code></td><td>2</td><td></td></tr>
        <tr><td><code>MIRROR</code></td><td>3</td><td></td></tr>
        </tbody>
        </table>
         */
        public static final int RoundedImageView_riv_tile_mode_y = 12;
        /** Attributes that can be used with a SlidingMenu.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <thead>
           <tr><th>Attribute</th><th>Description</th></tr>
           </thead>
           <tbody>
           <tr><td><code>{@link #SlidingMenu_behindOffset com.example.playtabtest:behindOffset}</code></td><td>The margin on the right side of the screen when the menu is open.</td></tr>
           <tr><td><code>{@link #SlidingMenu_behindScrollScale com.example.playtabtest:behindScrollScale}</code></td><td>Scale of the Behind view.</td></tr>
           <tr><td><code>{@link #SlidingMenu_behindWidth com.example.playtabtest:behindWidth}</code></td><td>Width of the Behind view.</td></tr>
           <tr><td><code>{@link #SlidingMenu_fadeDegree com.example.playtabtest:fadeDegree}</code></td><td>The part of the Behind view which is shown on opening the menu
              or the ratio of how much the Above view is scaled.</td></tr>
           <tr><td><code>{@link #SlidingMenu_fadeEnabled com.example.playtabtest:fadeEnabled}</code></td><td>Whether the Behind view should be faded out while the Above view
              is dragged out.</td></tr>
           <tr><td><code>{@link #SlidingMenu_mode com.example.playtabtest:mode}</code></td><td>Either left or right or left_right.</td></tr>
           <tr><td><code>{@link #SlidingMenu_rightPadding com.example.playtabtest:rightPadding}</code></td><td>The margin on the right side of the screen when the menu is open.</td></tr>
           <tr><td><code>{@link #SlidingMenu_selectorDrawable com.example.playtabtest:selectorDrawable}</code></td><td>The drawable for the selector</td></tr>
           <tr><td><code>{@link #SlidingMenu_selectorEnabled com.example.playtabtest:selectorEnabled}</code></td><td>Whether the Behind view should show the selector.</td></tr>
           <tr><td><code>{@link #SlidingMenu_shadowDrawable com.example.playtabtest:shadowDrawable}</code></td><td>The drawable for the shadow.</td></tr>
           <tr><td><code>{@link #SlidingMenu_shadowWidth com.example.playtabtest:shadowWidth}</code></td><td>The width of the shadow.</td></tr>
           <tr><td><code>{@link #SlidingMenu_touchModeAbove com.example.playtabtest:touchModeAbove}</code></td><td>The way the SlidingMenu should be able to be closed.</td></tr>
           <tr><td><code>{@link #SlidingMenu_touchModeBehind com.example.playtabtest:touchModeBehind}</code></td><td>The way the SlidingMenu should be able to be opened.</td></tr>
           <tr><td><code>{@link #SlidingMenu_viewAbove com.example.playtabtest:viewAbove}</code></td><td>The layout of the Above view, as a reference.</td></tr>
           <tr><td><code>{@link #SlidingMenu_viewBehind com.example.playtabtest:viewBehind}</code></td><td>The layout of the Behind view, as a reference.</td></tr>
           </tbody>
           </table>
           @see #SlidingMenu_behindOffset
           @see #SlidingMenu_behindScrollScale
           @see #SlidingMenu_behindWidth
           @see #SlidingMenu_fadeDegree
           @see #SlidingMenu_fadeEnabled
           @see #SlidingMenu_mode
           @see #SlidingMenu_rightPadding
           @see #SlidingMenu_selectorDrawable
           @see #SlidingMenu_selectorEnabled
           @see #SlidingMenu_shadowDrawable
           @see #SlidingMenu_shadowWidth
           @see #SlidingMenu_touchModeAbove
           @see #SlidingMenu_touchModeBehind
           @see #SlidingMenu_viewAbove
           @see #SlidingMenu_viewBehind
         */
        public static final int[] SlidingMenu = {
            0x7f010000, 0x7f010020, 0x7f010021, 0x7f010022,
            0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026,
            0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a,
            0x7f01002b, 0x7f01002c, 0x7f01002d
        };
        /**  The margin on the right side of the screen when the menu is open.
            Defaults to 0. Use your layouts <code>android:layout_margin</code> instead.
        <p>May be a dimension value, which is a floating point number appended with a
        unit such as <code>"14.5sp"</code>.
        Available units are: px (pixels), dp (density-independent pixels),
        sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
        <p>This may also be a reference to a resource (in the form
        <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
        theme attribute (in the form
        <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
        containing a value of this type.
           */
        public static final int SlidingMenu_behindOffset = 4;
        /**  Scale of the Behind view.
        <p>Must be a floating point value, such as "<code>1.2</code>".
        <p>This may also be a reference to a resource (in the form
        <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
        theme attribute (in the form
        <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
        containing a value of this type.
           */
        public static final int SlidingMenu_behindScrollScale = 6;
        /**  Width of the Behind view.
        <p>May be a dimension value, which is a floating point number appended with a
        unit such as <code>"14.5sp"</code>.
        Available units are: px (pixels), dp (density-independent pixels),
        sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
           */
        public static final int SlidingMenu_behindWidth = 5;
        /**  The part of the Behind view which is shown on opening the menu
            or the ratio of how much the Above view is scaled.
        <p>May be a floating point value, such as "<code>1.2</code>".
        <p>This may also be a reference to a resource (in the form
        <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
        theme attribute (in the form
        <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
        containing a value of this type.
           */
        public static final int SlidingMenu_fadeDegree = 12;
        /**  Whether the Behind view should be faded out while the Above view
            is dragged out.
        <p>May be a reference to another resource, in the form
        <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code> or
        <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>.
           */
        public static final int SlidingMenu_fadeEnabled = 11;
        /**  Either left or right or left_right.
        <p>Must be one of the following constant values.</p>
        <table>
        <colgroup align="left" />
        <colgroup align="left" />
        <colgroup align="left" />
        <thead>
        <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
        </thead>
        <tbody>
        <tr><td><code>left</code></td><td>0</td><td></td></tr>
        <tr><td><code>right</code></td><td>1</td><td></td></tr>
        <tr><td><code>left_right</code></td><td>2</td><td></td></tr>
        </tbody>
        </table>
         */
        public static final int SlidingMenu_mode = 1;
        /**  The margin on the right side of the screen when the menu is open.
            Defaults to 0. Use your layouts <code>android:layout_margin</code> instead.
        <p>May be a dimension value, which is a floating point number appended with a
        unit such as <code>"14.5sp"</code>.
        Available units are: px (pixels), dp (density-independent pixels),
        sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
        <p>This may also be a reference to a resource (in the form
        <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code>) or
        theme attribute (in the form
        <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>)
        containing a value of this type.
           */
        public static final int SlidingMenu_rightPadding = 0;
        /**  Specifies either a background color or drawable to use for the selector.
                    If not specified, a default translucent color will be used.
        <p>May be a color value, in the form of "<code>#<i>rgb</i></code>",
        "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
        "<code>#<i>aarrggbb</i></code>".
        <p>This is a reference to a drawable resource.
        This value may be a reference to another resource identifier.
        To create such a reference, use
        <code>"@[<i>package</i>:]drawable/<i>filename</i>"</code>
        or
        <code>"@[<i>package</i>:]color/<i>filename</i>"</code>.
        <p>must be a reference to another
        resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
        or to a theme attribute in the format
        "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
           */
        public static final int SlidingMenu_selectorDrawable = 14;
        /**  Whether the Behind view should show the selector.
        <p>May be a reference to another resource, in the form
        <code>"@[<i>package</i>:]<i>type</i>:<i>name</i>"</code> or
        <code>"?[<i>package</i>:][<i>type</i>:]<i>name</i>"</code>.
           */
        public static final int SlidingMenu_selectorEnabled = 13;
        /**  The drawable for the shadow.
        <p>This is a reference to a drawable resource.
        This value may be a reference to another resource identifier.
        To create such a reference, use
        <code>"@[<i>package</i>:]drawable/<i>filename</i>"</code>
        or
        <code>"@[<i>package</i>:]color/<i>filename</i>"</code>.
        <p>must be a reference to another
        resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
        or to a theme attribute in the format
        "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
           */
        public static final int SlidingMenu_shadowDrawable = 9;
        /**  The width of the shadow.
        <p>May be a dimension value, which is a floating point number appended with a
        unit such as <code>"14.5sp"</code>.
        Available units are: px (pixels), dp (density-independent pixels),
        sp (scaled pixels based on preferred font size), in (inches), and mm (millimeters).
           */
        public static final int SlidingMenu_shadowWidth = 10;
        /**  The way the SlidingMenu should be able to be closed.
        <p>Must be one of the following constant values.</p>
        <table>
        <colgroup align="left" />
        <colgroup align="left" />
        <colgroup align="left" />
        <thead>
        <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
        </thead>
        <tbody>
        <tr><td><code>none</code></td><td>0</td><td></td></tr>
        <tr><td><code>margin</code></td><td>1</td><td></td></tr>
        <tr><td><code>fullscreen</code></td><td>2</td><td></td></tr>
        </tbody>
        </table>
         */
        public static final int SlidingMenu_touchModeAbove = 7;
        /**  The way the SlidingMenu should be able to be opened.
        <p>Must be one of the following constant values.</p>
        <table>
        <colgroup align="left" />
        <colgroup align="left" />
        <colgroup align="left" />
        <thead>
        <tr><th>Constant</th><th>Value</th><th>Description</th></tr>
        </thead>
        <tbody>
        <tr><td><code>none</code></td><td>0</td><td></td></tr>
        <tr><td><code>margin</code></td><td>1</td><td></td></tr>
        <tr><td><code>fullscreen</code></td><td>2</td><td></td></tr>
        </tbody>
        </table>
         */
        public static final int SlidingMenu_touchModeBehind = 8;
        /**  The layout of the Above view, as a reference.
        <p>This is a reference to a layout resource.
        This value may be a reference to another resource identifier.
        To create such a reference, use
        <code>"@[<i>package</i>:]layout/<i>filename</i>"</code>
        .
        <p>must be a reference to another
        resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
        or to a theme attribute in the format
        "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
           */
        public static final int SlidingMenu_viewAbove = 2;
        /**  The layout of the Behind view, as a reference.
        <p>This is a reference to a layout resource.
        This value may be a reference to another resource identifier.
        To create such a reference, use
        <code>"@[<i>package</i>:]layout/<i>filename</i>"</code>
        .
        <p>must be a reference to another
        resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
        or to a theme attribute in the format
        "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>".
           */
        public static final int SlidingMenu_viewBehind = 3;
  /** Attributes that can be used with a SpecialProgreessBarStyle.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <thead>
           <tr><th>Attribute</th><th>Description</th></tr>
           </thead>
           <tbody>
           <tr><td><code>{@link #SpecialProgressBarStyle_canDragable com.example.playtabtest:canDragable}</code></td><td></td></tr>
           <tr><td><code>{@link #SpecialProgressBarStyle_canReBackable com.example.playtabtest:canReBackable}</code></td><td></td></tr>
           <tr><td><code>{@link #SpecialProgressBarStyle_endSuccessDrawable com.example.playtabtest:endSuccessDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #SpecialProgressBarStyle_progressBarBgColor com.example.playtabtest:progressBarBgColor}</code></td><td></td></tr>
           <tr><td><code>{@link #SpecialProgressBarStyle_progressBarColor com.example.playtabtest:progressBarColor}</code></td><td></td></tr>
           <tr><td><code>{@link #SpecialProgressBarStyle_progressBarHeight com.example.playtabtest:progressBarHeight}</code></td><td></td></tr>
           <tr><td><code>{@link #SpecialProgressBarStyle_startDrawable com.example.playtabtest:startDrawable}</code></td><td></td></tr>
           <tr><td><code>{@link #SpecialProgressBarStyle_textColorError com.example.playtabtest:textColorError}</code></td><td></td></tr>
           <tr><td><code>{@link #SpecialProgressBarStyle_textColorNormal com.example.playtabtest:textColorNormal}</code></td><td></td></tr>
           <tr><td><code>{@link #SpecialProgressBarStyle_textColorSuccess com.example.playtabtest:textColorSuccess}</code></td><td></td></tr>
           <tr><td><code>{@link #SpecialProgressBarStyle_textSize com.example.playtabtest:textSize}</code></td><td></td></tr>
           </tbody>
           </table>
           @see #SpecialProgressBarStyle_canDragable
           @see #SpecialProgressBarStyle_canReBackable
           @see #SpecialProgressBarStyle_endSuccessDrawable
           @see #SpecialProgressBarStyle_progressBarBgColor
           @see #SpecialProgressBarStyle_progressBarColor
           @see #SpecialProgressBarStyle_progressBarHeight
           @see #SpecialProgressBarStyle_startDrawable
           @see #SpecialProgressBarStyle_textColorError
           @see #SpecialProgressBarStyle_textColorNormal
           @see #SpecialProgressBarStyle_textColorSuccess
           @see #SpecialProgressBarStyle_textSize
         */
        public static final int[] SpecialProgressBarStyle = {
            0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031,
            0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035,
            0x7f010036, 0x7f010037, 0x7f010038
        };
        public static final int SpecialProgressBarStyle_canDragable = 10;
        public static final int SpecialProgressBarStyle_canReBackable = 9;
        public static final int SpecialProgressBarStyle_endSuccessDrawable = 5;
        public static final int SpecialProgressBarStyle_progressBarBgColor = 7;
        public static final int SpecialProgressBarStyle_progressBarColor = 8;
        public static final int SpecialProgressBarStyle_progressBarHeight = 6;
        public static final int SpecialProgressBarStyle_startDrawable = 4;
        public static final int SpecialProgressBarStyle_textColorError = 3;
        public static final int SpecialProgressBarStyle_textColorNormal = 2;
        public static final int SpecialProgressBarStyle_textColorSuccess = 1;
        public static final int SpecialProgressBarStyle_textSize = 0;
    }
}
