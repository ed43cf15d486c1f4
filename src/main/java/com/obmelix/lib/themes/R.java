package com.obmelix.lib.themes;

public final class R {
    public static final class anim {
        public static final int umeng_fb_slide_in_from_left = 2130968595;
        public static final int umeng_fb_slide_in_from_right = 2130968596;
        public static final int umeng_fb_slide_out_from_left = 2130968597;
        public static final int umeng_fb_slide_out_from_right = 2130968598;
        public static final int obmelix_flyme_dialog_enter = 2130968599; 
        public static final int obmelix_flyme_dialog_exit = 2130968600; 
        public static final int obmelix_flyme_grow_fade_in_from_bottom = 2130968601; 
        public static final int obmelix_flyme_shrink_fade_out_from_bottom = 2130968602; 
    }

    public static final class color {
        public static final int umeng_fb_color_btn_normal = 2131361793;
        public static final int umeng_fb_color_btn_pressed = 2131361792;
        public static final int obmelix_flyme_bright_foreground_light = 2131361794; 
        public static final int obmelix_flyme_bright_foreground_light_disabled = 2131361795; 
        public static final int obmelix_flyme_foreground_hight_light = 2131361796; 
        public static final int obmelix_flyme_dialog_checked_text = 2131361829;
    }

    public static final class dimen {
        public static final int preference_widget_width = 2131296256;
        public static final int obmelix_flyme_alert_dialog_button_bar_height = 2131296262; 
        public static final int obmelix_flyme_alert_dialog_button_text_size = 2131296263; 
        public static final int obmelix_flyme_alert_dialog_title_height = 2131296261;
        public static final int obmelix_flyme_dialog_min_width_major = 2131296264; 
        public static final int obmelix_flyme_dialog_min_width_minor = 2131296265; 
        public static final int obmelix_flyme_popup_list_item_content_padding_left = 2131296257; 
        public static final int obmelix_flyme_popup_list_item_content_padding_right = 2131296258; 
        public static final int obmelix_flyme_popup_list_item_padding_left = 2131296259; 
        public static final int obmelix_flyme_popup_list_item_padding_right = 2131296260; 
      }

    public static final class drawable {
        public static final int umeng_common_gradient_green = 2130837901;
        public static final int umeng_common_gradient_orange = 2130837902;
        public static final int umeng_common_gradient_red = 2130837903;
        public static final int umeng_fb_arrow_right = 2130837904;
        public static final int umeng_fb_back_normal = 2130837905;
        public static final int umeng_fb_back_selected = 2130837906;
        public static final int umeng_fb_back_selector = 2130837907;
        public static final int umeng_fb_bar_bg = 2130837908;
        public static final int umeng_fb_btn_bg_selector = 2130837909;
        public static final int umeng_fb_conversation_bg = 2130837910;
        public static final int umeng_fb_gradient_green = 2130837911;
        public static final int umeng_fb_gradient_orange = 2130837912;
        public static final int umeng_fb_gray_frame = 2130837913;
        public static final int umeng_fb_list_item = 2130837914;
        public static final int umeng_fb_list_item_pressed = 2130837915;
        public static final int umeng_fb_list_item_selector = 2130837916;
        public static final int umeng_fb_logo = 2130837917;
        public static final int umeng_fb_point_new = 2130837918;
        public static final int umeng_fb_point_normal = 2130837919;
        public static final int umeng_fb_reply_left_bg = 2130837920;
        public static final int umeng_fb_reply_right_bg = 2130837921;
        public static final int umeng_fb_see_list_normal = 2130837922;
        public static final int umeng_fb_see_list_pressed = 2130837923;
        public static final int umeng_fb_see_list_selector = 2130837924;
        public static final int umeng_fb_statusbar_icon = 2130837925;
        public static final int umeng_fb_submit_selector = 2130837926;
        public static final int umeng_fb_tick_normal = 2130837927;
        public static final int umeng_fb_tick_selected = 2130837928;
        public static final int umeng_fb_tick_selector = 2130837929;
        public static final int umeng_fb_top_banner = 2130837930;
        public static final int umeng_fb_user_bubble = 2130837931;
        public static final int umeng_fb_write_normal = 2130837932;
        public static final int umeng_fb_write_pressed = 2130837933;
        public static final int umeng_fb_write_selector = 2130837934;
        public static final int umeng_strock_bg_1 = 2130837935;
        public static final int umeng_tools = 2130837936;
        public static final int umeng_update_button_cancel_bg_focused = 2130837937;
        public static final int umeng_update_button_cancel_bg_normal = 2130837938;
        public static final int umeng_update_button_cancel_bg_selector = 2130837939;
        public static final int umeng_update_button_cancel_bg_tap = 2130837940;
        public static final int umeng_update_button_close_bg_selector = 2130837941;
        public static final int umeng_update_button_ok_bg_focused = 2130837942;
        public static final int umeng_update_button_ok_bg_normal = 2130837943;
        public static final int umeng_update_button_ok_bg_selector = 2130837944;
        public static final int umeng_update_button_ok_bg_tap = 2130837945;
        public static final int umeng_update_close_bg_normal = 2130837946;
        public static final int umeng_update_close_bg_tap = 2130837947;
        public static final int umeng_update_dialog_bg = 2130837948;
        public static final int umeng_update_title_bg = 2130837949;
        public static final int umeng_update_wifi_disable = 2130837950;
        public static final int obmelix_flyme_dialog_full_light = 2130837957;
        public static final int obmelix_flyme_dialog_full_holo_dark = 2130837955;
        public static final int obmelix_flyme_dialog_full_holo_light = 2130837956;
        public static final int obmelix_flyme_dialog_bottom_light;
        public static final int obmelix_flyme_dialog_bottom_holo_dark = 2130837953;
        public static final int obmelix_flyme_dialog_middle_light;
        public static final int obmelix_flyme_dialog_middle_holo_dark = 2130837958;
        public static final int obmelix_flyme_dialog_top_light;
        public static final int obmelix_flyme_dialog_top_holo_dark = 2130837960;
        public static final int obmelix_flyme_list_divider_light = 2130837962;
        public static final int obmelix_flyme_list_divider_light_2px = 2130837963;
        public static final int obmelix_flyme_popup_btn_divider = 2130837964;
        static
        {
        	obmelix_flyme_dialog_bottom_light = 2130837954;
        	obmelix_flyme_dialog_middle_light = 2130837959;
        	obmelix_flyme_dialog_top_light = 2130837961;
        }
     }

