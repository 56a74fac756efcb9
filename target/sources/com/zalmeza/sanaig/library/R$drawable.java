package com.zalmeza.sanaig.library;

/**
 * Holds drawable resource IDs as int constants. Each value must match the ID that the packaged
 * resource table gives that name. If it does not, getDrawable and similar lookups return a
 * different image or throw Resources.NotFoundException. The fields are static final compile-time
 * constants, so Java inlines them into every class that reads them. Changing a value here does not
 * affect callers that are already compiled until those are rebuilt too.
 */
public final class R$drawable {
    /**
     * The constructor is private so the class is never instantiated. It only serves as a namespace
     * for the constants below.
     */
    private R$drawable() {}

    /**
     * Each ID packs package, type and entry into one int. For example, 2131230926 is 0x7F0800CE:
     * package 0x7F, type 0x08, entry 0xCE. Every constant in this class shares the 0x7F08 prefix
     * and differs only in the low 16 bits; the last one, 2131231775, is entry 0x41F. All values
     * stay below Integer.MAX_VALUE, so they are positive. None is 0, which Android treats as "no
     * resource".
     */
    public static final int _xpopup_shadow = 2131230926;

    public static final int abc_ab_share_pack_mtrl_alpha = 2131230927;

    public static final int abc_action_bar_item_background_material = 2131230928;

    public static final int abc_btn_borderless_material = 2131230929;

    public static final int abc_btn_check_material = 2131230930;

    public static final int abc_btn_check_material_anim = 2131230931;

    public static final int abc_btn_check_to_on_mtrl_000 = 2131230932;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230933;

    public static final int abc_btn_colored_material = 2131230934;

    public static final int abc_btn_default_mtrl_shape = 2131230935;

    public static final int abc_btn_radio_material = 2131230936;

    public static final int abc_btn_radio_material_anim = 2131230937;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230938;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230939;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230940;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230941;

    public static final int abc_cab_background_internal_bg = 2131230942;

    public static final int abc_cab_background_top_material = 2131230943;

    public static final int abc_cab_background_top_mtrl_alpha = 2131230944;

    public static final int abc_control_background_material = 2131230945;

    public static final int abc_dialog_material_background = 2131230946;

    public static final int abc_edit_text_material = 2131230947;

    public static final int abc_ic_ab_back_material = 2131230948;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230949;

    public static final int abc_ic_clear_material = 2131230950;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230951;

    public static final int abc_ic_go_search_api_material = 2131230952;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230953;

    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230954;

    public static final int abc_ic_menu_overflow_material = 2131230955;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230956;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230957;

    public static final int abc_ic_menu_share_mtrl_alpha = 2131230958;

    public static final int abc_ic_search_api_material = 2131230959;

    public static final int abc_ic_voice_search_api_material = 2131230960;

    public static final int abc_item_background_holo_dark = 2131230961;

    public static final int abc_item_background_holo_light = 2131230962;

    public static final int abc_list_divider_material = 2131230963;

    public static final int abc_list_divider_mtrl_alpha = 2131230964;

    public static final int abc_list_focused_holo = 2131230965;

    public static final int abc_list_longpressed_holo = 2131230966;

    public static final int abc_list_pressed_holo_dark = 2131230967;

    public static final int abc_list_pressed_holo_light = 2131230968;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230969;

    public static final int abc_list_selector_background_transition_holo_light = 2131230970;

    public static final int abc_list_selector_disabled_holo_dark = 2131230971;

    public static final int abc_list_selector_disabled_holo_light = 2131230972;

    public static final int abc_list_selector_holo_dark = 2131230973;

    public static final int abc_list_selector_holo_light = 2131230974;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230975;

    public static final int abc_popup_background_mtrl_mult = 2131230976;

    public static final int abc_ratingbar_indicator_material = 2131230977;

    public static final int abc_ratingbar_material = 2131230978;

    public static final int abc_ratingbar_small_material = 2131230979;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230980;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230981;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230982;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230983;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230984;

    public static final int abc_seekbar_thumb_material = 2131230985;

    public static final int abc_seekbar_tick_mark_material = 2131230986;

    public static final int abc_seekbar_track_material = 2131230987;

    public static final int abc_spinner_mtrl_am_alpha = 2131230988;

    public static final int abc_spinner_textfield_background_material = 2131230989;

    public static final int abc_star_black_48dp = 2131230990;

    public static final int abc_star_half_black_48dp = 2131230991;

    public static final int abc_switch_thumb_material = 2131230992;

    public static final int abc_switch_track_mtrl_alpha = 2131230993;

    public static final int abc_tab_indicator_material = 2131230994;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230995;

    public static final int abc_text_cursor_material = 2131230996;

    public static final int abc_text_select_handle_left_mtrl = 2131230997;

    public static final int abc_text_select_handle_middle_mtrl = 2131230998;

    public static final int abc_text_select_handle_right_mtrl = 2131230999;

