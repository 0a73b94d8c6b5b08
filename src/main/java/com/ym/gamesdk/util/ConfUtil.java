/*
 * Looks up vivo ad position IDs in a properties asset bundled with the app. The banner has a
 * single key, while interstitial and reward-video IDs sit under numbered keys and come back as
 * maps from that number to the ID. Each lookup reads and parses the asset again, and a read
 * failure is logged and treated as if the file had fewer keys.
 */
package com.ym.gamesdk.util;

import android.content.Context;

import com.gamesdk.common.utils.DebugUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Reads the vivo ad position IDs from assets/ad_config.properties.
 */
public class ConfUtil {

    private static final String TAG = ConfUtil.class.getSimpleName();
    private static final String CONF_FILE = "ad_config.properties";

    //======Banner广告位ID，没有配置时为空========
    public static String getBannerPositionId(Context context) {
        // A missing key or an unreadable file gives the empty string, never null.
        return load(context).getProperty("banner_position_id", "");
    }

    //======插屏广告位：位置编号 -> 广告位ID========
    public static Map<Integer, String> getInterstitialPositions(Context context) {
        return getPositions(context, "interstitial_position_");
    }

    //======激励视频广告位：位置编号 -> 广告位ID========
    public static Map<Integer, String> getRewardVideoPositions(Context context) {
        return getPositions(context, "reward_video_position_");
    }

    /**
     * Collects every key that starts with prefix, and the rest of the key must be a decimal
     * integer: interstitial_position_2=abc gives 2 -> abc. A suffix that is not a number makes
     * Integer.valueOf throw NumberFormatException, which nothing here catches.
     */
    private static Map<Integer, String> getPositions(Context context, String prefix) {
        Properties properties = load(context);
        Map<Integer, String> positions = new HashMap<>();
        for (String name : properties.stringPropertyNames()) {
            if (name.startsWith(prefix)) {
                positions.put(Integer.valueOf(name.substring(prefix.length())), properties.getProperty(name));
            }
        }
        return positions;
    }

    private static Properties load(Context context) {
        Properties properties = new Properties();
        // try-with-resources closes the asset stream even when open succeeds but parsing fails.
        try (InputStream in = context.getAssets().open(CONF_FILE)) {
            properties.load(in);
        } catch (IOException e) {
            // The failure is not rethrown: whatever was parsed before it is returned, and for a
            // missing asset that is nothing, so each lookup falls back to "" or an empty map.
            DebugUtil.e(TAG, "读取广告配置失败：" + e.getMessage());
        }
        return properties;
    }
}
