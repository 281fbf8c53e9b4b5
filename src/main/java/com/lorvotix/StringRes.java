/*
 * Lists string resource ids as compile-time int constants, which are resolved through a Context,
 * for example with AppUtils.getStringResource. Java copies these values into the classes that use
 * them, so changing one means those classes must be recompiled.
 */
package com.lorvotix;

/**
 * Each value must match the id that the resource table gives the string, or getString() returns a
 * different string or throws Resources.NotFoundException.
 */
public final class StringRes
{
    /**
     * Declared final static rather than static final, which means the same thing.
     */
    public final static int app_name = 0x7f070000;
    /**
     * Every value shares the 0x7f07 high half and differs in the low half, which runs from 0x0000
     * for app_name up to 0x002e for feedback_email.
     */
    public static final int store_picture_title = 0x7f070002;
    public static final int store_picture_message = 0x7f070003;
    public static final int accept = 0x7f070004;
    public static final int decline = 0x7f070005;
    public static final int create_calendar_title = 0x7f070006;
    public static final int create_calendar_message = 0x7f070007;
    public static final int auth_google_play_services_client_google_display_name = 0x7f070008;
    public static final int auth_google_play_services_client_facebook_display_name = 0x7f070009;
    public static final int cast_notification_connecting_message = 0x7f07000a;
    public static final int cast_notification_connected_message = 0x7f07000b;
    public static final int cast_notification_disconnect = 0x7f07000c;
    public static final int common_google_play_services_notification_ticker = 0x7f07000d;
    public static final int common_google_play_services_notification_needs_update_title = 0x7f07000e;
    public static final int common_android_wear_notification_needs_update_text = 0x7f07000f;
    public static final int common_google_play_services_needs_enabling_title = 0x7f070010;
    public static final int common_google_play_services_error_notification_requested_by_msg = 0x7f070011;
    public static final int common_google_play_services_install_title = 0x7f070012;
    public static final int common_google_play_services_install_text_phone = 0x7f070013;
    public static final int common_google_play_services_install_text_tablet = 0x7f070014;
    public static final int common_google_play_services_install_button = 0x7f070015;
    public static final int common_google_play_services_enable_title = 0x7f070016;
    public static final int common_google_play_services_enable_text = 0x7f070017;
    public static final int common_google_play_services_enable_button = 0x7f070018;
    public static final int common_google_play_services_update_title = 0x7f070019;
    /**
     * Declaration order is not numeric order here: update_text is 0x7f07001b while the wear
     * update_title below it is 0x7f07001a, so sort by value, not position, when adding an id.
     */
    public static final int common_google_play_services_update_text = 0x7f07001b;
    public static final int common_android_wear_update_title = 0x7f07001a;
    public static final int common_android_wear_update_text = 0x7f07001c;
    public static final int common_google_play_services_updating_title = 0x7f07001d;
    public static final int common_google_play_services_updating_text = 0x7f07001e;
    public static final int common_google_play_services_network_error_title = 0x7f07001f;
    public static final int common_google_play_services_network_error_text = 0x7f070020;
    public static final int common_google_play_services_invalid_account_title = 0x7f070021;
    public static final int common_google_play_services_invalid_account_text = 0x7f070022;
    public static final int common_google_play_services_unknown_issue = 0x7f070023;
    public static final int common_google_play_services_unsupported_title = 0x7f070024;
    public static final int common_google_play_services_unsupported_text = 0x7f070025;
    public static final int common_google_play_services_update_button = 0x7f070026;
    public static final int common_signin_button_text = 0x7f070027;
    public static final int common_signin_button_text_long = 0x7f070028;
    public static final int common_open_on_phone = 0x7f070029;
    public static final int common_google_play_services_sign_in_failed_title = 0x7f07002b;
    public static final int common_google_play_services_sign_in_failed_text = 0x7f07002c;
    /**
     * This value is also lower than the two sign-in constants above it: 0x7f07002a against
     * 0x7f07002b and 0x7f07002c.
     */
    public static final int common_google_play_services_api_unavailable_text = 0x7f07002a;
    /**
     * A new id must not reuse a value already listed, because two names would then read the same
     * string.
     */
    public static final int wallet_buy_button_place_holder = 0x7f07002d;
    /**
     * Also declared final static, and it holds the highest value in the class.
     */
    public final static int feedback_email = 0x7f07002e;
}
