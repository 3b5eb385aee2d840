package com.facebook.ads;

public final class R {

    private R() {
    }

    public static final class attr {

        public static final int adSize = 0x7f040022;

        public static final int adSizes = 0x7f040023;

        public static final int adUnitId = 0x7f040024;

        public static final int fastScrollEnabled = 0x7f0400a6;

        public static final int fastScrollHorizontalThumbDrawable = 0x7f0400a7;

        public static final int fastScrollHorizontalTrackDrawable = 0x7f0400a8;

        public static final int fastScrollVerticalThumbDrawable = 0x7f0400a9;

        public static final int fastScrollVerticalTrackDrawable = 0x7f0400aa;

        public static final int font = 0x7f0400ab;

        public static final int fontProviderAuthority = 0x7f0400ad;

        public static final int fontProviderCerts = 0x7f0400ae;

        public static final int fontProviderFetchStrategy = 0x7f0400af;

        public static final int fontProviderFetchTimeout = 0x7f0400b0;

        public static final int fontProviderPackage = 0x7f0400b1;

        public static final int fontProviderQuery = 0x7f0400b2;

        public static final int fontStyle = 0x7f0400b3;

        public static final int fontWeight = 0x7f0400b4;

        public static final int layoutManager = 0x7f0400d3;

        public static final int reverseLayout = 0x7f040157;

        public static final int spanCount = 0x7f040166;

        public static final int stackFromEnd = 0x7f04016c;

        private attr() {
        }
    }

    public static final class bool {

        public static final int abc_action_bar_embed_tabs = 0x7f050000;

        private bool() {
        }
    }

    public static final class color {

        public static final int notification_action_color_filter = 0x7f06006f;

        public static final int notification_icon_bg_color = 0x7f060070;

        public static final int notification_material_background_media_default_color = 0x7f060071;

        public static final int primary_text_default_material_dark = 0x7f06007b;

        public static final int ripple_material_light = 0x7f06008d;

        public static final int secondary_text_default_material_dark = 0x7f060094;

        public static final int secondary_text_default_material_light = 0x7f060095;

        private color() {
        }
    }

    public static final class dimen {

        public static final int compat_button_inset_horizontal_material = 0x7f07004f;

        public static final int compat_button_inset_vertical_material = 0x7f070050;

        public static final int compat_button_padding_horizontal_material = 0x7f070051;

        public static final int compat_button_padding_vertical_material = 0x7f070052;

        public static final int compat_control_corner_material = 0x7f070053;

        public static final int fastscroll_default_thickness = 0x7f07007c;

        public static final int fastscroll_margin = 0x7f07007d;

        public static final int fastscroll_minimum_range = 0x7f07007e;

        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070089;

        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f07008a;

        public static final int item_touch_helper_swipe_escape_velocity = 0x7f07008b;

        public static final int notification_action_icon_size = 0x7f07008d;

        public static final int notification_action_text_size = 0x7f07008e;

        public static final int notification_big_circle_margin = 0x7f07008f;

        public static final int notification_content_margin_start = 0x7f070090;

        public static final int notification_large_icon_height = 0x7f070091;

        public static final int notification_large_icon_width = 0x7f070092;

        public static final int notification_main_column_padding_top = 0x7f070093;

        public static final int notification_media_narrow_margin = 0x7f070094;

        public static final int notification_right_icon_size = 0x7f070095;

        public static final int notification_right_side_padding_top = 0x7f070096;

        public static final int notification_small_icon_background_padding = 0x7f070097;

        public static final int notification_small_icon_size_as_large = 0x7f070098;

        public static final int notification_subtext_size = 0x7f070099;

        public static final int notification_top_pad = 0x7f07009a;

        public static final int notification_top_pad_large_text = 0x7f07009b;

        private dimen() {
        }
    }

    public static final class drawable {

        public static final int notification_action_background = 0x7f0800a9;

        public static final int notification_bg = 0x7f0800aa;

