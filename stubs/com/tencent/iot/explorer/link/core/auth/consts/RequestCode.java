// Stand-in for the IoT Explorer link SDK's RequestCode (com.tencent.iot.explorer.link), not served: only what the app calls.
package com.tencent.iot.explorer.link.core.auth.consts;

/**
 * The reqCode each call hands to its callback. The scene codes (8001-8011) are the ones the app's
 * scene screens switch on.
 */
public final class RequestCode {

    public static final int create_manual_task = 8001;
    public static final int query_manual_task = 8002;
    public static final int create_automic_task = 8003;
    public static final int query_automic_task = 8004;
    public static final int run_manual_task = 8005;
    public static final int del_manual_task = 8006;
    public static final int del_automic_task = 8007;
    public static final int update_manual_task = 8008;
    public static final int get_automic_task_detail = 8009;
    public static final int update_automic_task_status = 8010;
    public static final int update_automic_task = 8011;

    public static final int user_info = 1001;
    public static final int modify_alias = 1002;
    public static final int find_phone_user = 1003;
    public static final int find_email_user = 1004;
    public static final int unbind_xg = 1005;
    public static final int get_user_cookie = 1006;
    public static final int set_user_cookie = 1007;

    public static final int family_list = 2001;
    public static final int create_family = 2002;
    public static final int family_info = 2003;
    public static final int modify_family = 2004;
    public static final int member_list = 2005;
    public static final int room_list = 2006;
    public static final int transfer_family = 2007;
    public static final int send_family_invite = 2008;
    public static final int join_family = 2009;
    public static final int exit_family = 2010;
    public static final int delete_family_member = 2011;
    public static final int delete_family = 2012;
    public static final int create_room = 2013;
    public static final int modify_room = 2014;
    public static final int delete_room = 2015;

    public static final int device_list = 3001;
    public static final int device_info = 3002;
    public static final int device_data = 3003;
    public static final int device_data_list = 3004;
    public static final int device_online_status = 3005;
    public static final int control_device = 3006;
    public static final int modify_device_alias = 3007;
    public static final int change_room = 3008;
    public static final int delete_device = 3009;
    public static final int device_products = 3010;
    public static final int bind_product_list = 3011;
    public static final int scan_bind_device = 3012;
    public static final int bind_dev_token = 3013;
    public static final int wifi_bind_device = 3014;
    public static final int bind_device = 3015;
    public static final int bind_device_in_family = 3016;
    public static final int bind_gateway_sub_dev = 3017;
    public static final int gateway_bind_dev_list = 3018;
    public static final int device_data_history = 3019;
    public static final int check_firmware_update = 3020;
    public static final int describe_firmware_update_status = 3021;
    public static final int publish_firmware_update_message = 3022;
    public static final int group_list = 3023;
    public static final int create_group = 3024;
    public static final int delete_group = 3025;
    public static final int group_device_list = 3026;
    public static final int add_group_device = 3027;
    public static final int modify_group_device = 3028;
    public static final int delete_group_device = 3029;
    public static final int control_group_device = 3030;

    public static final int share_device_list = 4001;
    public static final int share_user_list = 4002;
    public static final int send_share_device = 4003;
    public static final int bind_share_device = 4004;
    public static final int delete_share_user = 4005;
    public static final int delete_share_device = 4006;

    public static final int message_list = 5001;
    public static final int delete_message = 5002;
    public static final int get_user_setting = 5003;
    public static final int update_user_setting = 5004;

    public static final int recommend_list = 6001;

    private RequestCode() {
    }
}
