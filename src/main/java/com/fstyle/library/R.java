package com.fstyle.library;

/**
 * Wrapper class for the resources.
 */
public final class R {

  private R() {
  }

  /**
   * Attribute resources of this library.
   */
  public static final class attr {

    public static final int font = 0x7f04020e;
    public static final int fontProviderAuthority = 0x7f040210;
    public static final int fontProviderCerts = 0x7f040211;
    public static final int fontProviderFetchStrategy = 0x7f040212;
    public static final int fontProviderFetchTimeout = 0x7f040213;
    public static final int fontProviderPackage = 0x7f040214;
    public static final int fontProviderQuery = 0x7f040215;
    public static final int fontStyle = 0x7f040217;
    public static final int fontWeight = 0x7f040219;
    /**
     * Private constructor to avoid instantiation.
     */
    private attr() {
    }
  }

  public static final class bool {
    public static final int abc_action_bar_embed_tabs = 0x7f050000;

    private bool() {
    }
  }

  public static final class string {
    public static final int app_name = 0x7f13001d;
    public static final int status_bar_notification_info_overflow = 0x7f1300d8;

    private string() {
    }
  }

  public static final class dimen {

    public static final int compat_button_inset_horizontal_material = 0x7f07005a;
    public static final int compat_button_inset_vertical_material = 0x7f07005b;
    public static final int compat_button_padding_horizontal_material = 0x7f07005c;
    public static final int compat_button_padding_vertical_material = 0x7f07005d;
    public static final int compat_control_corner_material = 0x7f07005e;
    public static final int notification_action_icon_size = 0x7f070318;
    public static final int notification_action_text_size = 0x7f070319;
    public static final int notification_big_circle_margin = 0x7f07031a;
    public static final int notification_content_margin_start = 0x7f07031b;
    public static final int notification_large_icon_height = 0x7f07031c;
    public static final int notification_large_icon_width = 0x7f07031d;
    public static final int notification_main_column_padding_top = 0x7f07031e;
    public static final int notification_media_narrow_margin = 0x7f07031f;
    public static final int notification_right_icon_size = 0x7f070320;
    public static final int notification_right_side_padding_top = 0x7f070321;
    public static final int notification_small_icon_background_padding = 0x7f070322;
    public static final int notification_small_icon_size_as_large = 0x7f070323;
    public static final int notification_subtext_size = 0x7f070324;
    public static final int notification_top_pad = 0x7f070325;
    public static final int notification_top_pad_large_text = 0x7f070326;

    private dimen() {
    }
  }

  public static final class color {
    public static final int notification_action_color_filter = 0x7f06030e;
    public static final int notification_icon_bg_color = 0x7f06030f;
    public static final int ripple_material_light = 0x7f06031e;
    public static final int secondary_text_default_material_light = 0x7f060322;

    private color() {
    }
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 0x7f0b0045;

    private integer() {
    }
  }

  public static final class drawable {
    public static final int notification_action_background = 0x7f080121;
    public static final int notification_bg = 0x7f080122;
    public static final int notification_bg_low = 0x7f080123;
    public static final int notification_bg_low_normal = 0x7f080124;
    public static final int notification_bg_low_pressed = 0x7f080125;
    public static final int notification_bg_normal = 0x7f080126;
    public static final int notification_bg_normal_pressed = 0x7f080127;
    public static final int notification_icon_background = 0x7f080128;
    public static final int notification_template_icon_bg = 0x7f08012a;
    public static final int notification_template_icon_low_bg = 0x7f08012b;
    public static final int notification_tile_bg = 0x7f08012c;
    public static final int notify_panel_notification_icon_bg = 0x7f08012d;

    private drawable() {
    }
  }

  public static final class id {
    public static final int action_container = 0x7f0a003b;
    public static final int action_divider = 0x7f0a003e;
    public static final int action_image = 0x7f0a003f;
    public static final int action_text = 0x7f0a0048;
    public static final int actions = 0x7f0a0049;
    public static final int async = 0x7f0a0060;
    public static final int blocking = 0x7f0a006c;
    public static final int chronometer = 0x7f0a00a5;
    public static final int forever = 0x7f0a0112;
    public static final int icon = 0x7f0a0138;
    public static final int icon_group = 0x7f0a0139;
    public static final int info = 0x7f0a0142;
    public static final int italic = 0x7f0a0149;
    public static final int line1 = 0x7f0a0157;
    public static final int line3 = 0x7f0a0158;
    public static final int normal = 0x7f0a01d2;
    public static final int notification_background = 0x7f0a01d4;
    public static final int notification_main_column = 0x7f0a01d5;
    public static final int notification_main_column_container = 0x7f0a01d6;
    public static final int right_icon = 0x7f0a020e;
    public static final int right_side = 0x7f0a020f;
    public static final int text = 0x7f0a0268;
    public static final int text2 = 0x7f0a0269;
    public static final int time = 0x7f0a0278;
    public static final int title = 0x7f0a0279;

    private id() {
    }
  }

  public static final class layout {
    public static final int notification_action = 0x7f0d0080;
    public static final int notification_action_tombstone = 0x7f0d0081;
    public static final int notification_template_custom_big = 0x7f0d0082;
    public static final int notification_template_icon_group = 0x7f0d0083;
    public static final int notification_template_part_chronometer = 0x7f0d0084;
    public static final int notification_template_part_time = 0x7f0d0085;

    private layout() {
    }
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 0x7f1401c8;
    public static final int TextAppearance_Compat_Notification_Info = 0x7f1401c9;
    public static final int TextAppearance_Compat_Notification_Line2 = 0x7f1401ca;
    public static final int TextAppearance_Compat_Notification_Time = 0x7f1401cb;
    public static final int TextAppearance_Compat_Notification_Title = 0x7f1401cc;
    public static final int Widget_Compat_NotificationActionContainer = 0x7f140336;
    public static final int Widget_Compat_NotificationActionText = 0x7f140337;

    private style() {
    }
  }

  public static final class styleable {

    public static final int[] FontFamily={
            0x7f040210, 0x7f040211, 0x7f040212,
            0x7f040213, 0x7f040214, 0x7f040215,
            0x7f040216};
    public static final int[] FontFamilyFont={
            0x1010532, 0x1010533, 0x101053f,
            0x101056f, 0x1010570, 0x7f04020e,
            0x7f040217, 0x7f040218, 0x7f040219,
            0x7f0404ff};
    public static final int FontFamilyFont_android_font = 0;
    public static final int FontFamilyFont_android_fontStyle = 2;
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    public static final int FontFamilyFont_android_fontWeight = 1;
    public static final int FontFamilyFont_android_ttcIndex = 3;
    public static final int FontFamilyFont_font = 5;
    public static final int FontFamilyFont_fontStyle = 6;
    public static final int FontFamilyFont_fontVariationSettings = 7;
    public static final int FontFamilyFont_fontWeight = 8;
    public static final int FontFamilyFont_ttcIndex = 9;
    public static final int FontFamily_fontProviderAuthority = 0;
    public static final int FontFamily_fontProviderCerts = 1;
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    public static final int FontFamily_fontProviderPackage = 4;
    public static final int FontFamily_fontProviderQuery = 5;
    public static final int FontFamily_fontProviderSystemFontFamily = 6;

    private styleable() {
    }
  }
}