        public static final int notification_bg_low = 0x7f0800ab;

        public static final int notification_bg_low_normal = 0x7f0800ac;

        public static final int notification_bg_low_pressed = 0x7f0800ad;

        public static final int notification_bg_normal = 0x7f0800ae;

        public static final int notification_bg_normal_pressed = 0x7f0800af;

        public static final int notification_icon_background = 0x7f0800b0;

        public static final int notification_template_icon_bg = 0x7f0800b1;

        public static final int notification_template_icon_low_bg = 0x7f0800b2;

        public static final int notification_tile_bg = 0x7f0800b3;

        public static final int notify_panel_notification_icon_bg = 0x7f0800b4;

        private drawable() {
        }
    }

    public static final class id {

        public static final int action0 = 0x7f0a003a;

        public static final int action_container = 0x7f0a0042;

        public static final int action_divider = 0x7f0a0044;

        public static final int action_image = 0x7f0a0045;

        public static final int action_text = 0x7f0a004b;

        public static final int actions = 0x7f0a004c;

        public static final int async = 0x7f0a00d7;

        public static final int auto = 0x7f0a00de;

        public static final int blocking = 0x7f0a0141;

        public static final int cancel_action = 0x7f0a01d0;

        public static final int center = 0x7f0a0204;

        public static final int chronometer = 0x7f0a0248;

        public static final int email = 0x7f0a036c;

        public static final int end_padder = 0x7f0a037f;

        public static final int forever = 0x7f0a041f;

        public static final int icon = 0x7f0a0531;

        public static final int icon_group = 0x7f0a0532;

        public static final int info = 0x7f0a0550;

        public static final int italic = 0x7f0a0559;

        public static final int item_touch_helper_previous_elevation = 0x7f0a055a;

        public static final int line1 = 0x7f0a0611;

        public static final int line3 = 0x7f0a0612;

        public static final int media_actions = 0x7f0a064f;

        public static final int none = 0x7f0a06c7;

        public static final int normal = 0x7f0a06c8;

        public static final int notification_background = 0x7f0a06d1;

        public static final int notification_main_column = 0x7f0a06d3;

        public static final int notification_main_column_container = 0x7f0a06d4;

        public static final int radio = 0x7f0a07ce;

        public static final int right_icon = 0x7f0a0809;

        public static final int right_side = 0x7f0a080a;

        public static final int satellite = 0x7f0a0826;

        public static final int standard = 0x7f0a08f5;

        public static final int status_bar_latest_event_content = 0x7f0a08fd;

        public static final int terrain = 0x7f0a0975;

        public static final int text = 0x7f0a0979;

        public static final int text2 = 0x7f0a097a;

        public static final int time = 0x7f0a09a6;

        public static final int title = 0x7f0a09b0;

        public static final int wrap_content = 0x7f0a0af5;

        private id() {
        }
    }

    public static final class integer {

        public static final int cancel_button_image_alpha = 0x7f0b0005;

        public static final int google_play_services_version = 0x7f0b0008;

        public static final int status_bar_notification_info_maxnum = 0x7f0b000b;

        private integer() {
        }
    }

    public static final class layout {

        public static final int notification_action = 0x7f0c0037;

        public static final int notification_action_tombstone = 0x7f0c0038;

        public static final int notification_media_action = 0x7f0c0039;

        public static final int notification_media_cancel_action = 0x7f0c003a;

        public static final int notification_template_big_media = 0x7f0c003b;

        public static final int notification_template_big_media_custom = 0x7f0c003c;

        public static final int notification_template_big_media_narrow = 0x7f0c003d;

        public static final int notification_template_big_media_narrow_custom = 0x7f0c003e;

        public static final int notification_template_custom_big = 0x7f0c003f;

        public static final int notification_template_icon_group = 0x7f0c0040;

        public static final int notification_template_lines_media = 0x7f0c0041;

        public static final int notification_template_media = 0x7f0c0042;