	public static final class id {
		public static final int button1;

		public static final int button2;

		public static final int button3;
		public static final int icon = 2131493110;
		public static final int identity = 2131493532;
		public static final int titleDividerTop = 2131493533;
		public static final int blankForFullHeight = 2131493123;
		 public static final int buttonPanel; 
		 public static final int scrollView = 2131493129; 
		 public static final int title_template = 2131493125;
		 public static final int alertTitle; 
		 public static final int titleDivider = 2131493127;
		 public static final int parentPanel; 
		 public static final int contentPanel; 
		 public static final int divider2; 
		 public static final int message; 
		 public static final int topPanel; 
		 public static final int divider3; 
		 public static final int custom; 
		 public static final int customPanel; 
	    public static final int umeng_common_notification = 2131493508;
	    public static final int umeng_common_notification_controller = 2131493505;
	    public static final int umeng_common_progress_bar = 2131493510;
	    public static final int umeng_common_progress_text = 2131493504;
	    public static final int umeng_common_rich_notification_cancel = 2131493507;
	    public static final int umeng_common_rich_notification_continue = 2131493506;
	    public static final int umeng_common_title = 2131493509;
	    public static final int umeng_fb_back = 2131493512;
	    
	    public static final int umeng_fb_contact_header = 2131493511;
	    
	    public static final int umeng_fb_contact_info = 2131493514;
	    public static final int umeng_fb_contact_update_at = 2131493515;
	    public static final int umeng_fb_conversation_contact_entry = 2131493517;
	    public static final int umeng_fb_conversation_header = 2131493516;
	    public static final int umeng_fb_conversation_list_wrapper = 2131493518;
	    public static final int umeng_fb_conversation_umeng_logo = 2131493523;
	    
	    public static final int umeng_fb_list_reply_header = 2131493524;
	    public static final int umeng_fb_reply_content = 2131493522;
	    public static final int umeng_fb_reply_content_wrapper = 2131493520;
	    public static final int umeng_fb_reply_date = 2131493525;
	    public static final int umeng_fb_reply_list = 2131493519;
	    public static final int umeng_fb_save = 2131493513;
	    