    public static final int abc_textfield_activated_mtrl_alpha = 2131231000;

    public static final int abc_textfield_default_mtrl_alpha = 2131231001;

    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231002;

    public static final int abc_textfield_search_default_mtrl_alpha = 2131231003;

    public static final int abc_textfield_search_material = 2131231004;

    /**
     * The IDs are not contiguous: after 2131231005 the next constant is 2131231013. An ID
     * therefore cannot be derived by adding an offset to a neighbouring constant, so always refer
     * to a drawable by its field name.
     */
    public static final int abc_vector_test = 2131231005;

    public static final int avd_hide_password = 2131231013;

    public static final int avd_show_password = 2131231014;

    public static final int bg_center_popup = 2131231056;

    public static final int btn_checkbox_checked_mtrl = 2131231087;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231088;

    public static final int btn_checkbox_unchecked_mtrl = 2131231089;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231090;

    public static final int btn_radio_off_mtrl = 2131231091;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131231092;

    public static final int btn_radio_on_mtrl = 2131231093;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131231094;

    /**
     * Field names share one namespace and must be unique valid Java identifiers. A short name like
     * this one can clash with any other drawable of the same name.
     */
    public static final int button = 2131231095;

    public static final int comm_titlebar_back_normal = 2131231112;

    public static final int comm_titlebar_bottom_shadow = 2131231113;

    public static final int comm_titlebar_delete_normal = 2131231114;

    public static final int comm_titlebar_layout_selector = 2131231115;

    public static final int comm_titlebar_progress_circular = 2131231116;

    public static final int comm_titlebar_progress_draw = 2131231117;

    public static final int comm_titlebar_reback_selector = 2131231118;

    public static final int comm_titlebar_search_gray_shape = 2131231119;

    public static final int comm_titlebar_search_normal = 2131231120;

    public static final int comm_titlebar_search_white_shape = 2131231121;

    public static final int comm_titlebar_voice = 2131231122;

    public static final int design_fab_background = 2131231270;

    public static final int design_ic_visibility = 2131231271;

    public static final int design_ic_visibility_off = 2131231272;

    public static final int design_password_eye = 2131231273;

    public static final int design_snackbar_background = 2131231274;

    public static final int ic_back = 2131231303;

    public static final int ic_back_white = 2131231304;

    public static final int ic_clock_black_24dp = 2131231316;

    public static final int ic_keyboard_black_24dp = 2131231353;

    public static final int ic_mtrl_checked_circle = 2131231362;

    public static final int ic_mtrl_chip_checked_black = 2131231363;

    public static final int ic_mtrl_chip_checked_circle = 2131231364;

    public static final int ic_mtrl_chip_close_circle = 2131231365;

    public static final int material_cursor_drawable = 2131231444;

    public static final int material_ic_calendar_black_24dp = 2131231445;

    public static final int material_ic_clear_black_24dp = 2131231446;

    public static final int material_ic_edit_black_24dp = 2131231447;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231448;

    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231449;

    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231450;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231451;

    public static final int material_ic_menu_arrow_down_black_24dp = 2131231452;

    public static final int material_ic_menu_arrow_up_black_24dp = 2131231453;

    public static final int mtrl_dialog_background = 2131231456;

    public static final int mtrl_dropdown_arrow = 2131231457;

    public static final int mtrl_ic_arrow_drop_down = 2131231458;

    public static final int mtrl_ic_arrow_drop_up = 2131231459;

    public static final int mtrl_ic_cancel = 2131231460;

    public static final int mtrl_ic_error = 2131231461;

    public static final int mtrl_navigation_bar_item_background = 2131231462;

    public static final int mtrl_popupmenu_background = 2131231463;

    public static final int mtrl_popupmenu_background_dark = 2131231464;

    public static final int mtrl_tabs_default_indicator = 2131231465;

    public static final int navigation_empty_icon = 2131231466;

    public static final int notification_action_background = 2131231636;

    public static final int notification_bg = 2131231637;

    public static final int notification_bg_low = 2131231638;

    public static final int notification_bg_low_normal = 2131231639;

    public static final int notification_bg_low_pressed = 2131231640;

    public static final int notification_bg_normal = 2131231641;

    public static final int notification_bg_normal_pressed = 2131231642;

    public static final int notification_icon_background = 2131231643;

    public static final int notification_template_icon_bg = 2131231644;

    public static final int notification_template_icon_low_bg = 2131231645;

    public static final int notification_tile_bg = 2131231646;

    public static final int notify_panel_notification_icon_bg = 2131231647;

    public static final int test_custom_background = 2131231745;

    public static final int tooltip_frame_dark = 2131231748;

    public static final int tooltip_frame_light = 2131231749;

    /**
     * IDs rise in the same order as the names sort, from 2131230926 here down to this final entry.
     * Code that compares or ranges over these numbers relies on that order only as long as every
     * constant matches the resource table.
     */
    public static final int utils_toast_bg = 2131231775;
}
