package com.scwang.smart.refresh.layout.kernel;
public final class R {
  public static final class style {
    public static final int SmartRefreshStyle = 0x7f060001;
  }
  public static final class id {
    public static final int FixedBehind = 0x7f090286;
    public static final int FixedFront = 0x7f090287;
    public static final int MatchLayout = 0x7f090288;
    public static final int Scale = 0x7f090289;
    public static final int Translate = 0x7f09028a;
    public static final int srl_tag = 0x7f0901ee;
  }
  public static final class attr {
    public static final int layout_srlBackgroundColor = 0x7f010039;
    public static final int layout_srlSpinnerStyle = 0x7f010000;
    public static final int srlAccentColor = 0x7f010001;
    public static final int srlClassicsSpinnerStyle = 0x7f010002;
    public static final int srlDisableContentWhenLoading = 0x7f010036;
    public static final int srlDisableContentWhenRefresh = 0x7f010035;
    public static final int srlDragRate = 0x7f01001d;
    public static final int srlDrawableArrow = 0x7f010003;
    public static final int srlDrawableArrowSize = 0x7f010004;
    public static final int srlDrawableMarginRight = 0x7f010005;
    public static final int srlDrawableProgress = 0x7f010006;
    public static final int srlDrawableProgressSize = 0x7f010007;
    public static final int srlDrawableSize = 0x7f010008;
    public static final int srlEnableAutoLoadMore = 0x7f010029;
    public static final int srlEnableClipFooterWhenFixedBehind = 0x7f010033;
    public static final int srlEnableClipHeaderWhenFixedBehind = 0x7f010032;
    public static final int srlEnableFooterFollowWhenLoadFinished = 0x7f010030;
    public static final int srlEnableFooterFollowWhenNoMoreData = 0x7f010031;
    public static final int srlEnableFooterTranslationContent = 0x7f010025;
    public static final int srlEnableHeaderTranslationContent = 0x7f010024;
    public static final int srlEnableHorizontalDrag = 0x7f010009;
    public static final int srlEnableLoadMore = 0x7f010023;
    public static final int srlEnableLoadMoreWhenContentNotFull = 0x7f01002f;
    public static final int srlEnableNestedScrolling = 0x7f01002c;
    public static final int srlEnableOverScrollBounce = 0x7f01002a;
    public static final int srlEnableOverScrollDrag = 0x7f010034;
    public static final int srlEnablePreviewInEditMode = 0x7f010028;
    public static final int srlEnablePureScrollMode = 0x7f01002b;
    public static final int srlEnableRefresh = 0x7f010022;
    public static final int srlEnableScrollContentWhenLoaded = 0x7f01002d;
    public static final int srlEnableScrollContentWhenRefreshed = 0x7f01002e;
    public static final int srlFinishDuration = 0x7f01000a;
    public static final int srlFixedFooterViewId = 0x7f010038;
    public static final int srlFixedHeaderViewId = 0x7f010037;
    public static final int srlFooterHeight = 0x7f01001a;
    public static final int srlFooterInsetStart = 0x7f01001c;
    public static final int srlFooterMaxDragRate = 0x7f01001f;
    public static final int srlFooterTranslationViewId = 0x7f010027;
    public static final int srlFooterTriggerRate = 0x7f010021;
    public static final int srlHeaderHeight = 0x7f010019;
    public static final int srlHeaderInsetStart = 0x7f01001b;
    public static final int srlHeaderMaxDragRate = 0x7f01001e;
    public static final int srlHeaderTranslationViewId = 0x7f010026;
    public static final int srlHeaderTriggerRate = 0x7f010020;
    public static final int srlPrimaryColor = 0x7f01000b;
    public static final int srlReboundDuration = 0x7f010018;
    public static final int srlStyle = 0x7f01000c;
    public static final int srlTextFailed = 0x7f01000d;
    public static final int srlTextFinish = 0x7f01000e;
    public static final int srlTextLoading = 0x7f01000f;
    public static final int srlTextNothing = 0x7f010010;
    public static final int srlTextPulling = 0x7f010011;
    public static final int srlTextRefreshing = 0x7f010012;
    public static final int srlTextRelease = 0x7f010013;
    public static final int srlTextSecondary = 0x7f010014;
    public static final int srlTextSizeTime = 0x7f010015;
    public static final int srlTextSizeTitle = 0x7f010016;
    public static final int srlTextUpdate = 0x7f010017;
  }
  public static final class string {
    public static final int srl_component_falsify = 0x7f110000;
    public static final int srl_content_empty = 0x7f110001;
  }
  public static final class styleable {
    public static final int[] SmartRefreshLayout = { 0x010100ea, 0x010100eb, 0x7f010001, 0x7f01000b, 0x7f010018, 0x7f010019, 0x7f01001a, 0x7f01001b, 0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f, 0x7f010020, 0x7f010021, 0x7f010022, 0x7f010023, 0x7f010024, 0x7f010025, 0x7f010026, 0x7f010027, 0x7f010028, 0x7f010029, 0x7f01002a, 0x7f01002b, 0x7f01002c, 0x7f01002d, 0x7f01002e, 0x7f01002f, 0x7f010030, 0x7f010031, 0x7f010032, 0x7f010033, 0x7f010034, 0x7f010035, 0x7f010036, 0x7f010037, 0x7f010038 };
    public static final int SmartRefreshLayout_android_clipChildren = 0;
    public static final int SmartRefreshLayout_android_clipToPadding = 1;
    public static final int SmartRefreshLayout_srlAccentColor = 2;
    public static final int SmartRefreshLayout_srlDisableContentWhenLoading = 34;
    public static final int SmartRefreshLayout_srlDisableContentWhenRefresh = 33;
    public static final int SmartRefreshLayout_srlDragRate = 9;
    public static final int SmartRefreshLayout_srlEnableAutoLoadMore = 21;
    public static final int SmartRefreshLayout_srlEnableClipFooterWhenFixedBehind = 31;
    public static final int SmartRefreshLayout_srlEnableClipHeaderWhenFixedBehind = 30;
    public static final int SmartRefreshLayout_srlEnableFooterFollowWhenLoadFinished = 28;
    public static final int SmartRefreshLayout_srlEnableFooterFollowWhenNoMoreData = 29;
    public static final int SmartRefreshLayout_srlEnableFooterTranslationContent = 17;
    public static final int SmartRefreshLayout_srlEnableHeaderTranslationContent = 16;
    public static final int SmartRefreshLayout_srlEnableLoadMore = 15;
    public static final int SmartRefreshLayout_srlEnableLoadMoreWhenContentNotFull = 27;
    public static final int SmartRefreshLayout_srlEnableNestedScrolling = 24;
    public static final int SmartRefreshLayout_srlEnableOverScrollBounce = 22;
    public static final int SmartRefreshLayout_srlEnableOverScrollDrag = 32;
    public static final int SmartRefreshLayout_srlEnablePreviewInEditMode = 20;
    public static final int SmartRefreshLayout_srlEnablePureScrollMode = 23;
    public static final int SmartRefreshLayout_srlEnableRefresh = 14;
    public static final int SmartRefreshLayout_srlEnableScrollContentWhenLoaded = 25;
    public static final int SmartRefreshLayout_srlEnableScrollContentWhenRefreshed = 26;
    public static final int SmartRefreshLayout_srlFixedFooterViewId = 36;
    public static final int SmartRefreshLayout_srlFixedHeaderViewId = 35;
    public static final int SmartRefreshLayout_srlFooterHeight = 6;
    public static final int SmartRefreshLayout_srlFooterInsetStart = 8;
    public static final int SmartRefreshLayout_srlFooterMaxDragRate = 11;
    public static final int SmartRefreshLayout_srlFooterTranslationViewId = 19;
    public static final int SmartRefreshLayout_srlFooterTriggerRate = 13;
    public static final int SmartRefreshLayout_srlHeaderHeight = 5;
    public static final int SmartRefreshLayout_srlHeaderInsetStart = 7;
    public static final int SmartRefreshLayout_srlHeaderMaxDragRate = 10;
    public static final int SmartRefreshLayout_srlHeaderTranslationViewId = 18;
    public static final int SmartRefreshLayout_srlHeaderTriggerRate = 12;
    public static final int SmartRefreshLayout_srlPrimaryColor = 3;
    public static final int SmartRefreshLayout_srlReboundDuration = 4;
    public static final int[] SmartRefreshLayout_Layout = { 0x7f010000, 0x7f010039 };
    public static final int SmartRefreshLayout_Layout_layout_srlBackgroundColor = 1;
    public static final int SmartRefreshLayout_Layout_layout_srlSpinnerStyle = 0;
  }
}