	    public static final int umeng_fb_send = 2131493521;
	    public static final int umeng_update_content = 2131493528;
	    public static final int umeng_update_id_cancel = 2131493530;
	    public static final int umeng_update_id_close = 2131493527;
	    public static final int umeng_update_id_ignore = 2131493531;
	    
	    public static final int umeng_update_id_ok = 2131493529;
	    public static final int umeng_update_wifi_indicator = 2131493526;
	    static
	    {
	    	button1 = 2131493534;
	    	button2 = 2131493538;
	    	button3 = 2131493536;
	    	alertTitle = 2131493126;
	    	buttonPanel = 2131493133;
	    	contentPanel = 2131493128;
	    	message = 2131493130;
	    	divider2 = 2131493537;
	    	divider3 = 2131493535;
	    	parentPanel = 2131493122;
	    	customPanel = 2131493131;
	    	custom = 2131493132;
	    	topPanel = 2131493124;
	    	
	    }
    }

    public static final class layout {
    	public static final int base_alert_dialog_full; 
        public static final int umeng_common_download_notification = 2130903196;
        public static final int umeng_fb_activity_contact = 2130903197;
        public static final int umeng_fb_activity_conversation = 2130903198;
        public static final int umeng_fb_list_header = 2130903199;
        public static final int umeng_fb_list_item = 2130903200;
        public static final int umeng_fb_new_reply_alert_dialog = 2130903201;
        public static final int umeng_update_dialog = 2130903202;
        public static final int obmelix_flyme_alert_dialog = 2130903205; 
        public static final int obmelix_flyme_alert_dialog_button_bar = 2130903206; 
        public static final int obmelix_flyme_select_dialog_item = 2130903207; 
        public static final int obmelix_flyme_select_dialog_multichoice = 2130903208; 
        public static final int obmelix_flyme_select_dialog_singlechoice = 2130903209;
        static 
        {
        	base_alert_dialog_full = 2130903101;
        	
        }
    }

    public static final class string {
        public static final int UMAppUpdate = 2131165219;
        public static final int UMBreak_Network = 2131165211;
        public static final int UMDialog_InstallAPK = 2131165223;
 
        public static final int UMGprsCondition = 2131165217;
        public static final int UMIgnore = 2131165221;
        
        public static final int UMNewVersion = 2131165213;
        public static final int UMNotNow = 2131165220;
        public static final int UMTargetSize = 2131165216;
        public static final int UMToast_IsUpdating = 2131165222;
        public static final int UMUpdateContent = 2131165214;
        public static final int UMUpdateNow = 2131165218;
        public static final int UMUpdateSize = 2131165215;
        public static final int UMUpdateTitle = 2131165212;
        public static final int umeng_common_action_cancel = 2131165189;
        public static final int umeng_common_action_continue = 2131165188;
        public static final int umeng_common_action_info_exist = 2131165185;
        public static final int umeng_common_action_pause = 2131165187;
        public static final int umeng_common_download_failed = 2131165194;
        
        public static final int umeng_common_download_finish = 2131165195;
        public static final int umeng_common_download_notification_prefix = 2131165190;
        public static final int umeng_common_info_interrupt = 2131165186;
        public static final int umeng_common_network_break_alert = 2131165193;
        public static final int umeng_common_patch_finish = 2131165196;
        public static final int umeng_common_start_download_notification = 2131165191;
        public static final int umeng_common_start_patch_notification = 2131165192;
        public static final int umeng_fb_back = 2131165200;
        public static final int umeng_fb_contact_info = 2131165203;
        public static final int umeng_fb_contact_info_hint = 2131165198;
        public static final int umeng_fb_contact_title = 2131165202;
        public static final int umeng_fb_contact_update_at = 2131165199;
        public static final int umeng_fb_notification_content_formatter_multiple_msg = 2131165210;
        public static final int umeng_fb_notification_content_formatter_single_msg = 2131165209;
        public static final int umeng_fb_notification_ticker_text = 2131165208;
        
        public static final int umeng_fb_powered_by = 2131165197;
        public static final int umeng_fb_reply_content_default = 2131165206;
        public static final int umeng_fb_reply_content_hint = 2131165204;
        public static final int umeng_fb_reply_date_default = 2131165207;
        
        public static final int umeng_fb_send = 2131165205;
        public static final int umeng_fb_title = 2131165201;
    }
    
	public static final class style
	{
    	public static final int AlertDialogCustom;
    	static 
    	{
    		AlertDialogCustom = 2131230722;
    	}
	}
}
