/*
 * Keeps the app's list of selectable interface languages and applies one of them to the
 * application resources. Each language is built from four parallel tables (locale ids, Locale
 * objects, icons and display names) indexed by the LanguageId ordinal, so the order of those
 * tables must match the enum. getInstance must run first because it captures the application
 * context and reads the display names. setSupportLanguage then fills the supported list,
 * setDefLanguage picks a fallback from it, and switchLanguage applies the chosen or fallback
 * Locale. Lookups by locale id, display name or LanguageId all scan the supported list in
 * insertion order and return the first match.
 */
package com.ixnezo.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.galmevo.airplug.CLibApplication;
import com.galmevo.airplug.R;

import java.util.ArrayList;
import java.util.Locale;

/**
 * @brief 系统语言管理类
 * 
 */
public class LanguageManager {

    public static final String LANG_EN = "en";
    public static final String LANG_ZH = "zh";
    public static final String LANG_ZH_TW = "zh_tw";
    public static final String LANG_RU = "ru";
    public static final String LANG_DEF = "default";
    private static Context appContext;

    private static String[] localeIStrings;
    private static LanguageManager _instance = null;

    /**
     * Creates the single instance on first use. On that first call the display names are read from
     * string resources in whatever locale is active at that moment, and later switchLanguage calls
     * do not refresh them unless initFullNames runs again.
     */
    public static LanguageManager getInstance() {
        if (_instance == null) {
            _instance = new LanguageManager();
            appContext = CLibApplication.getAppContext();
            initFullNames();
        }
        return _instance;
    }

    /**
     * Ordinals 0 to 3 index the parallel tables below. LANG_MAX has no slot in those four-element
     * arrays, so it must not be passed to setSupportLanguage or isLanguage.
     */
    public enum LanguageId {
        LANG_EN,
        LANG_ZH,
        LANG_ZH_TW,
        LANG_RU,
        LANG_MAX
    }
    

    public static String[] supportStrings = null;   //支持的语言
    private ArrayList<Language> supportLangs = new ArrayList<Language>();
    /**
     * Fallback used until setDefLanguage succeeds. It carries a fixed English label and is not
     * part of supportLangs, so getLanguageId never finds it by that label unless English is also
     * supported.
     */
    private Language defLanguage = new Language(LanguageId.LANG_EN, "en", Locale.ENGLISH, "English", R.drawable.lang_english);
    private Language curLanguage = null;

    /**
     * Parallel to locales, localeIcons and localeIStrings. zh and zh_tw share the same name
     * resource and icon, so getLanguageId by display name returns whichever of the two was added
     * first.
     */
    private String[] localeIds ={"en","zh","zh_tw","ru"};
    private Locale[] locales = {Locale.ENGLISH, Locale.SIMPLIFIED_CHINESE, Locale.TAIWAN,new Locale("ru")};
    private int[] localeIcons = {R.drawable.lang_english, R.drawable.lang_chinese, R.drawable.lang_chinese,R.drawable.lang_russian};
    
    public int[] supportIcons = null;   //支持的语言图标

    /**
     * One supported language. equals compares only the LanguageId, so two entries with the same id
     * but different locale data count as equal.
     */
    class Language {
        private int localeIcon;
        private String localeId;  //本地化id
        private Locale locale;  //本地化标志
        private String langStr;  //语言显示名称
        private LanguageId id;  //语言id

        public Language(LanguageId id, String localeId, Locale locale, String langStr, int icon) {
            this.id = id;
            this.localeId = localeId;
            this.locale = locale;
            this.langStr = langStr;
            this.localeIcon = icon;
        }
        
        public boolean isMyId(LanguageId id){
            return this.id == id;
        }
        
        public boolean isMyId(String langId){
            return this.localeId.equals(langId);
        }
        public boolean isMyLang(String langStr){
            return this.langStr.equals(langStr);
        }

        public String getLocaleId() {
            return this.localeId;
        }

        /**
         * Sets the JVM default locale, forces the font scale back to 1.0 in place of the user's
         * setting, and pushes the configuration into the application resources. Returns the locale
         * id that was applied.
         */
        public String setLanguageConf(Context context) {
            Locale.setDefault(locale);
            Configuration config = context.getResources().getConfiguration();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            config.fontScale = 1.0F;
            config.locale = locale;
            context.getApplicationContext().getResources().updateConfiguration(config, dm);
            return localeId;
        }

        @Override
        public boolean equals(Object obj) {
            if ((obj instanceof Language)) {
                return ((Language) obj).id == this.id;
            }
            return false;
        }
    }

    /**
     * The order must match LanguageId, and both Chinese slots use the more_menu_lang_cn resource.
     */
    public static void initFullNames(){
       localeIStrings =   new String[]{appContext.getString(R.string.more_menu_lang_en), appContext.getString(R.string.more_menu_lang_cn), appContext.getString(R.string.more_menu_lang_cn)
           , appContext.getString(R.string.more_menu_lang_ru)};
    }
    
