package androidx.transition;
public final class R {
  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 0x7f0b0017;
  }
  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 0x7f070130;
    public static final int compat_button_inset_vertical_material = 0x7f070131;
    public static final int compat_button_padding_horizontal_material = 0x7f070132;
    public static final int compat_button_padding_vertical_material = 0x7f070133;
    public static final int compat_control_corner_material = 0x7f070134;
    public static final int compat_notification_large_icon_max_height = 0x7f070135;
    public static final int compat_notification_large_icon_max_width = 0x7f070136;
    public static final int notification_action_icon_size = 0x7f070137;
    public static final int notification_action_text_size = 0x7f070138;
    public static final int notification_big_circle_margin = 0x7f070139;
    public static final int notification_content_margin_start = 0x7f07012d;
    public static final int notification_large_icon_height = 0x7f07013a;
    public static final int notification_large_icon_width = 0x7f07013b;
    public static final int notification_main_column_padding_top = 0x7f07012e;
    public static final int notification_media_narrow_margin = 0x7f07012f;
    public static final int notification_right_icon_size = 0x7f07013c;
    public static final int notification_right_side_padding_top = 0x7f07012c;
    public static final int notification_small_icon_background_padding = 0x7f07013d;
    public static final int notification_small_icon_size_as_large = 0x7f07013e;
    public static final int notification_subtext_size = 0x7f07013f;
    public static final int notification_top_pad = 0x7f070140;
    public static final int notification_top_pad_large_text = 0x7f070141;
  }
  public static final class drawable {
    public static final int notification_action_background = 0x7f080077;
    public static final int notification_bg = 0x7f080078;
    public static final int notification_bg_low = 0x7f080079;
    public static final int notification_bg_low_normal = 0x7f08007a;
    public static final int notification_bg_low_pressed = 0x7f08007b;
    public static final int notification_bg_normal = 0x7f08007c;
    public static final int notification_bg_normal_pressed = 0x7f08007d;
    public static final int notification_icon_background = 0x7f08007e;
    public static final int notification_template_icon_bg = 0x7f080087;
    public static final int notification_template_icon_low_bg = 0x7f080088;
    public static final int notification_tile_bg = 0x7f08007f;
    public static final int notify_panel_notification_icon_bg = 0x7f080080;
  }
  public static final class style {
    public static final int TextAppearance_Compat_Notification = 0x7f060170;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f060171;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f060176;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f060172;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f060173;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f060174;
    public static final int Widget_Compat_NotificationActionText = 0x7f060175;
  }
  public static final class color {
    public static final int notification_action_color_filter = 0x7f0f002b;
    public static final int notification_icon_bg_color = 0x7f0f002e;
    public static final int ripple_material_light = 0x7f0f0065;
    public static final int secondary_text_default_material_light = 0x7f0f0067;
  }
  public static final class id {
    public static final int action_container = 0x7f090005;
    public static final int action_divider = 0x7f090007;
    public static final int action_image = 0x7f090008;
    public static final int action_text = 0x7f09000c;
    public static final int actions = 0x7f09000d;
    public static final int async = 0x7f0902e1;
    public static final int blocking = 0x7f0902e2;
    public static final int chronometer = 0x7f090043;
    public static final int forever = 0x7f0902e3;
    public static final int ghost_view = 0x7f0901e3;
    public static final int ghost_view_holder = 0x7f0901e4;
    public static final int icon = 0x7f090076;
    public static final int icon_group = 0x7f090077;
    public static final int info = 0x7f090079;
    public static final int italic = 0x7f0902e4;
    public static final int line1 = 0x7f090235;
    public static final int line3 = 0x7f090237;
    public static final int normal = 0x7f0902ba;
    public static final int notification_background = 0x7f0900d9;
    public static final int notification_main_column = 0x7f0900da;
    public static final int notification_main_column_container = 0x7f0900db;
    public static final int parent_matrix = 0x7f0901e5;
    public static final int right_icon = 0x7f090136;
    public static final int right_side = 0x7f090137;
    public static final int save_non_transition_alpha = 0x7f0901e6;
    public static final int save_overlay_view = 0x7f0901e7;
    public static final int tag_transition_group = 0x7f090247;
    public static final int tag_unhandled_key_event_manager = 0x7f090248;
    public static final int tag_unhandled_key_listeners = 0x7f090249;
    public static final int text = 0x7f09024c;
    public static final int text2 = 0x7f09024d;
    public static final int time = 0x7f090163;
    public static final int title = 0x7f090164;
    public static final int transition_current_scene = 0x7f0901e8;
    public static final int transition_layout_save = 0x7f0901e9;
    public static final int transition_position = 0x7f0901ea;
    public static final int transition_scene_layoutid_cache = 0x7f0901eb;
    public static final int transition_transform = 0x7f0901ec;
  }
  public static final class attr {
    public static final int alpha = 0x7f0101f9;
    public static final int font = 0x7f010202;
    public static final int fontProviderAuthority = 0x7f0101fa;
    public static final int fontProviderCerts = 0x7f0101fd;
    public static final int fontProviderFetchStrategy = 0x7f0101fe;
    public static final int fontProviderFetchTimeout = 0x7f0101ff;
    public static final int fontProviderPackage = 0x7f0101fb;
    public static final int fontProviderQuery = 0x7f0101fc;
    public static final int fontStyle = 0x7f010201;
    public static final int fontVariationSettings = 0x7f010204;
    public static final int fontWeight = 0x7f010203;
    public static final int ttcIndex = 0x7f010205;
  }
  public static final class string {
    public static final int status_bar_notification_info_overflow = 0x7f110052;
  }
  public static final class styleable {
    public static final int[] ColorStateListItem = { 0x010101a5, 0x0101031f, 0x7f0101f9 };
    public static final int ColorStateListItem_alpha = 2;
    public static final int ColorStateListItem_android_alpha = 1;
    public static final int ColorStateListItem_android_color = 0;
    public static final int[] FontFamily = { 0x7f0101fa, 0x7f0101fb, 0x7f0101fc, 0x7f0101fd, 0x7f0101fe, 0x7f0101ff, 0x7f010200 };
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 3;
    public static final int FontFamily_fontProviderFetchStrategy = 4;
    public static final int FontFamily_fontProviderFetchTimeout = 5;
    public static final int FontFamily_fontProviderPackage = 1;
    public static final int FontFamily_fontProviderQuery = 2;
    public static final int[] FontFamilyFont = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f010201, 0x7f010202, 0x7f010203, 0x7f010204, 0x7f010205 };
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_font = 6;
    public static final int FontFamilyFont_fontStyle = 5;
    public static final int FontFamilyFont_fontVariationSettings = 8;
    public static final int FontFamilyFont_fontWeight = 7;
    public static final int FontFamilyFont_ttcIndex = 9;
    public static final int[] GradientColor = { 0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513 };
    public static final int GradientColor_android_centerColor = 7;
    public static final int GradientColor_android_centerX = 3;
    public static final int GradientColor_android_centerY = 4;
    public static final int GradientColor_android_endColor = 1;
    public static final int GradientColor_android_endX = 10;
    public static final int GradientColor_android_endY = 11;
    public static final int GradientColor_android_gradientRadius = 5;
    public static final int GradientColor_android_startColor = 0;
    public static final int GradientColor_android_startX = 8;
    public static final int GradientColor_android_startY = 9;
    public static final int GradientColor_android_tileMode = 6;
    public static final int GradientColor_android_type = 2;
    public static final int[] GradientColorItem = { 0x010101a5, 0x01010514 };
    public static final int GradientColorItem_android_color = 0;
    public static final int GradientColorItem_android_offset = 1;
  }
  public static final class layout {
    public static final int notification_action = 0x7f0c00d2;
    public static final int notification_action_tombstone = 0x7f0c00d3;
    public static final int notification_template_custom_big = 0x7f0c00d4;
    public static final int notification_template_icon_group = 0x7f0c00d5;
    public static final int notification_template_part_chronometer = 0x7f0c00d6;
    public static final int notification_template_part_time = 0x7f0c00d7;
  }
}