        public static final int notification_template_media_custom = 0x7f0c0043;

        public static final int notification_template_part_chronometer = 0x7f0c0044;

        public static final int notification_template_part_time = 0x7f0c0045;

        private layout() {
        }
    }

    public static final class string {

        public static final int common_google_play_services_unknown_issue = 0x7f0e0036;

        public static final int s1 = 0x7f0e005f;

        public static final int s2 = 0x7f0e0060;

        public static final int s3 = 0x7f0e0061;

        public static final int s4 = 0x7f0e0062;

        public static final int s5 = 0x7f0e0063;

        public static final int s6 = 0x7f0e0064;

        public static final int status_bar_notification_info_overflow = 0x7f0e0069;

        private string() {
        }
    }

    public static final class style {

        public static final int Theme_IAPTheme = 0x7f0f0124;

        public static final int TextAppearance_Compat_Notification = 0x7f0f00f5;

        public static final int TextAppearance_Compat_Notification_Info = 0x7f0f00f6;

        public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f0f00f7;

        public static final int TextAppearance_Compat_Notification_Line2 = 0x7f0f00f8;

        public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f0f00f9;

        public static final int TextAppearance_Compat_Notification_Media = 0x7f0f00fa;

        public static final int TextAppearance_Compat_Notification_Time = 0x7f0f00fb;

        public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f0f00fc;

        public static final int TextAppearance_Compat_Notification_Title = 0x7f0f00fd;

        public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f0f00fe;

        public static final int Widget_Compat_NotificationActionContainer = 0x7f0f0174;

        public static final int Widget_Compat_NotificationActionText = 0x7f0f0175;

        private style() {
        }
    }

    public static final class styleable {

        /**
         * Attributes that can be used with a FontFamilyFont.
         *
         * @see #FontFamilyFont_android_font
         * @see #FontFamilyFont_android_fontStyle
         * @see #FontFamilyFont_android_fontWeight
         * @see #FontFamilyFont_font
         * @see #FontFamilyFont_fontStyle
         * @see #FontFamilyFont_fontWeight
         */
        public static final int[] FontFamilyFont = {0x01010532, 0x01010533, 0x0101053f, 0x7f0400ab, 0x7f0400b3, 0x7f0400b4};

        /**
         * Offset of the android:font attribute's value in the {@link #FontFamilyFont} array.
         */
        public static final int FontFamilyFont_android_font = 0;

        /**
         * Offset of the android:fontStyle attribute's value in the {@link #FontFamilyFont} array.
         */
        public static final int FontFamilyFont_android_fontStyle = 2;

        /**
         * Offset of the android:fontWeight attribute's value in the {@link #FontFamilyFont} array.
         */
        public static final int FontFamilyFont_android_fontWeight = 1;

        /**
         * Offset of the font attribute's value in the {@link #FontFamilyFont} array.
         */
        public static final int FontFamilyFont_font = 3;

        /**
         * Offset of the fontStyle attribute's value in the {@link #FontFamilyFont} array.
         */
        public static final int FontFamilyFont_fontStyle = 4;

        /**
         * Offset of the fontWeight attribute's value in the {@link #FontFamilyFont} array.
         */
        public static final int FontFamilyFont_fontWeight = 5;

        /**
         * Attributes that can be used with a FontFamily.
         *
         * @see #FontFamily_fontProviderAuthority
         * @see #FontFamily_fontProviderCerts
         * @see #FontFamily_fontProviderFetchStrategy
         * @see #FontFamily_fontProviderFetchTimeout
         * @see #FontFamily_fontProviderPackage
         * @see #FontFamily_fontProviderQuery
         */
        public static final int[] FontFamily = {0x7f0400ad, 0x7f0400ae, 0x7f0400af, 0x7f0400b0, 0x7f0400b1, 0x7f0400b2};

        /**
         * Offset of the fontProviderAuthority attribute's value in the {@link #FontFamily} array.
         */
        public static final int FontFamily_fontProviderAuthority = 0;

