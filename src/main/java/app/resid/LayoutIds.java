/*
 * Holds named int identifiers for layouts as public static final fields, with no methods. Values
 * rise in name order and none repeat. Some are constants fixed at declaration and copied into
 * callers by javac. The rest are blank finals set in the static block, read from this class at run
 * time.
 */
package app.resid;

/**
 * All members are static fields, so nothing here depends on an instance.
 */
public final class LayoutIds {
  /**
   * Blank final, set to 2131492875 in the static block. It is the smallest value in this class and
   * comes before abc_action_bar_up_container's inline 2131492876.
   */
  public static final int abc_action_bar_title_item;

  public static final int abc_action_bar_up_container = 2131492876;

  public static final int abc_action_menu_item_layout;

  public static final int abc_action_menu_layout;

  public static final int abc_action_mode_bar = 2131492879;

  public static final int abc_action_mode_close_item_material;

  public static final int abc_activity_chooser_view = 2131492881;

  public static final int abc_activity_chooser_view_list_item = 2131492882;

  public static final int abc_alert_dialog_button_bar_material = 2131492883;

  public static final int abc_alert_dialog_material = 2131492884;

  public static final int abc_alert_dialog_title_material = 2131492885;

  public static final int abc_cascading_menu_item_layout;

  public static final int abc_dialog_title_material;

  public static final int abc_expanded_menu_layout;

  public static final int abc_list_menu_item_checkbox;

  public static final int abc_list_menu_item_icon;

  public static final int abc_list_menu_item_layout;

  public static final int abc_list_menu_item_radio;

  public static final int abc_popup_menu_header_item_layout;

  public static final int abc_popup_menu_item_layout;

  public static final int abc_screen_content_include = 2131492895;

  public static final int abc_screen_simple;

  public static final int abc_screen_simple_overlay_action_mode;

  public static final int abc_screen_toolbar;

  public static final int abc_search_dropdown_item_icons_2line;

  public static final int abc_search_view;

  public static final int abc_select_dialog_material = 2131492901;

  public static final int abc_tooltip;

  /**
   * custom_dialog is 2131492919, a jump from abc_tooltip's 2131492902, so gaps separate the abc_
   * run from the names that follow.
   */
  public static final int custom_dialog = 2131492919;

  public static final int notification_action = 2131492996;

  public static final int notification_action_tombstone = 2131492997;

  public static final int notification_template_custom_big = 2131493004;

  public static final int notification_template_icon_group = 2131493005;

  public static final int notification_template_part_chronometer = 2131493009;

  public static final int notification_template_part_time = 2131493010;

  public static final int select_dialog_item_material = 2131493015;

  public static final int select_dialog_multichoice_material = 2131493016;

  public static final int select_dialog_singlechoice_material = 2131493017;

  /**
   * Blank final whose value, 2131493019, is two above select_dialog_singlechoice_material
   * (2131493017) and is the largest in the class.
   */
  public static final int support_simple_spinner_dropdown_item;

  static {
    // Assigns each of the twenty blank finals exactly once when the class first initializes.
    // Leaving one out is a compile error.
    abc_action_bar_title_item = 2131492875;
    abc_action_menu_item_layout = 2131492877;
    abc_action_menu_layout = 2131492878;
    abc_action_mode_close_item_material = 2131492880;
    abc_cascading_menu_item_layout = 2131492886;
    abc_dialog_title_material = 2131492887;
    abc_expanded_menu_layout = 2131492888;
    abc_list_menu_item_checkbox = 2131492889;
    abc_list_menu_item_icon = 2131492890;
    abc_list_menu_item_layout = 2131492891;
    abc_list_menu_item_radio = 2131492892;
    abc_popup_menu_header_item_layout = 2131492893;
    abc_popup_menu_item_layout = 2131492894;
    abc_screen_simple = 2131492896;
    abc_screen_simple_overlay_action_mode = 2131492897;
    abc_screen_toolbar = 2131492898;
    abc_search_dropdown_item_icons_2line = 2131492899;
    abc_search_view = 2131492900;
    abc_tooltip = 2131492902;
    support_simple_spinner_dropdown_item = 2131493019;
  }
}
