/*
 * Holds named int constants and nothing else. Every value is distinct, but declaration order is
 * not numeric order and the numbers skip freely, so each id must be referenced by its field name.
 * The fields are compile-time constants, so Java copies their values into any class that reads
 * them, and those classes may use them as switch case labels. Changing a value therefore requires
 * recompiling the readers, and a duplicated value would clash inside such a switch.
 */
package app.res;

/**
 * Final and holding only fields, so it serves purely as a namespace for constants.
 */
public final class IdRes {

    /**
     * These two are declared first but hold 2131296618 and 2131296619, far above the action_ run
     * that follows; by value they belong just before notification_background.
     */
    public static final int none =                  2131296618;
    public static final int normal =                2131296619;

    /**
     * Lowest value in the class; the action_ names climb upward from here.
     */
    public static final int action_bar =            2131296298;
    /**
     * The value wraps onto the next line only for column alignment; it is still one constant.
     */
    public static final int action_bar_activity_content =
                                                    2131296299;
    public static final int action_bar_container =  2131296300;
    public static final int action_bar_root =       2131296301;
    public static final int action_bar_spinner =    2131296302;
    public static final int action_bar_subtitle =   2131296303;
    public static final int action_bar_title =      2131296304;
    public static final int action_container =      2131296305;
    public static final int action_context_bar =    2131296306;
    public static final int action_divider =        2131296307;
    /**
     * 2131296308 is skipped between action_divider and this field.
     */
    public static final int action_image =          2131296309;
    public static final int action_menu_divider =   2131296310;
    public static final int action_menu_presenter = 2131296311;
    public static final int action_mode_bar =       2131296312;
    public static final int action_mode_bar_stub =  2131296313;
    public static final int action_mode_close_button =
                                                    2131296314;
    /**
     * 2131296315 is skipped after action_mode_close_button.
     */
    public static final int action_text =           2131296316;
    public static final int actions =               2131296317;
    public static final int activity_chooser_view_content =
                                                    2131296318;
    /**
     * After activity_chooser_view_content (2131296318) the numbers jump by ten, so adjacent lines
     * are not adjacent values.
     */
    public static final int add =                   2131296328;
    public static final int alertTitle =            2131296331;
    public static final int async =                 2131296334;
    public static final int blocking =              2131296364;
    public static final int buttonPanel =           2131296377;
    public static final int checkbox =              2131296389;
    public static final int chronometer =           2131296393;
    public static final int contentPanel =          2131296414;
    public static final int custom =                2131296416;
    public static final int customPanel =           2131296417;
    public static final int decor_content_parent =  2131296424;
    public static final int default_activity_button =
                                                    2131296425;
    public static final int edit_query =            2131296437;

    /**
     * The four ef_ ids fill 2131296438 through 2131296441, but ef_snackbar (2131296439) is
     * declared last, below two fields that are larger.
     */
    public static final int ef_item_gif_indicator = 2131296438;
    public static final int ef_snackbar_btn_action = 2131296440;
    public static final int ef_snackbar_txt_bottom_caption =
                                                    2131296441;
    /**
     * Declared out of order: its value lies between ef_item_gif_indicator and
     * ef_snackbar_btn_action.
     */
    public static final int ef_snackbar =           2131296439;


    public static final int expand_activities_button =
                                                    2131296450;
    public static final int expanded_menu =         2131296451;
    public static final int forever =               2131296466;
    public static final int home =                  2131296476;
    public static final int icon =                  2131296478;
    public static final int icon_group =            2131296479;
    public static final int image =                 2131296482;
    public static final int image_view =            2131296506;
    public static final int info =                  2131296512;
    public static final int italic =                2131296515;
    public static final int item_touch_helper_previous_elevation =
                                                    2131296516;
    public static final int line1 =                 2131296553;
    public static final int line3 =                 2131296554;
    public static final int listMode =              2131296555;
    public static final int list_item =             2131296556;
    public static final int main =                  2131296600;
    public static final int menu_camera =           2131296603;
    public static final int menu_done =             2131296604;
    public static final int message =               2131296606;
    public static final int multiply =              2131296613;
    /**
     * 2131296620 directly follows normal (2131296619), the only place where the two separated
     * blocks meet numerically.
     */
    public static final int notification_background =
                                                    2131296620;
    /**
     * Declared before notification_main_column even though its value, 2131296622, is one higher.
     */
    public static final int notification_main_column_container =
                                                    2131296622;
    public static final int notification_main_column =
                                                    2131296621;
    public static final int parentPanel =           2131296632;
    public static final int progress_bar =          2131296643;
    public static final int progress_circular =     2131296646;
    public static final int progress_horizontal =   2131296647;
    public static final int radio =                 2131296649;
    public static final int recyclerView =          2131296650;
    public static final int right_icon =            2131296656;
    public static final int right_side =            2131296657;
    public static final int screen =                2131296689;
    public static final int scrollIndicatorDown =   2131296691;
    public static final int scrollIndicatorUp =     2131296692;
    public static final int scrollView =            2131296693;
    /**
     * The ten search_ ids from search_badge to search_voice_btn are consecutive, 2131296695
     * through 2131296704.
     */
    public static final int search_badge =          2131296695;
    public static final int search_bar =            2131296696;
    public static final int search_button =         2131296697;
    public static final int search_close_btn =      2131296698;
    public static final int search_edit_frame =     2131296699;
    public static final int search_go_btn =         2131296700;
    public static final int search_mag_icon =       2131296701;
    public static final int search_plate =          2131296702;
    public static final int search_src_text =       2131296703;
    public static final int search_voice_btn =      2131296704;
    public static final int select_dialog_listview =
                                                    2131296706;
    public static final int shortcut =              2131296709;
    public static final int spacer =                2131296722;
    public static final int split_action_bar =      2131296724;
    /**
     * src_atop, src_in and src_over are consecutive values, 2131296727 to 2131296729.
     */
    public static final int src_atop =              2131296727;
    public static final int src_in =                2131296728;
    public static final int src_over =              2131296729;
    public static final int submenuarrow =          2131296735;
    public static final int submit_area =           2131296736;
    public static final int tabMode =               2131296740;
    public static final int tag_transition_group =  2131296746;
    /**
     * text, text2 and the two textSpacer ids are consecutive, 2131296749 to 2131296752.
     */
    public static final int text =                  2131296749;
    public static final int text2 =                 2131296750;
    public static final int textSpacerNoButtons =   2131296751;
    public static final int textSpacerNoTitle =     2131296752;
    /**
     * time jumps to 2131296774, and title through toolbar then run consecutively to 2131296778.
     */
    public static final int time =                  2131296774;
    public static final int title =                 2131296775;
    public static final int titleDividerNoCustom =  2131296776;
    public static final int title_template =        2131296777;
    public static final int toolbar =               2131296778;

    /**
     * Jumps to 2131296900, well above the toolbar value 2131296778 declared a few lines earlier.
     */
    public static final int tv_empty_images = 2131296900;

    public static final int tv_name =               2131296906;

    public static final int tv_number = 2131296908;
    /**
     * topPanel (2131296783) comes after tv_number (2131296908) even though it is smaller;
     * numerically it sits just after toolbar.
     */
    public static final int topPanel =              2131296783;
    public static final int uniform =               2131296923;
    public static final int up =                    2131296926;
    /**
     * wrap_content holds 2131296935, the largest value here, yet view_alpha (2131296928) is
     * declared after it.
     */
    public static final int wrap_content =          2131296935;

    public static final int view_alpha = 2131296928;
}