    /**
     * @brief 设定支持的语言
     * @param ids
     *            支持的语言
     */
    public void setSupportLanguage(ArrayList<LanguageId> ids) {
        // Rebuilds all three outputs from scratch, so supportStrings[i] and supportIcons[i] line
        // up with the i-th entry of supportLangs. For example, ids [LANG_EN, LANG_RU] take table
        // slots 0 and 3. Duplicate ids stay as duplicate entries.
        supportLangs.clear();
        supportStrings = new String[ids.size()];
        supportIcons = new int[ids.size()];
        for (int i = 0; i < ids.size(); i++) {
            LanguageId id = ids.get(i);          
            supportLangs.add(new Language(id, localeIds[id.ordinal()],locales[id.ordinal()] , localeIStrings[id.ordinal()], localeIcons[id.ordinal()]));
            supportStrings[i] = localeIStrings[id.ordinal()];
            supportIcons[i] = localeIcons[id.ordinal()];
        }
    }
    /**
     * @brief 设置默认语言
     * @param defId
     *            默认语言
     * @return 默认语言是否存在，true存在，false不存在
     */
    public boolean setDefLanguage(LanguageId defId) {
        // Only a language already in supportLangs can become the default, so call this after
        // setSupportLanguage. When it returns false, the previous default stays.
        Language defLang = findLanguage(defId);
        if (defLang != null) {
            this.defLanguage = defLang;
            return true;
        }
        return false;
    }

    /**
     * @brief 返回支持的语言id
     * @return 支持的语言id
     */
    public ArrayList<LanguageId> getSupportLanguages() {
        ArrayList<LanguageId> ids = new ArrayList<LanguageId>();
        for (Language l : supportLangs) {
            ids.add(l.id);
        }
        return ids;
    }

    /**
     * @brief 根据本地化id返回语言id，未找到时返回第一个语言id
     * @return 语言id
     */
    public LanguageId getId(String localI){
        findLanguage(localI);
        // Searches all four locale ids, not only the supported ones, and falls back to LANG_EN.
        // For example, "ru" gives LANG_RU, while "fr" or null gives LANG_EN.
        LanguageId id = LanguageId.values()[0];
        for(int i = 0; i < localeIds.length; i++)
        {
            if(localeIds[i].equals(localI))
            {
                id = LanguageId.values()[i];
                break;
            }
        }
        return id;
    }
    
    public String getDefLanguage() {
        return this.defLanguage.getLocaleId();
    }

    /**
     * @brief 切换语言
     * @param langId
     *            语言id
     * @return 生效的本地化id
     */
    public String switchLanguage(Context ctx, String langId) {
        // An unsupported or null id falls back to the default language, which is then stored as
        // current and applied. The return value is the locale id actually applied, which may
        // differ from langId.
        Language curlang = findLanguage(langId);
        if (curlang != null) {
            this.curLanguage = curlang;
        } else {
            this.curLanguage = this.defLanguage;
            return this.defLanguage.setLanguageConf(ctx);
        }
        return this.curLanguage.setLanguageConf(ctx);
    }
    
    /**
     * @brief 语言id是否支持
     * @param langS
     *            语言id字符串
     * @return 是否支持
     */
    public boolean isSupportLanguage(String langS) {
        for (Language l : this.supportLangs) {
            if (l.isMyId(langS)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns the index of the configured language within supportLangs, or -1. For example,
     * supported [EN, ZH, RU] with a stored "ru" gives 2; the counter is bumped before the check,
     * hence i - 1.
     */
    public int getOffset() {
        final Config config = Config.getInstance(appContext);
        final String languageStr = config.getLanguage();
        int i = 0;
        for (LanguageManager.Language language : supportLangs) {
            ++i;
            if (language.isMyId(languageStr)) {
                return i - 1;
            }
        }
        return -1;
    }
    
    public String getLanguageId(String langStr){
       for (Language l : this.supportLangs) {
            if (l.isMyLang(langStr)) {
                return l.localeId;
            }
        }
        return null;
    }
    
    public int getLanguageIcon(String localeId){
        for (Language l : this.supportLangs) {
            if (l.isMyId(localeId)) {
                return l.localeIcon;
            }
        }
        return -1;
    }
    
      public  String getLanguageStr(String localeId){
      for (Language l : this.supportLangs) {
           if (l.isMyId(localeId)) {
               return l.langStr;
           }
       }
       return null;
   }
     
    /**
     * @brief 是否为当前语言
     * @param langId
     *            语言id
     * @return 是否为当前语言
     */
    public boolean isLanguage(LanguageId langId) {
        // Before any switchLanguage call there is no current language, so the default is compared
        // instead.
        if (this.curLanguage != null) {
            return this.curLanguage.getLocaleId().equals(localeIds[langId.ordinal()]);
        }
        
        return this.defLanguage.getLocaleId().equals(localeIds[langId.ordinal()]);
    }
    
    public boolean isSupportLanguage(LanguageId id) {
        for (Language l : this.supportLangs) {
            if (l.isMyId(id)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * The first match wins, and both overloads return null when nothing matches.
     */
    private Language findLanguage(String langId) {
        for (Language l : this.supportLangs) {
            if (l.isMyId(langId)) {
                return l;
            }
        }
        return null;
    }
    private Language findLanguage(LanguageId id) {
        for (Language l : this.supportLangs) {
            if (l.isMyId(id)) {
                return l;
            }
        }
        return null;
    }

}
