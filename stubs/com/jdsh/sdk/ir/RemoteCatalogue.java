// Stand-in for the IR SDK's brand and code library (com.jdsh.sdk.ir), not served: the small catalogue it answers from.
package com.jdsh.sdk.ir;

/**
 * One remote a line: appliance type (1 set-top box, 2 TV, 7 air conditioner, 10 IPTV box), brand id,
 * brand name, common (1 a common brand), rid, remote name, keys. Keys: "ac" (on, off and every
 * mode_wind_temperature_up_left_power state), "tv" (the TV/box keys), a key name adds it, "-key"
 * drops it. A brand line with rid "-" has no remotes. The code of a key is derived from rid and key.
 */
final class RemoteCatalogue {
    private RemoteCatalogue() {
    }

    static final String DATA = """
            7 101 格力 1 7011 格力空调A ac
            7 101 格力 1 7012 格力空调B ac -off
            7 102 美的 1 7021 美的空调 ac
            7 103 海尔 1 7031 海尔空调 ac
            7 104 奥克斯 0 - - -
            2 201 海信 1 2011 海信电视A tv
            2 201 海信 1 2012 海信电视B tv -mute
            2 202 长虹 1 2021 长虹电视 tv
            2 203 TCL 1 2031 TCL电视 tv
            2 204 小米 1 2041 小米电视 tv -ch+ -ch-
            2 205 创维 0 - - -
            1 301 华为 1 1011 华为机顶盒 tv
            1 302 中兴 1 1021 中兴机顶盒A tv
            1 302 中兴 1 1022 中兴机顶盒B tv -boot
            1 303 九联 0 1031 九联机顶盒 tv
            10 401 小米 1 1041 小米盒子 tv -ch+ -ch-
            10 402 天猫 1 1042 天猫魔盒 tv
            10 403 创维 0 1043 创维盒子 tv -mute
            """;
}
