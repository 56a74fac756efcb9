package androidx.fragment;
public final class R {
  public static final class anim {
    public static final int fragment_fast_out_extra_slow_in = 0x7f02001d;
  }
  public static final class animator {
    public static final int fragment_close_enter = 0x7f030003;
    public static final int fragment_close_exit = 0x7f030004;
    public static final int fragment_fade_enter = 0x7f030005;
    public static final int fragment_fade_exit = 0x7f030006;
    public static final int fragment_open_enter = 0x7f030007;
    public static final int fragment_open_exit = 0x7f030008;
  }
  public static final class id {
    public static final int fragment_container_view_tag = 0x7f09020a;
    public static final int special_effects_controller_view_tag = 0x7f09020b;
    public static final int visible_removing_fragment_view_tag = 0x7f09020c;
  }
  public static final class styleable {
    public static final int[] Fragment = { 0x01010003, 0x010100d0, 0x010100d1 };
    public static final int Fragment_android_id = 1;
    public static final int Fragment_android_name = 0;
    public static final int Fragment_android_tag = 2;
    public static final int[] FragmentContainerView = { 0x01010003, 0x010100d1 };
    public static final int FragmentContainerView_android_name = 0;
    public static final int FragmentContainerView_android_tag = 1;
  }
}