        /**
         * Offset of the fontProviderCerts attribute's value in the {@link #FontFamily} array.
         */
        public static final int FontFamily_fontProviderCerts = 1;

        /**
         * Offset of the fontProviderFetchStrategy attribute's value in the {@link #FontFamily} array.
         */
        public static final int FontFamily_fontProviderFetchStrategy = 2;

        /**
         * Offset of the fontProviderFetchTimeout attribute's value in the {@link #FontFamily} array.
         */
        public static final int FontFamily_fontProviderFetchTimeout = 3;

        /**
         * Offset of the fontProviderPackage attribute's value in the {@link #FontFamily} array.
         */
        public static final int FontFamily_fontProviderPackage = 4;

        /**
         * Offset of the fontProviderQuery attribute's value in the {@link #FontFamily} array.
         */
        public static final int FontFamily_fontProviderQuery = 5;

        /**
         * Attributes that can be used with a RecyclerView.
         *
         * @see #RecyclerView_android_descendantFocusability
         * @see #RecyclerView_android_orientation
         * @see #RecyclerView_fastScrollEnabled
         * @see #RecyclerView_fastScrollHorizontalThumbDrawable
         * @see #RecyclerView_fastScrollHorizontalTrackDrawable
         * @see #RecyclerView_fastScrollVerticalThumbDrawable
         * @see #RecyclerView_fastScrollVerticalTrackDrawable
         * @see #RecyclerView_layoutManager
         * @see #RecyclerView_reverseLayout
         * @see #RecyclerView_spanCount
         * @see #RecyclerView_stackFromEnd
         */
        public static final int[] RecyclerView = {0x010100c4, 0x010100f1, 0x7f0400a6, 0x7f0400a7, 0x7f0400a8, 0x7f0400a9, 0x7f0400aa, 0x7f0400d3, 0x7f040157, 0x7f040166, 0x7f04016c};

        /**
         * Offset of the android:descendantFocusability attribute's value in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_android_descendantFocusability = 1;

        /**
         * Offset of the android:orientation attribute's value in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_android_orientation = 0;

        /**
         * Offset of the fastScrollEnabled attribute's value in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_fastScrollEnabled = 2;

        /**
         * Offset of the fastScrollHorizontalThumbDrawable attribute's value in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;

        /**
         * Offset of the fastScrollHorizontalTrackDrawable attribute's value in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;

        /**
         * Offset of the fastScrollVerticalThumbDrawable attribute's value in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;

        /**
         * Offset of the fastScrollVerticalTrackDrawable attribute's value in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;

        /**
         * Offset of the layoutManager attribute's value in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_layoutManager = 7;

        /**
         * Offset of the reverseLayout attribute's value in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_reverseLayout = 8;

        /**
         * Offset of the spanCount attribute's value in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_spanCount = 9;

        /**
         * Offset of the stackFromEnd attribute's value in the {@link #RecyclerView} array.
         */
        public static final int RecyclerView_stackFromEnd = 10;

        /**
         * Attributes that can be used with AdsAttrs.
         *
         * @see #AdsAttrs_adSize
         * @see #AdsAttrs_adSizes
         * @see #AdsAttrs_adUnitId
         */
        public static final int[] AdsAttrs = {0x7f040022, 0x7f040023, 0x7f040024};

        /**
         * Offset of the adSize attribute's value in the {@link #AdsAttrs} array.
         *
         * @see R.attr#adSize
         */
        public static final int AdsAttrs_adSize = 0;

        /**
         * Offset of the adSizes attribute's value in the {@link #AdsAttrs} array.
         *
         * @see R.attr#adSizes
         */
        public static final int AdsAttrs_adSizes = 1;

        /**
         * Offset of the adUnitId attribute's value in the {@link #AdsAttrs} array.
         *
         * @see R.attr#adUnitId
         */
        public static final int AdsAttrs_adUnitId = 2;

        private styleable() {
        }
    }
}
