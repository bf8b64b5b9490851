package it.norvinia.heartsounds;

public final class R {
    public static final class anim {
        public static final int disappear=0x7f040000;
        public static final int grow_from_bottom=0x7f040001;
        public static final int grow_from_bottomleft_to_topright=0x7f040002;
        public static final int grow_from_bottomright_to_topleft=0x7f040003;
        public static final int grow_from_top=0x7f040004;
        public static final int grow_from_topleft_to_bottomright=0x7f040005;
        public static final int grow_from_topright_to_bottomleft=0x7f040006;
        public static final int pump_bottom=0x7f040007;
        public static final int pump_top=0x7f040008;
        public static final int rail=0x7f040009;
        public static final int shrink_from_bottom=0x7f04000a;
        public static final int shrink_from_bottomleft_to_topright=0x7f04000b;
        public static final int shrink_from_bottomright_to_topleft=0x7f04000c;
        public static final int shrink_from_top=0x7f04000d;
        public static final int shrink_from_topleft_to_bottomright=0x7f04000e;
        public static final int shrink_from_topright_to_bottomleft=0x7f04000f;
    }
    public static final class array {
        public static final int a_sound_0=0x7f0d000b;
        public static final int a_sound_1=0x7f0d000c;
        public static final int a_sound_2=0x7f0d000d;
        public static final int a_sound_3=0x7f0d000e;
        public static final int a_sound_4=0x7f0d000f;
        public static final int a_sound_5=0x7f0d0010;
        public static final int a_sound_6=0x7f0d0011;
        public static final int a_sound_7=0x7f0d0012;
        public static final int a_sound_8=0x7f0d0013;
        public static final int array_main_menu=0x7f0d0015;
        public static final int b_sound_0=0x7f0d0000;
        public static final int b_sound_1=0x7f0d0001;
        public static final int b_sound_10=0x7f0d000a;
        public static final int b_sound_2=0x7f0d0002;
        public static final int b_sound_3=0x7f0d0003;
        public static final int b_sound_4=0x7f0d0004;
        public static final int b_sound_5=0x7f0d0005;
        public static final int b_sound_6=0x7f0d0006;
        public static final int b_sound_7=0x7f0d0007;
        public static final int b_sound_8=0x7f0d0008;
        public static final int b_sound_9=0x7f0d0009;
        public static final int category_name=0x7f0d0014;
    }
    public static final class attr {
        public static final int centered=0x7f010005;
        public static final int clipPadding=0x7f010010;
        public static final int fadeDelay=0x7f01001b;
        public static final int fadeLength=0x7f01001c;
        public static final int fades=0x7f01001a;
        public static final int fillColor=0x7f010009;
        public static final int footerColor=0x7f010011;
        public static final int footerIndicatorHeight=0x7f010014;
        public static final int footerIndicatorStyle=0x7f010013;
        public static final int footerIndicatorUnderlinePadding=0x7f010015;
        public static final int footerLineHeight=0x7f010012;
        public static final int footerPadding=0x7f010016;
        public static final int gapWidth=0x7f01000f;
        public static final int lineWidth=0x7f01000e;
        public static final int pageColor=0x7f01000a;
        public static final int radius=0x7f01000b;
        public static final int selectedBold=0x7f010017;
        public static final int selectedColor=0x7f010006;
        public static final int snap=0x7f01000c;
        public static final int strokeColor=0x7f01000d;
        public static final int strokeWidth=0x7f010007;
        public static final int titlePadding=0x7f010018;
        public static final int topPadding=0x7f010019;
        public static final int unselectedColor=0x7f010008;
        public static final int vpiCirclePageIndicatorStyle=0x7f010000;
        public static final int vpiLinePageIndicatorStyle=0x7f010001;
        public static final int vpiTabPageIndicatorStyle=0x7f010003;
        public static final int vpiTitlePageIndicatorStyle=0x7f010002;
        public static final int vpiUnderlinePageIndicatorStyle=0x7f010004;
    }
    public static final class bool {
        public static final int default_circle_indicator_centered=0x7f080000;
        public static final int default_circle_indicator_snap=0x7f080001;
        public static final int default_line_indicator_centered=0x7f080002;
        public static final int default_title_indicator_selected_bold=0x7f080003;
        public static final int default_underline_indicator_fades=0x7f080004;
    }
    public static final class color {
        public static final int background_color=0x7f070012;
        public static final int bg_interspace=0x7f070018;
        public static final int blue=0x7f070017;
        public static final int default_circle_indicator_fill_color=0x7f070008;
        public static final int default_circle_indicator_page_color=0x7f070009;
        public static final int default_circle_indicator_stroke_color=0x7f07000a;
        public static final int default_line_indicator_selected_color=0x7f07000b;
        public static final int default_line_indicator_unselected_color=0x7f07000c;
        public static final int default_title_indicator_footer_color=0x7f07000d;
        public static final int default_title_indicator_selected_color=0x7f07000e;
        public static final int default_title_indicator_text_color=0x7f07000f;
        public static final int default_underline_indicator_selected_color=0x7f070010;
        public static final int mycol=0x7f070011;
        public static final int mygray=0x7f070014;
        public static final int mygray_white=0x7f070015;
        public static final int mygray_white_trasparent=0x7f070016;
        public static final int oldred=0x7f07001b;
        public static final int red=0x7f07001a;
        public static final int simil_white=0x7f070013;
        public static final int text=0x7f070019;
        public static final int vpi__background_holo_dark=0x7f070000;
        public static final int vpi__background_holo_light=0x7f070001;
        public static final int vpi__bright_foreground_disabled_holo_dark=0x7f070004;
        public static final int vpi__bright_foreground_disabled_holo_light=0x7f070005;
        public static final int vpi__bright_foreground_holo_dark=0x7f070002;
        public static final int vpi__bright_foreground_holo_light=0x7f070003;
        public static final int vpi__bright_foreground_inverse_holo_dark=0x7f070006;
        public static final int vpi__bright_foreground_inverse_holo_light=0x7f070007;
        public static final int vpi__dark_theme=0x7f07001c;
        public static final int vpi__light_theme=0x7f07001d;
    }
    public static final class dimen {
        public static final int default_circle_indicator_radius=0x7f0a0000;
        public static final int default_circle_indicator_stroke_width=0x7f0a0001;
        public static final int default_line_indicator_gap_width=0x7f0a0003;
        public static final int default_line_indicator_line_width=0x7f0a0002;
        public static final int default_line_indicator_stroke_width=0x7f0a0004;
        public static final int default_title_indicator_clip_padding=0x7f0a0005;
        public static final int default_title_indicator_footer_indicator_height=0x7f0a0007;
        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f0a0008;
        public static final int default_title_indicator_footer_line_height=0x7f0a0006;
        public static final int default_title_indicator_footer_padding=0x7f0a0009;
        public static final int default_title_indicator_text_size=0x7f0a000a;
        public static final int default_title_indicator_title_padding=0x7f0a000b;
        public static final int default_title_indicator_top_padding=0x7f0a000c;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int arrow_down=0x7f020001;
        public static final int arrow_up=0x7f020002;
        public static final int background_header=0x7f020003;
        public static final int button_grid_nogrid=0x7f020004;
        public static final int button_selector=0x7f020005;
        public static final int button_selector_light=0x7f020006;
        public static final int divieto_icon=0x7f020007;
        public static final int grid_button_selector=0x7f020008;
        public static final int ic_launcher=0x7f020009;
        public static final int icon=0x7f02000a;
        public static final int icon_ko=0x7f02000b;
        public static final int icon_menu=0x7f02000c;
        public static final int icon_ok=0x7f02000d;
        public static final int no_sound=0x7f02000e;
        public static final int other_apps=0x7f02000f;
        public static final int popup=0x7f020010;
        public static final int popupnon9=0x7f020011;
        public static final int press_transparent=0x7f020012;
        public static final int quickaction_selector=0x7f020013;
        public static final int quiz=0x7f020014;
        public static final int shape_etv_widget=0x7f020015;
        public static final int shape_etv_widget_dark=0x7f020016;
        public static final int shape_grid_button=0x7f020017;
        public static final int shape_grid_button_dark=0x7f020018;
        public static final int shape_popup=0x7f020019;
        public static final int si_sound=0x7f02001a;
        public static final int sponsor_background_sponsorapp=0x7f02001b;
        public static final int sponsor_background_sponsorapp_inset=0x7f02001c;
        public static final int sponsor_button_selector_light=0x7f02001d;
        public static final int sponsor_gplay=0x7f02001e;
        public static final int sponsor_shape_etv_widget=0x7f02001f;
        public static final int sponsor_shape_etv_widget_dark=0x7f020020;
        public static final int vpi__tab_indicator=0x7f020021;
        public static final int vpi__tab_selected_focused_holo=0x7f020022;
        public static final int vpi__tab_selected_holo=0x7f020023;
        public static final int vpi__tab_selected_pressed_holo=0x7f020024;
        public static final int vpi__tab_unselected_focused_holo=0x7f020025;
        public static final int vpi__tab_unselected_holo=0x7f020026;
        public static final int vpi__tab_unselected_pressed_holo=0x7f020027;
    }
    public static final class id {
        public static final int adsView=0x7f060007;
        public static final int arrow_down=0x7f060031;
        public static final int arrow_up=0x7f060030;
        public static final int bodyApp=0x7f060014;
        public static final int buttonToFull=0x7f06000f;
        public static final int confirm=0x7f06002b;
        public static final int dati_programma=0x7f06000b;
        public static final int dati_programma_2=0x7f06000c;
        public static final int dati_programma_3=0x7f06000d;
        public static final int descr_app=0x7f060016;
        public static final int dialogLayRoot=0x7f060025;
        public static final int hc_tv=0x7f060011;
        public static final int header_title=0x7f060006;
        public static final int header_to_full=0x7f06000e;
        public static final int heart_collection=0x7f060010;
        public static final int history=0x7f060012;
        public static final int history_tv=0x7f060013;
        public static final int icon_app=0x7f060005;
        public static final int icon_ko=0x7f060029;
        public static final int icon_menu=0x7f060017;
        public static final int icon_ok=0x7f060028;
        public static final int iconaprogramma=0x7f06000a;
        public static final int info_app=0x7f060008;
        public static final int interspace_date=0x7f06002d;
        public static final int iv_icon=0x7f060003;
        public static final int license=0x7f060027;
        public static final int listSounds=0x7f060021;
        public static final int nomesuono=0x7f060023;
        public static final int none=0x7f060000;
        public static final int pager=0x7f060019;
        public static final int posizione_suono=0x7f060024;
        public static final int relativeLayout1=0x7f060009;
        public static final int scroller=0x7f06002e;
        public static final int sol_1=0x7f06001c;
        public static final int sol_2=0x7f06001d;
        public static final int sol_3=0x7f06001e;
        public static final int sol_4=0x7f06001f;
        public static final int sol_5=0x7f060020;
        public static final int sol_generali=0x7f06001b;
        public static final int stato_suono=0x7f060022;
        public static final int stopstart_img=0x7f06001a;
        public static final int title=0x7f06002c;
        public static final int titleFragments=0x7f060018;
        public static final int title_app=0x7f060015;
        public static final int title_eula=0x7f060026;
        public static final int tracks=0x7f06002f;
        public static final int triangle=0x7f060001;
        public static final int tv_sitoWeb=0x7f060032;
        public static final int tv_text=0x7f06002a;
        public static final int tv_title=0x7f060004;
        public static final int underline=0x7f060002;
    }
    public static final class integer {
        public static final int default_circle_indicator_orientation=0x7f090000;
        public static final int default_title_indicator_footer_indicator_style=0x7f090001;
        public static final int default_underline_indicator_fade_delay=0x7f090002;
        public static final int default_underline_indicator_fade_length=0x7f090003;
    }
    public static final class layout {
        public static final int action_item_horizontal=0x7f030000;
        public static final int action_item_vertical=0x7f030001;
        public static final int activity_about=0x7f030002;
        public static final int activity_appcollection=0x7f030003;
        public static final int activity_appcollection_row=0x7f030004;
        public static final int activity_main=0x7f030005;
        public static final int activity_quiz=0x7f030006;
        public static final int activity_soundmask=0x7f030007;
        public static final int activity_soundmask_row=0x7f030008;
        public static final int dialog_license=0x7f030009;
        public static final int dialog_quizanswer=0x7f03000a;
        public static final int dialog_sponsor=0x7f03000b;
        public static final int horiz_separator=0x7f03000c;
        public static final int interspace_header=0x7f03000d;
        public static final int popup_horizontal=0x7f03000e;
        public static final int popup_vertical=0x7f03000f;
        public static final int sponsor_activity_appcollection=0x7f030010;
        public static final int sponsor_activity_appcollection_row=0x7f030011;
        public static final int sponsor_interspace_header=0x7f030012;
    }
    public static final class raw {
        public static final int sound_1=0x7f050000;
        public static final int sound_10=0x7f050001;
        public static final int sound_11=0x7f050002;
        public static final int sound_12=0x7f050003;
        public static final int sound_13=0x7f050004;
        public static final int sound_14=0x7f050005;
        public static final int sound_15=0x7f050006;
        public static final int sound_16=0x7f050007;
        public static final int sound_17=0x7f050008;
        public static final int sound_18=0x7f050009;
        public static final int sound_19=0x7f05000a;
        public static final int sound_2=0x7f05000b;
        public static final int sound_20=0x7f05000c;
        public static final int sound_3=0x7f05000d;
        public static final int sound_4=0x7f05000e;
        public static final int sound_5=0x7f05000f;
        public static final int sound_6=0x7f050010;
        public static final int sound_7=0x7f050011;
        public static final int sound_8=0x7f050012;
        public static final int sound_9=0x7f050013;
    }
    public static final class string {
        public static final int about_copyright=0x7f0c0004;
        public static final int about_descr_app=0x7f0c0003;
        public static final int about_description=0x7f0c0006;
        public static final int about_description_body=0x7f0c0007;
        public static final int about_history=0x7f0c0005;
        public static final int app_name=0x7f0c0001;
        public static final int button_to_full=0x7f0c0011;
        public static final int correct_answer=0x7f0c000c;
        public static final int header_to_full=0x7f0c0010;
        public static final int heart_collection=0x7f0c0012;
        public static final int hello=0x7f0c0000;
        public static final int in_riproduzione=0x7f0c0008;
        public static final int is=0x7f0c000a;
        public static final int proprietari_suoni=0x7f0c0009;
        public static final int quiz_header=0x7f0c000d;
        public static final int res_not_avl_in_freev=0x7f0c000e;
        public static final int title_app_name=0x7f0c0002;
        public static final int various_collection=0x7f0c0013;
        public static final int web_site=0x7f0c000f;
        public static final int wrong_answer=0x7f0c000b;
    }
    public static final class style {
        public static final int Animations=0x7f0b0004;
        public static final int Animations_PopDownMenu=0x7f0b0005;
        public static final int Animations_PopDownMenu_Center=0x7f0b0006;
        public static final int Animations_PopDownMenu_Left=0x7f0b0007;
        public static final int Animations_PopDownMenu_Reflect=0x7f0b0009;
        public static final int Animations_PopDownMenu_Right=0x7f0b0008;
        public static final int Animations_PopUpMenu=0x7f0b000a;
        public static final int Animations_PopUpMenu_Center=0x7f0b000b;
        public static final int Animations_PopUpMenu_Left=0x7f0b000c;
        public static final int Animations_PopUpMenu_Reflect=0x7f0b000e;
        public static final int Animations_PopUpMenu_Right=0x7f0b000d;
        public static final int TextAppearance_TabPageIndicator=0x7f0b0003;
        public static final int Theme_PageIndicatorDefaults=0x7f0b0000;
        public static final int Widget=0x7f0b0001;
        public static final int Widget_TabPageIndicator=0x7f0b0002;
        public static final int sponsorDialog=0x7f0b000f;
    }
    public static final class styleable {
        public static final int[] CirclePageIndicator={
            0x010100c4, 0x7f010005, 0x7f010007, 0x7f010009,
            0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d
        };
        public static final int CirclePageIndicator_android_orientation = 0;
        public static final int CirclePageIndicator_centered = 1;
        public static final int CirclePageIndicator_fillColor = 3;
        public static final int CirclePageIndicator_pageColor = 4;
        public static final int CirclePageIndicator_radius = 5;
        public static final int CirclePageIndicator_snap = 6;
        public static final int CirclePageIndicator_strokeColor = 7;
        public static final int CirclePageIndicator_strokeWidth = 2;
        public static final int[] LinePageIndicator={
            0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
            0x7f01000e, 0x7f01000f
        };
        public static final int LinePageIndicator_centered = 0;
        public static final int LinePageIndicator_gapWidth = 5;
        public static final int LinePageIndicator_lineWidth = 4;
        public static final int LinePageIndicator_selectedColor = 1;
        public static final int LinePageIndicator_strokeWidth = 2;
        public static final int LinePageIndicator_unselectedColor = 3;
        public static final int[] TitlePageIndicator={
            0x01010095, 0x01010098, 0x7f010006, 0x7f010010,
            0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014,
            0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018,
            0x7f010019
        };
        public static final int TitlePageIndicator_android_textColor = 1;
        public static final int TitlePageIndicator_android_textSize = 0;
        public static final int TitlePageIndicator_clipPadding = 3;
        public static final int TitlePageIndicator_footerColor = 4;
        public static final int TitlePageIndicator_footerIndicatorHeight = 7;
        public static final int TitlePageIndicator_footerIndicatorStyle = 6;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 8;
        public static final int TitlePageIndicator_footerLineHeight = 5;
        public static final int TitlePageIndicator_footerPadding = 9;
        public static final int TitlePageIndicator_selectedBold = 10;
        public static final int TitlePageIndicator_selectedColor = 2;
        public static final int TitlePageIndicator_titlePadding = 11;
        public static final int TitlePageIndicator_topPadding = 12;
        public static final int[] UnderlinePageIndicator={
            0x7f010006, 0x7f01001a, 0x7f01001b, 0x7f01001c
        };
        public static final int UnderlinePageIndicator_fadeDelay = 2;
        public static final int UnderlinePageIndicator_fadeLength = 3;
        public static final int UnderlinePageIndicator_fades = 1;
        public static final int UnderlinePageIndicator_selectedColor = 0;
        public static final int[] ViewPagerIndicator={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004
        };
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle = 1;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 3;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 2;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle = 4;
    }
}
