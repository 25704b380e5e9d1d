/*
 * Static accessors over one shared-preferences store for the login token, cached user profiles,
 * learning settings, launch flags and the chosen word-list position and id. Every call reopens the
 * store through sp(), so this class holds no state of its own and each read sees the latest write.
 * Profiles are stored as whole entities and cast back to UserBean on read, so those keys must only
 * ever be written with that type.
 */
package com.prirara.gre.helper;

import com.cyterix.lib_base_java.util.SharedPrefUtil;
import com.prirara.gre.entity.UserBean;

/**
 * 本地保存的应用数据（SharedPreferences 文件 "GRE"）。
 * token 的 key 必须是 "token"：RtManager 从这里读出并作为请求头 token 发送。
 */
public class Apphelper {

    private static final String TOKEN = "token";
    private static final String USER_INFO = "userInfo";
    private static final String WX_USER_INFO = "wxUserInfo";
    private static final String VOICE = "voice";
    private static final String WORDS_EX = "wordsEx";
    private static final String IS_FIRST_RUN = "isFirstRun";
    private static final String IS_IN = "isIn";
    private static final String THESAURUS_POSITION = "thesaurusPosition";
    private static final String THESAURUS_ID = "thesaurusId";

    private static SharedPrefUtil sp() {
        return SharedPrefUtil.open(SharedPrefUtil.NAME);
    }

    public static String getToken() {
        return sp().getString(TOKEN);
    }

    public static void putToken(String token) {
        sp().putString(TOKEN, token);
    }

    public static boolean isLogin() {
        // Being logged in means nothing more than a non-empty stored token; the saved user info is
        // not consulted.
        return !getToken().isEmpty();
    }

    public static UserBean getUserInfo() {
        return (UserBean) sp().getEntity(USER_INFO);
    }

    public static void putUserInfo(UserBean user) {
        sp().putEntity(USER_INFO, user);
    }

    /**
     * 微信授权得到的昵称、头像、性别，绑定手机时使用。
     */
    public static UserBean getWxUserInfo() {
        return (UserBean) sp().getEntity(WX_USER_INFO);
    }

    public static void putWxUserInfo(UserBean wxUser) {
        sp().putEntity(WX_USER_INFO, wxUser);
    }

    /**
     * 退出登录：清除 token 和用户信息
     */
    public static void removeAll() {
        // Only the session keys are removed, so voice, meaning-display, first-run, word-list and
        // WeChat profile values survive a logout.
        sp().remove(TOKEN);
        sp().remove(USER_INFO);
    }

    /**
     * 手机号中间四位显示为 *，如 138****1234
     */
    public static String phoneDealWith(String phone) {
        // Null or numbers shorter than seven characters come back untouched; otherwise characters
        // 3 to 6 are masked, so 12345678901 becomes 123****8901 and a seven-character 1234567
        // becomes 123****.
        if (phone == null || phone.length() < 7)
            return phone;
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 自动发音
     */
    public static boolean getVoice() {
        return sp().getBoolean(VOICE);
    }

    public static void putVoice(boolean voice) {
        sp().putBoolean(VOICE, voice);
    }

    /**
     * 直接显示释义
     */
    public static boolean getWordsEx() {
        return sp().getBoolean(WORDS_EX);
    }

    public static void putWordsEx(boolean wordsEx) {
        sp().putBoolean(WORDS_EX, wordsEx);
    }

    public static int getIsFirstRun() {
        return sp().getInt(IS_FIRST_RUN);
    }

    public static void putIsFirstRun(int isFirstRun) {
        sp().putInt(IS_FIRST_RUN, isFirstRun);
    }

    public static int getIsIn() {
        return sp().getInt(IS_IN);
    }

    public static void putIsIn(int isIn) {
        sp().putInt(IS_IN, isIn);
    }

    public static int getThesaurusPosition() {
        return sp().getInt(THESAURUS_POSITION);
    }

    public static void putThesaurusPosition(int position) {
        sp().putInt(THESAURUS_POSITION, position);
    }

    public static String getThesaurusId() {
        return sp().getString(THESAURUS_ID);
    }

    public static void putThesaurusId(String thesaurusId) {
        sp().putString(THESAURUS_ID, thesaurusId);
    }
}
