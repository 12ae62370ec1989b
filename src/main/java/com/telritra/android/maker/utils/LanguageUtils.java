/*
 * Lists the story languages as name and code pairs, with the code being what the themes' language
 * lists use.
 */
package com.telritra.android.maker.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The languages a story can be made in (codes as in the themes' language lists).
 */
public class LanguageUtils {

    /**
     * An immutable pair of a display name and a language code.
     */
    public static class Language {
        private final String name;
        private final String languageCode;

        public Language(String name, String languageCode) {
            this.name = name;
            this.languageCode = languageCode;
        }

        public String getName() {
            return name;
        }

        public String getLanguageCode() {
            return languageCode;
        }
    }

    public static List<Language> getLanguages() {
        // A new list on every call, so callers may sort or change it without affecting others.
        List<Language> languages = new ArrayList<>();
        languages.add(new Language("中文", "cn"));
        languages.add(new Language("英文", "en"));
        return languages;
    }
}
