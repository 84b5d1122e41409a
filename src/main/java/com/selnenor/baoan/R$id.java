package com.selnenor.baoan;

/**
 * Holds one int constant per view ID name in this package, for lookups such as findViewById and
 * for matching view IDs in click handlers. The class is final and has only static members, so it
 * is never subclassed and never needs an instance. Every field is a static final int initialised
 * with a literal, so Java copies each value into any class that reads it when that class is
 * compiled. Changing a number here has no effect on classes that were compiled against the old
 * value until they are compiled again. Each name must appear only once, and no two names may share
 * a value, because callers tell views apart by the number alone.
 */
public final class R$id {
    /**
     * The numbers follow the platform's resource ID layout, read as hex 0xPPTTEEEE: one package
     * byte, one type byte, then a 16-bit entry index. 2131230720 is 0x7F080000, which gives
     * package 0x7F, type 0x08 and entry 0. Every constant in this class keeps the same upper 16
     * bits, 0x7F08, and only the entry index changes. The values rise by exactly one per field and
     * in the order the fields are listed, so each field's value is 2131230720 plus its position in
     * the list. For example, ALT is entry 0 and BaseQuickAdapter_databinding_support is entry 1,
     * giving 2131230721.
     */
    public static final int ALT = 2131230720;
    public static final int BaseQuickAdapter_databinding_support = 2131230721;
    public static final int BaseQuickAdapter_dragging_support = 2131230722;
    public static final int BaseQuickAdapter_swiping_support = 2131230723;
    public static final int BaseQuickAdapter_viewholder_support = 2131230724;
    public static final int CTRL = 2131230725;
    public static final int CropOverlayView = 2131230726;
    public static final int CropProgressBar = 2131230727;
    public static final int FUNCTION = 2131230728;
    public static final int ImageView_image = 2131230729;
    public static final int META = 2131230730;
    public static final int SHIFT = 2131230731;
    public static final int SYM = 2131230732;
    /**
     * Names are ordered by plain character code, not by dictionary order, and numbered in that
     * order. All capitalised names therefore come before every lowercase one: ALT through SYM fill
     * entries 0 to 12, and action0 is entry 13, or 2131230733. The ordering applies to the whole
     * name, so a name starting with an upper-case letter always sorts ahead of any name starting
     * with a lower-case letter.
     */
    public static final int action0 = 2131230733;
    public static final int action_bar = 2131230734;
    public static final int action_bar_activity_content = 2131230735;
    public static final int action_bar_container = 2131230736;
    public static final int action_bar_root = 2131230737;
    public static final int action_bar_spinner = 2131230738;
    public static final int action_bar_subtitle = 2131230739;
    public static final int action_bar_title = 2131230740;
    public static final int action_container = 2131230741;
    public static final int action_context_bar = 2131230742;
    public static final int action_divider = 2131230743;
    public static final int action_image = 2131230744;
    public static final int action_menu_divider = 2131230745;
    public static final int action_menu_presenter = 2131230746;
    public static final int action_mode_bar = 2131230747;
    public static final int action_mode_bar_stub = 2131230748;
    public static final int action_mode_close_button = 2131230749;
    public static final int action_text = 2131230750;
    public static final int actions = 2131230751;
    public static final int activity_chooser_view_content = 2131230752;
    public static final int add = 2131230753;
    public static final int alertTitle = 2131230754;
    public static final int all = 2131230755;
    public static final int always = 2131230756;
    public static final int async = 2131230757;
    public static final int auto = 2131230758;
    public static final int basic = 2131230759;
    public static final int beginning = 2131230760;
    public static final int blocking = 2131230761;
    public static final int bottom = 2131230762;
    public static final int btn = 2131230763;
    public static final int btnCancel = 2131230764;
    public static final int btnInstall = 2131230765;
    public static final int btnSubmit = 2131230766;
    public static final int btnUpdate = 2131230767;
    public static final int btnUpdateRecommend = 2131230768;
    public static final int btn_a = 2131230769;
    public static final int btn_appraise = 2131230770;
    public static final int btn_b = 2131230771;
    public static final int btn_cancel = 2131230772;
    public static final int btn_complete = 2131230773;
    public static final int btn_confirm = 2131230774;
    public static final int btn_exit_login = 2131230775;
    public static final int btn_forgotPassword = 2131230776;
    public static final int btn_getValidateCode = 2131230777;
    public static final int btn_grabOrder = 2131230778;
    public static final int btn_immediate_experience = 2131230779;
    public static final int btn_immediatelyReserve = 2131230780;
    public static final int btn_login = 2131230781;
    public static final int btn_mobilePhone = 2131230782;
    public static final int btn_modify = 2131230783;
    public static final int btn_networkCustomerService = 2131230784;
    public static final int btn_networkPhone = 2131230785;
    public static final int btn_next = 2131230786;
    public static final int btn_operate = 2131230787;
    public static final int btn_pay = 2131230788;
    public static final int btn_phoneCustomerService = 2131230789;
    public static final int btn_registerAccount = 2131230790;
    public static final int btn_resolved = 2131230791;
    public static final int btn_save = 2131230792;
    public static final int btn_selectCountry = 2131230793;
    public static final int btn_send = 2131230794;
    public static final int btn_showProto = 2131230795;
    public static final int btn_startOrder = 2131230796;
    public static final int btn_status = 2131230797;
    public static final int btn_unsolved = 2131230798;
    public static final int button = 2131230799;
    public static final int buttonPanel = 2131230800;
    public static final int cancel_action = 2131230801;
    public static final int cardView = 2131230802;
    public static final int cb_readProtocol = 2131230803;
    public static final int cb_seePassword = 2131230804;
    public static final int cb_sex = 2131230805;
    public static final int cbox_label = 2131230806;
    public static final int center = 2131230807;
    public static final int centerCrop = 2131230808;
    public static final int centerInside = 2131230809;
    public static final int center_horizontal = 2131230810;
    public static final int center_vertical = 2131230811;
    public static final int chains = 2131230812;
    public static final int checkbox = 2131230813;
    public static final int chronometer = 2131230814;
    public static final int civ_headPicture = 2131230815;
    public static final int clip_horizontal = 2131230816;
    public static final int clip_vertical = 2131230817;
    public static final int collapseActionView = 2131230818;
    public static final int container = 2131230819;
    public static final int contentPanel = 2131230820;
    public static final int content_container = 2131230821;
    public static final int coordinator = 2131230822;
    public static final int cropImageView = 2131230823;
    public static final int crop_image_menu_crop = 2131230824;
    public static final int crop_image_menu_flip = 2131230825;
    public static final int crop_image_menu_flip_horizontally = 2131230826;
    public static final int crop_image_menu_flip_vertically = 2131230827;
    public static final int crop_image_menu_rotate_left = 2131230828;
    public static final int crop_image_menu_rotate_right = 2131230829;
    public static final int custom = 2131230830;
    public static final int customPanel = 2131230831;
    public static final int day = 2131230832;
    public static final int decor_content_parent = 2131230833;
    public static final int default_activity_button = 2131230834;
    public static final int design_bottom_sheet = 2131230835;
    public static final int design_menu_item_action_area = 2131230836;
    public static final int design_menu_item_action_area_stub = 2131230837;
    public static final int design_menu_item_text = 2131230838;
    public static final int design_navigation_view = 2131230839;
    public static final int dialogplus_content_container = 2131230840;
    public static final int dialogplus_footer_container = 2131230841;
    public static final int dialogplus_header_container = 2131230842;
    public static final int dialogplus_list = 2131230843;
    public static final int dialogplus_outmost_container = 2131230844;
    public static final int dialogplus_view_container = 2131230845;
    public static final int disableHome = 2131230846;
    public static final int drawer_layout = 2131230847;
    public static final int edit_query = 2131230848;
    public static final int end = 2131230849;
    public static final int end_padder = 2131230850;
    public static final int enterAlways = 2131230851;
    public static final int enterAlwaysCollapsed = 2131230852;
    public static final int et_appraiseText = 2131230853;
    public static final int et_cause = 2131230854;
    public static final int et_confirmPassword = 2131230855;
    public static final int et_content = 2131230856;
    public static final int et_drawCashAmount = 2131230857;
    public static final int et_newPassword = 2131230858;
    public static final int et_note = 2131230859;
    public static final int et_oldPassword = 2131230860;
    public static final int et_password = 2131230861;
    public static final int et_phone = 2131230862;
    public static final int et_smsCode = 2131230863;
    public static final int exitUntilCollapsed = 2131230864;
    public static final int expand_activities_button = 2131230865;
    public static final int expanded_menu = 2131230866;
    public static final int fill = 2131230867;
    public static final int fill_horizontal = 2131230868;
    public static final int fill_vertical = 2131230869;
    public static final int fitCenter = 2131230870;
    public static final int fixed = 2131230871;
    public static final int flayout_addImgLayout = 2131230872;
    public static final int flayout_identityDPicLayout = 2131230873;
    public static final int flayout_identityUPicLayout = 2131230874;
    public static final int forever = 2131230875;
    public static final int fragmentLayout = 2131230876;
    public static final int getui_big_bigtext_defaultView = 2131230877;
    public static final int getui_big_bigview_defaultView = 2131230878;
    public static final int getui_big_defaultView = 2131230879;
    public static final int getui_big_default_Content = 2131230880;
    public static final int getui_big_imageView_headsup = 2131230881;
    public static final int getui_big_imageView_headsup2 = 2131230882;
    public static final int getui_big_notification = 2131230883;
    public static final int getui_big_notification_content = 2131230884;
    public static final int getui_big_notification_date = 2131230885;
    public static final int getui_big_notification_icon = 2131230886;
    public static final int getui_big_notification_icon2 = 2131230887;
    public static final int getui_big_notification_title = 2131230888;
    public static final int getui_big_notification_title_center = 2131230889;
    public static final int getui_big_text_headsup = 2131230890;
    public static final int getui_bigview_banner = 2131230891;
    public static final int getui_bigview_expanded = 2131230892;
    public static final int getui_headsup_banner = 2131230893;
    public static final int getui_icon_headsup = 2131230894;
    public static final int getui_message_headsup = 2131230895;
    public static final int getui_notification_L = 2131230896;
    public static final int getui_notification_L_context = 2131230897;
    public static final int getui_notification_L_icon = 2131230898;
    public static final int getui_notification_L_line1 = 2131230899;
    public static final int getui_notification_L_line2 = 2131230900;
    public static final int getui_notification_L_line3 = 2131230901;
    public static final int getui_notification_L_right_icon = 2131230902;
    public static final int getui_notification_L_time = 2131230903;
    /**
     * An underscore has a lower character code than any lowercase letter. That is why the name
     * with the double underscore sorts before getui_notification_bg and takes the lower number,
     * 2131230904 against 2131230905. If this name is renamed to use a single underscore, its place
     * in the order changes, and so do the numbers of the entries around it.
     */
    public static final int getui_notification__style2_title = 2131230904;
    public static final int getui_notification_bg = 2131230905;
    public static final int getui_notification_date = 2131230906;
    public static final int getui_notification_download_L = 2131230907;
    public static final int getui_notification_download_content = 2131230908;
    public static final int getui_notification_download_content_L = 2131230909;
    public static final int getui_notification_download_info_L = 2131230910;
    public static final int getui_notification_download_progressBar_L = 2131230911;
    public static final int getui_notification_download_progressbar = 2131230912;
    public static final int getui_notification_download_title_L = 2131230913;
    public static final int getui_notification_headsup = 2131230914;
    public static final int getui_notification_icon = 2131230915;
    public static final int getui_notification_icon2 = 2131230916;
    public static final int getui_notification_l_layout = 2131230917;
    public static final int getui_notification_style1 = 2131230918;
    public static final int getui_notification_style1_content = 2131230919;
    public static final int getui_notification_style1_title = 2131230920;
    public static final int getui_notification_style2 = 2131230921;
    public static final int getui_notification_style3 = 2131230922;
    public static final int getui_notification_style3_content = 2131230923;
    public static final int getui_notification_style4 = 2131230924;
    public static final int getui_notification_title_L = 2131230925;
    public static final int getui_root_view = 2131230926;
    public static final int getui_time_headsup = 2131230927;
    public static final int getui_title_headsup = 2131230928;
    public static final int ghost_view = 2131230929;
    public static final int home = 2131230930;
    public static final int homeAsUp = 2131230931;
    public static final int hour = 2131230932;
    public static final int icon = 2131230933;
    public static final int icon_group = 2131230934;
    public static final int ifRoom = 2131230935;
    public static final int image = 2131230936;
    public static final int imgClose = 2131230937;
    public static final int imgIcon = 2131230938;
    public static final int indicator_container = 2131230939;
    public static final int info = 2131230940;
    public static final int italic = 2131230941;
    public static final int item_touch_helper_previous_elevation = 2131230942;
    public static final int iv_answer = 2131230943;
    public static final int iv_authPic = 2131230944;
    public static final int iv_call = 2131230945;
    public static final int iv_check = 2131230946;
    public static final int iv_closeOrderNotify = 2131230947;
    public static final int iv_expand = 2131230948;
    public static final int iv_handsFree = 2131230949;
    public static final int iv_hangup = 2131230950;
    public static final int iv_head = 2131230951;
    public static final int iv_icon = 2131230952;
    public static final int iv_identityDPic = 2131230953;
    public static final int iv_identityUPic = 2131230954;
    public static final int iv_inlet = 2131230955;
    public static final int iv_logo = 2131230956;
    public static final int iv_msg = 2131230957;
    public static final int iv_mute = 2131230958;
    public static final int iv_payModeCheck = 2131230959;
    public static final int iv_payModeIcon = 2131230960;
    public static final int iv_qq_login = 2131230961;
    public static final int iv_qrcode = 2131230962;
    public static final int iv_resend = 2131230963;
    public static final int iv_serverProjectPic = 2131230964;
    public static final int iv_servicePic = 2131230965;
    public static final int iv_sex = 2131230966;
    public static final int iv_statement = 2131230967;
    public static final int iv_weixing_login = 2131230968;
    public static final int largeLabel = 2131230969;
    public static final int lay_down = 2131230970;
    public static final int left = 2131230971;
    public static final int line1 = 2131230972;
    public static final int line3 = 2131230973;
    public static final int listMode = 2131230974;
    public static final int list_item = 2131230975;
    public static final int ll_aboutSuiXing = 2131230976;
    public static final int ll_answerLayout = 2131230977;
    public static final int ll_appraiseLayout = 2131230978;
    public static final int ll_appraiseOrder = 2131230979;
    public static final int ll_baseAuth = 2131230980;
    public static final int ll_bindingAlipay = 2131230981;
    public static final int ll_birthday = 2131230982;
    public static final int ll_call = 2131230983;
    public static final int ll_checkUpdate = 2131230984;
    public static final int ll_customerService = 2131230985;
    public static final int ll_expand = 2131230986;
    public static final int ll_expandLayout = 2131230987;
    public static final int ll_handsFreeLayout = 2131230988;
    public static final int ll_hangupLayout = 2131230989;
    public static final int ll_location = 2131230990;
    public static final int ll_message = 2131230991;
    public static final int ll_modifyPassword = 2131230992;
    public static final int ll_msgLayout = 2131230993;
    public static final int ll_multilingual = 2131230994;
    public static final int ll_muteLayout = 2131230995;
    public static final int ll_officialWebsite = 2131230996;
    public static final int ll_orderInfo = 2131230997;
    public static final int ll_orderNotifyLayout = 2131230998;
    public static final int ll_orderOtherInfoLayout = 2131230999;
    public static final int ll_privateProtocol = 2131231000;
    public static final int ll_qrCodeLayout = 2131231001;
    /**
     * When one name is a prefix of another, the shorter name sorts first. Here ll_secLayout is
     * 2131231002 and ll_secLayoutDi follows at 2131231003. The same rule places tv_hintInfo just
     * before tv_hintInfoDi.
     */
    public static final int ll_secLayout = 2131231002;
    public static final int ll_secLayoutDi = 2131231003;
    public static final int ll_seeAppraise = 2131231004;
    public static final int ll_serverAddress = 2131231005;
    public static final int ll_serverProject = 2131231006;
    public static final int ll_serviceAuth = 2131231007;
    public static final int ll_serviceProtocol = 2131231008;
    public static final int ll_sex = 2131231009;
    public static final int ll_shortcutPhrase = 2131231010;
    public static final int ll_sign = 2131231011;
    public static final int ll_startTime = 2131231012;
    public static final int ll_stateLayout = 2131231013;
    public static final int ll_toRemind = 2131231014;
    public static final int ll_translationContentLayout = 2131231015;
    public static final int ll_translationLayout = 2131231016;
    public static final int ll_userGuide = 2131231017;
    public static final int ll_userInfo = 2131231018;
    public static final int ll_userName = 2131231019;
    /**
     * Because every value depends on the entry's position in the sorted list, adding or removing
     * any name shifts the numbers of every name that sorts after it. For example, a new name
     * sorting just before load_more_load_end_view would move that constant from 2131231020 to
     * 2131231021. Values read from this class are only reliable for the build they come from. A
     * number that was stored somewhere, or compiled into another class as a literal, will not
     * match once the list changes.
     */
    public static final int load_more_load_end_view = 2131231020;
    public static final int load_more_load_fail_view = 2131231021;
    public static final int load_more_loading_view = 2131231022;
    public static final int loading_progress = 2131231023;
    public static final int loading_text = 2131231024;
    public static final int magicIndicator = 2131231025;
    public static final int masked = 2131231026;
    public static final int media_actions = 2131231027;
    public static final int menu_complete = 2131231028;
    public static final int menu_confirm = 2131231029;
    public static final int menu_history = 2131231030;
    public static final int menu_nav = 2131231031;
    public static final int menu_near_sec = 2131231032;
    public static final int menu_record = 2131231033;
    public static final int menu_save = 2131231034;
    public static final int menu_setting = 2131231035;
    public static final int message = 2131231036;
    public static final int mi_shortcutPhrase = 2131231037;
    public static final int middle = 2131231038;
    public static final int min = 2131231039;
    public static final int mini = 2131231040;
    public static final int month = 2131231041;
    public static final int multiply = 2131231042;
    public static final int navigation_header_container = 2131231043;
    public static final int never = 2131231044;
    public static final int none = 2131231045;
    public static final int normal = 2131231046;
    public static final int notification_background = 2131231047;
    public static final int notification_main_column = 2131231048;
    public static final int notification_main_column_container = 2131231049;
    public static final int off = 2131231050;
    public static final int on = 2131231051;
    public static final int onTouch = 2131231052;
    public static final int options1 = 2131231053;
    public static final int options2 = 2131231054;
    public static final int options3 = 2131231055;
    public static final int optionspicker = 2131231056;
    public static final int orderViewPager = 2131231057;
    public static final int outmost_container = 2131231058;
    public static final int oval = 2131231059;
    public static final int packed = 2131231060;
    public static final int parallax = 2131231061;
    public static final int parent = 2131231062;
    public static final int parentPanel = 2131231063;
    public static final int parent_matrix = 2131231064;
    public static final int pbar_mapLoad = 2131231065;
    public static final int pbar_send = 2131231066;
    public static final int pbar_translation = 2131231067;
    public static final int pin = 2131231068;
    public static final int pinchImageView = 2131231069;
    public static final int progressBar = 2131231070;
    public static final int progress_circular = 2131231071;
    public static final int progress_horizontal = 2131231072;
    public static final int pull_out = 2131231073;
    public static final int rBar_appraiseScore = 2131231074;
    public static final int radio = 2131231075;
    public static final int ratingBar = 2131231076;
    public static final int rbtn_aLiPay = 2131231077;
    public static final int rbtn_weiXinPay = 2131231078;
    public static final int rectangle = 2131231079;
    public static final int recyclerView = 2131231080;
    public static final int right = 2131231081;
    public static final int right_icon = 2131231082;
    public static final int right_side = 2131231083;
    public static final int rl_qrcodeLayout = 2131231084;
    public static final int rootLayout = 2131231085;
    public static final int rv_topbar = 2131231086;
    public static final int rview_appraise = 2131231087;
    public static final int rview_appraiseLabel = 2131231088;
    public static final int rview_label = 2131231089;
    public static final int rview_menu_main_left_item = 2131231090;
    public static final int rview_shortcutPhrase = 2131231091;
    public static final int save_image_matrix = 2131231092;
    public static final int save_non_transition_alpha = 2131231093;
    public static final int save_scale_type = 2131231094;
    public static final int screen = 2131231095;
    public static final int scroll = 2131231096;
    public static final int scrollIndicatorDown = 2131231097;
    public static final int scrollIndicatorUp = 2131231098;
    public static final int scrollView = 2131231099;
    public static final int scroll_view = 2131231100;
    public static final int scrollable = 2131231101;
    public static final int search_badge = 2131231102;
    public static final int search_bar = 2131231103;
    public static final int search_button = 2131231104;
    public static final int search_close_btn = 2131231105;
    public static final int search_edit_frame = 2131231106;
    public static final int search_go_btn = 2131231107;
    public static final int search_mag_icon = 2131231108;
    public static final int search_plate = 2131231109;
    public static final int search_src_text = 2131231110;
    public static final int search_voice_btn = 2131231111;
    public static final int second = 2131231112;
    public static final int select_dialog_listview = 2131231113;
    public static final int shortcut = 2131231114;
    public static final int showCustom = 2131231115;
    public static final int showHome = 2131231116;
    public static final int showTitle = 2131231117;
    public static final int smallLabel = 2131231118;
    public static final int snackbar_action = 2131231119;
    public static final int snackbar_text = 2131231120;
    public static final int snap = 2131231121;
    public static final int spacer = 2131231122;
    public static final int split_action_bar = 2131231123;
    public static final int spread = 2131231124;
    public static final int spread_inside = 2131231125;
    public static final int src_atop = 2131231126;
    public static final int src_in = 2131231127;
    public static final int src_over = 2131231128;
    public static final int start = 2131231129;
    public static final int status_bar_latest_event_content = 2131231130;
    public static final int submenuarrow = 2131231131;
    public static final int submit_area = 2131231132;
    public static final int swipeLayout = 2131231133;
    public static final int swipeRefreshLayout = 2131231134;
    public static final int tabLayout = 2131231135;
    public static final int tabMode = 2131231136;
    public static final int tag_transition_group = 2131231137;
    public static final int text = 2131231138;
    public static final int text2 = 2131231139;
    public static final int textSpacerNoButtons = 2131231140;
    public static final int textSpacerNoTitle = 2131231141;
    public static final int text_input_password_toggle = 2131231142;
    public static final int textinput_counter = 2131231143;
    public static final int textinput_error = 2131231144;
    public static final int time = 2131231145;
    public static final int timepicker = 2131231146;
    public static final int title = 2131231147;
    public static final int titleDividerNoCustom = 2131231148;
    public static final int title_container = 2131231149;
    public static final int title_template = 2131231150;
    public static final int toolBar = 2131231151;
    public static final int toolbarTitle = 2131231152;
    public static final int top = 2131231153;
    public static final int topPanel = 2131231154;
    public static final int touch_outside = 2131231155;
    public static final int transition_current_scene = 2131231156;
    public static final int transition_layout_save = 2131231157;
    public static final int transition_position = 2131231158;
    public static final int transition_scene_layoutid_cache = 2131231159;
    public static final int transition_transform = 2131231160;
    /**
     * Uppercase letters sort below the underscore. For that reason tvLoadingMsg and tvTitle,
     * entries 441 and 442, come before tv_account, entry 443 at 2131231163, even though a reader
     * might expect every tv_ name to be grouped first. Names that mix camel case with underscores
     * can land well apart from names they look related to, so searching by prefix alone can miss
     * some of them.
     */
    public static final int tvLoadingMsg = 2131231161;
    public static final int tvTitle = 2131231162;
    public static final int tv_account = 2131231163;
    public static final int tv_accountAmount = 2131231164;
    public static final int tv_account_balance = 2131231165;
    public static final int tv_address = 2131231166;
    public static final int tv_addressDetails = 2131231167;
    public static final int tv_addressTile = 2131231168;
    public static final int tv_allRollOut = 2131231169;
    public static final int tv_amount = 2131231170;
    public static final int tv_amountPayable = 2131231171;
    public static final int tv_applyWithdrawals = 2131231172;
    public static final int tv_appraiseContent = 2131231173;
    public static final int tv_appraiseHint = 2131231174;
    public static final int tv_appraiseParty = 2131231175;
    public static final int tv_auditText = 2131231176;
    public static final int tv_authState = 2131231177;
    public static final int tv_baseAuth = 2131231178;
    public static final int tv_bdMap = 2131231179;
    public static final int tv_bindingAlipay = 2131231180;
    public static final int tv_birthday = 2131231181;
    public static final int tv_cancel = 2131231182;
    public static final int tv_clickTranslation = 2131231183;
    public static final int tv_completeTime = 2131231184;
    public static final int tv_contactPhone = 2131231185;
    public static final int tv_content = 2131231186;
    public static final int tv_delete = 2131231187;
    public static final int tv_desc = 2131231188;
    public static final int tv_distance = 2131231189;
    public static final int tv_draw_cash_amount = 2131231190;
    public static final int tv_draw_cash_balance = 2131231191;
    public static final int tv_expand = 2131231192;
    public static final int tv_faqTitle = 2131231193;
    public static final int tv_gdMap = 2131231194;
    public static final int tv_ggMap = 2131231195;
    public static final int tv_hangup = 2131231196;
    public static final int tv_hasPayment = 2131231197;
    public static final int tv_hintInfo = 2131231198;
    public static final int tv_hintInfoDi = 2131231199;
    public static final int tv_identity = 2131231200;
    public static final int tv_label = 2131231201;
    public static final int tv_maxLen = 2131231202;
    public static final int tv_modifyHeadPic = 2131231203;
    public static final int tv_msgContent = 2131231204;
    public static final int tv_msgTime = 2131231205;
    public static final int tv_msgTitle = 2131231206;
    public static final int tv_my_qrcode = 2131231207;
    public static final int tv_name = 2131231208;
    public static final int tv_navigation = 2131231209;
    public static final int tv_nearOrder = 2131231210;
    public static final int tv_note = 2131231211;
    public static final int tv_noteInfo = 2131231212;
    public static final int tv_orderAmount = 2131231213;
    public static final int tv_orderNumber = 2131231214;
    public static final int tv_orderState = 2131231215;
    public static final int tv_payModeSubtitle = 2131231216;
    public static final int tv_payModeTile = 2131231217;
    public static final int tv_phone = 2131231218;
    public static final int tv_price = 2131231219;
    public static final int tv_projectName = 2131231220;
    public static final int tv_prompt = 2131231221;
    public static final int tv_quota = 2131231222;
    public static final int tv_score = 2131231223;
    public static final int tv_secName = 2131231224;
    public static final int tv_serverAddress = 2131231225;
    public static final int tv_serverName = 2131231226;
    public static final int tv_serverPersonnel = 2131231227;
    public static final int tv_serverProject = 2131231228;
    public static final int tv_serviceAuth = 2131231229;
    public static final int tv_serviceContent = 2131231230;
    public static final int tv_serviceProjectName = 2131231231;
    public static final int tv_sex = 2131231232;
    public static final int tv_sign = 2131231233;
    public static final int tv_startTime = 2131231234;
    public static final int tv_state = 2131231235;
    public static final int tv_time = 2131231236;
    public static final int tv_title = 2131231237;
    public static final int tv_translation = 2131231238;
    public static final int tv_trueName = 2131231239;
    public static final int tv_txMap = 2131231240;
    public static final int tv_txt = 2131231241;
    public static final int tv_unit = 2131231242;
    public static final int tv_userName = 2131231243;
    public static final int tv_versionName = 2131231244;
    public static final int txtCancel = 2131231245;
    public static final int txtIgnore = 2131231246;
    public static final int txt_content = 2131231247;
    public static final int txt_main_tip = 2131231248;
    public static final int txt_minor_tip = 2131231249;
    public static final int txt_title = 2131231250;
    public static final int uniform = 2131231251;
    public static final int up = 2131231252;
    public static final int useLogo = 2131231253;
    public static final int vDivider = 2131231254;
    public static final int vFlipperOrderNotify = 2131231255;
    public static final int viewPager = 2131231256;
    public static final int view_new_message = 2131231257;
    public static final int view_offset_helper = 2131231258;
    /**
     * Names such as visible, wrap and always are ordinary ID names in this class. Each one here is
     * only an int key, with no behaviour attached to it by this file.
     */
    public static final int visible = 2131231259;
    public static final int webView = 2131231260;
    public static final int withText = 2131231261;
    public static final int wrap = 2131231262;
    public static final int wrap_content = 2131231263;
    /**
     * This is the last entry. It is 2131231264, which is 2131230720 plus 544 or hex 0x7F080220, so
     * the class holds 545 IDs, numbered 0 through 544. The entry index has 16 bits, so this type
     * can hold at most 65536 names before the numbers would run into the type byte. Every value
     * stays below Integer.MAX_VALUE, which is 2147483647, so all of them fit in a positive int.
     */
    public static final int year = 2131231264;
}
