package com.brilelia.uikit;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {
    public static final class attr {
        public static final int viewBehind=0x7f01020b;
        public static final int autoScaleTextViewStyle=0x7f010001;
        public static final int fontProviderAuthority=0x7f010168;
        public static final int behindOffset=0x7f01020c;
        public static final int fontProviderPackage=0x7f010169;
        public static final int layoutManager=0x7f0101e8;
        public static final int fontProviderQuery=0x7f01016a;
        public static final int behindWidth=0x7f01020d;
        public static final int spanCount=0x7f0101e9;
        public static final int fontProviderCerts=0x7f01016b;
        public static final int reverseLayout=0x7f0101ea;
        public static final int fontProviderFetchStrategy=0x7f01016c;
        public static final int behindScrollScale=0x7f01020e;
        public static final int stackFromEnd=0x7f0101eb;
        public static final int fontProviderFetchTimeout=0x7f01016d;
        public static final int touchModeAbove=0x7f01020f;
        public static final int fastScrollEnabled=0x7f0101ec;
        public static final int fastScrollVerticalThumbDrawable=0x7f0101ed;
        public static final int touchModeBehind=0x7f010210;
        public static final int fastScrollVerticalTrackDrawable=0x7f0101ee;
        public static final int fastScrollHorizontalThumbDrawable=0x7f0101ef;
        public static final int shadowDrawable=0x7f010211;
        public static final int fastScrollHorizontalTrackDrawable=0x7f0101f0;
        public static final int shadowWidth=0x7f010212;
        public static final int font=0x7f01016f;
        public static final int fadeEnabled=0x7f010213;
        public static final int fontStyle=0x7f01016e;
        public static final int fadeDegree=0x7f010214;
        public static final int fontWeight=0x7f010170;
        public static final int selectorEnabled=0x7f010215;
        public static final int selectorDrawable=0x7f010216;
        public static final int SwipeBackLayoutStyle=0x7f010000;
        public static final int EdgeSize=0x7f010224;
        public static final int EdgeFlag=0x7f010225;
        public static final int ShadowLeft=0x7f010226;
        public static final int ShadowRight=0x7f010227;
        public static final int ShadowBottom=0x7f010228;
        public static final int vpiCirclePageIndicatorStyle=0x7f01027e;
        public static final int vpiIconPageIndicatorStyle=0x7f01027f;
        public static final int vpiLinePageIndicatorStyle=0x7f010280;
        public static final int vpiTitlePageIndicatorStyle=0x7f010281;
        public static final int vpiTabPageIndicatorStyle=0x7f010282;
        public static final int vpiUnderlinePageIndicatorStyle=0x7f010283;
        public static final int ptrRefreshableViewBackground=0x7f0101d3;
        public static final int ptrHeaderBackground=0x7f0101d4;
        public static final int ptrHeaderTextColor=0x7f0101d5;
        public static final int ptrHeaderSubTextColor=0x7f0101d6;
        public static final int ptrMode=0x7f0101d7;
        public static final int ptrShowIndicator=0x7f0101d8;
        public static final int ptrDrawable=0x7f0101d9;
        public static final int ptrDrawableStart=0x7f0101da;
        public static final int ptrDrawableEnd=0x7f0101db;
        public static final int ptrOverScroll=0x7f0101dc;
        public static final int ptrHeaderTextAppearance=0x7f0101dd;
        public static final int ptrSubHeaderTextAppearance=0x7f0101de;
        public static final int ptrAnimationStyle=0x7f0101df;
        public static final int ptrScrollingWhileRefreshingEnabled=0x7f0101e0;
        public static final int ptrListViewExtrasEnabled=0x7f0101e1;
        public static final int ptrRotateDrawableWhilePulling=0x7f0101e2;
        public static final int ptrAdapterViewBackground=0x7f0101e3;
        public static final int ptrDrawableTop=0x7f0101e4;
        public static final int ptrDrawableBottom=0x7f0101e5;
        public static final int selectedColor=0x7f010032;
        public static final int clipPadding=0x7f01025a;
        public static final int footerColor=0x7f01025b;
        public static final int footerLineHeight=0x7f01025c;
        public static final int footerIndicatorHeight=0x7f01025e;
        public static final int footerIndicatorStyle=0x7f01025d;
        public static final int footerIndicatorUnderlinePadding=0x7f01025f;
        public static final int footerPadding=0x7f010260;
        public static final int linePosition=0x7f010261;
        public static final int selectedBold=0x7f010262;
        public static final int titlePadding=0x7f010263;
        public static final int topPadding=0x7f010264;
        public static final int pstsIndicatorColor=0x7f0101ab;
        public static final int pstsUnderlineColor=0x7f0101ac;
        public static final int pstsDividerColor=0x7f0101ad;
        public static final int pstsIndicatorHeight=0x7f0101ae;
        public static final int pstsUnderlineHeight=0x7f0101af;
        public static final int pstsDividerPadding=0x7f0101b0;
        public static final int pstsTabPaddingLeftRight=0x7f0101b1;
        public static final int pstsScrollOffset=0x7f0101b2;
        public static final int pstsTabBackground=0x7f0101b3;
        public static final int pstsShouldExpand=0x7f0101b4;
        public static final int pstsTextAllCaps=0x7f0101b5;
        public static final int fades=0x7f010276;
        public static final int fadeDelay=0x7f010277;
        public static final int fadeLength=0x7f010278;
        public static final int ptr_rotate_ani_time=0x7f0101ca;
        public static final int ptr_header=0x7f0101cb;
        public static final int ptr_content=0x7f0101cc;
        public static final int ptr_resistance=0x7f0101cd;
        public static final int ptr_ratio_of_header_height_to_refresh=0x7f0101ce;
        public static final int ptr_duration_to_close=0x7f0101cf;
        public static final int ptr_duration_to_close_header=0x7f0101d0;
        public static final int ptr_pull_to_fresh=0x7f0101d1;
        public static final int ptr_keep_header_when_refresh=0x7f0101d2;
        public static final int uik_shadowDrawable=0x7f01003f;
        public static final int uik_shadowHeight=0x7f010040;
        public static final int uik_strokeColor=0x7f010041;
        public static final int uik_strokeWidth=0x7f010042;
        public static final int uik_ratio=0x7f01003e;
        public static final int uik_autoScrollInterval=0x7f0100ff;
        public static final int uik_autoScroll=0x7f010100;
        public static final int uik_fastEnable=0x7f010039;
        public static final int uik_fastColor=0x7f010038;
        public static final int uik_radiusX=0x7f01003c;
        public static final int uik_radiusY=0x7f01003d;
        public static final int uik_clickMaskEnable=0x7f010037;
        public static final int uik_clickMaskColor=0x7f010036;
        public static final int uik_maxRatio=0x7f010104;
        public static final int uik_brickGap=0x7f010105;
        public static final int uik_brickMaxLines=0x7f010106;
        public static final int uik_ajust_to=0x7f010035;
        public static final int uik_auto_play=0x7f010172;
        public static final int uik_gif_src=0x7f010173;
        public static final int progress_unreached_color=0x7f010176;
        public static final int progress_reached_color=0x7f010177;
        public static final int progress_reached_bar_height=0x7f010178;
        public static final int progress_unreached_bar_height=0x7f010179;
        public static final int progress_text_size=0x7f01017a;
        public static final int progress_text_color=0x7f01017b;
        public static final int progress_text_offset=0x7f01017c;
        public static final int progress_text_visibility=0x7f01017d;
        public static final int uik_indicatorRadius=0x7f01017e;
        public static final int uik_gapMargin=0x7f01017f;
        public static final int uik_total=0x7f010180;
        public static final int uik_index=0x7f010181;
        public static final int uik_focusColor=0x7f010182;
        public static final int uik_unfocusColor=0x7f010183;
        public static final int uik_topRatio=0x7f0101ba;
        public static final int uik_autoScaleFeature=0x7f01015f;
        public static final int uik_imagesavefeature=0x7f010161;
        public static final int uik_rotateFeature=0x7f010160;
        public static final int uik_pencilShapeFeature=0x7f01015e;
        public static final int uik_bounceScrollFeature=0x7f01015d;
        public static final int uik_parallaxScrollFeature=0x7f01015c;
        public static final int uik_stickyScrollFeature=0x7f01015b;
        public static final int uik_pullToRefreshFeature=0x7f01015a;
        public static final int uik_pinnedHeaderFeature=0x7f010159;
        public static final int uik_binaryPageFeature=0x7f010158;
        public static final int uik_clickViewMaskFeature=0x7f010157;
        public static final int uik_roundRectFeature=0x7f010156;
        public static final int uik_roundFeature=0x7f010155;
        public static final int uik_ratioFeature=0x7f010154;
        public static final int uik_clickDrawableMaskFeature=0x7f010153;
        public static final int uik_orientation=0x7f01003a;
        public static final int uik_radius=0x7f01003b;
        public static final int uik_shadowOffset=0x7f0101f7;
        public static final int uik_parallaxFactor=0x7f0101b6;
        public static final int uik_innerParallaxFactor=0x7f0101b7;
        public static final int uik_parallaxNum=0x7f0101b8;
        public static final int uik_phase=0x7f0101b9;
        public static final int progress_radius=0x7f0101f8;
        public static final int uik_strokeEnable=0x7f0101f9;
        public static final int uik_roundX=0x7f0101f1;
        public static final int uik_roundY=0x7f0101f2;
        public static final int uik_frameEnable=0x7f0101f3;
        public static final int uik_frameColor=0x7f0101f4;
        public static final int uik_frameWidth=0x7f0101f5;
        public static final int uik_column_count=0x7f01021c;
        public static final int uik_column_count_portrait=0x7f01021d;
        public static final int uik_column_count_landscape=0x7f01021e;
        public static final int uik_item_margin=0x7f01021f;
        public static final int uik_grid_paddingLeft=0x7f010220;
        public static final int uik_grid_paddingRight=0x7f010221;
        public static final int uik_grid_paddingTop=0x7f010222;
        public static final int uik_grid_paddingBottom=0x7f010223;
        public static final int type=0x7f010218;
        public static final int header=0x7f01021a;
        public static final int footer=0x7f01021b;
        public static final int give=0x7f010219;
        public static final int uik_minTextSize=0x7f0100ee;
        public static final int uikptrRefreshableViewBackground=0x7f010284;
        public static final int uikptrHeaderBackground=0x7f010285;
        public static final int uikptrHeaderTextColor=0x7f010286;
        public static final int uikptrHeaderSubTextColor=0x7f010287;
        public static final int uikptrMode=0x7f010288;
        public static final int uikptrShowIndicator=0x7f010289;
        public static final int uikptrDrawable=0x7f01028a;
        public static final int uikptrDrawableStart=0x7f01028b;
        public static final int uikptrDrawableEnd=0x7f01028c;
        public static final int uikptrOverScroll=0x7f01028d;
        public static final int uikptrHeaderTextAppearance=0x7f01028e;
        public static final int uikptrSubHeaderTextAppearance=0x7f01028f;
        public static final int uikptrAnimationStyle=0x7f010290;
        public static final int uikptrScrollingWhileRefreshingEnabled=0x7f010291;
        public static final int uikptrListViewExtrasEnabled=0x7f010292;
        public static final int uikptrRotateDrawableWhilePulling=0x7f010293;
        public static final int uikptrAdapterViewBackground=0x7f010294;
        public static final int uikptrDrawableTop=0x7f010295;
        public static final int uikptrDrawableBottom=0x7f010296;
        public static final int ttColor=0x7f0101a0;
        public static final int ttSize=0x7f0101a1;
        public static final int startNumber=0x7f0101a2;
        public static final int endNumber=0x7f0101a3;
        public static final int currentNumber=0x7f0101a4;
        public static final int verticalSpacing=0x7f0101a5;
        public static final int rowNumber=0x7f0101aa;
        public static final int bgColor=0x7f0101a9;
        public static final int flagText=0x7f0101a6;
        public static final int flagTextSize=0x7f0101a7;
        public static final int flagTextColor=0x7f0101a8;
        public static final int centered=0x7f010002;
        public static final int circleRadius=0x7f010115;
        public static final int citypicker_title_background=0x7f010118;
        public static final int citypicker_text_confirm_color=0x7f010119;
        public static final int citypicker_text_cancel_color=0x7f01011a;
        public static final int citypicker_wheel_color=0x7f01011b;
        public static final int citypicker_wheel_text_color=0x7f01011c;
        public static final int citypicker_wheel_text_size=0x7f01011d;
        public static final int citypicker_title_text_size=0x7f01011e;
        public static final int citypicker_title_action_size=0x7f01011f;
        public static final int fillColor=0x7f010113;
        public static final int gapWidth=0x7f010185;
        public static final int lineWidth=0x7f010184;
        public static final int minTextSize=0x7f0100ef;
        public static final int mode=0x7f010209;
        public static final int pageColor=0x7f010114;
        public static final int snap=0x7f010116;
        public static final int strokeColor=0x7f010117;
        public static final int strokeWidth=0x7f010033;
        public static final int unselectedColor=0x7f010043;
        public static final int viewAbove=0x7f01020a;
    }
    public static final class drawable {
        public static final int default_ptr_flip=0x7f020087;
        public static final int ptr_rotate_arrow=0x7f0201f5;
        public static final int default_ptr_rotate=0x7f020088;
        public static final int notification_action_background=0x7f0201d2;
        public static final int notification_bg=0x7f0201d3;
        public static final int notification_bg_low=0x7f0201d4;
        public static final int notification_bg_low_normal=0x7f0201d5;
        public static final int notification_bg_low_pressed=0x7f0201d6;
        public static final int notification_bg_normal=0x7f0201d7;
        public static final int notification_bg_normal_pressed=0x7f0201d8;
        public static final int notification_icon_background=0x7f0201d9;
        public static final int notification_template_icon_bg=0x7f0202df;
        public static final int notification_template_icon_low_bg=0x7f0202e0;
        public static final int notification_tile_bg=0x7f0201da;
        public static final int notify_panel_notification_icon_bg=0x7f0201db;
        public static final int qqy_loading=0x7f0201f9;
        public static final int bannar_indicator_focused=0x7f02005f;
        public static final int bannar_indicator_unfocused=0x7f020060;
        public static final int confirm_dialog_bg=0x7f02007a;
        public static final int down_loading=0x7f020093;
        public static final int download_image1=0x7f020095;
        public static final int download_image10=0x7f020096;
        public static final int download_image11=0x7f020097;
        public static final int download_image12=0x7f020098;
        public static final int download_image2=0x7f020099;
        public static final int download_image3=0x7f02009a;
        public static final int download_image4=0x7f02009b;
        public static final int download_image5=0x7f02009c;
        public static final int download_image6=0x7f02009d;
        public static final int download_image7=0x7f02009e;
        public static final int download_image8=0x7f02009f;
        public static final int download_image9=0x7f0200a0;
        public static final int loading0=0x7f0201b2;
        public static final int loading1=0x7f0201b3;
        public static final int loading10=0x7f0201b4;
        public static final int loading11=0x7f0201b5;
        public static final int loading2=0x7f0201b6;
        public static final int loading3=0x7f0201b7;
        public static final int loading4=0x7f0201b8;
        public static final int loading5=0x7f0201b9;
        public static final int loading6=0x7f0201ba;
        public static final int loading7=0x7f0201bb;
        public static final int loading8=0x7f0201bc;
        public static final int loading9=0x7f0201bd;
        public static final int loading_baby1=0x7f0201be;
        public static final int loading_baby2=0x7f0201bf;
        public static final int loading_baby3=0x7f0201c0;
        public static final int loading_baby4=0x7f0201c1;
        public static final int shadow_bottom=0x7f02020b;
        public static final int shadow_left=0x7f02020c;
        public static final int shadow_right=0x7f02020d;
        public static final int uik_list_logo=0x7f0202a9;
        public static final int shape_circle_gray_update=0x7f020232;
        public static final int background_tab=0x7f02005e;
        public static final int uik_imagesave_btn=0x7f0202a8;
        public static final int uik_loading_a_dark_1=0x7f0202aa;
        public static final int uik_loading_a_dark_10=0x7f0202ab;
        public static final int uik_loading_a_dark_13=0x7f0202ac;
        public static final int uik_loading_a_dark_16=0x7f0202ad;
        public static final int uik_loading_a_dark_19=0x7f0202ae;
        public static final int uik_loading_a_dark_4=0x7f0202af;
        public static final int uik_loading_a_dark_7=0x7f0202b0;
        public static final int upload_progress=0x7f0202c1;
        public static final int shape_full_white_corner_6=0x7f020267;
        public static final int uik_progress_wave_gray=0x7f0202b1;
        public static final int upload_progress_img=0x7f0202c2;
        public static final int uik_arrow=0x7f0202a7;
        public static final int indicator_arrow=0x7f02019f;
        public static final int indicator_bg_bottom=0x7f0201a0;
        public static final int indicator_bg_top=0x7f0201a1;
        public static final int update0=0x7f0202b7;
        public static final int update1=0x7f0202b8;
        public static final int update2=0x7f0202b9;
        public static final int update3=0x7f0202ba;
        public static final int update4=0x7f0202bb;
        public static final int update5=0x7f0202bc;
        public static final int update6=0x7f0202bd;
        public static final int update7=0x7f0202be;
        public static final int update8=0x7f0202bf;
        public static final int update9=0x7f0202c0;
        public static final int vpi__tab_indicator=0x7f0202c8;
        public static final int vpi__tab_selected_focused_holo=0x7f0202c9;
        public static final int vpi__tab_selected_holo=0x7f0202ca;
        public static final int vpi__tab_selected_pressed_holo=0x7f0202cb;
        public static final int vpi__tab_unselected_focused_holo=0x7f0202cc;
        public static final int vpi__tab_unselected_holo=0x7f0202cd;
        public static final int vpi__tab_unselected_pressed_holo=0x7f0202ce;
        public static final int wheel_bg=0x7f0202db;
        public static final int wheel_val=0x7f0202dc;
        public static final int page_indicator_focused=0x7f0201e0;
        public static final int page_indicator_unfocused=0x7f0201e1;
        public static final int webview_loading=0x7f0202cf;
        public static final int webview_loading1=0x7f0202d0;
        public static final int webview_loading10=0x7f0202d1;
        public static final int webview_loading2=0x7f0202d2;
        public static final int webview_loading3=0x7f0202d3;
        public static final int webview_loading4=0x7f0202d4;
        public static final int webview_loading5=0x7f0202d5;
        public static final int webview_loading6=0x7f0202d6;
        public static final int webview_loading7=0x7f0202d7;
        public static final int webview_loading8=0x7f0202d8;
        public static final int webview_loading9=0x7f0202d9;
    }
    public static final class id {
        public static final int icon_group=0x7f0f0744;
        public static final int item_touch_helper_previous_elevation=0x7f0f0013;
        public static final int webview=0x7f0f0047;
        public static final int scrollview=0x7f0f0026;
        public static final int icon=0x7f0f00b0;
        public static final int indicator=0x7f0f017f;
        public static final int right=0x7f0f0075;
        public static final int bottom=0x7f0f0076;
        public static final int left=0x7f0f0074;
        public static final int right_icon=0x7f0f0742;
        public static final int top=0x7f0f007c;
        public static final int title=0x7f0f003d;
        public static final int right_side=0x7f0f073e;
        public static final int gridview=0x7f0f0010;
        public static final int time=0x7f0f073f;
        public static final int viewpager=0x7f0f0305;
        public static final int text2=0x7f0f003a;
        public static final int async=0x7f0f0084;
        public static final int chronometer=0x7f0f04a5;
        public static final int forever=0x7f0f0086;
        public static final int italic=0x7f0f0087;
        public static final int blocking=0x7f0f0085;
        public static final int visible=0x7f0f0089;
        public static final int invisible=0x7f0f0088;
        public static final int width=0x7f0f0052;
        public static final int height=0x7f0f0051;
        public static final int horizontal=0x7f0f0053;
        public static final int vertical=0x7f0f0054;
        public static final int none=0x7f0f0050;
        public static final int normal=0x7f0f0056;
        public static final int text=0x7f0f0039;
        public static final int manualOnly=0x7f0f0099;
        public static final int pullDownFromTop=0x7f0f009a;
        public static final int pullFromEnd=0x7f0f009b;
        public static final int pullFromStart=0x7f0f009c;
        public static final int pullUpFromBottom=0x7f0f009d;
        public static final int rotate=0x7f0f009f;
        public static final int flip=0x7f0f009e;
        public static final int fullscreen=0x7f0f00a0;
        public static final int margin=0x7f0f00a1;
        public static final int follow=0x7f0f00a2;
        public static final int overlap=0x7f0f00a3;
        public static final int triangle=0x7f0f00a6;
        public static final int underline=0x7f0f00a7;
        public static final int both=0x7f0f0097;
        public static final int disabled=0x7f0f0098;
        public static final int end_padder=0x7f0f0745;
        public static final int fl_inner=0x7f0f0772;
        public static final int ll_root=0x7f0f0746;
        public static final int progress=0x7f0f0368;
        public static final int msg=0x7f0f033e;
        public static final int id_province=0x7f0f0749;
        public static final int id_city=0x7f0f074a;
        public static final int id_district=0x7f0f074b;
        public static final int action_container=0x7f0f0735;
        public static final int action_image=0x7f0f0736;
        public static final int action_text=0x7f0f0737;
        public static final int action0=0x7f0f0738;
        public static final int info=0x7f0f0740;
        public static final int cancel_action=0x7f0f0739;
        public static final int actions=0x7f0f0743;
        public static final int action_divider=0x7f0f073b;
        public static final int tv_cancel=0x7f0f02ae;
        public static final int tv_confirm=0x7f0f0167;
        public static final int tv_title=0x7f0f01be;
        public static final int ll_title=0x7f0f012b;
        public static final int media_actions=0x7f0f073a;
        public static final int id_progress02=0x7f0f075d;
        public static final int ll_title_background=0x7f0f0747;
        public static final int day_picker=0x7f0f0321;
        public static final int notification_main_column_container=0x7f0f073c;
        public static final int notification_main_column=0x7f0f073d;
        public static final int meituan_header_img=0x7f0f0778;
        public static final int loading_image=0x7f0f075e;
        public static final int taskNum=0x7f0f03b6;
        public static final int ptr_classic_header_rotate_view_header_title=0x7f0f076e;
        public static final int ptr_classic_header_rotate_view_header_last_update=0x7f0f076f;
        public static final int image_choice=0x7f0f076c;
        public static final int notification_background=0x7f0f0741;
        public static final int divider=0x7f0f03c0;
        public static final int checked=0x7f0f076b;
        public static final int default_footer_title=0x7f0f0323;
        public static final int ptr_classic_header_rotate_view_progressbar=0x7f0f0771;
        public static final int pull_to_refresh_text=0x7f0f0775;
        public static final int pull_to_refresh_image=0x7f0f0773;
        public static final int ptr_classic_header_rotate_view=0x7f0f0770;
        public static final int meituan_footer_img=0x7f0f0777;
        public static final int pull_to_refresh_progress=0x7f0f0774;
        public static final int ptr_classic_header_rotate_view_header_text=0x7f0f076d;
        public static final int pull_to_refresh_sub_text=0x7f0f0776;
        public static final int rl_title=0x7f0f0748;
        public static final int cancel=0x7f0f0340;
        public static final int line1=0x7f0f0015;
        public static final int line3=0x7f0f0016;
        public static final int month_picker=0x7f0f0320;
        public static final int ok=0x7f0f033f;
        public static final int status_bar_latest_event_content=0x7f0f04ea;
        public static final int year_picker=0x7f0f0322;
    }
    public static final class string {
        public static final int pull_to_refresh_release_label=0x7f080165;
        public static final int pull_to_refresh_from_bottom_pull_label=0x7f08015f;
        public static final int pull_to_refresh_from_bottom_release_label=0x7f080162;
        public static final int pull_to_refresh_from_bottom_refreshing_label=0x7f080161;
        public static final int uik_save_image=0x7f08020c;
        public static final int pull_to_refresh_refreshing_label=0x7f080164;
        public static final int uik_save_image_success=0x7f08020f;
        public static final int cube_ptr_release_to_refresh=0x7f0800c8;
        public static final int uik_save_image_fail_get=0x7f08020e;
        public static final int cube_ptr_refresh_complete=0x7f0800c6;
        public static final int uik_save_image_fail_full=0x7f08020d;
        public static final int cube_ptr_pull_down=0x7f0800c4;
        public static final int cube_ptr_last_update=0x7f0800c2;
        public static final int cube_ptr_pull_down_to_refresh=0x7f0800c5;
        public static final int cube_ptr_refreshing=0x7f0800c7;
        public static final int cube_ptr_hours_ago=0x7f0800c1;
        public static final int cube_ptr_minutes_ago=0x7f0800c3;
        public static final int cube_ptr_seconds_ago=0x7f0800c9;
        public static final int uik_see_origin=0x7f080210;
        public static final int status_bar_notification_info_overflow=0x7f080014;
        public static final int pull_to_refresh_pull_label=0x7f080163;
    }
    public static final class color {
        public static final int default_background=0x7f0d002c;
        public static final int default_gray_c=0x7f0d0045;
        public static final int theme_gold=0x7f0d00bf;
        public static final int bbs_page_indicator_unfocused=0x7f0d0011;
        public static final int background_tab_pressed=0x7f0d000e;
        public static final int page_indicator_unfocused=0x7f0d009b;
        public static final int uik_A_orange=0x7f0d00cb;
        public static final int uik_choice_divider=0x7f0d00cc;
        public static final int uik_dialog_bg=0x7f0d00cd;
        public static final int notification_action_color_filter=0x7f0d0000;
        public static final int notification_icon_bg_color=0x7f0d0098;
        public static final int ripple_material_light=0x7f0d00b1;
        public static final int secondary_text_default_material_light=0x7f0d00b3;
        public static final int secondary_text_default_material_dark=0x7f0d00b2;
        public static final int primary_text_default_material_dark=0x7f0d00a5;
        public static final int colorPrimary=0x7f0d0025;
        public static final int uik_text_color=0x7f0d00ce;
        public static final int notification_material_background_media_default_color=0x7f0d0099;
        public static final int province_line_border=0x7f0d00a9;
        public static final int vpi__bright_foreground_disabled_holo_dark=0x7f0d00d6;
        public static final int vpi__bright_foreground_disabled_holo_light=0x7f0d00d7;
        public static final int vpi__bright_foreground_inverse_holo_dark=0x7f0d00da;
        public static final int vpi__bright_foreground_inverse_holo_light=0x7f0d00db;
        public static final int vpi__bright_foreground_holo_dark=0x7f0d00d8;
        public static final int vpi__bright_foreground_holo_light=0x7f0d00d9;
        public static final int vpi__background_holo_dark=0x7f0d00d4;
        public static final int vpi__background_holo_light=0x7f0d00d5;
        public static final int vpi__light_theme=0x7f0d0104;
        public static final int vpi__dark_theme=0x7f0d0103;
        public static final int default_circle_indicator_fill_color=0x7f0d0032;
        public static final int default_circle_indicator_page_color=0x7f0d0033;
        public static final int default_circle_indicator_stroke_color=0x7f0d0034;
        public static final int default_line_indicator_selected_color=0x7f0d0051;
        public static final int default_line_indicator_unselected_color=0x7f0d0052;
        public static final int default_title_indicator_footer_color=0x7f0d0058;
        public static final int default_title_indicator_selected_color=0x7f0d0059;
        public static final int default_title_indicator_text_color=0x7f0d005a;
        public static final int default_underline_indicator_selected_color=0x7f0d005c;
    }
    public static final class bool {
        public static final int abc_action_bar_embed_tabs=0x7f0b0000;
        public static final int default_circle_indicator_centered=0x7f0b0005;
        public static final int default_line_indicator_centered=0x7f0b0007;
        public static final int default_title_indicator_selected_bold=0x7f0b0008;
        public static final int default_underline_indicator_fades=0x7f0b0009;
        public static final int default_circle_indicator_snap=0x7f0b0006;
    }
    public static final class dimen {
        public static final int default_radius=0x7f090019;
        public static final int uik_choice_text_size=0x7f09012c;
        public static final int notification_action_text_size=0x7f090106;
        public static final int notification_top_pad_large_text=0x7f09010f;
        public static final int default_width=0x7f09001c;
        public static final int uik_choice_height=0x7f09012a;
        public static final int notification_large_icon_width=0x7f090109;
        public static final int notification_main_column_padding_top=0x7f09004e;
        public static final int refresh_width=0x7f090036;
        public static final int indicator_corner_radius=0x7f0900e8;
        public static final int indicator_right_padding=0x7f0900ea;
        public static final int notification_subtext_size=0x7f09010d;
        public static final int fastscroll_minimum_range=0x7f0900db;
        public static final int notification_top_pad=0x7f09010e;
        public static final int item_touch_helper_swipe_escape_max_velocity=0x7f0900f1;
        public static final int compat_button_inset_vertical_material=0x7f09009d;
        public static final int indicator_internal_padding=0x7f0900e9;
        public static final int notification_content_margin_start=0x7f09004d;
        public static final int compat_control_corner_material=0x7f0900a0;
        public static final int refresh_small_width=0x7f090035;
        public static final int fastscroll_margin=0x7f0900da;
        public static final int compat_button_padding_vertical_material=0x7f09009f;
        public static final int uik_divider_height=0x7f09012e;
        public static final int default_welcome_padding=0x7f09001b;
        public static final int notification_big_circle_margin=0x7f090107;
        public static final int default_title_indicator_title_padding=0x7f0900b2;
        public static final int default_title_indicator_clip_padding=0x7f0900ac;
        public static final int uik_choice_width=0x7f09012d;
        public static final int default_circle_indicator_stroke_width=0x7f0900a2;
        public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f0900f0;
        public static final int default_title_indicator_footer_line_height=0x7f0900af;
        public static final int default_title_indicator_footer_indicator_height=0x7f0900ad;
        public static final int default_title_indicator_top_padding=0x7f0900b3;
        public static final int default_title_indicator_text_size=0x7f0900b1;
        public static final int default_title_indicator_footer_padding=0x7f0900b0;
        public static final int notification_small_icon_size_as_large=0x7f09010c;
        public static final int header_footer_top_bottom_padding=0x7f0900dd;
        public static final int default_title_indicator_footer_indicator_underline_padding=0x7f0900ae;
        public static final int notification_right_side_padding_top=0x7f09004b;
        public static final int default_line_indicator_line_width=0x7f0900a7;
        public static final int compat_button_padding_horizontal_material=0x7f09009e;
        public static final int default_line_indicator_stroke_width=0x7f0900a8;
        public static final int fastscroll_default_thickness=0x7f0900d9;
        public static final int default_line_indicator_gap_width=0x7f0900a6;
        public static final int notification_large_icon_height=0x7f090108;
        public static final int notification_media_narrow_margin=0x7f09004f;
        public static final int default_circle_indicator_radius=0x7f0900a1;
        public static final int header_footer_left_right_padding=0x7f0900dc;
        public static final int compat_button_inset_horizontal_material=0x7f09009c;
        public static final int item_touch_helper_swipe_escape_velocity=0x7f0900f2;
        public static final int uik_choice_padding=0x7f09012b;
        public static final int notification_small_icon_background_padding=0x7f09010b;
        public static final int notification_action_icon_size=0x7f090105;
        public static final int notification_right_icon_size=0x7f09010a;
    }
    public static final class layout {
        public static final int date_picker_layout=0x7f0300a5;
        public static final int image_navigation_indicaor_layout=0x7f030160;
        public static final int notification_action_tombstone=0x7f0301fd;
        public static final int notification_media_action=0x7f0301fe;
        public static final int notification_media_cancel_action=0x7f0301ff;
        public static final int notification_template_big_media_narrow=0x7f030202;
        public static final int notification_template_big_media_narrow_custom=0x7f030203;
        public static final int notification_template_custom_big=0x7f030204;
        public static final int notification_template_media_custom=0x7f030208;
        public static final int uik_newbie_hint_fragment=0x7f03022a;
        public static final int uik_ptr_classic_default_header=0x7f03022b;
        public static final int uik_pull_to_refresh_header_horizontal=0x7f03022d;
        public static final int uik_second_title=0x7f03022f;
        public static final int notification_action=0x7f0301fc;
        public static final int notification_template_part_chronometer=0x7f030209;
        public static final int pop_citypicker=0x7f03020d;
        public static final int notification_template_part_time=0x7f03020a;
        public static final int default_footer=0x7f0300a6;
        public static final int uik_choice_divider=0x7f030226;
        public static final int uik_image_save_choice=0x7f030228;
        public static final int dialog_upload_progress=0x7f0300e4;
        public static final int update_footer=0x7f030230;
        public static final int uik_banner=0x7f030225;
        public static final int notification_template_media=0x7f030207;
        public static final int dialog_confirm=0x7f0300bb;
        public static final int notification_template_big_media_custom=0x7f030201;
        public static final int uik_edit_multiple_choice=0x7f030227;
        public static final int dialog_processing=0x7f0300cb;
        public static final int round_progress_bar=0x7f030214;
        public static final int uik_ptr_simple_loading=0x7f03022c;
        public static final int notification_template_icon_group=0x7f030205;
        public static final int update_header=0x7f030231;
        public static final int uik_image_save_dialog=0x7f030229;
        public static final int uik_pull_to_refresh_header_vertical=0x7f03022e;
        public static final int notification_template_lines_media=0x7f030206;
        public static final int notification_template_big_media=0x7f030200;
    }
    public static final class anim {
        public static final int slide_in_from_bottom=0x7f040027;
        public static final int slide_in_from_top=0x7f040028;
        public static final int slide_out_to_bottom=0x7f04002c;
        public static final int slide_out_to_top=0x7f04002d;
        public static final int uik_loading_anim=0x7f040033;
        public static final int push_bottom_in=0x7f040023;
        public static final int push_bottom_out=0x7f040024;
    }
    public static final class array {
        public static final int month_name=0x7f0e0000;
    }
    public static final class style {
        public static final int DialogBrandList=0x7f0a00ed;
        public static final int AnimBottom=0x7f0a00ae;
        public static final int DialogConfirm=0x7f0a00ee;
        public static final int uik_imagesavechoice=0x7f0a01b4;
        public static final int DialogConfirmNew=0x7f0a00ef;
        public static final int uik_imagesavedialog=0x7f0a01b5;
        public static final int TextAppearance_Compat_Notification_Time=0x7f0a0094;
        public static final int Widget_Compat_NotificationActionText=0x7f0a0099;
        public static final int DialogUpLoadProgress=0x7f0a00f3;
        public static final int Theme_PageIndicatorDefaults=0x7f0a014c;
        public static final int Widget_IconPageIndicator=0x7f0a01a9;
        public static final int Widget_TabPageIndicator=0x7f0a01aa;
        public static final int TextAppearance_TabPageIndicator=0x7f0a0133;
        public static final int TextAppearance_Compat_Notification=0x7f0a0090;
        public static final int Widget_Compat_NotificationActionContainer=0x7f0a0098;
        public static final int TextAppearance_Compat_Notification_Line2=0x7f0a012a;
        public static final int TextAppearance_Compat_Notification_Title=0x7f0a0096;
        public static final int Widget=0x7f0a0156;
        public static final int TextAppearance_Compat_Notification_Info=0x7f0a0091;
        public static final int TextAppearance_Compat_Notification_Info_Media=0x7f0a0092;
        public static final int TextAppearance_Compat_Notification_Line2_Media=0x7f0a012b;
        public static final int TextAppearance_Compat_Notification_Media=0x7f0a0093;
        public static final int TextAppearance_Compat_Notification_Time_Media=0x7f0a0095;
        public static final int TextAppearance_Compat_Notification_Title_Media=0x7f0a0097;
    }
    public static final class integer {
        public static final int default_circle_indicator_orientation=0x7f0c0007;
        public static final int default_title_indicator_line_position=0x7f0c0009;
        public static final int default_title_indicator_footer_indicator_style=0x7f0c0008;
        public static final int default_underline_indicator_fade_length=0x7f0c000b;
        public static final int default_underline_indicator_fade_delay=0x7f0c000a;
        public static final int cancel_button_image_alpha=0x7f0c0005;
        public static final int status_bar_notification_info_maxnum=0x7f0c000e;
    }
    public static final class styleable {
        public static final int[] AutoScaleFeature = {
            0x7f0100ee
        };
        public static final int AutoScaleFeature_uik_minTextSize=0;
        public static final int[] AutoScaleTextView = {
            0x7f0100ef
        };
        public static final int AutoScaleTextView_minTextSize=0;
        public static final int[] Banner = {
            0x7f01003e, 0x7f0100f0, 0x7f0100f1, 0x7f0100f2, 0x7f0100f3, 0x7f0100f4, 0x7f0100f5,
            0x7f0100f6, 0x7f0100f7, 0x7f0100f8, 0x7f0100f9, 0x7f0100fa, 0x7f0100fb, 0x7f0100fc,
            0x7f0100fd, 0x7f0100fe, 0x7f0100ff, 0x7f010100
        };
        public static final int Banner_uik_autoScroll=17;
        public static final int Banner_uik_autoScrollInterval=16;
        public static final int Banner_uik_ratio=0;
        public static final int[] BounceScrollFeature = {
            0x7f010104
        };
        public static final int BounceScrollFeature_uik_maxRatio=0;
        public static final int[] BrickLayout = {
            0x7f010105, 0x7f010106
        };
        public static final int BrickLayout_uik_brickGap=0;
        public static final int BrickLayout_uik_brickMaxLines=1;
        public static final int[] CirclePageIndicator = {
            0x010100c4, 0x010100d4, 0x7f010002, 0x7f010033, 0x7f010113, 0x7f010114, 0x7f010115,
            0x7f010116, 0x7f010117
        };
        public static final int CirclePageIndicator_android_background=1;
        public static final int CirclePageIndicator_android_orientation=0;
        public static final int CirclePageIndicator_centered=2;
        public static final int CirclePageIndicator_circleRadius=6;
        public static final int CirclePageIndicator_fillColor=4;
        public static final int CirclePageIndicator_pageColor=5;
        public static final int CirclePageIndicator_snap=7;
        public static final int CirclePageIndicator_strokeColor=8;
        public static final int CirclePageIndicator_strokeWidth=3;
        public static final int[] CityPickerView = {
            0x7f010118, 0x7f010119, 0x7f01011a, 0x7f01011b, 0x7f01011c, 0x7f01011d, 0x7f01011e,
            0x7f01011f
        };
        public static final int CityPickerView_citypicker_text_cancel_color=2;
        public static final int CityPickerView_citypicker_text_confirm_color=1;
        public static final int CityPickerView_citypicker_title_action_size=7;
        public static final int CityPickerView_citypicker_title_background=0;
        public static final int CityPickerView_citypicker_title_text_size=6;
        public static final int CityPickerView_citypicker_wheel_color=3;
        public static final int CityPickerView_citypicker_wheel_text_color=4;
        public static final int CityPickerView_citypicker_wheel_text_size=5;
        public static final int[] ClickDrawableMaskFeature = {
            0x7f010036, 0x7f010037
        };
        public static final int ClickDrawableMaskFeature_uik_clickMaskColor=0;
        public static final int ClickDrawableMaskFeature_uik_clickMaskEnable=1;
        public static final int[] ClickViewMaskFeature = {
            0x7f010036, 0x7f010037
        };
        public static final int ClickViewMaskFeature_uik_clickMaskColor=0;
        public static final int ClickViewMaskFeature_uik_clickMaskEnable=1;
        public static final int[] FeatureNameSpace = {
            0x7f010153, 0x7f010154, 0x7f010155, 0x7f010156, 0x7f010157, 0x7f010158, 0x7f010159,
            0x7f01015a, 0x7f01015b, 0x7f01015c, 0x7f01015d, 0x7f01015e, 0x7f01015f, 0x7f010160,
            0x7f010161
        };
        public static final int FeatureNameSpace_uik_autoScaleFeature=12;
        public static final int FeatureNameSpace_uik_binaryPageFeature=5;
        public static final int FeatureNameSpace_uik_bounceScrollFeature=10;
        public static final int FeatureNameSpace_uik_clickDrawableMaskFeature=0;
        public static final int FeatureNameSpace_uik_clickViewMaskFeature=4;
        public static final int FeatureNameSpace_uik_imagesavefeature=14;
        public static final int FeatureNameSpace_uik_parallaxScrollFeature=9;
        public static final int FeatureNameSpace_uik_pencilShapeFeature=11;
        public static final int FeatureNameSpace_uik_pinnedHeaderFeature=6;
        public static final int FeatureNameSpace_uik_pullToRefreshFeature=7;
        public static final int FeatureNameSpace_uik_ratioFeature=1;
        public static final int FeatureNameSpace_uik_rotateFeature=13;
        public static final int FeatureNameSpace_uik_roundFeature=2;
        public static final int FeatureNameSpace_uik_roundRectFeature=3;
        public static final int FeatureNameSpace_uik_stickyScrollFeature=8;
        public static final int[] FontFamily = {
            0x7f010168, 0x7f010169, 0x7f01016a, 0x7f01016b, 0x7f01016c, 0x7f01016d
        };
        public static final int FontFamily_fontProviderAuthority=0;
        public static final int FontFamily_fontProviderCerts=3;
        public static final int FontFamily_fontProviderFetchStrategy=4;
        public static final int FontFamily_fontProviderFetchTimeout=5;
        public static final int FontFamily_fontProviderPackage=1;
        public static final int FontFamily_fontProviderQuery=2;
        public static final int[] FontFamilyFont = {
            0x7f01016e, 0x7f01016f, 0x7f010170
        };
        public static final int FontFamilyFont_font=1;
        public static final int FontFamilyFont_fontStyle=0;
        public static final int FontFamilyFont_fontWeight=2;
        public static final int[] GifView = {
            0x7f010172, 0x7f010173
        };
        public static final int GifView_uik_auto_play=0;
        public static final int GifView_uik_gif_src=1;
        public static final int[] HorizontalProgressBarWithNumber = {
            0x7f010176, 0x7f010177, 0x7f010178, 0x7f010179, 0x7f01017a, 0x7f01017b, 0x7f01017c,
            0x7f01017d
        };
        public static final int HorizontalProgressBarWithNumber_progress_reached_bar_height=2;
        public static final int HorizontalProgressBarWithNumber_progress_reached_color=1;
        public static final int HorizontalProgressBarWithNumber_progress_text_color=5;
        public static final int HorizontalProgressBarWithNumber_progress_text_offset=6;
        public static final int HorizontalProgressBarWithNumber_progress_text_size=4;
        public static final int HorizontalProgressBarWithNumber_progress_text_visibility=7;
        public static final int HorizontalProgressBarWithNumber_progress_unreached_bar_height=3;
        public static final int HorizontalProgressBarWithNumber_progress_unreached_color=0;
        public static final int[] IndicatorView = {
            0x7f010041, 0x7f010042, 0x7f01017e, 0x7f01017f, 0x7f010180, 0x7f010181, 0x7f010182,
            0x7f010183
        };
        public static final int IndicatorView_uik_focusColor=6;
        public static final int IndicatorView_uik_gapMargin=3;
        public static final int IndicatorView_uik_index=5;
        public static final int IndicatorView_uik_indicatorRadius=2;
        public static final int IndicatorView_uik_strokeColor=0;
        public static final int IndicatorView_uik_strokeWidth=1;
        public static final int IndicatorView_uik_total=4;
        public static final int IndicatorView_uik_unfocusColor=7;
        public static final int[] LinePageIndicator = {
            0x010100d4, 0x7f010002, 0x7f010032, 0x7f010033, 0x7f010043, 0x7f010184, 0x7f010185
        };
        public static final int LinePageIndicator_android_background=0;
        public static final int LinePageIndicator_centered=1;
        public static final int LinePageIndicator_gapWidth=6;
        public static final int LinePageIndicator_lineWidth=5;
        public static final int LinePageIndicator_selectedColor=2;
        public static final int LinePageIndicator_strokeWidth=3;
        public static final int LinePageIndicator_unselectedColor=4;
        public static final int[] LoopViewPager = {
            0x7f01003e
        };
        public static final int LoopViewPager_uik_ratio=0;
        public static final int[] NumberPicker = {
            0x7f0101a0, 0x7f0101a1, 0x7f0101a2, 0x7f0101a3, 0x7f0101a4, 0x7f0101a5, 0x7f0101a6,
            0x7f0101a7, 0x7f0101a8, 0x7f0101a9, 0x7f0101aa
        };
        public static final int NumberPicker_bgColor=9;
        public static final int NumberPicker_currentNumber=4;
        public static final int NumberPicker_endNumber=3;
        public static final int NumberPicker_flagText=6;
        public static final int NumberPicker_flagTextColor=8;
        public static final int NumberPicker_flagTextSize=7;
        public static final int NumberPicker_rowNumber=10;
        public static final int NumberPicker_startNumber=2;
        public static final int NumberPicker_ttColor=0;
        public static final int NumberPicker_ttSize=1;
        public static final int NumberPicker_verticalSpacing=5;
        public static final int[] PagerSlidingTabStrip = {
            0x7f0101ab, 0x7f0101ac, 0x7f0101ad, 0x7f0101ae, 0x7f0101af, 0x7f0101b0, 0x7f0101b1,
            0x7f0101b2, 0x7f0101b3, 0x7f0101b4, 0x7f0101b5
        };
        public static final int PagerSlidingTabStrip_pstsDividerColor=2;
        public static final int PagerSlidingTabStrip_pstsDividerPadding=5;
        public static final int PagerSlidingTabStrip_pstsIndicatorColor=0;
        public static final int PagerSlidingTabStrip_pstsIndicatorHeight=3;
        public static final int PagerSlidingTabStrip_pstsScrollOffset=7;
        public static final int PagerSlidingTabStrip_pstsShouldExpand=9;
        public static final int PagerSlidingTabStrip_pstsTabBackground=8;
        public static final int PagerSlidingTabStrip_pstsTabPaddingLeftRight=6;
        public static final int PagerSlidingTabStrip_pstsTextAllCaps=10;
        public static final int PagerSlidingTabStrip_pstsUnderlineColor=1;
        public static final int PagerSlidingTabStrip_pstsUnderlineHeight=4;
        public static final int[] ParallaxScrollFeature = {
            0x7f0101b6, 0x7f0101b7, 0x7f0101b8
        };
        public static final int ParallaxScrollFeature_uik_innerParallaxFactor=1;
        public static final int ParallaxScrollFeature_uik_parallaxFactor=0;
        public static final int ParallaxScrollFeature_uik_parallaxNum=2;
        public static final int[] PathView = {
            0x7f010041, 0x7f010042, 0x7f0101b9
        };
        public static final int PathView_uik_phase=2;
        public static final int PathView_uik_strokeColor=0;
        public static final int PathView_uik_strokeWidth=1;
        public static final int[] PencilShapeFeature = {
            0x7f01003c, 0x7f01003d, 0x7f0101ba
        };
        public static final int PencilShapeFeature_uik_radiusX=0;
        public static final int PencilShapeFeature_uik_radiusY=1;
        public static final int PencilShapeFeature_uik_topRatio=2;
        public static final int[] PtrClassicHeader = {
            0x7f0101ca
        };
        public static final int PtrClassicHeader_ptr_rotate_ani_time=0;
        public static final int[] PtrFrameLayout = {
            0x7f0101cb, 0x7f0101cc, 0x7f0101cd, 0x7f0101ce, 0x7f0101cf, 0x7f0101d0, 0x7f0101d1,
            0x7f0101d2
        };
        public static final int PtrFrameLayout_ptr_content=1;
        public static final int PtrFrameLayout_ptr_duration_to_close=4;
        public static final int PtrFrameLayout_ptr_duration_to_close_header=5;
        public static final int PtrFrameLayout_ptr_header=0;
        public static final int PtrFrameLayout_ptr_keep_header_when_refresh=7;
        public static final int PtrFrameLayout_ptr_pull_to_fresh=6;
        public static final int PtrFrameLayout_ptr_ratio_of_header_height_to_refresh=3;
        public static final int PtrFrameLayout_ptr_resistance=2;
        public static final int[] PullToRefresh = {
            0x7f0101d3, 0x7f0101d4, 0x7f0101d5, 0x7f0101d6, 0x7f0101d7, 0x7f0101d8, 0x7f0101d9,
            0x7f0101da, 0x7f0101db, 0x7f0101dc, 0x7f0101dd, 0x7f0101de, 0x7f0101df, 0x7f0101e0,
            0x7f0101e1, 0x7f0101e2, 0x7f0101e3, 0x7f0101e4, 0x7f0101e5
        };
        public static final int PullToRefresh_ptrAdapterViewBackground=16;
        public static final int PullToRefresh_ptrAnimationStyle=12;
        public static final int PullToRefresh_ptrDrawable=6;
        public static final int PullToRefresh_ptrDrawableBottom=18;
        public static final int PullToRefresh_ptrDrawableEnd=8;
        public static final int PullToRefresh_ptrDrawableStart=7;
        public static final int PullToRefresh_ptrDrawableTop=17;
        public static final int PullToRefresh_ptrHeaderBackground=1;
        public static final int PullToRefresh_ptrHeaderSubTextColor=3;
        public static final int PullToRefresh_ptrHeaderTextAppearance=10;
        public static final int PullToRefresh_ptrHeaderTextColor=2;
        public static final int PullToRefresh_ptrListViewExtrasEnabled=14;
        public static final int PullToRefresh_ptrMode=4;
        public static final int PullToRefresh_ptrOverScroll=9;
        public static final int PullToRefresh_ptrRefreshableViewBackground=0;
        public static final int PullToRefresh_ptrRotateDrawableWhilePulling=15;
        public static final int PullToRefresh_ptrScrollingWhileRefreshingEnabled=13;
        public static final int PullToRefresh_ptrShowIndicator=5;
        public static final int PullToRefresh_ptrSubHeaderTextAppearance=11;
        public static final int[] RatioFeature = {
            0x7f01003a, 0x7f01003e
        };
        public static final int RatioFeature_uik_orientation=0;
        public static final int RatioFeature_uik_ratio=1;
        public static final int[] RatioFrameLayout = {
            0x7f010035, 0x7f01003e
        };
        public static final int RatioFrameLayout_uik_ajust_to=0;
        public static final int RatioFrameLayout_uik_ratio=1;
        public static final int[] RatioImageView = {
            0x7f010035, 0x7f01003e
        };
        public static final int RatioImageView_uik_ajust_to=0;
        public static final int RatioImageView_uik_ratio=1;
        public static final int[] RecyclerView = {
            0x010100c4, 0x010100f1, 0x7f0101e8, 0x7f0101e9, 0x7f0101ea, 0x7f0101eb, 0x7f0101ec,
            0x7f0101ed, 0x7f0101ee, 0x7f0101ef, 0x7f0101f0
        };
        public static final int RecyclerView_android_descendantFocusability=1;
        public static final int RecyclerView_android_orientation=0;
        public static final int RecyclerView_fastScrollEnabled=6;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable=9;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable=10;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable=7;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable=8;
        public static final int RecyclerView_layoutManager=2;
        public static final int RecyclerView_reverseLayout=4;
        public static final int RecyclerView_spanCount=3;
        public static final int RecyclerView_stackFromEnd=5;
        public static final int[] RotateFeature = {
            0x7f0101f1, 0x7f0101f2, 0x7f0101f3, 0x7f0101f4, 0x7f0101f5
        };
        public static final int RotateFeature_uik_frameColor=3;
        public static final int RotateFeature_uik_frameEnable=2;
        public static final int RotateFeature_uik_frameWidth=4;
        public static final int RotateFeature_uik_roundX=0;
        public static final int RotateFeature_uik_roundY=1;
        public static final int[] RoundFeature = {
            0x7f010038, 0x7f010039, 0x7f01003b, 0x7f01003f, 0x7f0101f7
        };
        public static final int RoundFeature_uik_fastColor=0;
        public static final int RoundFeature_uik_fastEnable=1;
        public static final int RoundFeature_uik_radius=2;
        public static final int RoundFeature_uik_shadowDrawable=3;
        public static final int RoundFeature_uik_shadowOffset=4;
        public static final int[] RoundProgressBarWidthNumber = {
            0x7f0101f8
        };
        public static final int RoundProgressBarWidthNumber_progress_radius=0;
        public static final int[] RoundRectFeature = {
            0x7f010038, 0x7f010039, 0x7f01003c, 0x7f01003d, 0x7f010041, 0x7f010042, 0x7f0101f9
        };
        public static final int RoundRectFeature_uik_fastColor=0;
        public static final int RoundRectFeature_uik_fastEnable=1;
        public static final int RoundRectFeature_uik_radiusX=2;
        public static final int RoundRectFeature_uik_radiusY=3;
        public static final int RoundRectFeature_uik_strokeColor=4;
        public static final int RoundRectFeature_uik_strokeEnable=6;
        public static final int RoundRectFeature_uik_strokeWidth=5;
        public static final int[] SlidingMenu = {
            0x7f010209, 0x7f01020a, 0x7f01020b, 0x7f01020c, 0x7f01020d, 0x7f01020e, 0x7f01020f,
            0x7f010210, 0x7f010211, 0x7f010212, 0x7f010213, 0x7f010214, 0x7f010215, 0x7f010216
        };
        public static final int SlidingMenu_behindOffset=3;
        public static final int SlidingMenu_behindScrollScale=5;
        public static final int SlidingMenu_behindWidth=4;
        public static final int SlidingMenu_fadeDegree=11;
        public static final int SlidingMenu_fadeEnabled=10;
        public static final int SlidingMenu_mode=0;
        public static final int SlidingMenu_selectorDrawable=13;
        public static final int SlidingMenu_selectorEnabled=12;
        public static final int SlidingMenu_shadowDrawable=8;
        public static final int SlidingMenu_shadowWidth=9;
        public static final int SlidingMenu_touchModeAbove=6;
        public static final int SlidingMenu_touchModeBehind=7;
        public static final int SlidingMenu_viewAbove=1;
        public static final int SlidingMenu_viewBehind=2;
        public static final int[] SpringView = {
            0x7f010218, 0x7f010219, 0x7f01021a, 0x7f01021b
        };
        public static final int SpringView_footer=3;
        public static final int SpringView_give=1;
        public static final int SpringView_header=2;
        public static final int SpringView_type=0;
        public static final int[] StaggeredGridView = {
            0x7f01021c, 0x7f01021d, 0x7f01021e, 0x7f01021f, 0x7f010220, 0x7f010221, 0x7f010222,
            0x7f010223
        };
        public static final int StaggeredGridView_uik_column_count=0;
        public static final int StaggeredGridView_uik_column_count_landscape=2;
        public static final int StaggeredGridView_uik_column_count_portrait=1;
        public static final int StaggeredGridView_uik_grid_paddingBottom=7;
        public static final int StaggeredGridView_uik_grid_paddingLeft=4;
        public static final int StaggeredGridView_uik_grid_paddingRight=5;
        public static final int StaggeredGridView_uik_grid_paddingTop=6;
        public static final int StaggeredGridView_uik_item_margin=3;
        public static final int[] StickyScrollFeature = {
            0x7f01003f, 0x7f010040
        };
        public static final int StickyScrollFeature_uik_shadowDrawable=0;
        public static final int StickyScrollFeature_uik_shadowHeight=1;
        public static final int[] SwipeBackLayout = {
            0x7f010224, 0x7f010225, 0x7f010226, 0x7f010227, 0x7f010228
        };
        public static final int SwipeBackLayout_EdgeFlag=1;
        public static final int SwipeBackLayout_EdgeSize=0;
        public static final int SwipeBackLayout_ShadowBottom=4;
        public static final int SwipeBackLayout_ShadowLeft=2;
        public static final int SwipeBackLayout_ShadowRight=3;
        public static final int[] TitlePageIndicator = {
            0x01010095, 0x01010098, 0x010100d4, 0x7f010032, 0x7f01025a, 0x7f01025b, 0x7f01025c,
            0x7f01025d, 0x7f01025e, 0x7f01025f, 0x7f010260, 0x7f010261, 0x7f010262, 0x7f010263,
            0x7f010264
        };
        public static final int TitlePageIndicator_android_background=2;
        public static final int TitlePageIndicator_android_textColor=1;
        public static final int TitlePageIndicator_android_textSize=0;
        public static final int TitlePageIndicator_clipPadding=4;
        public static final int TitlePageIndicator_footerColor=5;
        public static final int TitlePageIndicator_footerIndicatorHeight=8;
        public static final int TitlePageIndicator_footerIndicatorStyle=7;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding=9;
        public static final int TitlePageIndicator_footerLineHeight=6;
        public static final int TitlePageIndicator_footerPadding=10;
        public static final int TitlePageIndicator_linePosition=11;
        public static final int TitlePageIndicator_selectedBold=12;
        public static final int TitlePageIndicator_selectedColor=3;
        public static final int TitlePageIndicator_titlePadding=13;
        public static final int TitlePageIndicator_topPadding=14;
        public static final int[] UnderlinePageIndicator = {
            0x010100d4, 0x7f010032, 0x7f010276, 0x7f010277, 0x7f010278
        };
        public static final int UnderlinePageIndicator_android_background=0;
        public static final int UnderlinePageIndicator_fadeDelay=3;
        public static final int UnderlinePageIndicator_fadeLength=4;
        public static final int UnderlinePageIndicator_fades=2;
        public static final int UnderlinePageIndicator_selectedColor=1;
        public static final int[] ViewPagerIndicator = {
            0x7f01027e, 0x7f01027f, 0x7f010280, 0x7f010281, 0x7f010282, 0x7f010283
        };
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle=0;
        public static final int ViewPagerIndicator_vpiIconPageIndicatorStyle=1;
        public static final int ViewPagerIndicator_vpiLinePageIndicatorStyle=2;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle=4;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle=3;
        public static final int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle=5;
        public static final int[] uikPullToRefresh = {
            0x7f010284, 0x7f010285, 0x7f010286, 0x7f010287, 0x7f010288, 0x7f010289, 0x7f01028a,
            0x7f01028b, 0x7f01028c, 0x7f01028d, 0x7f01028e, 0x7f01028f, 0x7f010290, 0x7f010291,
            0x7f010292, 0x7f010293, 0x7f010294, 0x7f010295, 0x7f010296
        };
        public static final int uikPullToRefresh_uikptrAdapterViewBackground=16;
        public static final int uikPullToRefresh_uikptrAnimationStyle=12;
        public static final int uikPullToRefresh_uikptrDrawable=6;
        public static final int uikPullToRefresh_uikptrDrawableBottom=18;
        public static final int uikPullToRefresh_uikptrDrawableEnd=8;
        public static final int uikPullToRefresh_uikptrDrawableStart=7;
        public static final int uikPullToRefresh_uikptrDrawableTop=17;
        public static final int uikPullToRefresh_uikptrHeaderBackground=1;
        public static final int uikPullToRefresh_uikptrHeaderSubTextColor=3;
        public static final int uikPullToRefresh_uikptrHeaderTextAppearance=10;
        public static final int uikPullToRefresh_uikptrHeaderTextColor=2;
        public static final int uikPullToRefresh_uikptrListViewExtrasEnabled=14;
        public static final int uikPullToRefresh_uikptrMode=4;
        public static final int uikPullToRefresh_uikptrOverScroll=9;
        public static final int uikPullToRefresh_uikptrRefreshableViewBackground=0;
        public static final int uikPullToRefresh_uikptrRotateDrawableWhilePulling=15;
        public static final int uikPullToRefresh_uikptrScrollingWhileRefreshingEnabled=13;
        public static final int uikPullToRefresh_uikptrShowIndicator=5;
        public static final int uikPullToRefresh_uikptrSubHeaderTextAppearance=11;
    }
}
